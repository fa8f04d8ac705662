/* Stand-in for the workflow engine: rolling a process instance back from a running activity to an earlier one. */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.RollBackManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.ActivityState;
import com.peldelia.workflow.model.consts.ActivityType;
import com.peldelia.workflow.model.consts.RunTimeConst;
import com.peldelia.workflow.model.consts.WorkItemState;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.ManualActivity;
import com.peldelia.workflow.model.definition.Transition;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * The activities one may go back to from an activity instance are those (but the start) before it on the definition's
 * paths that have completed in the process instance. Going back ends the current activity (its open work items are terminated) and starts
 * a new instance of the earlier activity; a manual one gets work items for the persons who did it last time.
 */
public class RollBackManagerImpl implements RollBackManager {

	public Activity[] getPreviousActivities(WFSessionHandle handle, long currentActInstID, String destActDefID, String arg3)
			throws WFServiceException {
		List<Activity> l = previous(ProcessEngine.activityRow(currentActInstID));
		if (destActDefID != null && destActDefID.length() > 0) {
			for (Activity a : new ArrayList<Activity>(l)) {
				if (!a.getId().equals(destActDefID)) {
					l.remove(a);
				}
			}
		}
		return l.toArray(new Activity[l.size()]);
	}

	private static List<Activity> previous(Map<String, Object> cur) throws WFServiceException {
		long procID = ProcessEngine.longOf(cur, "PROCESSINSTID");
		WFProcess p = ProcessEngine.definitionOfProcess(procID);
		List<String> seen = new ArrayList<String>();
		back(p, ProcessEngine.strOf(cur, "ACTIVITYDEFID"), seen);
		List<Activity> l = new ArrayList<Activity>();
		for (String id : seen) {
			if (!ActivityType.AT_START.equals(p.findActivity(id).getType()) && lastRun(procID, id) != null) {
				l.add(p.findActivity(id));
			}
		}
		return l;
	}

	private static void back(WFProcess p, String actID, List<String> seen) {
		for (Transition t : p.getPreviousTransitions(actID)) {
			if (!seen.contains(t.getFrom()) && p.findActivity(t.getFrom()) != null) {
				seen.add(t.getFrom());
				back(p, t.getFrom(), seen);
			}
		}
	}

	/** The last completed instance of an activity in a process instance, or null if it never ran to its end. */
	private static Map<String, Object> lastRun(long procID, String actDefID) throws WFServiceException {
		try {
			return EngineDB.queryRow("SELECT * FROM WFActivityInst WHERE PROCESSINSTID=? AND ACTIVITYDEFID=? AND CURRENTSTATE=?"
					+ " ORDER BY ACTIVITYINSTID DESC", procID, actDefID, ActivityState.COMPLETED);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public void rollbackToActivity(WFSessionHandle handle, long currentActInstID, String destActDefID, String rollBackStrategy)
			throws WFServiceException {
		Map<String, Object> cur = ProcessEngine.activityRow(currentActInstID);
		Map<String, Object> dest = lastRun(ProcessEngine.longOf(cur, "PROCESSINSTID"), destActDefID);
		if (dest == null) {
			throw new WFServiceException("activity " + destActDefID + " has not run in process instance " + cur.get("PROCESSINSTID")
					+ ": cannot go back to it");
		}
		rollback(cur, dest);
	}

	public void rollbackToActivity(WFSessionHandle handle, long currentActInstID, long destActInstID, String rollBackStrategy)
			throws WFServiceException {
		Map<String, Object> cur = ProcessEngine.activityRow(currentActInstID);
		Map<String, Object> dest = ProcessEngine.activityRow(destActInstID);
		if (ProcessEngine.longOf(dest, "PROCESSINSTID") != ProcessEngine.longOf(cur, "PROCESSINSTID")
				|| ProcessEngine.intOf(dest, "CURRENTSTATE") != ActivityState.COMPLETED) {
			throw new WFServiceException("activity instance " + destActInstID + " has not run to its end in the process of " + currentActInstID
					+ ": cannot go back to it");
		}
		rollback(cur, dest);
	}

	private static void rollback(Map<String, Object> cur, Map<String, Object> dest) throws WFServiceException {
		long curID = ProcessEngine.longOf(cur, "ACTIVITYINSTID");
		if (ProcessEngine.intOf(cur, "CURRENTSTATE") != ActivityState.RUNNING) {
			throw new WFServiceException("activity instance " + curID + " is not running: cannot go back from it");
		}
		String destDefID = ProcessEngine.strOf(dest, "ACTIVITYDEFID");
		boolean onPath = false;
		for (Activity a : previous(cur)) {
			onPath |= a.getId().equals(destDefID);
		}
		if (!onPath) {
			throw new WFServiceException(WFReasonableException.ERR_BACKACTIVITY_NOT_IN_PATH, "activity " + destDefID + " is not before activity "
					+ cur.get("ACTIVITYDEFID"));
		}
		long procID = ProcessEngine.longOf(cur, "PROCESSINSTID");
		String now = EngineDB.now();
		ProcessEngine.setWorkItemsState("ACTIVITYINSTID=? AND CURRENTSTATE IN (" + WorkItemState.WAITING_RECEIVE + "," + WorkItemState.RUNNING
				+ "," + WorkItemState.SUSPENDED + ")", curID, WorkItemState.TERMINATED, now);
		ProcessEngine.update("UPDATE WFActivityInst SET CURRENTSTATE=?, ENDTIME=? WHERE ACTIVITYINSTID=?", ActivityState.TERMINATED, now, curID);
		WFProcess p = ProcessEngine.definitionOfProcess(procID);
		Activity act = ProcessEngine.activityDef(p, destDefID);
		long id = ProcessEngine.createActivity(procID, p, act, ProcessEngine.nextID("activityInstID"));
		ProcessEngine.update("UPDATE WFActivityInst SET ROLLBACKFLAG=? WHERE ACTIVITYINSTID=?", RunTimeConst.ROLLBACK_FLAG_ON, id);
		List<WFParticipant> doers = new ArrayList<WFParticipant>();
		try {
			for (Map<String, Object> r : EngineDB.query("SELECT DISTINCT PARTICIPANT, PARTINAME FROM WFWorkItem WHERE ACTIVITYINSTID=? AND"
					+ " CURRENTSTATE=? AND PARTICIPANT IS NOT NULL", dest.get("ACTIVITYINSTID"), WorkItemState.COMPLETED)) {
				doers.add(ProcessEngine.participant(ProcessEngine.strOf(r, "PARTICIPANT"), ProcessEngine.strOf(r, "PARTINAME"), TaskRows.leafType()));
			}
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
		try {
			if (act instanceof ManualActivity && !doers.isEmpty()) {
				ProcessEngine.update("UPDATE WFActivityInst SET CURRENTSTATE=?, STARTTIME=? WHERE ACTIVITYINSTID=?", ActivityState.RUNNING, now, id);
				ProcessEngine.createWorkItem(id, doers, ProcessEngine.nextID("workItemID"));
			} else {
				ProcessEngine.startActivity(id);
			}
		} catch (WFReasonableException e) {
			throw new WFServiceException(e, e.getMessage());
		}
	}
}
