/* Stand-in for the workflow engine: free activities and the next activities appointed for them (WFFreeNextActivity). */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import com.allavan.workflow.data.WFActivityDefine;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.FreeFlowManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.ActivityType;
import com.peldelia.workflow.model.consts.DefineConst;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.FreeActivityInfo;
import com.peldelia.workflow.model.definition.ManualActivity;
import com.peldelia.workflow.model.definition.Transition;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * A free activity (a manual activity whose FreeActivityInfo says so) may go on to other activities than its transitions:
 * by its range strategy any activity of the process, those of its list, or its next activities (only manual ones when so
 * limited). The appointed ones replace its transitions when it completes (see {@link #appointedNext(long)}); strategy "append" adds
 * to those appointed before, any other replaces them.
 * The lists the client sends have &lt;ActivityID&gt; elements to appoint and &lt;activityDefID&gt; elements to remove.
 */
public class FreeFlowManagerImpl implements FreeFlowManager {

	public boolean isFreeActivity(WFSessionHandle handle, long workItemID) throws WFServiceException {
		return freeInfo(ProcessEngine.workItemRow(workItemID)) != null;
	}

	private static FreeActivityInfo freeInfo(Map<String, Object> row) throws WFServiceException {
		Activity a = ProcessEngine.activityDef(ProcessEngine.definition(ProcessEngine.longOf(row, "PROCESSDEFID")), ProcessEngine.strOf(row,
				"ACTIVITYDEFID"));
		FreeActivityInfo f = a instanceof ManualActivity ? ((ManualActivity) a).getFreeActivityInfo() : null;
		return f != null && f.isFreeActivity() ? f : null;
	}

	public Activity[] queryPossibleNextActsOfFreeActivity(WFSessionHandle handle, long workItemID) throws WFServiceException {
		List<Activity> l = possible(ProcessEngine.workItemRow(workItemID));
		return l.toArray(new Activity[l.size()]);
	}

	private static List<Activity> possible(Map<String, Object> row) throws WFServiceException {
		List<Activity> l = new ArrayList<Activity>();
		FreeActivityInfo f = freeInfo(row);
		if (f == null) {
			return l;
		}
		WFProcess p = ProcessEngine.definition(ProcessEngine.longOf(row, "PROCESSDEFID"));
		String self = ProcessEngine.strOf(row, "ACTIVITYDEFID");
		List<Activity> range = new ArrayList<Activity>();
		if (DefineConst.FREEACTIVITYINFO_FREERANGESTRATEGY_FREEWITHINACTIVITYLIST.equals(f.getFreeRangeStrategy())) {
			for (String id : f.getNextActivities()) {
				range.add(p.findActivity(id));
			}
		} else if (DefineConst.FREEACTIVITYINFO_FREERANGESTRATEGY_FREEWITHINNEXTACTIVITES.equals(f.getFreeRangeStrategy())) {
			for (Transition t : p.getNextTransitions(self)) {
				range.add(p.findActivity(t.getTo()));
			}
		} else {
			range.addAll(p.getActivitys());
		}
		for (Activity a : range) {
			if (a != null && !a.getId().equals(self) && !ActivityType.AT_START.equals(a.getType()) && !l.contains(a)
					&& (!f.isOnlyLimitedManualActivity() || a instanceof ManualActivity)) {
				l.add(a);
			}
		}
		return l;
	}

	public void appointNextActsOfFreeActivity(WFSessionHandle handle, long workItemID, Element nextActsList, String appointStrategy)
			throws WFServiceException {
		Map<String, Object> row = ProcessEngine.workItemRow(workItemID);
		appoint(row, ProcessEngine.longOf(row, "ACTIVITYINSTID"), nextActsList, appointStrategy);
	}

	public void appointNextActsOfFreeActivityByActivityInstID(WFSessionHandle handle, long activityInstID, Element nextActsList,
			String appointStrategy) throws WFServiceException {
		appoint(ProcessEngine.activityRow(activityInstID), activityInstID, nextActsList, appointStrategy);
	}

	private static void appoint(Map<String, Object> row, long activityInstID, Element nextActsList, String strategy) throws WFServiceException {
		if (freeInfo(row) == null) {
			throw new WFServiceException("activity " + ProcessEngine.strOf(row, "ACTIVITYDEFID") + " is not a free activity");
		}
		List<String> allowed = new ArrayList<String>();
		for (Activity a : possible(row)) {
			allowed.add(a.getId());
		}
		List<String> ids = TaskRows.childTexts(nextActsList, "ActivityID");
		for (String id : ids) {
			if (!allowed.contains(id)) {
				throw new WFServiceException("activity " + id + " is not in the range of free activity " + ProcessEngine.strOf(row, "ACTIVITYDEFID"));
			}
		}
		if (!"append".equals(strategy)) {
			ProcessEngine.update("DELETE FROM WFFreeNextActivity WHERE ACTIVITYINSTID=?", activityInstID);
		}
		for (String id : ids) {
			ProcessEngine.update("INSERT INTO WFFreeNextActivity (FREENEXTID, ACTIVITYINSTID, ACTIVITYDEFID, APPOINTSTRATEGY) VALUES (?,?,?,?)",
					ProcessEngine.nextID("freeNextID"), activityInstID, id, strategy);
		}
	}

	public List<WFActivityDefine> queryAppointedNextActivitysOfFreeActivity(WFSessionHandle handle, long workItemID) throws WFServiceException {
		Map<String, Object> row = ProcessEngine.workItemRow(workItemID);
		WFProcess p = ProcessEngine.definition(ProcessEngine.longOf(row, "PROCESSDEFID"));
		List<WFActivityDefine> l = new ArrayList<WFActivityDefine>();
		for (String id : appointedNext(ProcessEngine.longOf(row, "ACTIVITYINSTID"))) {
			// the same beans as the possible next activities (no process id): callers compare the two lists with equals
			l.add(ProcessEngine.activityDef(p, id).getUserBean());
		}
		return l;
	}

	public void removeAppointedNextActivities(WFSessionHandle handle, long workItemID, Element nextActsList) throws WFServiceException {
		long actInstID = ProcessEngine.longOf(ProcessEngine.workItemRow(workItemID), "ACTIVITYINSTID");
		for (String id : TaskRows.childTexts(nextActsList, "activityDefID")) {
			ProcessEngine.update("DELETE FROM WFFreeNextActivity WHERE ACTIVITYINSTID=? AND ACTIVITYDEFID=?", actInstID, id);
		}
	}

	/** Hook for the engine: the activities appointed to follow a free activity instance (empty when none were). */
	public static List<String> appointedNext(long activityInstID) throws WFServiceException {
		List<String> l = new ArrayList<String>();
		try {
			for (Map<String, Object> r : EngineDB.query("SELECT ACTIVITYDEFID FROM WFFreeNextActivity WHERE ACTIVITYINSTID=? ORDER BY FREENEXTID",
					activityInstID)) {
				l.add(ProcessEngine.strOf(r, "ACTIVITYDEFID"));
			}
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
		return l;
	}
}
