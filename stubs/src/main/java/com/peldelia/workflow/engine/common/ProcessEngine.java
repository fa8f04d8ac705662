/* Stand-in for the workflow engine: the plain way a process moves (instances, activities, work items, routing) on the engine's tables. */
package com.peldelia.workflow.engine.common;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.IDataContext;
import com.allavan.workflow.constant.BPSInnerVariableDefine;
import com.allavan.workflow.data.WFTimePeriod;
import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.ext.engine.component.LogicComponentFactory;
import com.peldelia.workflow.api.DefinationCatcheService;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;
import com.peldelia.workflow.engine.impl.AppointParticipantManagerImpl;
import com.peldelia.workflow.engine.impl.DefinitionManagerImpl;
import com.peldelia.workflow.engine.impl.DelegateManagerImpl;
import com.peldelia.workflow.engine.impl.EngineOMServiceImpl;
import com.peldelia.workflow.engine.impl.FreeFlowManagerImpl;
import com.peldelia.workflow.engine.impl.WorklistQueryManagerBasicImpl;
import com.peldelia.workflow.model.consts.ActivityState;
import com.peldelia.workflow.model.consts.DefineConst;
import com.peldelia.workflow.model.consts.ProcessState;
import com.peldelia.workflow.model.consts.RunTimeConst;
import com.peldelia.workflow.model.consts.WorkItemState;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.Application;
import com.peldelia.workflow.model.definition.AutoActivity;
import com.peldelia.workflow.model.definition.ManualActivity;
import com.peldelia.workflow.model.definition.Participant;
import com.peldelia.workflow.model.definition.ParticipantInfo;
import com.peldelia.workflow.model.definition.RelativeDataField;
import com.peldelia.workflow.model.definition.SubProcessActivity;
import com.peldelia.workflow.model.definition.Transition;
import com.peldelia.workflow.model.definition.TransitionCondition;
import com.peldelia.workflow.model.definition.WFParameter;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.service.framework.WFServiceFactory;
import com.peldelia.workflow.service.unique.IUniqueService;
import com.peldelia.workflow.util.ext.WFCalenderUtil;

/**
 * The engine's run-time rules on the rows of WFProcessInst, WFActivityInst, WFWorkItem, WFWIParticipant and WFTransition.
 * Create: process "not started"; start: running, the start activity completes and its transitions are followed.
 * A manual activity gets one work item whose participants are persons (roles and organisations expanded through the
 * organisation model); finishing it finishes the activity when all its work items are done and follows the transitions
 * (AND split: all; XOR: the first, by priority, whose condition holds over the relative data, else the default one;
 * OR: every one that holds). An AND join waits for all its incoming transitions. The finish activity completes the process.
 */
public class ProcessEngine {

	private static final String[] WI_COLUMNS = { "WORKITEMNAME", "WORKITEMDESC", "WORKITEMTYPE", "CURRENTSTATE", "BIZSTATE", "PRIORITY",
			"PARTICIPANT", "PARTINAME", "ASSISTANT", "ASSISTANTNAME", "STATESLIST", "ACTIVITYINSTID", "ACTIVITYINSTNAME", "ACTIVITYDEFID",
			"PROCESSINSTID", "PROCESSINSTNAME", "ROOTPROCINSTID", "PROCESSDEFID", "PROCESSDEFNAME", "PROCESSCHNAME", "CREATETIME",
			"STARTTIME", "ENDTIME", "FINALTIME", "REMINDTIME", "LIMITNUM", "LIMITNUMDESC", "ISTIMEOUT", "TIMEOUTNUM", "TIMEOUTNUMDESC",
			"ACTIONURL", "ACTIONMASK", "URLTYPE", "ISALLOWSENDBACK", "ALLOWAGENT", "ALLOWSUBMIT", "ALLOWWITHDRAW", "ALLOWDELEGATE",
			"ALLOWGET", "ALLOWHELP", "ALLOWREDO", "ALLOWREJECT", "CATALOGUUID", "CATALOGNAME" };

	private static final String OPEN_WI = "(" + WorkItemState.WAITING_RECEIVE + "," + WorkItemState.RUNNING + "," + WorkItemState.SUSPENDED + ")";

	private static final String OPEN_ACT = "(" + ActivityState.NOTRUNNING + "," + ActivityState.WAITING_ACTIVATE + "," + ActivityState.RUNNING + ","
			+ ActivityState.SUSPENDED + "," + ActivityState.APP_EXCEPTION + ")";

	// ---------------------------------------------------------------- rows and entities

	public static WFServiceException fail(SQLException e) {
		return new WFServiceException(0, "engine database error: " + e.getMessage(), e);
	}

	public static Map<String, Object> processRow(long processInstID) throws WFServiceException {
		return row("SELECT * FROM WFProcessInst WHERE PROCESSINSTID=?", processInstID, "process instance");
	}

	public static Map<String, Object> activityRow(long activityInstID) throws WFServiceException {
		return row("SELECT * FROM WFActivityInst WHERE ACTIVITYINSTID=?", activityInstID, "activity instance");
	}

	public static Map<String, Object> workItemRow(long workItemID) throws WFServiceException {
		return row("SELECT * FROM WFWorkItem WHERE WORKITEMID=?", workItemID, "work item");
	}

	private static Map<String, Object> row(String sql, long id, String what) throws WFServiceException {
		try {
			Map<String, Object> r = EngineDB.queryRow(sql, id);
			if (r == null) {
				throw new WFServiceException("There is no " + what + " with id " + id + ".");
			}
			return r;
		} catch (SQLException e) {
			throw fail(e);
		}
	}

	public static int intOf(Map<String, Object> row, String col) {
		Object v = row.get(col);
		return v == null ? 0 : ((Number) v).intValue();
	}

	public static long longOf(Map<String, Object> row, String col) {
		Object v = row.get(col);
		return v == null ? 0 : ((Number) v).longValue();
	}

	public static String strOf(Map<String, Object> row, String col) {
		Object v = row.get(col);
		return v == null ? null : v.toString();
	}

	/** ISTIMEOUT of a row from its FINALTIME (and end time) at this moment. */
	private static Map<String, Object> timeout(Map<String, Object> r) {
		String fin = strOf(r, "FINALTIME");
		if (fin != null && fin.length() > 0) {
			String end = strOf(r, "ENDTIME");
			String at = end != null && end.length() > 0 ? end : EngineDB.now();
			r.put("ISTIMEOUT", at.compareTo(fin) > 0 ? RunTimeConst.TIMEOUT_TRUE : RunTimeConst.TIMEOUT_FALSE);
		} else if (r.get("ISTIMEOUT") == null) {
			r.put("ISTIMEOUT", RunTimeConst.TIMEOUT_FALSE);
		}
		return r;
	}

	public static WFProcessInstInternal toProcessInst(Map<String, Object> r) {
		return EngineDB.toBean(timeout(r), WFProcessInstInternal.class);
	}

	public static WFActivityInstInternal toActivityInst(Map<String, Object> r) {
		return EngineDB.toBean(r, WFActivityInstInternal.class);
	}

	public static WFWorkItemInternal toWorkItem(Map<String, Object> r, boolean withParticipants) throws WFServiceException {
		WFWorkItemInternal wi = EngineDB.toBean(timeout(r), WFWorkItemInternal.class);
		if (withParticipants) {
			wi.getUserObject().getParticipants().addAll(participants(longOf(r, "WORKITEMID")));
		}
		return wi;
	}

	public static List<WFProcessInstInternal> toProcessInsts(List<Map<String, Object>> rows) {
		List<WFProcessInstInternal> l = new ArrayList<WFProcessInstInternal>();
		for (Map<String, Object> r : rows) {
			l.add(toProcessInst(r));
		}
		return l;
	}

	public static List<WFActivityInstInternal> toActivityInsts(List<Map<String, Object>> rows) {
		return EngineDB.toBeans(rows, WFActivityInstInternal.class);
	}

	public static List<WFWorkItemInternal> toWorkItems(List<Map<String, Object>> rows, boolean withParticipants) throws WFServiceException {
		List<WFWorkItemInternal> l = new ArrayList<WFWorkItemInternal>();
		for (Map<String, Object> r : rows) {
			l.add(toWorkItem(r, withParticipants));
		}
		return l;
	}

	/** Participants of a work item (rows of WFWIParticipant). */
	public static List<WFParticipant> participants(long workItemID) throws WFServiceException {
		List<WFParticipant> l = new ArrayList<WFParticipant>();
		try {
			for (Map<String, Object> r : EngineDB.query("SELECT PARTICIPANTID, PARTICIPANTNAME, PARTICIPANTTYPE FROM WFWIParticipant"
					+ " WHERE WORKITEMID=? ORDER BY PARTICIPANTINDEX", workItemID)) {
				l.add(participant(strOf(r, "PARTICIPANTID"), strOf(r, "PARTICIPANTNAME"), strOf(r, "PARTICIPANTTYPE")));
			}
		} catch (SQLException e) {
			throw fail(e);
		}
		return l;
	}

	public static WFParticipant participant(String id, String name, String type) {
		WFParticipant p = new WFParticipant();
		p.setId(id);
		p.setName(name == null ? id : name);
		p.setTypeCode(type);
		return p;
	}

	public static WFProcess definition(long processDefID) throws WFServiceException {
		WFProcess p = ((DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class)).getProcessDefine(processDefID);
		if (p == null) {
			throw new WFServiceException("There is no process definition with id " + processDefID + ".");
		}
		return p;
	}

	public static WFProcess definitionOfProcess(long processInstID) throws WFServiceException {
		return definition(longOf(processRow(processInstID), "PROCESSDEFID"));
	}

	public static Activity activityDef(WFProcess p, String activityDefID) throws WFServiceException {
		Activity a = p.findActivity(activityDefID);
		if (a == null) {
			throw new WFServiceException("The process " + p.getId() + " has no activity " + activityDefID + ".");
		}
		return a;
	}

	private static IUniqueService ids() {
		return (IUniqueService) WFServiceFactory.getService(IUniqueService.class);
	}

	public static long nextID(String key) {
		return ids().getNextKeyValue(key);
	}

	// ---------------------------------------------------------------- processes

	/** Inserts a process instance in state "not started" (id 0 or less = a new one). */
	public static long createProcess(long processDefID, String processInstName, String processInstDesc, String creator, long parentProcID,
			long parentActID, long processInstID) throws WFServiceException {
		Map<String, Object> def;
		try {
			def = EngineDB.queryRow("SELECT * FROM WFProcessDefine WHERE PROCESSDEFID=?", processDefID);
		} catch (SQLException e) {
			throw fail(e);
		}
		if (def == null) {
			throw new WFServiceException("There is no process definition with id " + processDefID + ".");
		}
		if (((Number) def.get("CURRENTSTATE")).intValue() == DefineConst.WFPRO_CURRENTSTATE_FROZEN) {
			throw new WFServiceException("The process definition " + def.get("PROCESSDEFNAME") + " " + def.get("VERSIONSIGN")
					+ " is frozen: it starts no new instances.");
		}
		if (processInstID <= 0) {
			processInstID = ids().getNextProcessInstID();
		}
		WFProcess p = definition(processDefID);
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("PROCESSINSTID", processInstID);
		c.put("PROCESSINSTNAME", processInstName == null || processInstName.length() == 0 ? p.getName() : processInstName);
		c.put("PROCESSINSTDESC", processInstDesc);
		c.put("PROCESSDEFID", processDefID);
		c.put("PROCESSDEFNAME", def.get("PROCESSDEFNAME"));
		c.put("CREATOR", creator);
		c.put("OWNER", creator);
		c.put("CURRENTSTATE", ProcessState.NOTSTARTED);
		c.put("PRIORITY", toInt(p.getPriority(), 60));
		c.put("PARENTPROCID", parentProcID);
		c.put("PARENTACTID", parentActID);
		long root = processInstID;
		if (parentProcID > 0) {
			Object r = processRow(parentProcID).get("ROOTPROCINSTID");
			root = r == null ? parentProcID : ((Number) r).longValue();
		}
		c.put("ROOTPROCINSTID", root);
		c.put("CREATETIME", EngineDB.now());
		c.put("CATALOGUUID", def.get("CATALOGUUID"));
		c.put("UPDATEVERSION", def.get("VERSIONSIGN"));
		try {
			EngineDB.insert("WFProcessInst", c);
		} catch (SQLException e) {
			throw fail(e);
		}
		return processInstID;
	}

	/** Starts a "not started" process: relative data gets its initial values, the start activity runs. */
	public static void startProcess(long processInstID, Map<String, Object> relativeData) throws WFServiceException, WFReasonableException {
		Map<String, Object> pr = processRow(processInstID);
		checkProcessState(pr, ProcessState.RUNNING);
		WFProcess p = definition(longOf(pr, "PROCESSDEFID"));
		String now = EngineDB.now();
		long minutes = p.getTimeLimitInfo().isTimeLimitSet() ? p.getTimeLimitInfo().getTimeLimitValue() : 0;
		long remind = toInt(String.valueOf(p.getExtendAttribute().get("remindMinutes")), 0);
		update("UPDATE WFProcessInst SET CURRENTSTATE=?, STARTTIME=?, FINALTIME=?, REMINDTIME=?, LIMITNUM=? WHERE PROCESSINSTID=?",
				ProcessState.RUNNING, now, minutes > 0 ? plusMinutes(now, minutes) : null, remind > 0 ? plusMinutes(now, remind) : null,
				minutes > 0 ? Long.valueOf(minutes) : null, processInstID);
		for (RelativeDataField f : p.getRelativeDataFields()) {
			if (f.getInitialValue() != null && f.getInitialValue().length() > 0 && RelativeData.get(processInstID, f.getName()) == null) {
				RelativeData.set(processInstID, f.getName(), initial(f));
			}
		}
		if (relativeData != null) {
			for (Map.Entry<String, Object> e : relativeData.entrySet()) {
				RelativeData.set(processInstID, e.getKey(), e.getValue());
			}
		}
		Activity start;
		try {
			start = p.getStartActivity();
		} catch (Exception e) {
			throw new WFServiceException(0, "The process " + p.getId() + " has no start activity.", e);
		}
		arrive(processInstID, p, start, 0);
	}

	private static Object initial(RelativeDataField f) {
		String t = f.getDataType() == null ? "" : f.getDataType().toLowerCase();
		String v = f.getInitialValue();
		try {
			if (t.equals("int") || t.equals("integer") || t.equals("short")) {
				return Integer.valueOf(v.trim());
			}
			if (t.equals("long")) {
				return Long.valueOf(v.trim());
			}
			if (t.equals("double") || t.equals("float") || t.equals("decimal")) {
				return Double.valueOf(v.trim());
			}
			if (t.equals("boolean")) {
				return Boolean.valueOf(v.trim());
			}
		} catch (NumberFormatException e) {
			return v;
		}
		return v;
	}

	private static void checkProcessState(Map<String, Object> pr, int dest) throws WFReasonableException {
		int cur = intOf(pr, "CURRENTSTATE");
		if (!ProcessState.getNextStateList(cur).contains(dest)) {
			throw new WFReasonableException(WFReasonableException.PROCINST_STATE_NOTRIGHT, "process instance " + pr.get("PROCESSINSTID")
					+ " is " + ProcessState.getStateName(cur) + " and cannot become " + ProcessState.getStateName(dest));
		}
	}

	/** Changes the state of a process by the allowed transitions of ProcessState, with what that means for its activities and work items. */
	public static void changeProcessState(long processInstID, int dest) throws WFServiceException, WFReasonableException {
		Map<String, Object> pr = processRow(processInstID);
		int cur = intOf(pr, "CURRENTSTATE");
		if (dest == ProcessState.RUNNING && cur == ProcessState.NOTSTARTED) {
			startProcess(processInstID, null);
			return;
		}
		checkProcessState(pr, dest);
		if (dest == ProcessState.SUSPENDED) {
			update("UPDATE WFProcessInst SET CURRENTSTATE=? WHERE PROCESSINSTID=?", dest, processInstID);
			update("UPDATE WFActivityInst SET CURRENTSTATE=? WHERE PROCESSINSTID=? AND CURRENTSTATE=?", ActivityState.SUSPENDED, processInstID,
					ActivityState.RUNNING);
			setWorkItemsState("PROCESSINSTID=? AND CURRENTSTATE IN (" + WorkItemState.WAITING_RECEIVE + "," + WorkItemState.RUNNING + ")",
					processInstID, WorkItemState.SUSPENDED, null);
		} else if (dest == ProcessState.RUNNING) {
			update("UPDATE WFProcessInst SET CURRENTSTATE=? WHERE PROCESSINSTID=?", dest, processInstID);
			update("UPDATE WFActivityInst SET CURRENTSTATE=? WHERE PROCESSINSTID=? AND CURRENTSTATE=?", ActivityState.RUNNING, processInstID,
					ActivityState.SUSPENDED);
			resumeWorkItems("PROCESSINSTID=?", processInstID);
		} else if (dest == ProcessState.TERMINATED || dest == ProcessState.ABORTED) {
			closeProcess(processInstID, dest);
		} else if (dest == ProcessState.COMPLETED) {
			closeProcess(processInstID, ProcessState.COMPLETED);
		}
	}

	/** Ends a process (completed, terminated): open activities and work items end too; sub-processes of a terminated one as well. */
	private static void closeProcess(long processInstID, int state) throws WFServiceException {
		String now = EngineDB.now();
		update("UPDATE WFProcessInst SET CURRENTSTATE=?, ENDTIME=? WHERE PROCESSINSTID=?", state, now, processInstID);
		setWorkItemsState("PROCESSINSTID=? AND CURRENTSTATE IN " + OPEN_WI, processInstID, WorkItemState.TERMINATED, now);
		update("UPDATE WFActivityInst SET CURRENTSTATE=?, ENDTIME=? WHERE PROCESSINSTID=? AND CURRENTSTATE IN " + OPEN_ACT,
				ActivityState.TERMINATED, now, processInstID);
		try {
			for (Map<String, Object> sub : EngineDB.query("SELECT PROCESSINSTID FROM WFProcessInst WHERE PARENTPROCID=? AND CURRENTSTATE IN (?,?,?)",
					processInstID, ProcessState.NOTSTARTED, ProcessState.RUNNING, ProcessState.SUSPENDED)) {
				closeProcess(longOf(sub, "PROCESSINSTID"), ProcessState.TERMINATED);
			}
		} catch (SQLException e) {
			throw fail(e);
		}
	}

	// ---------------------------------------------------------------- activities

	/** A transition (or the start) reaches an activity: an AND join waits for all its incoming transitions, else the activity is created and run. */
	private static void arrive(long processInstID, WFProcess p, Activity act, long causeActInstID) throws WFServiceException,
			WFReasonableException {
		if ("AND".equalsIgnoreCase(act.getJoinMode())) {
			Transition[] in = p.getPreviousTransitions(act.getId());
			if (in != null && in.length > 1) {
				long arrived;
				try {
					arrived = EngineDB.queryLong("SELECT COUNT(DISTINCT SRCACTDEFID) FROM WFTransition WHERE PROCESSINSTID=? AND DESTACTDEFID=?"
							+ " AND RESULTACTINSTID=0", processInstID, act.getId());
				} catch (SQLException e) {
					throw fail(e);
				}
				if (arrived < in.length) {
					return;
				}
			}
		}
		long id = createActivity(processInstID, p, act, ids().getNextActivityInstID());
		update("UPDATE WFTransition SET RESULTACTINSTID=?, RESULTACTINSTNAME=? WHERE PROCESSINSTID=? AND DESTACTDEFID=? AND RESULTACTINSTID=0",
				id, act.getName(), processInstID, act.getId());
		startActivity(id);
	}

	/** Inserts an activity instance "not running". */
	public static long createActivity(long processInstID, WFProcess p, Activity act, long activityInstID) throws WFServiceException {
		Map<String, Object> pr = processRow(processInstID);
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("ACTIVITYINSTID", activityInstID);
		c.put("ACTIVITYINSTNAME", act.getName());
		c.put("ACTIVITYINSTDESC", act.getDescription());
		c.put("ACTIVITYDEFID", act.getId());
		c.put("ACTIVITYTYPE", act.getType());
		c.put("PROCESSINSTID", processInstID);
		c.put("PROCESSDEFID", pr.get("PROCESSDEFID"));
		c.put("CURRENTSTATE", ActivityState.NOTRUNNING);
		c.put("PRIORITY", toInt(act.getPriority(), 60));
		c.put("ROLLBACKFLAG", RunTimeConst.ROLLBACK_FLAG_OFF);
		c.put("CREATETIME", EngineDB.now());
		c.put("CATALOGUUID", pr.get("CATALOGUUID"));
		c.put("CATALOGNAME", pr.get("CATALOGNAME"));
		try {
			EngineDB.insert("WFActivityInst", c);
		} catch (SQLException e) {
			throw fail(e);
		}
		return activityInstID;
	}

	/**
	 * Runs an activity instance by its type: start, route and finish complete at once, a tool activity when its application has
	 * run; manual gets its work item; subflow starts its process.
	 */
	public static void startActivity(long activityInstID) throws WFServiceException, WFReasonableException {
		Map<String, Object> ar = activityRow(activityInstID);
		long procID = longOf(ar, "PROCESSINSTID");
		WFProcess p = definitionOfProcess(procID);
		Activity act = activityDef(p, strOf(ar, "ACTIVITYDEFID"));
		String now = EngineDB.now();
		long minutes = act.getTimeLimitInfo().isTimeLimitSet() ? act.getTimeLimitInfo().getTimeLimitValue() : 0;
		update("UPDATE WFActivityInst SET CURRENTSTATE=?, STARTTIME=?, FINALTIME=? WHERE ACTIVITYINSTID=?", ActivityState.RUNNING, now,
				minutes > 0 ? plusMinutes(now, minutes) : null, activityInstID);
		String type = act.getType();
		if (act instanceof ManualActivity) {
			List<WFParticipant> ps = resolveParticipants(procID, (ManualActivity) act);
			createWorkItem(activityInstID, ps, ids().getNextKeyValue("workItemID"));
		} else if (act instanceof SubProcessActivity) {
			SubProcessActivity s = (SubProcessActivity) act;
			long subDef = ((DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class)).getPublishedProcessDefineID(s
					.getSubProcessId());
			if (subDef < 0) {
				throw new WFServiceException("The sub-process " + s.getSubProcessId() + " of activity " + act.getId() + " is not published.");
			}
			Map<String, Object> pr = processRow(procID);
			long sub = createProcess(subDef, null, null, strOf(pr, "CREATOR"), procID, activityInstID, 0);
			update("UPDATE WFActivityInst SET SUBPROCESSID=? WHERE ACTIVITYINSTID=?", sub, activityInstID);
			startProcess(sub, null);
			if ("async".equalsIgnoreCase(s.getSyncType())) {
				completeActivity(activityInstID);
			}
		} else if ("finish".equals(type)) {
			update("UPDATE WFActivityInst SET CURRENTSTATE=?, ENDTIME=? WHERE ACTIVITYINSTID=?", ActivityState.COMPLETED, EngineDB.now(),
					activityInstID);
			finishProcess(procID);
		} else if (!(act instanceof AutoActivity) || runApplication(procID, activityInstID, (AutoActivity) act)) {
			completeActivity(activityInstID);
		}
	}

	/**
	 * Calls the logic component a tool activity names ("class.operation"; the arguments are the relative data of its input
	 * parameters, a fill-back result goes to the relative data). When it fails the activity waits in APP_EXCEPTION; false then.
	 * During the call the default data context holds the current process and activity instances and their definitions.
	 */
	private static boolean runApplication(long procID, long activityInstID, AutoActivity act) throws WFServiceException {
		Application app = act.getToolAppInfo().getApplication();
		int dot = app.getApplicationUri() == null ? -1 : app.getApplicationUri().lastIndexOf('.');
		if (dot < 0) {
			return true;
		}
		List<Object> args = new ArrayList<Object>();
		for (WFParameter w : app.getInputParameters()) {
			args.add(RelativeData.get(procID, w.getValue()));
		}
		WFProcessInstInternal pi = toProcessInst(processRow(procID));
		String[] names = { BPSInnerVariableDefine.WFPROCESSINST, BPSInnerVariableDefine.WFACTIVITYINST, BPSInnerVariableDefine.WFACTIVITYDEFINE,
				BPSInnerVariableDefine.WFPROCESSDEFINE };
		Object[] values = { pi.getUserObject(), toActivityInst(activityRow(activityInstID)).getUserObject(), act.getUserBean(),
				DefinitionManagerImpl.defines("d.PROCESSDEFID=?", null, pi.getProcessDefID()).get(0).getUserObject() };
		IDataContext context = DataContextManager.current().getDefaultContext();
		for (int i = 0; i < names.length; i++) {
			context.set(names[i], values[i]);
		}
		try {
			Object[] r = LogicComponentFactory.create(app.getApplicationUri().substring(0, dot)).invoke(app.getApplicationUri().substring(dot + 1),
					args.toArray());
			if (r.length > 0 && !app.getOutputParameters().isEmpty()) {
				RelativeData.set(procID, app.getOutputParameters().get(0).getValue(), r[0]);
			}
			return true;
		} catch (Throwable e) {
			WFTraceLogger.getWFTraceLogger(ProcessEngine.class).log(LogService.LEVEL_ERROR, "application " + app.getApplicationUri()
					+ " of activity instance " + activityInstID + " failed", e);
			update("UPDATE WFActivityInst SET CURRENTSTATE=? WHERE ACTIVITYINSTID=?", ActivityState.APP_EXCEPTION, activityInstID);
			return false;
		} finally {
			for (String name : names) {
				context.deleteObject(name);
			}
		}
	}

	/** Completes a running activity (its open work items end) and follows its transitions (a free activity: the appointed next activities). */
	public static void completeActivity(long activityInstID) throws WFServiceException, WFReasonableException {
		Map<String, Object> ar = activityRow(activityInstID);
		int cur = intOf(ar, "CURRENTSTATE");
		if (cur != ActivityState.RUNNING) {
			throw new WFReasonableException(WFReasonableException.ACTINST_MUST_RUNNING, "activity instance " + activityInstID + " is "
					+ ActivityState.getStateName(cur));
		}
		long procID = longOf(ar, "PROCESSINSTID");
		String now = EngineDB.now();
		setWorkItemsState("ACTIVITYINSTID=? AND CURRENTSTATE IN " + OPEN_WI, activityInstID, WorkItemState.TERMINATED, now);
		update("UPDATE WFActivityInst SET CURRENTSTATE=?, ENDTIME=? WHERE ACTIVITYINSTID=?", ActivityState.COMPLETED, now, activityInstID);
		Map<String, Object> pr = processRow(procID);
		if (intOf(pr, "CURRENTSTATE") != ProcessState.RUNNING) {
			return;
		}
		WFProcess p = definition(longOf(pr, "PROCESSDEFID"));
		Activity act = activityDef(p, strOf(ar, "ACTIVITYDEFID"));
		List<String> free = FreeFlowManagerImpl.appointedNext(activityInstID);
		List<Transition> ts = free.isEmpty() ? chooseTransitions(procID, p, act) : new ArrayList<Transition>();
		for (String to : free) {
			Transition t = new Transition(p);
			t.setFrom(act.getId());
			t.setTo(to);
			ts.add(t);
		}
		for (Transition t : ts) {
			Activity dest = activityDef(p, t.getTo());
			Map<String, Object> c = new LinkedHashMap<String, Object>();
			c.put("TRANSITIONID", nextID("transitionID"));
			c.put("PROCESSINSTID", procID);
			c.put("SRCACTDEFID", act.getId());
			c.put("SRCACTDEFNAME", act.getName());
			c.put("DESTACTDEFID", dest.getId());
			c.put("DESTACTDEFNAME", dest.getName());
			c.put("CAUSEACTINSTID", activityInstID);
			c.put("CAUSEACTINSTNAME", strOf(ar, "ACTIVITYINSTNAME"));
			c.put("RESULTACTINSTID", 0L);
			c.put("TRANSTIME", now);
			c.put("TRANSITIONTYPE", RunTimeConst.TRANSITION_TYPE_VALID);
			try {
				EngineDB.insert("WFTransition", c);
				// the route control of the instance's graph: how often the route was taken, and when last
				if (EngineDB.update("UPDATE WFTransCtrl SET TRANSWEIGHT=TRANSWEIGHT+1, LASTTRANSTIME=? WHERE PROCESSINSTID=? AND SRCACTDEFID=?"
						+ " AND DESTACTDEFID=?", now, procID, act.getId(), dest.getId()) == 0) {
					EngineDB.update("INSERT INTO WFTransCtrl (TRANSCTRLID, PROCESSINSTID, SRCACTDEFID, SRCACTDEFNAME, DESTACTDEFID, DESTACTDEFNAME,"
							+ " TRANSWEIGHT, LASTTRANSTIME) VALUES (?,?,?,?,?,?,1,?)", nextID("transCtrlID"), procID, act.getId(), act.getName(),
							dest.getId(), dest.getName(), now);
				}
			} catch (SQLException e) {
				throw fail(e);
			}
			if (intOf(processRow(procID), "CURRENTSTATE") == ProcessState.RUNNING) {
				arrive(procID, p, dest, activityInstID);
			}
		}
	}

	/** The transitions an activity's split takes now. */
	private static List<Transition> chooseTransitions(long processInstID, WFProcess p, Activity act) throws WFServiceException {
		List<Transition> out = new ArrayList<Transition>(Arrays.asList(p.getNextTransitions(act.getId())));
		String split = act.getSplitMode() == null ? "XOR" : act.getSplitMode().toUpperCase();
		if (split.equals("AND") || out.size() <= 1 && !hasCondition(out)) {
			return out;
		}
		java.util.Collections.sort(out, new Comparator<Transition>() {
			public int compare(Transition a, Transition b) {
				return toInt(a.getTransitionCondition().getPriority(), 60) - toInt(b.getTransitionCondition().getPriority(), 60);
			}
		});
		List<Transition> chosen = new ArrayList<Transition>();
		Transition dflt = null;
		for (Transition t : out) {
			if (!isConditional(t)) {
				if (dflt == null) {
					dflt = t;
				}
				continue;
			}
			if (holds(processInstID, t.getTransitionCondition())) {
				chosen.add(t);
				if (split.equals("XOR")) {
					break;
				}
			}
		}
		if (chosen.isEmpty() && dflt != null) {
			chosen.add(dflt);
		}
		if (chosen.isEmpty() && !out.isEmpty()) {
			throw new WFServiceException("No transition out of activity " + act.getId() + " holds and none is the default one.");
		}
		return chosen;
	}

	private static boolean hasCondition(List<Transition> ts) {
		for (Transition t : ts) {
			if (isConditional(t)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isConditional(Transition t) {
		TransitionCondition c = t.getTransitionCondition();
		return c != null && c.isSimpleExpression() && c.getLeftValue() != null && c.getLeftValue().length() > 0;
	}

	/** A simple condition over the relative data: left is a path, right a constant (or a path when its type is "variable"). */
	private static boolean holds(long processInstID, TransitionCondition c) throws WFServiceException {
		Object left = RelativeData.get(processInstID, c.getLeftValue());
		Object right = "variable".equalsIgnoreCase(c.getRightValueType()) ? RelativeData.get(processInstID, c.getRightValue()) : c.getRightValue();
		String op = c.getOperator() == null ? "==" : c.getOperator().trim();
		if (left == null || right == null) {
			return op.equals("!=") || op.equals("<>") ? left != right : left == right && (op.equals("==") || op.equals("="));
		}
		int cmp;
		String ls = left.toString().trim(), rs = unquote(right.toString().trim());
		try {
			cmp = Double.compare(Double.parseDouble(ls), Double.parseDouble(rs));
		} catch (NumberFormatException e) {
			cmp = ls.compareTo(rs);
		}
		if (op.equals("==") || op.equals("=")) {
			return cmp == 0;
		}
		if (op.equals("!=") || op.equals("<>")) {
			return cmp != 0;
		}
		if (op.equals(">")) {
			return cmp > 0;
		}
		if (op.equals(">=")) {
			return cmp >= 0;
		}
		if (op.equals("<")) {
			return cmp < 0;
		}
		if (op.equals("<=")) {
			return cmp <= 0;
		}
		throw new WFServiceException("Unknown operator '" + op + "' in a transition condition.");
	}

	private static String unquote(String s) {
		if (s.length() >= 2 && (s.startsWith("'") && s.endsWith("'") || s.startsWith("\"") && s.endsWith("\""))) {
			return s.substring(1, s.length() - 1);
		}
		return s;
	}

	/** The finish activity was reached: the process completes; a sub-process completes its parent activity. */
	private static void finishProcess(long processInstID) throws WFServiceException, WFReasonableException {
		closeProcess(processInstID, ProcessState.COMPLETED);
		Map<String, Object> pr = processRow(processInstID);
		long parentAct = longOf(pr, "PARENTACTID");
		if (parentAct > 0) {
			Map<String, Object> ar = activityRow(parentAct);
			if (intOf(ar, "CURRENTSTATE") == ActivityState.RUNNING) {
				completeActivity(parentAct);
			}
		}
	}

	// ---------------------------------------------------------------- work items

	/**
	 * Who works on a manual activity: the participants appointed for it in this instance, else by its definition the persons of
	 * its participants (roles and organisations expanded), the starter, an executor, relative data.
	 */
	public static List<WFParticipant> resolveParticipants(long processInstID, ManualActivity act) throws WFServiceException {
		ParticipantInfo pi = act.getParticipantInfo();
		String type = pi.getParticipantType() == null ? "" : pi.getParticipantType();
		List<WFParticipant> l = new ArrayList<WFParticipant>();
		List<WFParticipant> appointed = AppointParticipantManagerImpl.appointed(processInstID, act.getId());
		if (!appointed.isEmpty()) {
			for (WFParticipant w : appointed) {
				l.addAll(expand(w.getTypeCode(), w.getId(), w.getName()));
			}
		} else if (type.equals("process-starter")) {
			String creator = strOf(processRow(processInstID), "CREATOR");
			if (creator != null) {
				l.addAll(expand(EngineOMServiceImpl.PERSON, creator, null));
			}
		} else if (type.equals("act-executer")) {
			try {
				for (Map<String, Object> r : EngineDB.query("SELECT w.PARTICIPANT, w.PARTINAME FROM WFWorkItem w WHERE w.PROCESSINSTID=?"
						+ " AND w.ACTIVITYDEFID=? AND w.CURRENTSTATE=? ORDER BY w.ENDTIME DESC", processInstID, pi.getSpecialActivityID(),
						WorkItemState.COMPLETED)) {
					l.add(participant(strOf(r, "PARTICIPANT"), strOf(r, "PARTINAME"), EngineOMServiceImpl.PERSON));
					break;
				}
			} catch (SQLException e) {
				throw fail(e);
			}
		} else if (type.equals("relevantdata")) {
			Object v = RelativeData.get(processInstID, pi.getRelaDataPath());
			List<Object> ids = new ArrayList<Object>();
			if (v instanceof java.util.Collection) {
				ids.addAll((java.util.Collection<?>) v);
			} else if (v instanceof Object[]) {
				ids.addAll(Arrays.asList((Object[]) v));
			} else if (v != null) {
				ids.addAll(Arrays.asList((Object[]) v.toString().split(",")));
			}
			for (Object o : ids) {
				if (o instanceof WFParticipant) {
					WFParticipant w = (WFParticipant) o;
					l.addAll(expand(w.getTypeCode(), w.getId(), w.getName()));
				} else if (o != null && o.toString().trim().length() > 0) {
					l.addAll(expand(EngineOMServiceImpl.PERSON, o.toString().trim(), null));
				}
			}
		} else {
			for (Participant p : pi.getParticipants()) {
				l.addAll(expand(p.getParticipantType(), p.getParticipantID(), p.getParticipantName()));
			}
		}
		List<WFParticipant> unique = new ArrayList<WFParticipant>();
		List<String> seen = new ArrayList<String>();
		for (WFParticipant w : l) {
			String k = w.getTypeCode() + ":" + w.getId();
			if (!seen.contains(k)) {
				seen.add(k);
				unique.add(w);
			}
		}
		return unique;
	}

	/** A participant as persons through the organisation model (kept as it is when nobody is below it). */
	public static List<WFParticipant> expand(String type, String id, String name) {
		IWFOMService om = (IWFOMService) WFServiceFactory.getService(IWFOMService.class);
		List<WFParticipant> l = new ArrayList<WFParticipant>();
		if (om instanceof EngineOMServiceImpl) {
			l.addAll(((EngineOMServiceImpl) om).expandToPersons(type, id));
		} else if (om != null) {
			WFParticipant self = om.findParticipantByID(type, id);
			if (self != null && EngineOMServiceImpl.PERSON.equals(type)) {
				l.add(self);
			} else {
				for (WFParticipant c : om.getAllChildParticipants(type, id)) {
					if (EngineOMServiceImpl.PERSON.equals(c.getTypeCode())) {
						l.add(c);
					}
				}
			}
		}
		if (l.isEmpty()) {
			l.add(participant(id, name, type));
		}
		return l;
	}

	/** Creates a work item of a manual activity for the participants (state "running" for one person, "waiting to be taken" for more). */
	public static long createWorkItem(long activityInstID, List<WFParticipant> ps, long workItemID) throws WFServiceException {
		Map<String, Object> ar = activityRow(activityInstID);
		long procID = longOf(ar, "PROCESSINSTID");
		Map<String, Object> pr = processRow(procID);
		WFProcess p = definition(longOf(pr, "PROCESSDEFID"));
		Activity act = activityDef(p, strOf(ar, "ACTIVITYDEFID"));
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		boolean single = ps.size() == 1 && EngineOMServiceImpl.PERSON.equals(ps.get(0).getTypeCode());
		c.put("WORKITEMID", workItemID);
		c.put("WORKITEMNAME", act.getName());
		c.put("WORKITEMDESC", act.getDescription());
		c.put("WORKITEMTYPE", RunTimeConst.WITYPE_MANUAL);
		c.put("CURRENTSTATE", single ? WorkItemState.RUNNING : WorkItemState.WAITING_RECEIVE);
		c.put("BIZSTATE", WorkItemState.BizState.COMMON);
		c.put("PRIORITY", ar.get("PRIORITY"));
		c.put("PARTICIPANT", single ? ps.get(0).getId() : null);
		c.put("PARTINAME", single ? ps.get(0).getName() : null);
		c.put("ACTIVITYINSTID", activityInstID);
		c.put("ACTIVITYINSTNAME", ar.get("ACTIVITYINSTNAME"));
		c.put("ACTIVITYDEFID", act.getId());
		c.put("PROCESSINSTID", procID);
		c.put("PROCESSINSTNAME", pr.get("PROCESSINSTNAME"));
		c.put("ROOTPROCINSTID", pr.get("ROOTPROCINSTID"));
		c.put("PROCESSDEFID", pr.get("PROCESSDEFID"));
		c.put("PROCESSDEFNAME", pr.get("PROCESSDEFNAME"));
		c.put("PROCESSCHNAME", p.getName());
		c.put("CREATETIME", EngineDB.now());
		c.put("STARTTIME", EngineDB.now());
		c.put("FINALTIME", ar.get("FINALTIME"));
		if (act instanceof ManualActivity) {
			ManualActivity m = (ManualActivity) act;
			c.put("ACTIONURL", m.getUrlID());
			int t = Arrays.asList(DefineConst.MANUALINFO_URLTYPE_WEBPAGE, DefineConst.MANUALINFO_URLTYPE_PRESENTATIONLOGIC,
					DefineConst.MANUALINFO_URLTYPE_PAGEFLOW, DefineConst.MANUALINFO_URLTYPE_OTHER).indexOf(m.getUrlType());
			c.put("URLTYPE", t < 0 ? WFWorkItemInternal.URL_TYPE_NONE : new String[] { WFWorkItemInternal.URL_TYPE_WEBPAGE,
					WFWorkItemInternal.URL_TYPE_PRLOGIC, WFWorkItemInternal.URL_TYPE_PAGEFLOW, WFWorkItemInternal.URL_TYPE_OTHER }[t]);
			c.put("ALLOWAGENT", m.isAllowAgent() ? RunTimeConst.WORKITEM_ALLOWAGENT_Y : RunTimeConst.WORKITEM_ALLOWAGENT_N);
		}
		c.put("CATALOGUUID", pr.get("CATALOGUUID"));
		c.put("CATALOGNAME", pr.get("CATALOGNAME"));
		try {
			EngineDB.insert("WFWorkItem", c);
		} catch (SQLException e) {
			throw fail(e);
		}
		for (WFParticipant w : ps) {
			addParticipant(workItemID, w, RunTimeConst.WIPARTI_JOINTYPE_EXE);
		}
		return workItemID;
	}

	/** Adds a participant row to a work item (it repeats the work item's columns). */
	public static void addParticipant(long workItemID, WFParticipant w, String partiInType) throws WFServiceException {
		try {
			long index = EngineDB.queryLong("SELECT COUNT(*) FROM WFWIParticipant WHERE WORKITEMID=?", workItemID);
			Map<String, Object> c = new LinkedHashMap<String, Object>();
			c.put("WIPARTICID", nextID("wiParticID"));
			c.put("WORKITEMID", workItemID);
			c.put("PARTICIPANTID", w.getId());
			c.put("PARTICIPANTNAME", w.getName());
			c.put("PARTICIPANTTYPE", w.getTypeCode());
			c.put("PARTIINTYPE", partiInType);
			c.put("PARTICIPANTINDEX", (int) index);
			EngineDB.insert("WFWIParticipant", c);
		} catch (SQLException e) {
			throw fail(e);
		}
		syncParticipants(workItemID);
	}

	/**
	 * Sets the work item's actions from its state (running: submit, delegate, help, and withdraw when more than one may take it;
	 * waiting: get; delegated or helped: reject; help done: redo) and copies its columns into its participant rows (call after
	 * each change of a WFWorkItem row).
	 */
	public static void syncParticipants(long workItemID) throws WFServiceException {
		int wait = WorkItemState.WAITING_RECEIVE, run = WorkItemState.RUNNING;
		update("UPDATE WFWorkItem w SET ALLOWGET=(CURRENTSTATE=?), ALLOWSUBMIT=(CURRENTSTATE=?), ALLOWDELEGATE=(CURRENTSTATE=?),"
				+ " ALLOWHELP=(CURRENTSTATE=?), ALLOWWITHDRAW=(CURRENTSTATE=? AND (SELECT COUNT(*) FROM WFWIParticipant p WHERE p.WORKITEMID=w.WORKITEMID)>1),"
				+ " ALLOWREJECT=(CURRENTSTATE IN (?,?) AND BIZSTATE IN (?,?,?)), ALLOWREDO=(CURRENTSTATE IN (?,?) AND BIZSTATE=?) WHERE WORKITEMID=?", wait,
				run, run, run, run, wait, run, WorkItemState.BizState.DELGATE, WorkItemState.BizState.HELP, WorkItemState.BizState.HELP_REDO, wait, run,
				WorkItemState.BizState.HELP_WAITAFFIRM, workItemID);
		StringBuilder cols = new StringBuilder();
		for (String c : WI_COLUMNS) {
			cols.append(cols.length() == 0 ? "" : ",").append(c);
		}
		update("UPDATE WFWIParticipant p SET (" + cols + ") = (SELECT " + cols + " FROM WFWorkItem w WHERE w.WORKITEMID=p.WORKITEMID)"
				+ " WHERE p.WORKITEMID=?", workItemID);
	}

	/** Sets the state of the work items matching a condition (one bound argument) and keeps their participant rows in step. */
	public static void setWorkItemsState(String where, Object arg, int state, String endTime) throws WFServiceException {
		try {
			List<Map<String, Object>> rows = EngineDB.query("SELECT WORKITEMID FROM WFWorkItem WHERE " + where, arg);
			for (Map<String, Object> r : rows) {
				long id = longOf(r, "WORKITEMID");
				if (endTime != null) {
					EngineDB.update("UPDATE WFWorkItem SET CURRENTSTATE=?, ENDTIME=? WHERE WORKITEMID=?", state, endTime, id);
				} else {
					EngineDB.update("UPDATE WFWorkItem SET CURRENTSTATE=? WHERE WORKITEMID=?", state, id);
				}
				syncParticipants(id);
			}
		} catch (SQLException e) {
			throw fail(e);
		}
	}

	/** Suspended work items go back to running (one person taken) or waiting to be taken. */
	public static void resumeWorkItems(String where, Object arg) throws WFServiceException {
		try {
			for (Map<String, Object> r : EngineDB.query("SELECT WORKITEMID, PARTICIPANT FROM WFWorkItem WHERE " + where + " AND CURRENTSTATE=?",
					arg, WorkItemState.SUSPENDED)) {
				long id = longOf(r, "WORKITEMID");
				EngineDB.update("UPDATE WFWorkItem SET CURRENTSTATE=? WHERE WORKITEMID=?", r.get("PARTICIPANT") != null ? WorkItemState.RUNNING
						: WorkItemState.WAITING_RECEIVE, id);
				syncParticipants(id);
			}
		} catch (SQLException e) {
			throw fail(e);
		}
	}

	/** Is the user one of the work item's participants (directly or by a role/organisation they belong to)? */
	public static boolean isParticipant(long workItemID, String userID) throws WFServiceException {
		if (userID == null) {
			return false;
		}
		List<WFParticipant> ps = participants(workItemID);
		IWFOMService om = (IWFOMService) WFServiceFactory.getService(IWFOMService.class);
		List<WFParticipant> scope = om == null ? new ArrayList<WFParticipant>() : om.getParticipantScope(EngineOMServiceImpl.PERSON, userID);
		for (WFParticipant p : ps) {
			if (userID.equals(p.getId()) && (p.getTypeCode() == null || EngineOMServiceImpl.PERSON.equals(p.getTypeCode()))) {
				return true;
			}
			for (WFParticipant s : scope) {
				if (s.getId().equals(p.getId()) && s.getTypeCode().equals(p.getTypeCode())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Finishes a work item (by the user, a participant or its active agent when check is true); the activity finishes when all its work
	 * items are done. A helper of the work item finishes only the help (the work item waits for the person's affirmation).
	 */
	public static void finishWorkItem(long workItemID, String userID, String userName, boolean check) throws WFServiceException,
			WFReasonableException {
		if (DelegateManagerImpl.helpDone(workItemID, userID)) {
			return;
		}
		Map<String, Object> wr = workItemRow(workItemID);
		int cur = intOf(wr, "CURRENTSTATE");
		if (cur != WorkItemState.RUNNING && cur != WorkItemState.WAITING_RECEIVE) {
			throw new WFReasonableException(WFReasonableException.WORKITEM_MUST_RUNNING, "work item " + workItemID + " is "
					+ WorkItemState.convert(cur));
		}
		if (check && userID != null && !isParticipant(workItemID, userID)) {
			// an active agent of a participant finishes the work item it covers (one of the user's to-do items of scope AGENT)
			List<Object> args = new ArrayList<Object>();
			try {
				String c = WorklistQueryManagerBasicImpl.todoCond(userID, "ALL", "AGENT", args).replace("{P}", "WFWIParticipant");
				args.add(workItemID);
				if (EngineDB.queryLong("SELECT COUNT(*) FROM WFWorkItem w WHERE " + c + " AND w.WORKITEMID=?", args.toArray()) == 0) {
					throw new WFServiceException("The user " + userID + " is not a participant of work item " + workItemID + ".");
				}
			} catch (SQLException e) {
				throw fail(e);
			}
		}
		update("UPDATE WFWorkItem SET CURRENTSTATE=?, ENDTIME=?, PARTICIPANT=COALESCE(?, PARTICIPANT), PARTINAME=COALESCE(?, PARTINAME)"
				+ " WHERE WORKITEMID=?", WorkItemState.COMPLETED, EngineDB.now(), userID, userName, workItemID);
		syncParticipants(workItemID);
		long actID = longOf(wr, "ACTIVITYINSTID");
		long open;
		try {
			open = EngineDB.queryLong("SELECT COUNT(*) FROM WFWorkItem WHERE ACTIVITYINSTID=? AND CURRENTSTATE IN " + OPEN_WI, actID);
		} catch (SQLException e) {
			throw fail(e);
		}
		if (open == 0 && intOf(activityRow(actID), "CURRENTSTATE") == ActivityState.RUNNING) {
			completeActivity(actID);
		}
	}

	// ---------------------------------------------------------------- helpers

	public static void update(String sql, Object... args) throws WFServiceException {
		try {
			EngineDB.update(sql, args);
		} catch (SQLException e) {
			throw fail(e);
		}
	}

	/** Sets the columns the map names (upper case) on one row of the table; only the allowed columns. */
	public static void setAttributes(String table, String key, long id, String[] allowed, Map<String, Object> attributes, String what)
			throws WFServiceException {
		for (Map.Entry<String, Object> e : attributes.entrySet()) {
			String col = e.getKey().toUpperCase();
			if (!Arrays.asList(allowed).contains(col)) {
				throw new WFServiceException("The attribute " + e.getKey() + " of " + what + " cannot be set.");
			}
			update("UPDATE " + table + " SET " + col + "=? WHERE " + key + "=?", e.getValue(), id);
		}
	}

	/** The final time = start (or now) + time limit; the remind time = start + reminder time. */
	public static void setTimeLimit(String table, String key, Map<String, Object> row, WFTimePeriod timeLimit, WFTimePeriod remindTime)
			throws WFServiceException {
		String base = strOf(row, "STARTTIME") != null ? strOf(row, "STARTTIME") : EngineDB.now();
		int limit = WFCalenderUtil.toMinutes(timeLimit), remind = WFCalenderUtil.toMinutes(remindTime);
		update("UPDATE " + table + " SET FINALTIME=?, REMINDTIME=?, LIMITNUM=? WHERE " + key + "=?", limit > 0 ? plusMinutes(base, limit) : null,
				remind > 0 ? plusMinutes(base, remind) : null, limit > 0 ? Long.valueOf(limit) : null, row.get(key));
	}

	private static int toInt(String s, int dflt) {
		try {
			return s == null ? dflt : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	/** A time string yyyyMMddHHmmss plus minutes. */
	public static String plusMinutes(String time, long minutes) {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
		try {
			return f.format(new java.util.Date(f.parse(time).getTime() + minutes * 60000L));
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException(time);
		}
	}

	/** Milliseconds between two time strings (to now when end is null). */
	public static long millisBetween(String start, String end) {
		if (start == null) {
			return 0;
		}
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
		try {
			long e = end == null ? System.currentTimeMillis() : f.parse(end).getTime();
			return e - f.parse(start).getTime();
		} catch (java.text.ParseException x) {
			return 0;
		}
	}
}
