/* Stand-in for the workflow engine: activity instances (table WFActivityInst) with the states and transitions of ActivityState. */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.ActivityInstManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.engine.common.RelativeData;
import com.peldelia.workflow.model.consts.ActivityState;
import com.peldelia.workflow.model.consts.ProcessState;
import com.peldelia.workflow.model.consts.RunTimeConst;
import com.peldelia.workflow.model.consts.WorkItemState;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.Transition;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;

public class ActivityInstManagerImpl implements ActivityInstManager {

	private static final String[] ATTRIBUTES = { "ACTIVITYINSTNAME", "ACTIVITYINSTDESC", "PRIORITY", "ROLLBACKFLAG", "CATALOGUUID",
			"CATALOGNAME" };

	private static List<WFActivityInstInternal> list(String where, PageCond pc, Object... args) throws WFServiceException {
		try {
			return EngineDB.page(ProcessEngine.toActivityInsts(EngineDB.query("SELECT * FROM WFActivityInst WHERE " + where
					+ " ORDER BY ACTIVITYINSTID", args)), pc);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	private static int state(long actInstID) throws WFServiceException {
		return ProcessEngine.intOf(ProcessEngine.activityRow(actInstID), "CURRENTSTATE");
	}

	private static void mustBe(long actInstID, int state, int error) throws WFServiceException, WFReasonableException {
		int cur = state(actInstID);
		if (cur != state) {
			throw new WFReasonableException(error, "activity instance " + actInstID + " is " + ActivityState.getStateName(cur));
		}
	}

	private static void setState(long actInstID, int state, int wiFrom, int wiTo) throws WFServiceException {
		ProcessEngine.update("UPDATE WFActivityInst SET CURRENTSTATE=? WHERE ACTIVITYINSTID=?", state, actInstID);
		if (wiTo == WorkItemState.RUNNING) {
			ProcessEngine.resumeWorkItems("ACTIVITYINSTID=?", actInstID);
		} else {
			ProcessEngine.setWorkItemsState("ACTIVITYINSTID=? AND CURRENTSTATE IN (" + wiFrom + "," + WorkItemState.RUNNING + ")", actInstID, wiTo,
					null);
		}
	}

	private static void processMustRun(long actInstID) throws WFServiceException, WFReasonableException {
		long proc = ProcessEngine.longOf(ProcessEngine.activityRow(actInstID), "PROCESSINSTID");
		if (ProcessEngine.intOf(ProcessEngine.processRow(proc), "CURRENTSTATE") != ProcessState.RUNNING) {
			throw new WFReasonableException(WFReasonableException.PROCINST_MUST_RUNNING, "process instance " + proc);
		}
	}

	public void activateActInst(WFSessionHandle handle, long activityInstID) throws WFServiceException, WFReasonableException {
		int cur = state(activityInstID);
		if (cur != ActivityState.NOTRUNNING && cur != ActivityState.WAITING_ACTIVATE) {
			throw new WFReasonableException(WFReasonableException.ACTINST_MUST_NOTRUNNING, "activity instance " + activityInstID + " is "
					+ ActivityState.getStateName(cur));
		}
		processMustRun(activityInstID);
		ProcessEngine.startActivity(activityInstID);
	}

	/** Any change ActivityState allows from the current state. */
	public void changeActivityInstanceState(WFSessionHandle handle, long actInstID, int destState) throws WFServiceException,
			WFReasonableException {
		int cur = state(actInstID);
		if (!ActivityState.getNextStateList(cur).contains(destState)) {
			throw new WFReasonableException(WFReasonableException.ACTINST_STATE_NOTRIGHT, "activity instance " + actInstID + " is "
					+ ActivityState.getStateName(cur) + " and cannot become " + ActivityState.getStateName(destState));
		}
		if (destState == ActivityState.SUSPENDED) {
			suspendActivityInstance(handle, actInstID);
		} else if (destState == ActivityState.TERMINATED) {
			terminateActivity(handle, actInstID);
		} else if (destState == ActivityState.COMPLETED) {
			finishActivity(handle, actInstID);
		} else if (destState == ActivityState.RUNNING && cur == ActivityState.SUSPENDED) {
			resumeActivityInstance(handle, actInstID);
		} else if (destState == ActivityState.RUNNING && ActivityState.isRestartEnable(cur)) {
			restartActInst(handle, actInstID);
		} else if (destState == ActivityState.RUNNING) {
			activateActInst(handle, actInstID);
		} else {
			ProcessEngine.update("UPDATE WFActivityInst SET CURRENTSTATE=? WHERE ACTIVITYINSTID=?", destState, actInstID);
		}
	}

	/** The activities started after the work item's activity, if none of them has been worked on (their instances, else null). */
	private static List<Long> drawbackTargets(long workItemID) throws WFServiceException {
		Map<String, Object> wr = ProcessEngine.workItemRow(workItemID);
		if (ProcessEngine.intOf(wr, "CURRENTSTATE") != WorkItemState.COMPLETED) {
			return null;
		}
		long act = ProcessEngine.longOf(wr, "ACTIVITYINSTID");
		List<Long> next = new ArrayList<Long>();
		try {
			for (Map<String, Object> r : EngineDB.query("SELECT a.ACTIVITYINSTID, a.CURRENTSTATE, a.ACTIVITYTYPE FROM WFTransition t JOIN"
					+ " WFActivityInst a ON a.ACTIVITYINSTID=t.RESULTACTINSTID WHERE t.CAUSEACTINSTID=?", act)) {
				long id = ProcessEngine.longOf(r, "ACTIVITYINSTID");
				long done = EngineDB.queryLong("SELECT COUNT(*) FROM WFWorkItem WHERE ACTIVITYINSTID=? AND CURRENTSTATE=?", id,
						WorkItemState.COMPLETED);
				if (ProcessEngine.intOf(r, "CURRENTSTATE") != ActivityState.RUNNING || done > 0 || !"manual".equals(r.get("ACTIVITYTYPE"))) {
					return null;
				}
				next.add(id);
			}
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
		return next.isEmpty() ? null : next;
	}

	/** Takes a finished work item back: the activities it led to end, its activity runs again (for all its participants when asked). */
	public void drawbackActivityInstance(WFSessionHandle handle, long workItemID, boolean isRestartAllWI, boolean isCallRollbackEvent)
			throws WFServiceException {
		List<Long> next = drawbackTargets(workItemID);
		if (next == null) {
			throw new WFServiceException("Work item " + workItemID + " cannot be drawn back: it is not finished or the next activity has begun.");
		}
		String now = EngineDB.now();
		for (Long id : next) {
			ProcessEngine.setWorkItemsState("ACTIVITYINSTID=? AND CURRENTSTATE IN (" + WorkItemState.WAITING_RECEIVE + "," + WorkItemState.RUNNING
					+ ")", id, WorkItemState.TERMINATED, now);
			ProcessEngine.update("UPDATE WFActivityInst SET CURRENTSTATE=?, ENDTIME=? WHERE ACTIVITYINSTID=?", ActivityState.TERMINATED, now, id);
		}
		Map<String, Object> wr = ProcessEngine.workItemRow(workItemID);
		long act = ProcessEngine.longOf(wr, "ACTIVITYINSTID");
		ProcessEngine.update("UPDATE WFActivityInst SET CURRENTSTATE=?, ENDTIME=NULL, ROLLBACKFLAG=? WHERE ACTIVITYINSTID=?", ActivityState.RUNNING,
				isCallRollbackEvent ? RunTimeConst.ROLLBACK_FLAG_ON : RunTimeConst.ROLLBACK_FLAG_OFF, act);
		List<WFParticipant> ps = isRestartAllWI ? ProcessEngine.participants(workItemID) : new ArrayList<WFParticipant>();
		if (ps.isEmpty()) {
			ps.add(ProcessEngine.participant(ProcessEngine.strOf(wr, "PARTICIPANT"), ProcessEngine.strOf(wr, "PARTINAME"),
					EngineOMServiceImpl.PERSON));
		}
		ProcessEngine.createWorkItem(act, ps, ProcessEngine.nextID("workItemID"));
	}

	public boolean isDrawbackActivityInstEnable(WFSessionHandle handle, long workItemID) throws WFServiceException {
		return drawbackTargets(workItemID) != null;
	}

	/** Marks the activity as rolled back (the stand-in defines no rollback actions to run). */
	public void execRollBackAction(WFSessionHandle handle, long activityInstID) throws WFServiceException, WFReasonableException {
		ProcessEngine.activityRow(activityInstID);
		ProcessEngine.update("UPDATE WFActivityInst SET ROLLBACKFLAG=? WHERE ACTIVITYINSTID=?", RunTimeConst.ROLLBACK_FLAG_ON, activityInstID);
	}

	public WFActivityInstInternal findLastActInstByDefID(WFSessionHandle handle, long procInstID, String activityDefID) throws WFServiceException {
		List<WFActivityInstInternal> l = list("PROCESSINSTID=? AND ACTIVITYDEFID=?", null, procInstID, activityDefID);
		if (l.isEmpty()) {
			// an instance moved to history by the history transport
			try {
				l = ProcessEngine.toActivityInsts(EngineDB.query("SELECT * FROM WF_H_ActivityInst WHERE PROCESSINSTID=? AND ACTIVITYDEFID=?"
						+ " ORDER BY ACTIVITYINSTID", procInstID, activityDefID));
			} catch (SQLException e) {
				throw ProcessEngine.fail(e);
			}
		}
		return l.isEmpty() ? null : l.get(l.size() - 1);
	}

	public void finishActivity(WFSessionHandle handle, long activityInstID) throws WFServiceException, WFReasonableException {
		ProcessEngine.completeActivity(activityInstID);
	}

	/** Completes the activity without following its transitions. */
	public void finishActivityAlone(WFSessionHandle handle, long activityInstID) throws WFServiceException, WFReasonableException {
		mustBe(activityInstID, ActivityState.RUNNING, WFReasonableException.ACTINST_MUST_RUNNING);
		String now = EngineDB.now();
		ProcessEngine.setWorkItemsState("ACTIVITYINSTID=? AND CURRENTSTATE IN (" + WorkItemState.WAITING_RECEIVE + "," + WorkItemState.RUNNING + ","
				+ WorkItemState.SUSPENDED + ")", activityInstID, WorkItemState.TERMINATED, now);
		ProcessEngine.update("UPDATE WFActivityInst SET CURRENTSTATE=?, ENDTIME=? WHERE ACTIVITYINSTID=?", ActivityState.COMPLETED, now,
				activityInstID);
	}

	public void finishActivityByDefID(WFSessionHandle handle, long processInstID, String activityDefID) throws WFServiceException,
			WFReasonableException {
		List<WFActivityInstInternal> l = list("PROCESSINSTID=? AND ACTIVITYDEFID=? AND CURRENTSTATE=?", null, processInstID, activityDefID,
				ActivityState.RUNNING);
		if (l.isEmpty()) {
			throw new WFReasonableException(WFReasonableException.ACTINST_MUST_RUNNING, "no running instance of activity " + activityDefID
					+ " in process instance " + processInstID);
		}
		ProcessEngine.completeActivity(l.get(l.size() - 1).getActivityInstID());
	}

	public void finishActivityInstWithRelativeData(WFSessionHandle handle, long activityInstID, Map<String, Object> map, boolean isTerminateWI,
			boolean isSplitTrans) throws WFServiceException {
		long proc = ProcessEngine.longOf(ProcessEngine.activityRow(activityInstID), "PROCESSINSTID");
		if (map != null) {
			for (Map.Entry<String, Object> e : map.entrySet()) {
				RelativeData.set(proc, e.getKey(), e.getValue());
			}
		}
		try {
			ProcessEngine.completeActivity(activityInstID);
		} catch (WFReasonableException e) {
			throw new WFServiceException(0, e.getMessage(), e);
		}
	}

	public List<Integer> getActivityInstanceNextStateList(WFSessionHandle handle, long actInstID) throws WFServiceException {
		return new ArrayList<Integer>(ActivityState.getNextStateList(state(actInstID)));
	}

	public List<WFActivityInstInternal> queryActInstsByProcInstID(WFSessionHandle handle, long processInstID, PageCond pageCond)
			throws WFServiceException {
		return list("PROCESSINSTID=?", pageCond, processInstID);
	}

	public WFActivityInstInternal queryActivityInstByActivityInstID(WFSessionHandle handle, long actInstID) throws WFServiceException {
		List<WFActivityInstInternal> l = list("ACTIVITYINSTID=?", null, actInstID);
		return l.isEmpty() ? null : l.get(0);
	}

	/** Milliseconds from the start to the end (or to now). */
	public long queryActivityInstElapsedTime(WFSessionHandle handle, long processInstID, long activityInstID) throws WFServiceException {
		Map<String, Object> r = ProcessEngine.activityRow(activityInstID);
		return ProcessEngine.millisBetween(ProcessEngine.strOf(r, "STARTTIME"), ProcessEngine.strOf(r, "ENDTIME"));
	}

	public int queryActivityInstanceState(WFSessionHandle handle, long actInstID) throws WFServiceException {
		return state(actInstID);
	}

	public List<WFActivityInstInternal> queryActivityInstancesByActivityDefID(WFSessionHandle handle, long processInstID, String activityDefID,
			PageCond pageCond) throws WFServiceException {
		return list("PROCESSINSTID=? AND ACTIVITYDEFID=?", pageCond, processInstID, activityDefID);
	}

	public WFActivityInstInternal[] queryNextActInsts(WFSessionHandle handle, long actInstID) throws WFServiceException {
		List<WFActivityInstInternal> l = list("ACTIVITYINSTID IN (SELECT RESULTACTINSTID FROM WFTransition WHERE CAUSEACTINSTID=?)", null, actInstID);
		return l.toArray(new WFActivityInstInternal[l.size()]);
	}

	public List<Activity> queryNextActivities(WFSessionHandle handle, long actInstID) throws WFServiceException {
		Map<String, Object> r = ProcessEngine.activityRow(actInstID);
		WFProcess p = ProcessEngine.definitionOfProcess(ProcessEngine.longOf(r, "PROCESSINSTID"));
		List<Activity> l = new ArrayList<Activity>();
		for (Transition t : p.getNextTransitions(ProcessEngine.strOf(r, "ACTIVITYDEFID"))) {
			l.add(ProcessEngine.activityDef(p, t.getTo()));
		}
		return l;
	}

	public List<WFActivityInstInternal> queryPreviousActInsts(WFSessionHandle handle, long actInstID) throws WFServiceException {
		return list("ACTIVITYINSTID IN (SELECT CAUSEACTINSTID FROM WFTransition WHERE RESULTACTINSTID=?)", null, actInstID);
	}

	public int removeActivityInstance(WFSessionHandle handle, long actInstID) throws WFServiceException {
		try {
			EngineDB.update("DELETE FROM WFWIParticipant WHERE ACTIVITYINSTID=?", actInstID);
			EngineDB.update("DELETE FROM WFWorkItem WHERE ACTIVITYINSTID=?", actInstID);
			EngineDB.update("DELETE FROM WFTransition WHERE RESULTACTINSTID=? OR CAUSEACTINSTID=?", actInstID, actInstID);
			return EngineDB.update("DELETE FROM WFActivityInst WHERE ACTIVITYINSTID=?", actInstID);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	/** Runs a completed, terminated or failed activity again (new work items). */
	public void restartActInst(WFSessionHandle handle, long actInstID) throws WFServiceException, WFReasonableException {
		int cur = state(actInstID);
		if (!ActivityState.isRestartEnable(cur)) {
			throw new WFReasonableException(WFReasonableException.ACT_CANNOT_RESTART, "activity instance " + actInstID + " is "
					+ ActivityState.getStateName(cur));
		}
		processMustRun(actInstID);
		ProcessEngine.update("UPDATE WFActivityInst SET CURRENTSTATE=?, ENDTIME=NULL WHERE ACTIVITYINSTID=?", ActivityState.NOTRUNNING, actInstID);
		ProcessEngine.startActivity(actInstID);
	}

	public void restartActInstAndSetRelativeData(WFSessionHandle handle, long activityInstID, Map<String, Object> map, boolean transactionSpan)
			throws WFServiceException, WFReasonableException {
		long proc = ProcessEngine.longOf(ProcessEngine.activityRow(activityInstID), "PROCESSINSTID");
		if (map != null) {
			for (Map.Entry<String, Object> e : map.entrySet()) {
				RelativeData.set(proc, e.getKey(), e.getValue());
			}
		}
		restartActInst(handle, activityInstID);
	}

	public void resumeActivityInstance(WFSessionHandle handle, long actInstID) throws WFServiceException, WFReasonableException {
		mustBe(actInstID, ActivityState.SUSPENDED, WFReasonableException.ACTINST_MUST_SUSPENDED);
		setState(actInstID, ActivityState.RUNNING, WorkItemState.SUSPENDED, WorkItemState.RUNNING);
	}

	public void setActivityInstAttributeBatch(WFSessionHandle handle, long actInstID, Map<String, Object> attrubuteMap) throws WFServiceException {
		ProcessEngine.activityRow(actInstID);
		ProcessEngine.setAttributes("WFActivityInst", "ACTIVITYINSTID", actInstID, ATTRIBUTES, attrubuteMap, "an activity instance");
	}

	/** Creates an instance of the activity with the given id in a running process and runs it. */
	public void startActInstWithID(WFSessionHandle handle, long processInstID, String activityDefID, long activityInstID) throws WFServiceException {
		Map<String, Object> pr = ProcessEngine.processRow(processInstID);
		if (ProcessEngine.intOf(pr, "CURRENTSTATE") != ProcessState.RUNNING) {
			throw new WFServiceException("Process instance " + processInstID + " is not running.");
		}
		WFProcess p = ProcessEngine.definition(ProcessEngine.longOf(pr, "PROCESSDEFID"));
		ProcessEngine.createActivity(processInstID, p, ProcessEngine.activityDef(p, activityDefID), activityInstID);
		try {
			ProcessEngine.startActivity(activityInstID);
		} catch (WFReasonableException e) {
			throw new WFServiceException(0, e.getMessage(), e);
		}
	}

	public void suspendActivityInstance(WFSessionHandle handle, long actInstID) throws WFServiceException, WFReasonableException {
		mustBe(actInstID, ActivityState.RUNNING, WFReasonableException.ACTINST_MUST_RUNNING);
		setState(actInstID, ActivityState.SUSPENDED, WorkItemState.WAITING_RECEIVE, WorkItemState.SUSPENDED);
	}

	public void terminateActivity(WFSessionHandle handle, long actInstID) throws WFServiceException, WFReasonableException {
		int cur = state(actInstID);
		if (!ActivityState.isTerminatEnable(cur)) {
			throw new WFReasonableException(WFReasonableException.ACTINST_STATE_NOTRIGHT, "activity instance " + actInstID + " is "
					+ ActivityState.getStateName(cur));
		}
		String now = EngineDB.now();
		ProcessEngine.setWorkItemsState("ACTIVITYINSTID=? AND CURRENTSTATE IN (" + WorkItemState.WAITING_RECEIVE + "," + WorkItemState.RUNNING + ","
				+ WorkItemState.SUSPENDED + ")", actInstID, WorkItemState.TERMINATED, now);
		ProcessEngine.update("UPDATE WFActivityInst SET CURRENTSTATE=?, ENDTIME=? WHERE ACTIVITYINSTID=?", ActivityState.TERMINATED, now, actInstID);
	}
}
