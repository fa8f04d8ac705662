/* Stand-in for the workflow engine: participants appointed for later activities of a process instance (WFAppointedParticipant). */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.AppointParticipantManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.ActivityType;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.ManualActivity;
import com.peldelia.workflow.model.definition.Participant;
import com.peldelia.workflow.model.definition.Transition;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * The participants appointed for an activity of a process instance are the ones its next work items get (see
 * {@link #appointed(long, String)}). The activities that may be appointed from a work item are the manual activities
 * that follow its activity (through route activities) and allow appointing participants.
 */
public class AppointParticipantManagerImpl implements AppointParticipantManager {

	public void appointNextActParticipant(WFSessionHandle handle, long workItemID, String activityDefID, Element nextActsList)
			throws WFServiceException {
		appointNextActParticipantByProcInstID(handle, processOf(workItemID), activityDefID, nextActsList);
	}

	public void appointNextActParticipantByProcInstID(WFSessionHandle handle, long processInstID, String activityDefID, Element nextActsList)
			throws WFServiceException {
		ProcessEngine.activityDef(ProcessEngine.definitionOfProcess(processInstID), activityDefID);
		List<WFParticipant> ps = TaskRows.participants(nextActsList);
		if (ps.isEmpty()) {
			throw new WFServiceException("no participant appointed for activity " + activityDefID);
		}
		clearAppointedNextActParticipantByProcInstID(handle, processInstID, activityDefID);
		try {
			for (WFParticipant p : ps) {
				EngineDB.update("INSERT INTO WFAppointedParticipant (APPOINTID, PROCESSINSTID, ACTIVITYDEFID, PARTICIPANTID, PARTICIPANTNAME,"
						+ " PARTICIPANTTYPE) VALUES (?,?,?,?,?,?)", ProcessEngine.nextID("appointID"), processInstID, activityDefID, p.getId(),
						p.getName(), p.getTypeCode());
			}
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public void clearAppointedNextActParticipant(WFSessionHandle handle, long workItemID, String activityDefID) throws WFServiceException {
		clearAppointedNextActParticipantByProcInstID(handle, processOf(workItemID), activityDefID);
	}

	public void clearAppointedNextActParticipantByProcInstID(WFSessionHandle handle, long processInstID, String activityDefID)
			throws WFServiceException {
		ProcessEngine.update("DELETE FROM WFAppointedParticipant WHERE PROCESSINSTID=? AND ACTIVITYDEFID=?", processInstID, activityDefID);
	}

	public boolean isNeedAppointNextActsParticipant(WFSessionHandle handle, long workItemID) throws WFServiceException {
		return queryNextActsNeedAppointParticipant(handle, workItemID, new Hashtable<String, List<Participant>>()).length > 0;
	}

	public List<Participant> queryAppointedNextActParticipant(WFSessionHandle handle, long workItemID, String activityDefID)
			throws WFServiceException {
		List<Participant> l = new ArrayList<Participant>();
		for (WFParticipant p : appointed(processOf(workItemID), activityDefID)) {
			l.add(new Participant(p));
		}
		return l;
	}

	public Activity[] queryNextActsNeedAppointParticipant(WFSessionHandle handle, long workItemID,
			Hashtable<String, List<Participant>> actParticipantTable) throws WFServiceException {
		Map<String, Object> wr = ProcessEngine.workItemRow(workItemID);
		WFProcess p = ProcessEngine.definition(ProcessEngine.longOf(wr, "PROCESSDEFID"));
		List<Activity> acts = new ArrayList<Activity>();
		next(p, ProcessEngine.strOf(wr, "ACTIVITYDEFID"), acts, new ArrayList<String>());
		for (Activity a : acts) {
			actParticipantTable.put(a.getId(), queryAppointedNextActParticipant(handle, workItemID, a.getId()));
		}
		return acts.toArray(new Activity[acts.size()]);
	}

	/** Manual activities allowing appointment that follow an activity directly or through route activities. */
	private static void next(WFProcess p, String actID, List<Activity> out, List<String> seen) {
		for (Transition t : p.getNextTransitions(actID)) {
			Activity a = p.findActivity(t.getTo());
			if (a == null || seen.contains(a.getId())) {
				continue;
			}
			seen.add(a.getId());
			if (a instanceof ManualActivity && ((ManualActivity) a).isAllowAppointParticipants()) {
				out.add(a);
			} else if (ActivityType.AT_ROUTE.equals(a.getType())) {
				next(p, a.getId(), out, seen);
			}
		}
	}

	private static long processOf(long workItemID) throws WFServiceException {
		return ProcessEngine.longOf(ProcessEngine.workItemRow(workItemID), "PROCESSINSTID");
	}

	/** Hook for the engine: the participants appointed for an activity of a process instance (empty when none were). */
	public static List<WFParticipant> appointed(long processInstID, String activityDefID) throws WFServiceException {
		List<WFParticipant> l = new ArrayList<WFParticipant>();
		try {
			for (Map<String, Object> r : EngineDB.query("SELECT * FROM WFAppointedParticipant WHERE PROCESSINSTID=? AND ACTIVITYDEFID=?"
					+ " ORDER BY APPOINTID", processInstID, activityDefID)) {
				l.add(ProcessEngine.participant(ProcessEngine.strOf(r, "PARTICIPANTID"), ProcessEngine.strOf(r, "PARTICIPANTNAME"),
						ProcessEngine.strOf(r, "PARTICIPANTTYPE")));
			}
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
		return l;
	}
}
