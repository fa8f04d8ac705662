/* Stand-in for the workflow engine: process instances (table WFProcessInst) moved by ProcessEngine. */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.allavan.workflow.data.WFTimePeriod;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.DefinationCatcheService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.ProcessInstManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.ConnectManager;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.ActivityState;
import com.peldelia.workflow.model.consts.ProcessState;
import com.peldelia.workflow.model.consts.WorkItemState;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.ManualActivity;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;
import com.peldelia.workflow.service.framework.WFServiceFactory;

public class ProcessInstManagerImpl implements ProcessInstManager {

	private static final String[] ATTRIBUTES = { "PROCESSINSTNAME", "PROCESSINSTDESC", "PRIORITY", "OWNER", "LIMITNUMDESC", "TIMEOUTNUMDESC",
			"CATALOGUUID", "CATALOGNAME" };

	/** Deletes a process instance with everything it owns (sub-processes too); 1 if it existed. */
	public static int delete(long processInstID) throws WFServiceException {
		try {
			for (Map<String, Object> r : EngineDB.query("SELECT PROCESSINSTID FROM WFProcessInst WHERE PARENTPROCID=?", processInstID)) {
				delete(ProcessEngine.longOf(r, "PROCESSINSTID"));
			}
			EngineDB.update("DELETE FROM WFNotification WHERE NOTIFICATIONTYPE='ProcessInst' AND OBJECTID=? OR NOTIFICATIONTYPE='TASK' AND OBJECTID"
					+ " IN (SELECT WORKITEMID FROM WFWorkItem WHERE PROCESSINSTID=?) OR NOTIFICATIONTYPE='ActivityInst' AND OBJECTID IN"
					+ " (SELECT ACTIVITYINSTID FROM WFActivityInst WHERE PROCESSINSTID=?)", processInstID, processInstID, processInstID);
			EngineDB.update("DELETE FROM WFDelegation WHERE WORKITEMID IN (SELECT WORKITEMID FROM WFWorkItem WHERE PROCESSINSTID=?)", processInstID);
			EngineDB.update("DELETE FROM WFFreeNextActivity WHERE ACTIVITYINSTID IN (SELECT ACTIVITYINSTID FROM WFActivityInst WHERE PROCESSINSTID=?)",
					processInstID);
			EngineDB.update("DELETE FROM WFWIParticipant WHERE PROCESSINSTID=?", processInstID);
			EngineDB.update("DELETE FROM WFWIParticipant WHERE WORKITEMID IN (SELECT WORKITEMID FROM WFWorkItem WHERE PROCESSINSTID=?)",
					processInstID);
			for (String t : new String[] { "WFWorkItem", "WF_H_WorkItem", "WFActivityInst", "WFTransition", "WFTransCtrl", "WFRelativeData",
					"WFProcessLog", "WFBizInfo", "WFProcessInstAttr", "WFAppointedParticipant", "WF_H_WIParticipant", "WF_H_ActivityInst",
					"WF_H_Transition", "WF_H_RelativeData", "WF_H_ProcessInst" }) {
				EngineDB.update("DELETE FROM " + t + " WHERE PROCESSINSTID=?", processInstID);
			}
			return EngineDB.update("DELETE FROM WFProcessInst WHERE PROCESSINSTID=?", processInstID);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	private static WFServiceException wrap(WFReasonableException e) {
		return new WFServiceException(0, e.getMessage(), e);
	}

	/** Id of the definition to run: the version asked for, else the published one. */
	static long definitionID(String processDefName, String versionSign) throws WFServiceException {
		DefinationCatcheService c = (DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class);
		long id = versionSign == null || versionSign.length() == 0 ? c.getPublishedProcessDefineID(processDefName) : c
				.getVersionedProcessDefineID(processDefName, versionSign);
		if (id < 0) {
			throw new WFServiceException("The process " + processDefName + (versionSign == null ? " has no published version." : " has no version "
					+ versionSign + "."));
		}
		return id;
	}

	private static List<WFProcessInstInternal> list(String where, PageCond pc, Object... args) throws WFServiceException {
		try {
			return EngineDB.page(ProcessEngine.toProcessInsts(EngineDB.query("SELECT * FROM WFProcessInst WHERE " + where
					+ " ORDER BY PROCESSINSTID DESC", args)), pc);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	public void changeProcessDefine(WFSessionHandle handle, long processInstID, long destProcessDefID) throws WFServiceException {
		Map<String, Object> pr = ProcessEngine.processRow(processInstID);
		if (ProcessState.isFinalState(ProcessEngine.intOf(pr, "CURRENTSTATE"))) {
			throw new WFServiceException("Process instance " + processInstID + " has ended; its definition cannot change.");
		}
		WFProcess dest = ProcessEngine.definition(destProcessDefID);
		try {
			for (Map<String, Object> a : EngineDB.query("SELECT DISTINCT ACTIVITYDEFID FROM WFActivityInst WHERE PROCESSINSTID=?", processInstID)) {
				ProcessEngine.activityDef(dest, ProcessEngine.strOf(a, "ACTIVITYDEFID"));
			}
			Map<String, Object> d = EngineDB.queryRow("SELECT PROCESSDEFNAME, VERSIONSIGN FROM WFProcessDefine WHERE PROCESSDEFID=?",
					destProcessDefID);
			EngineDB.update("UPDATE WFProcessInst SET PROCESSDEFID=?, PROCESSDEFNAME=?, UPDATEVERSION=? WHERE PROCESSINSTID=?", destProcessDefID,
					d.get("PROCESSDEFNAME"), d.get("VERSIONSIGN"), processInstID);
			EngineDB.update("UPDATE WFActivityInst SET PROCESSDEFID=? WHERE PROCESSINSTID=?", destProcessDefID, processInstID);
			EngineDB.update("UPDATE WFWorkItem SET PROCESSDEFID=?, PROCESSDEFNAME=? WHERE PROCESSINSTID=?", destProcessDefID,
					d.get("PROCESSDEFNAME"), processInstID);
			EngineDB.update("UPDATE WFWIParticipant SET PROCESSDEFID=?, PROCESSDEFNAME=? WHERE PROCESSINSTID=?", destProcessDefID,
					d.get("PROCESSDEFNAME"), processInstID);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	public void changeProcessInstanceState(WFSessionHandle handle, long processInstID, int destProcessInstState) throws WFServiceException {
		try {
			ProcessEngine.changeProcessState(processInstID, destProcessInstState);
		} catch (WFReasonableException e) {
			throw wrap(e);
		}
	}

	public void clearProcessInstanceTimeLimit(WFSessionHandle handle, long procInstID, String endType) throws WFServiceException {
		ProcessEngine.processRow(procInstID);
		String t = endType == null ? "" : endType.toLowerCase();
		if (t.contains("remind")) {
			ProcessEngine.update("UPDATE WFProcessInst SET REMINDTIME=NULL WHERE PROCESSINSTID=?", procInstID);
		} else if (t.contains("final") || t.contains("limit") || t.contains("timeout")) {
			ProcessEngine.update("UPDATE WFProcessInst SET FINALTIME=NULL, LIMITNUM=NULL WHERE PROCESSINSTID=?", procInstID);
		} else {
			ProcessEngine.update("UPDATE WFProcessInst SET FINALTIME=NULL, REMINDTIME=NULL, LIMITNUM=NULL WHERE PROCESSINSTID=?", procInstID);
		}
	}

	public void createAndStartProcessWithParentActivityInstID(WFSessionHandle handle, String processDefName, String processInstName,
			String version, long parentProcessInstID, long parentActivityInstID, boolean splitTransaction, Object[] activityParms,
			long processInstID) throws WFServiceException, WFReasonableException {
		long id = ProcessEngine.createProcess(definitionID(processDefName, version), processInstName, null, ConnectManager.userOf(handle),
				parentProcessInstID, parentActivityInstID, processInstID);
		ProcessEngine.startProcess(id, null);
	}

	/** arg3 is the description of the instance; versionSign picks a version (null: the published one). */
	public void createAssignIDProcessInstance(WFSessionHandle handle, String processDefName, String processInstName, String arg3,
			String versionSign, long processInstID) throws WFServiceException {
		ProcessEngine.createProcess(definitionID(processDefName, versionSign), processInstName, arg3, ConnectManager.userOf(handle), 0, 0,
				processInstID);
	}

	public int delProcessInsanceByInstanceID(WFSessionHandle handle, long processInstID) throws WFServiceException {
		return delete(processInstID);
	}

	public int delProcessInstanceBatch(WFSessionHandle handle, long[] processInstIDs) throws WFServiceException {
		int n = 0;
		for (long id : processInstIDs) {
			n += delete(id);
		}
		return n;
	}

	public void deleteBizInfo(WFSessionHandle handle, long processInstID) throws WFServiceException, WFReasonableException {
		ProcessEngine.update("DELETE FROM WFBizInfo WHERE PROCESSINSTID=?", processInstID);
	}

	public List<WFParticipant> getProbableParticipants(WFSessionHandle handle, long processInstID, String activityDefID) throws WFServiceException {
		Activity a = ProcessEngine.activityDef(ProcessEngine.definitionOfProcess(processInstID), activityDefID);
		return a instanceof ManualActivity ? ProcessEngine.resolveParticipants(processInstID, (ManualActivity) a) : new ArrayList<WFParticipant>();
	}

	public WFProcessInstInternal queryProcInstance(WFSessionHandle handle, long processInstID) throws WFServiceException {
		List<WFProcessInstInternal> l = list("PROCESSINSTID=?", null, processInstID);
		return l.isEmpty() ? null : l.get(0);
	}

	public int queryProcInstanceState(WFSessionHandle handle, long processInstID) throws WFServiceException {
		return ProcessEngine.intOf(ProcessEngine.processRow(processInstID), "CURRENTSTATE");
	}

	public List<WFProcessInstInternal> queryProcInstancesByProcessDefID(WFSessionHandle handle, long processDefID, PageCond pageCond)
			throws WFServiceException {
		return list("PROCESSDEFID=?", pageCond, processDefID);
	}

	public List<WFProcessInstInternal> queryProcInstsByActivityIDState(WFSessionHandle handle, long processDefID, String activityDefID,
			int activityState, PageCond pageCond) throws WFServiceException {
		return list("PROCESSDEFID=? AND PROCESSINSTID IN (SELECT PROCESSINSTID FROM WFActivityInst WHERE ACTIVITYDEFID=? AND CURRENTSTATE=?)",
				pageCond, processDefID, activityDefID, activityState);
	}

	public List<WFProcessInstInternal> queryProcInstsByCatalogUUID(WFSessionHandle handle, String businessCatalogUUID, PageCond pageCond)
			throws WFServiceException {
		return list("CATALOGUUID=?", pageCond, businessCatalogUUID);
	}

	public List<WFProcessInstInternal> queryProcInstsByCatalogUUIDs(WFSessionHandle handle, String[] catalogArray, PageCond pageCond)
			throws WFServiceException {
		if (catalogArray == null || catalogArray.length == 0) {
			return new ArrayList<WFProcessInstInternal>();
		}
		StringBuilder in = new StringBuilder();
		for (int i = 0; i < catalogArray.length; i++) {
			in.append(i == 0 ? "?" : ",?");
		}
		return list("CATALOGUUID IN (" + in + ")", pageCond, (Object[]) catalogArray);
	}

	/** Milliseconds from the start to the end (or to now). */
	public long queryProcessInstElapsedTime(WFSessionHandle handle, long processInstID) throws WFServiceException {
		Map<String, Object> pr = ProcessEngine.processRow(processInstID);
		return ProcessEngine.millisBetween(ProcessEngine.strOf(pr, "STARTTIME"), ProcessEngine.strOf(pr, "ENDTIME"));
	}

	public List<Integer> queryProcessInstanceNextStateList(WFSessionHandle handle, long processInstID) throws WFServiceException {
		return new ArrayList<Integer>(ProcessState.getNextStateList(queryProcInstanceState(handle, processInstID)));
	}

	public long[] querySubProcInstIDsByActInstID(WFSessionHandle handle, long actInstID) throws WFServiceException {
		try {
			List<Map<String, Object>> rows = EngineDB.query("SELECT PROCESSINSTID FROM WFProcessInst WHERE PARENTACTID=? ORDER BY PROCESSINSTID",
					actInstID);
			long[] ids = new long[rows.size()];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = ProcessEngine.longOf(rows.get(i), "PROCESSINSTID");
			}
			return ids;
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	/** Instances are read from the database each time; true when every one of them exists. */
	public boolean refreshProcessInstCache(WFSessionHandle handle, long[] procInstIDs) throws WFServiceException {
		for (long id : procInstIDs) {
			if (queryProcInstance(handle, id) == null) {
				return false;
			}
		}
		return true;
	}

	/** Runs an ended process again from an activity (with these participants when given); returns the new activity instance. */
	public long restartFinishedProcessInst(WFSessionHandle handle, long processInstID, String rollbackActDefID, WFParticipant[] actParticipants)
			throws WFServiceException {
		Map<String, Object> pr = ProcessEngine.processRow(processInstID);
		if (!ProcessState.isFinalState(ProcessEngine.intOf(pr, "CURRENTSTATE"))) {
			throw new WFServiceException("Process instance " + processInstID + " has not ended.");
		}
		WFProcess p = ProcessEngine.definition(ProcessEngine.longOf(pr, "PROCESSDEFID"));
		Activity a = ProcessEngine.activityDef(p, rollbackActDefID);
		ProcessEngine.update("UPDATE WFProcessInst SET CURRENTSTATE=?, ENDTIME=NULL WHERE PROCESSINSTID=?", ProcessState.RUNNING, processInstID);
		long id = ProcessEngine.createActivity(processInstID, p, a, ((com.peldelia.workflow.service.unique.IUniqueService) WFServiceFactory
				.getService(com.peldelia.workflow.service.unique.IUniqueService.class)).getNextActivityInstID());
		try {
			if (actParticipants != null && actParticipants.length > 0 && a instanceof ManualActivity) {
				ProcessEngine.update("UPDATE WFActivityInst SET CURRENTSTATE=?, STARTTIME=? WHERE ACTIVITYINSTID=?", ActivityState.RUNNING,
						EngineDB.now(), id);
				List<WFParticipant> ps = new ArrayList<WFParticipant>();
				for (WFParticipant w : actParticipants) {
					ps.addAll(ProcessEngine.expand(w.getTypeCode(), w.getId(), w.getName()));
				}
				ProcessEngine.createWorkItem(id, ps, ProcessEngine.nextID("workItemID"));
			} else {
				ProcessEngine.startActivity(id);
			}
		} catch (WFReasonableException e) {
			throw wrap(e);
		}
		return id;
	}

	/** Runs an ended process again from its last activity before the end. */
	public void restartFinishedProcessInst(WFSessionHandle handle, long processInstID) throws WFServiceException {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT ACTIVITYDEFID FROM WFActivityInst WHERE PROCESSINSTID=? AND ACTIVITYTYPE NOT IN"
					+ " ('start','finish') ORDER BY ACTIVITYINSTID DESC", processInstID);
			if (r == null) {
				throw new WFServiceException("Process instance " + processInstID + " has no activity to restart from.");
			}
			restartFinishedProcessInst(handle, processInstID, ProcessEngine.strOf(r, "ACTIVITYDEFID"), null);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	public void resumeProcessInstance(WFSessionHandle handle, long processInstID) throws WFServiceException, WFReasonableException {
		if (queryProcInstanceState(handle, processInstID) != ProcessState.SUSPENDED) {
			throw new WFReasonableException(WFReasonableException.PROCESS_MUST_SUSPENDED, "process instance " + processInstID);
		}
		ProcessEngine.changeProcessState(processInstID, ProcessState.RUNNING);
	}

	/** Sets the attributes named by the map (instance name, description, priority, owner, catalog …). */
	public void setProcInstAttributeBatch(WFSessionHandle handle, long processInstID, Map<String, Object> attrubuteMap) throws WFServiceException {
		ProcessEngine.processRow(processInstID);
		ProcessEngine.setAttributes("WFProcessInst", "PROCESSINSTID", processInstID, ATTRIBUTES, attrubuteMap, "a process instance");
	}

	/** The final time = start (or now) + time limit; the remind time = start + reminder time. */
	public void setProcessInstanceTimeLimit(WFSessionHandle handle, long procInstID, WFTimePeriod timeLimit, WFTimePeriod reminderTime)
			throws WFServiceException {
		ProcessEngine.setTimeLimit("WFProcessInst", "PROCESSINSTID", ProcessEngine.processRow(procInstID), timeLimit, reminderTime);
	}

	public void startProcessInstance(WFSessionHandle handle, long processInstID) throws WFServiceException, WFReasonableException {
		ProcessEngine.startProcess(processInstID, null);
	}

	public void startProcessInstance(WFSessionHandle handle, long processInstID, boolean transcationSpan, Object[] activityParms)
			throws WFServiceException, WFReasonableException {
		ProcessEngine.startProcess(processInstID, null);
	}

	/** Starts the process and finishes its first work item as the session's user. */
	public void startProcessInstanceAndFinishFirstWorkItem(WFSessionHandle handle, long procInstID, boolean splitTransaction,
			Object[] activityParams) throws WFServiceException, WFReasonableException {
		ProcessEngine.startProcess(procInstID, null);
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT WORKITEMID FROM WFWorkItem WHERE PROCESSINSTID=? AND CURRENTSTATE IN (?,?)"
					+ " ORDER BY WORKITEMID", procInstID, WorkItemState.WAITING_RECEIVE, WorkItemState.RUNNING);
			if (r != null) {
				ProcessEngine.finishWorkItem(ProcessEngine.longOf(r, "WORKITEMID"), ConnectManager.userOf(handle), ConnectManager.userNameOf(handle),
						false);
			}
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	public void startProcessInstanceWithBizInfo(WFSessionHandle handle, long processInstID, boolean transcationSpan, Object[] activityParms,
			String tableName, Map<String, Object> biDataTable) throws WFServiceException, WFReasonableException {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		if (biDataTable != null) {
			m.putAll(biDataTable);
		}
		m.put("BIZTABLENAME", tableName);
		updateBizInfo(handle, processInstID, m);
		ProcessEngine.startProcess(processInstID, null);
	}

	public void superCreateAndStartProcessInst(WFSessionHandle handle, String processDefName, String processInstName, String arg3,
			String versionSign, boolean splitTransaction, Object[] activityParms, Map<String, Object> relativeData, long processInstID)
			throws WFServiceException, WFReasonableException {
		long id = ProcessEngine.createProcess(definitionID(processDefName, versionSign), processInstName, arg3, ConnectManager.userOf(handle), 0,
				0, processInstID);
		ProcessEngine.startProcess(id, relativeData);
	}

	public void suspendProcessInstance(WFSessionHandle handle, long processInstID) throws WFServiceException, WFReasonableException {
		ProcessEngine.changeProcessState(processInstID, ProcessState.SUSPENDED);
	}

	public void terminateProcessInstance(WFSessionHandle handle, long processInstID) throws WFServiceException, WFReasonableException {
		ProcessEngine.changeProcessState(processInstID, ProcessState.TERMINATED);
	}

	/** Terminates the process (the stand-in runs no compensation actions). */
	public void terminateProcessInstanceAndCompensate(WFSessionHandle handle, long processInstID) throws WFServiceException {
		try {
			ProcessEngine.changeProcessState(processInstID, ProcessState.TERMINATED);
		} catch (WFReasonableException e) {
			throw wrap(e);
		}
	}

	/** Keeps business information of the instance in WFBizInfo: keys are its columns (BIZTABLENAME, VCCOLUMN1 …). */
	public void updateBizInfo(WFSessionHandle handle, long processInstID, Map<String, Object> bizInfo) throws WFServiceException,
			WFReasonableException {
		ProcessEngine.processRow(processInstID);
		try {
			Set<String> cols = DataAccessServiceImpl.columns("WFBizInfo");
			ProcessEngine.update("MERGE INTO WFBizInfo (PROCESSINSTID) KEY (PROCESSINSTID) VALUES (?)", processInstID);
			for (Map.Entry<String, Object> e : bizInfo.entrySet()) {
				String col = e.getKey().toUpperCase();
				if (!cols.contains(col) || col.equals("PROCESSINSTID")) {
					throw new WFServiceException("WFBizInfo has no column " + e.getKey() + ".");
				}
				ProcessEngine.update("UPDATE WFBizInfo SET " + col + "=? WHERE PROCESSINSTID=?", e.getValue(), processInstID);
			}
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	/** Moves the instance to the published version of its process. */
	public void upgradeProcessInstance(WFSessionHandle handle, long processInstID) throws WFServiceException {
		changeProcessDefine(handle, processInstID, definitionID(ProcessEngine.strOf(ProcessEngine.processRow(processInstID), "PROCESSDEFNAME"),
				null));
	}
}
