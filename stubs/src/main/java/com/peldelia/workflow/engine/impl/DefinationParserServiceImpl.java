/* Stand-in for the workflow engine: reads the stand-in's plain process XML (see example-process.xml) into the project's definition model. */
package com.peldelia.workflow.engine.impl;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.peldelia.workflow.api.DefinationParserService;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.consts.BizConst;
import com.peldelia.workflow.model.consts.DefineConst;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.ActivityFactory;
import com.peldelia.workflow.model.definition.Application;
import com.peldelia.workflow.model.definition.AutoActivity;
import com.peldelia.workflow.model.definition.Form;
import com.peldelia.workflow.model.definition.FormField;
import com.peldelia.workflow.model.definition.FreeActivityInfo;
import com.peldelia.workflow.model.definition.ManualActivity;
import com.peldelia.workflow.model.definition.Participant;
import com.peldelia.workflow.model.definition.ParticipantInfo;
import com.peldelia.workflow.model.definition.RelativeDataField;
import com.peldelia.workflow.model.definition.SubProcessActivity;
import com.peldelia.workflow.model.definition.TimeLimitInfo;
import com.peldelia.workflow.model.definition.Transition;
import com.peldelia.workflow.model.definition.TransitionCondition;
import com.peldelia.workflow.model.definition.WFParameter;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.model.definition.biz.BizResource;

/**
 * Format (all names are attributes unless said otherwise):
 * <pre>
 * process(name, displayName, description, priority, author, longProcess)
 *   starters / starter(type = person|role|org, id, name)      -- who may start it (none: everybody)
 *   relativeData / field(name, type, initial, description)
 *   timeLimit(minutes, remindMinutes)                           -- optional, also inside an activity
 *   activities / activity(id, type = start|manual|route|subflow|toolapp|finish, name, split = AND|XOR|OR, join = AND|XOR,
 *                         description, priority, url, urlType, subProcess,
 *                         allowAppoint = true|false, free = freeWithinProcess|freeWithinActivityList|freeWithinNextActivites,
 *                         freeActivities = id,id, freeManualOnly = true|false, task = id of a human task  -- manual
 *                         application = class.operation, parameters = path,path, result = path)  -- toolapp
 *     participants(type = organization-list|process-starter|act-executer|relevantdata, activity, path)
 *       / participant(type = person|role|org, id, name)      -- for type organization-list
 *     form(type) / field(name, path, dataType, access, required, variable = id of a business variable: its path; the process
 *                        refers to the variable)
 *   transitions / transition(from, to, name, priority, default = true|false, left, op, right, rightType = constant|variable)
 *                 or the condition in one attribute: condition="days &gt;= 3"
 * </pre>
 */
public class DefinationParserServiceImpl implements DefinationParserService {

	private static final String[] OPERATORS = { ">=", "<=", "!=", "<>", "==", "=", ">", "<" };

	public WFProcess parseDefinition(String processXml) throws WFServiceException {
		if (processXml == null || processXml.trim().length() == 0) {
			throw new WFServiceException("The process definition is empty.");
		}
		Element root;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setExpandEntityReferences(false);
			root = f.newDocumentBuilder().parse(new InputSource(new StringReader(processXml))).getDocumentElement();
		} catch (Exception e) {
			throw new WFServiceException(0, "The process definition is not well-formed XML: " + e.getMessage(), e);
		}
		if (!"process".equals(root.getTagName())) {
			throw new WFServiceException("The root element of a process definition must be <process>, not <" + root.getTagName() + ">.");
		}
		WFProcess p = new WFProcess();
		p.setId(attr(root, "name", ""));
		p.setName(attr(root, "displayName", p.getId()));
		p.setDescription(attr(root, "description", ""));
		p.setPriority(attr(root, "priority", "60"));
		p.setAuthor(attr(root, "author", ""));
		p.setLongProcess(!"false".equals(attr(root, "longProcess", "true")));
		for (Element f : children(child(root, "relativeData"), "field")) {
			RelativeDataField rd = new RelativeDataField();
			rd.setName(attr(f, "name", ""));
			rd.setDataType(attr(f, "type", "String"));
			rd.setInitialValue(attr(f, "initial", ""));
			rd.setDescription(attr(f, "description", ""));
			p.getRelativeDataFields().add(rd);
		}
		timeLimit(child(root, "timeLimit"), p.getTimeLimitInfo(), p.getExtendAttribute());
		for (Element x : children(child(root, "starters"), "starter")) {
			p.setProcessStarterType(DefineConst.WFPROCESS_PROCESSSTARTERTYPE_ORGANIZATION);
			p.getParticipants().add(new Participant(attr(x, "id", ""), attr(x, "type", "person"), attr(x, "name", attr(x, "id", ""))));
		}
		for (Element a : children(child(root, "activities"), "activity")) {
			p.getActivitys().add(activity(p, a));
		}
		for (Element t : children(child(root, "transitions"), "transition")) {
			p.getTransitions().add(transition(p, t));
		}
		List<String> errors = validate(p);
		if (!errors.isEmpty()) {
			throw new WFServiceException("Invalid process definition '" + p.getId() + "': " + errors);
		}
		return p;
	}

	/** What is wrong with a parsed process (empty list = nothing). */
	public static List<String> validate(WFProcess p) {
		List<String> errors = new ArrayList<String>();
		if (p.getId() == null || p.getId().trim().length() == 0) {
			errors.add("the process has no name");
		}
		Set<String> ids = new HashSet<String>();
		int starts = 0, ends = 0;
		for (Activity a : p.getActivitys()) {
			if (!ids.add(a.getId())) {
				errors.add("activity id '" + a.getId() + "' is used twice");
			}
			starts += a.isStartActivity() ? 1 : 0;
			ends += "finish".equals(a.getType()) ? 1 : 0;
		}
		if (starts != 1) {
			errors.add("a process needs exactly one start activity, it has " + starts);
		}
		if (ends < 1) {
			errors.add("a process needs a finish activity");
		}
		for (Transition t : p.getTransitions()) {
			if (!ids.contains(t.getFrom()) || !ids.contains(t.getTo())) {
				errors.add("transition " + t.getId() + " joins an unknown activity");
			}
		}
		return errors;
	}

	private static Activity activity(WFProcess p, Element e) {
		String type = attr(e, "type", "manual");
		Activity a = ActivityFactory.createActivity(type);
		a.setType(type);
		a.setProcess(p);
		a.setId(attr(e, "id", ""));
		a.setName(attr(e, "name", a.getId()));
		a.setDescription(attr(e, "description", ""));
		a.setPriority(attr(e, "priority", "60"));
		a.setSplitMode(attr(e, "split", DefineConst.SPLIT_MODE_XOR));
		a.setJoinMode(attr(e, "join", DefineConst.JOIN_MODE_XOR));
		if ("start".equals(type)) {
			a.setStartActivity(true);
			p.setStartActivityID(a.getId());
		} else if ("finish".equals(type)) {
			p.setEndActivityID(a.getId());
		}
		timeLimit(child(e, "timeLimit"), a.getTimeLimitInfo(), a.getExtendAttribute());
		if (a instanceof ManualActivity) {
			ManualActivity m = (ManualActivity) a;
			m.setUrlID(attr(e, "url", ""));
			m.setUrlType(attr(e, "urlType", "presentation-logic"));
			m.setSpecifyURL(m.getUrlID().length() > 0);
			m.setAllowAgent(!"false".equals(attr(e, "allowAgent", "true")));
			m.setAllowAppointParticipants("true".equals(attr(e, "allowAppoint", "false")));
			if (e.hasAttribute("task")) {
				m.setManualTask(new BizResource(e.getAttribute("task"), m.getName(), BizConst.RESOURCE_MANUAL_TASK));
			}
			FreeActivityInfo free = m.getFreeActivityInfo();
			free.setFreeActivity(e.hasAttribute("free"));
			free.setFreeRangeStrategy(attr(e, "free", free.getFreeRangeStrategy()));
			free.setOnlyLimitedManualActivity("true".equals(attr(e, "freeManualOnly", "false")));
			for (String id : attr(e, "freeActivities", "").split(",")) {
				if (id.trim().length() > 0) {
					free.getNextActivities().add(id.trim());
				}
			}
			Element ps = child(e, "participants");
			ParticipantInfo pi = m.getParticipantInfo();
			if (ps != null) {
				pi.setParticipantType(attr(ps, "type", DefineConst.PARTICIPANTINFO_PARTICIPANTTYPE_ORGANIZATION));
				pi.setSpecialActivityID(attr(ps, "activity", ""));
				pi.setRelaDataPath(attr(ps, "path", ""));
				for (Element x : children(ps, "participant")) {
					pi.getParticipants().add(new Participant(attr(x, "id", ""), attr(x, "type", "person"), attr(x, "name", attr(x, "id", ""))));
				}
			}
			Element fe = child(e, "form");
			if (fe != null) {
				Form form = new Form(attr(fe, "type", "bps"));
				for (Element x : children(fe, "field")) {
					FormField ff = new FormField();
					ff.setName(attr(x, "name", ""));
					ff.setPath(attr(x, "path", ff.getName()));
					ff.setDataType(attr(x, "dataType", "String"));
					ff.setAccessType(attr(x, "access", "read-write"));
					ff.setRequired("true".equals(attr(x, "required", "false")));
					if (x.hasAttribute("variable")) {
						ff.setFieldType("business-variable");
						ff.setVariableName(new BizResource(x.getAttribute("variable"), ff.getName(), BizConst.RESOURCE_VARIABLE));
						p.getReferneceList().add(ff.getVariableName());
					}
					form.getFormFields().add(ff);
				}
				a.setForms(form);
			}
		} else if (a instanceof AutoActivity) {
			Application app = ((AutoActivity) a).getToolAppInfo().getApplication();
			app.setApplicationUri(attr(e, "application", ""));
			for (String path : attr(e, "parameters", "").split(",")) {
				if (path.trim().length() > 0) {
					app.getParameters().add(parameter(path.trim(), "parameter"));
				}
			}
			if (e.hasAttribute("result")) {
				app.getParameters().add(parameter(attr(e, "result", ""), "result"));
			}
		} else if (a instanceof SubProcessActivity) {
			((SubProcessActivity) a).setSubProcessId(attr(e, "subProcess", ""));
			((SubProcessActivity) a).setSyncType(attr(e, "sync", "sync"));
		}
		return a;
	}

	/** A parameter of a tool activity's application: a path of the relative data (a result is filled back). */
	private static WFParameter parameter(String path, String mode) {
		WFParameter w = new WFParameter();
		w.setName(path);
		w.setValue(path);
		w.setMode(mode);
		w.setFillBack("result".equals(mode));
		return w;
	}

	private static Transition transition(WFProcess p, Element e) {
		Transition t = new Transition(p);
		t.setFrom(attr(e, "from", ""));
		t.setTo(attr(e, "to", ""));
		t.setName(attr(e, "name", ""));
		TransitionCondition c = t.getTransitionCondition();
		c.setPriority(attr(e, "priority", "60"));
		String left = attr(e, "left", null), op = attr(e, "op", null), right = attr(e, "right", null);
		String cond = attr(e, "condition", null);
		if (cond != null) {
			for (String o : OPERATORS) {
				int i = cond.indexOf(o);
				if (i > 0) {
					left = cond.substring(0, i).trim();
					op = o;
					right = cond.substring(i + o.length()).trim();
					break;
				}
			}
		}
		boolean conditional = left != null && op != null;
		t.setDefault(!conditional && !"false".equals(attr(e, "default", "true")) || "true".equals(attr(e, "default", "")));
		c.setDefault(t.isDefault());
		if (conditional) {
			c.setType("simpleCondition");
			c.setLeftValue(left);
			c.setOperator(op);
			c.setRightValue(right == null ? "" : right);
			c.setRightValueType(attr(e, "rightType", "constant"));
		}
		return t;
	}

	private static void timeLimit(Element e, TimeLimitInfo ti, java.util.Map<String, Object> ext) {
		if (e == null) {
			return;
		}
		ti.setTimeLimitSet(true);
		ti.setTimeLimitStrategy(DefineConst.LIMIT_TIME_STRATEGY_FROMAPPOINT);
		ti.setTimeLimitValue(Long.parseLong(attr(e, "minutes", "0")));
		ext.put("remindMinutes", attr(e, "remindMinutes", "0"));
	}

	static String attr(Element e, String name, String dflt) {
		return e != null && e.hasAttribute(name) ? e.getAttribute(name) : dflt;
	}

	static Element child(Element e, String name) {
		List<Element> l = children(e, name);
		return l.isEmpty() ? null : l.get(0);
	}

	static List<Element> children(Element e, String name) {
		List<Element> l = new ArrayList<Element>();
		if (e == null) {
			return l;
		}
		NodeList nl = e.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n instanceof Element && name.equals(((Element) n).getTagName())) {
				l.add((Element) n);
			}
		}
		return l;
	}
}
