/* Stand-in for the workflow engine: process definitions (table WFProcessDefine, the XML stored with each version). */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.data.WFForm;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.DefinationCatcheService;
import com.peldelia.workflow.api.DefinationParserService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.DefinitionManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.ConnectManager;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.DefineConst;
import com.peldelia.workflow.model.consts.ProcessState;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.Form;
import com.peldelia.workflow.model.definition.FormField;
import com.peldelia.workflow.model.definition.ManualActivity;
import com.peldelia.workflow.model.definition.Participant;
import com.peldelia.workflow.model.definition.SubProcessActivity;
import com.peldelia.workflow.model.definition.Transition;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.model.definition.WFValidateResponse;
import com.peldelia.workflow.model.definition.biz.BizResource;
import com.peldelia.workflow.service.das.QueryFilter;
import com.peldelia.workflow.service.das.model.entities.WFPackageInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.service.framework.WFServiceFactory;

/**
 * Definition states: 1 frozen, 2 deployed but not published, 3 published (one published version per name).
 * CURRENTFLAG "1" marks the current (default) version of a name.
 */
public class DefinitionManagerImpl implements DefinitionManager {

	public static final int STATE_UNPUBLISHED = 2;

	private static final String SELECT = "SELECT d.*, CASE WHEN EXISTS (SELECT 1 FROM WFProcessInst i WHERE i.PROCESSDEFID=d.PROCESSDEFID AND"
			+ " i.CURRENTSTATE IN (" + ProcessState.NOTSTARTED + "," + ProcessState.RUNNING + "," + ProcessState.SUSPENDED
			+ ")) THEN 'Y' ELSE 'N' END AS HASACTIVEINSTANCE FROM WFProcessDefine d";

	/** Definitions matching a where clause over the alias d (null for all), newest first, one page. */
	public static List<WFProcessDefineInternal> defines(String where, PageCond pc, Object... args) throws WFServiceException {
		try {
			List<Map<String, Object>> rows = EngineDB.query(SELECT + (where == null ? "" : " WHERE " + where)
					+ " ORDER BY d.PROCESSDEFNAME, d.PROCESSDEFID DESC", args);
			return EngineDB.page(EngineDB.toBeans(rows, WFProcessDefineInternal.class), pc);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	private static WFProcessDefineInternal[] array(List<WFProcessDefineInternal> l) {
		return l.toArray(new WFProcessDefineInternal[l.size()]);
	}

	private static WFProcess parse(String xml) throws WFServiceException {
		return ((DefinationParserService) WFServiceFactory.getService(DefinationParserService.class)).parseDefinition(xml);
	}

	static WFProcess process(long processDefID) throws WFServiceException {
		return ProcessEngine.definition(processDefID);
	}

	private static Activity activity(long processDefID, String activityDefID) throws WFServiceException {
		return ProcessEngine.activityDef(process(processDefID), activityDefID);
	}

	public String deployProcess(WFSessionHandle handle, String xmlString, String packageID, String packageName, String processDefName,
			String version, String versionDesc, boolean arg7, boolean publish, boolean isdefault) throws WFServiceException {
		return deployProcess(handle, xmlString, packageID, packageName, processDefName, version, versionDesc, arg7, publish, isdefault, null);
	}

	/** Stores a definition (a new version, or the same name and version again); returns "" when done. */
	public String deployProcess(WFSessionHandle handle, String xmlString, String packageID, String packageName, String processDefName,
			String version, String versionDesc, boolean arg7, boolean publish, boolean isdefault, String catalogUUID) throws WFServiceException {
		WFProcess p = parse(xmlString);
		if (processDefName == null || processDefName.trim().length() == 0) {
			processDefName = p.getId();
		}
		try {
			long count = EngineDB.queryLong("SELECT COUNT(*) FROM WFProcessDefine WHERE PROCESSDEFNAME=?", processDefName);
			if (version == null || version.trim().length() == 0) {
				version = (count + 1) + ".0";
			}
			Map<String, Object> old = EngineDB.queryRow("SELECT PROCESSDEFID FROM WFProcessDefine WHERE PROCESSDEFNAME=? AND VERSIONSIGN=?",
					processDefName, version);
			String now = EngineDB.now();
			long id;
			if (old != null) {
				id = ((Number) old.get("PROCESSDEFID")).longValue();
				EngineDB.update("UPDATE WFProcessDefine SET PROCESSDEFCONTENT=?, PROCESSCHNAME=?, DESCRIPTION=?, VERSIONDESC=?, UPDATETIME=?,"
						+ " OPERATOR=? WHERE PROCESSDEFID=?", xmlString, p.getName(), p.getDescription(), versionDesc, now,
						ConnectManager.userOf(handle), id);
				DefinationCatcheServiceImpl.invalidate(id);
			} else {
				id = ProcessEngine.nextID("processDefID");
				Map<String, Object> c = new LinkedHashMap<String, Object>();
				c.put("PROCESSDEFID", id);
				c.put("PROCESSDEFNAME", processDefName);
				c.put("PROCESSCHNAME", p.getName());
				c.put("VERSIONSIGN", version);
				c.put("VERSIONDESC", versionDesc);
				c.put("DESCRIPTION", p.getDescription());
				c.put("PACKAGEID", packageID);
				c.put("PACKAGENAME", packageName);
				c.put("CURRENTSTATE", STATE_UNPUBLISHED);
				c.put("CURRENTFLAG", "0");
				c.put("PROCESSDEFOWNER", ConnectManager.userOf(handle));
				c.put("OPERATOR", ConnectManager.userOf(handle));
				c.put("CREATETIME", now);
				c.put("UPDATETIME", now);
				c.put("CATALOGUUID", catalogUUID);
				c.put("LONGPROCESS", p.isLongProcess() ? "1" : "0");
				c.put("PROCESSDEFCONTENT", xmlString);
				EngineDB.insert("WFProcessDefine", c);
			}
			saveReferences(id, p);
			if (packageID != null && packageID.length() > 0) {
				EngineDB.update("MERGE INTO WFPackage (PACKAGEID, PACKAGENAME) KEY (PACKAGEID) VALUES (?, ?)", packageID, packageName);
			}
			if (isdefault || count == 0) {
				EngineDB.update("UPDATE WFProcessDefine SET CURRENTFLAG=CASE WHEN PROCESSDEFID=? THEN '1' ELSE '0' END WHERE PROCESSDEFNAME=?",
						id, processDefName);
			}
			if (publish) {
				ProcPublishManagerImpl.publish(id);
			}
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
		return "";
	}

	public WFValidateResponse saveProcess(WFSessionHandle handle, long processDefID, String xmlString) throws WFServiceException {
		WFValidateResponse r = validateProcessString(handle, xmlString);
		if (r.isSuccess()) {
			if (queryProcDefineByID(handle, processDefID) == null) {
				throw new WFServiceException("There is no process definition with id " + processDefID + ".");
			}
			ProcessEngine.update("UPDATE WFProcessDefine SET PROCESSDEFCONTENT=?, UPDATETIME=?, OPERATOR=? WHERE PROCESSDEFID=?", xmlString,
					EngineDB.now(), ConnectManager.userOf(handle), processDefID);
			DefinationCatcheServiceImpl.invalidate(processDefID);
			saveReferences(processDefID, parse(xmlString));
		}
		return r;
	}

	/** Records the business resources the definition refers to (rows of WFBizResource, read by the resource managers). */
	private static void saveReferences(long processDefID, WFProcess p) throws WFServiceException {
		ProcessEngine.update("DELETE FROM WFBizResource WHERE PROCESSDEFID=?", processDefID);
		for (BizResource r : p.getReferneceList()) {
			ProcessEngine.update("MERGE INTO WFBizResource (RESOURCEID, RESOURCENAME, RESOURCETYPE, PROCESSDEFID) KEY (RESOURCEID, PROCESSDEFID)"
					+ " VALUES (?,?,?,?)", r.getResourceID(), r.getResourceName(), r.getResourceType(), processDefID);
		}
	}

	public WFValidateResponse validateProcessString(WFSessionHandle handle, String xmlString) throws WFServiceException {
		WFValidateResponse r = new WFValidateResponse();
		try {
			parse(xmlString);
			r.setSuccess(true);
		} catch (WFServiceException e) {
			r.setSuccess(false);
			r.getErrorMassages().add(e.getMessage());
		}
		return r;
	}

	public int deleteProcDefineByID(WFSessionHandle handle, long processDefID, boolean isDelProcessInst) throws WFServiceException,
			WFReasonableException {
		if (queryProcDefineByID(handle, processDefID) == null) {
			throw new WFReasonableException(WFReasonableException.ERR_DEL_PROCDEFINE_NOTEXISTS, "process definition " + processDefID);
		}
		try {
			List<Map<String, Object>> insts = EngineDB.query("SELECT PROCESSINSTID FROM WFProcessInst WHERE PROCESSDEFID=?", processDefID);
			if (!insts.isEmpty() && !isDelProcessInst) {
				throw new WFReasonableException(WFReasonableException.ERR_DEL_PROCDEFINE_EXISTS_INSTANCE, "process definition " + processDefID
						+ " has " + insts.size() + " instance(s)");
			}
			for (Map<String, Object> r : insts) {
				ProcessInstManagerImpl.delete(ProcessEngine.longOf(r, "PROCESSINSTID"));
			}
			int n = EngineDB.update("DELETE FROM WFProcessDefine WHERE PROCESSDEFID=?", processDefID);
			DefinationCatcheServiceImpl.invalidate(processDefID);
			return n;
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	public long deleteProcDefinesByDefName(WFSessionHandle handle, String processDefName, boolean isDelProcessInst) throws WFServiceException {
		long n = 0;
		for (WFProcessDefineInternal d : defines("d.PROCESSDEFNAME=?", null, processDefName)) {
			try {
				n += deleteProcDefineByID(handle, d.getProcessDefID(), isDelProcessInst);
			} catch (WFReasonableException e) {
				throw new WFServiceException(0, e.getMessage(), e);
			}
		}
		return n;
	}

	public WFProcessDefineInternal[] commonQueryProcDefines(WFSessionHandle handle, QueryFilter qf, PageCond pageCond) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		try {
			String w = DataAccessServiceImpl.exampleWhere(qf.getExample(), "WFProcessDefine", args).replace("1=1 AND ", "").replace("1=1", "");
			w = w.length() == 0 ? null : w.replaceAll("(\\w+)=\\?", "d.$1=?");
			return array(defines(w, pageCond, args.toArray()));
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	public WFForm getActForm(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException {
		Form f = activity(processDefID, activityDefID).getForms();
		return f == null ? null : f.getUserObject();
	}

	public List<FormField> getActFormfields(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException {
		Form f = activity(processDefID, activityDefID).getForms();
		return f == null ? new ArrayList<FormField>() : f.getFormFields();
	}

	public List<FormField> getProcessFormfields(WFSessionHandle handle, long processDefID) throws WFServiceException {
		List<FormField> l = new ArrayList<FormField>();
		for (Activity a : process(processDefID).getActivitys()) {
			if (a.getForms() != null) {
				l.addAll(a.getForms().getFormFields());
			}
		}
		return l;
	}

	public String getActSubProcess(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException {
		Activity a = activity(processDefID, activityDefID);
		return a instanceof SubProcessActivity ? ((SubProcessActivity) a).getSubProcessId() : null;
	}

	public List<BizResource> getActivityAllBizResources(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException {
		List<BizResource> l = new ArrayList<BizResource>();
		BizResource r = getActivityBizResources(handle, processDefID, activityDefID);
		if (r != null) {
			l.add(r);
		}
		return l;
	}

	public BizResource getActivityBizResources(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException {
		Activity a = activity(processDefID, activityDefID);
		return a instanceof ManualActivity ? ((ManualActivity) a).getManualTask() : null;
	}

	public WFActivityDefine getActivityDefine(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException {
		return activity(processDefID, activityDefID).getUserBean();
	}

	public List<Participant> getActivityParticipant(WFSessionHandle handle, long processDefID, String processDefName, String activityDefID,
			boolean flatToLeaf) throws WFServiceException {
		if (processDefID <= 0) {
			processDefID = ((DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class))
					.getPublishedProcessDefineID(processDefName);
		}
		Activity a = activity(processDefID, activityDefID);
		List<Participant> l = new ArrayList<Participant>();
		if (!(a instanceof ManualActivity)) {
			return l;
		}
		for (Participant p : ((ManualActivity) a).getParticipantInfo().getParticipants()) {
			if (!flatToLeaf) {
				l.add(p);
				continue;
			}
			for (WFParticipant w : ProcessEngine.expand(p.getParticipantType(), p.getParticipantID(), p.getParticipantName())) {
				Participant x = new Participant(w);
				if (!l.contains(x)) {
					l.add(x);
				}
			}
		}
		return l;
	}

	/** Extend attributes as XML: the process's when activityDefID is empty, else the activity's. */
	public String getExtendAttribute(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException {
		WFProcess p = process(processDefID);
		Map<String, Object> m = activityDefID == null || activityDefID.length() == 0 ? p.getExtendAttribute()
				: ProcessEngine.activityDef(p, activityDefID).getExtendAttribute();
		StringBuilder sb = new StringBuilder("<extendAttributes>");
		for (Map.Entry<String, Object> e : new HashMap<String, Object>(m).entrySet()) {
			sb.append("<extendAttribute key=\"").append(e.getKey()).append("\" value=\"").append(e.getValue()).append("\"/>");
		}
		return sb.append("</extendAttributes>").toString();
	}

	public String getLastestVersion(WFSessionHandle handle, String processDefName) throws WFServiceException {
		List<WFProcessDefineInternal> l = defines("d.PROCESSDEFNAME=?", null, processDefName);
		return l.isEmpty() ? null : l.get(0).getVersionSign();
	}

	public String getProcessDefinition(WFSessionHandle handle, String procDefName, String version) throws WFServiceException {
		long id = ((DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class)).getVersionedProcessDefineID(procDefName,
				version);
		return id < 0 ? null : getProcessDefinition(handle, id);
	}

	public String getProcessDefinition(WFSessionHandle handle, long processDefID) throws WFServiceException {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT PROCESSDEFCONTENT FROM WFProcessDefine WHERE PROCESSDEFID=?", processDefID);
			return r == null ? null : (String) r.get("PROCESSDEFCONTENT");
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	public WFPackageInternal[] getWFPackageList(WFSessionHandle handle) throws WFServiceException {
		try {
			List<WFPackageInternal> l = EngineDB.toBeans(EngineDB.query("SELECT p.PACKAGEID, p.PACKAGENAME, (SELECT COUNT(*) FROM WFProcessDefine d"
					+ " WHERE d.PACKAGEID=p.PACKAGEID) AS PROCESSCOUNT FROM WFPackage p ORDER BY p.PACKAGEID"), WFPackageInternal.class);
			return l.toArray(new WFPackageInternal[l.size()]);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	public Activity[] queryActivitiesOfProcess(WFSessionHandle handle, long processDefID) throws WFServiceException {
		List<Activity> l = process(processDefID).getActivitys();
		return l.toArray(new Activity[l.size()]);
	}

	public Activity[] queryNextActivities(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException {
		WFProcess p = process(processDefID);
		List<Activity> l = new ArrayList<Activity>();
		for (Transition t : p.getNextTransitions(activityDefID)) {
			l.add(ProcessEngine.activityDef(p, t.getTo()));
		}
		return l.toArray(new Activity[l.size()]);
	}

	public Activity[] queryPreviousActivities(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException {
		WFProcess p = process(processDefID);
		List<Activity> l = new ArrayList<Activity>();
		for (Transition t : p.getPreviousTransitions(activityDefID)) {
			l.add(ProcessEngine.activityDef(p, t.getFrom()));
		}
		return l.toArray(new Activity[l.size()]);
	}

	public List<Transition> queryNextTransitions(WFSessionHandle handle, String processDefName, String activityDefID) throws WFServiceException {
		long id = ((DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class)).getPublishedProcessDefineID(processDefName);
		if (id < 0) {
			throw new WFServiceException("The process " + processDefName + " has no published version.");
		}
		return queryNextTransitions(handle, id, activityDefID);
	}

	public List<Transition> queryNextTransitions(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException {
		return new ArrayList<Transition>(Arrays.asList(process(processDefID).getNextTransitions(activityDefID)));
	}

	public WFProcessDefineInternal queryProcDefineByID(WFSessionHandle handle, long processDefID) throws WFServiceException {
		List<WFProcessDefineInternal> l = defines("d.PROCESSDEFID=?", null, processDefID);
		return l.isEmpty() ? null : l.get(0);
	}

	public WFProcessDefineInternal[] queryProcDefinesByCatalogUUID(WFSessionHandle handle, String catalogUUID, PageCond pageCond)
			throws WFServiceException {
		return array(defines("d.CATALOGUUID=?", pageCond, catalogUUID));
	}

	public List<WFProcessDefineInternal> queryProcDefinesByCatalogUUIDs(WFSessionHandle handle, String[] catalogArray, PageCond pageCond)
			throws WFServiceException {
		if (catalogArray == null || catalogArray.length == 0) {
			return new ArrayList<WFProcessDefineInternal>();
		}
		StringBuilder in = new StringBuilder();
		for (int i = 0; i < catalogArray.length; i++) {
			in.append(i == 0 ? "?" : ",?");
		}
		return defines("d.CATALOGUUID IN (" + in + ")", pageCond, (Object[]) catalogArray);
	}

	/** state: "all", "published" or "unpublished". */
	public WFProcessDefineInternal[] queryProcDefinesByName(WFSessionHandle handle, String processDefName, String state, PageCond pageCond)
			throws WFServiceException {
		if ("published".equals(state)) {
			return array(defines("d.PROCESSDEFNAME=? AND d.CURRENTSTATE=?", pageCond, processDefName, DefineConst.WFPRO_CURRENTSTATE_PUBLISH));
		}
		if ("unpublished".equals(state)) {
			return array(defines("d.PROCESSDEFNAME=? AND d.CURRENTSTATE<>?", pageCond, processDefName, DefineConst.WFPRO_CURRENTSTATE_PUBLISH));
		}
		return array(defines("d.PROCESSDEFNAME=?", pageCond, processDefName));
	}

	public WFProcessDefineInternal[] queryProcDefinesByPkgID(WFSessionHandle handle, String packageID, PageCond pageCond) throws WFServiceException {
		return array(defines("d.PACKAGEID=?", pageCond, packageID));
	}

	/** Business resources are read from the database each time: nothing is cached to refresh. */
	public void refreshBizResourceCache(WFSessionHandle handle, String bizResourceUUID) throws WFServiceException {
	}

	public void refreshProcessDefCache(WFSessionHandle handle, long procDefID) throws WFServiceException {
		DefinationCatcheServiceImpl.invalidate(procDefID);
	}

	public void updateProcessCatalog(WFSessionHandle handle, long procDefID, String catalogUUID) throws WFServiceException {
		ProcessEngine.update("UPDATE WFProcessDefine SET CATALOGUUID=? WHERE PROCESSDEFID=?", catalogUUID, procDefID);
		ProcessEngine.update("UPDATE WFProcessInst SET CATALOGUUID=? WHERE PROCESSDEFID=?", catalogUUID, procDefID);
	}
}
