/* Stand-in for the workflow engine: work items (WFWorkItem) and their participants (WFWIParticipant). */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.allavan.workflow.data.WFTimePeriod;
import com.allavan.workflow.omservice.WFParticipant;
import com.allavan.workflow.omservice.WIParticipantInfo;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.api.engine.WorkItemManager;
import com.peldelia.workflow.engine.common.ConnectManager;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.engine.common.RelativeData;
import com.peldelia.workflow.model.consts.ActivityState;
import com.peldelia.workflow.model.consts.RunTimeConst;
import com.peldelia.workflow.model.consts.WorkItemState;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;

public class WorkItemManagerImpl implements WorkItemManager {

	private static final String OPEN = "(" + WorkItemState.WAITING_RECEIVE + "," + WorkItemState.RUNNING + "," + WorkItemState.SUSPENDED + ")";

	private static List<WFWorkItemInternal> list(String where, PageCond pc, boolean withParticipants, Object... args) throws WFServiceException {
		try {
			return ProcessEngine.toWorkItems(EngineDB.page(EngineDB.query("SELECT * FROM WFWorkItem WHERE " + where + " ORDER BY WORKITEMID", args),
					pc), withParticipants);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	private static WFServiceException wrap(WFReasonableException e) {
		return new WFServiceException(0, e.getMessage(), e);
	}

	private static Map<String, Object> open(long workItemID) throws WFServiceException {
		Map<String, Object> r = ProcessEngine.workItemRow(workItemID);
		int s = ProcessEngine.intOf(r, "CURRENTSTATE");
		if (s != WorkItemState.WAITING_RECEIVE && s != WorkItemState.RUNNING && s != WorkItemState.SUSPENDED) {
			throw new WFServiceException("Work item " + workItemID + " is " + WorkItemState.convert(s) + ".");
		}
		return r;
	}

	private static List<WFParticipant> expand(WFParticipant[] ps) {
		List<WFParticipant> l = new ArrayList<WFParticipant>();
		for (WFParticipant w : ps) {
			for (WFParticipant x : ProcessEngine.expand(w.getTypeCode(), w.getId(), w.getName())) {
				if (!contains(l, x)) {
					l.add(x);
				}
			}
		}
		return l;
	}

	private static boolean contains(List<WFParticipant> l, WFParticipant x) {
		for (WFParticipant w : l) {
			if (w.getId().equals(x.getId()) && String.valueOf(w.getTypeCode()).equals(String.valueOf(x.getTypeCode()))) {
				return true;
			}
		}
		return false;
	}

	/** Gives the work item to the participants: one person takes it at once, several must take it first. */
	private static void assign(long workItemID, List<WFParticipant> ps, boolean newStart) throws WFServiceException {
		ProcessEngine.update("DELETE FROM WFWIParticipant WHERE WORKITEMID=?", workItemID);
		boolean single = ps.size() == 1 && EngineOMServiceImpl.PERSON.equals(ps.get(0).getTypeCode());
		ProcessEngine.update("UPDATE WFWorkItem SET CURRENTSTATE=?, PARTICIPANT=?, PARTINAME=?" + (newStart ? ", STARTTIME='" + EngineDB.now() + "'" : "")
				+ " WHERE WORKITEMID=?", single ? WorkItemState.RUNNING : WorkItemState.WAITING_RECEIVE, single ? ps.get(0).getId() : null,
				single ? ps.get(0).getName() : null, workItemID);
		for (WFParticipant w : ps) {
			ProcessEngine.addParticipant(workItemID, w, RunTimeConst.WIPARTI_JOINTYPE_EXE);
		}
		ProcessEngine.syncParticipants(workItemID);
	}

	private static void setRelativeData(long workItemID, Map<String, Object> map) throws WFServiceException {
		if (map == null) {
			return;
		}
		long proc = ProcessEngine.longOf(ProcessEngine.workItemRow(workItemID), "PROCESSINSTID");
		for (Map.Entry<String, Object> e : map.entrySet()) {
			RelativeData.set(proc, e.getKey(), e.getValue());
		}
	}

	/** The option's dealOpinion / dealResult go to the work item and to the participant row of the user. */
	private static void setOption(WFSessionHandle handle, long workItemID, Map<String, Object> option) throws WFServiceException {
		if (option == null) {
			return;
		}
		for (String k : new String[] { "dealOpinion", "dealResult" }) {
			if (option.get(k) != null) {
				ProcessEngine.update("UPDATE WFWorkItem SET " + k.toUpperCase() + "=? WHERE WORKITEMID=?", String.valueOf(option.get(k)), workItemID);
				ProcessEngine.update("UPDATE WFWIParticipant SET " + k.toUpperCase() + "=? WHERE WORKITEMID=? AND PARTICIPANTID=?",
						String.valueOf(option.get(k)), workItemID, ConnectManager.userOf(handle));
			}
		}
	}

	private static void finish(WFSessionHandle handle, long workItemID, boolean check) throws WFServiceException {
		try {
			ProcessEngine.finishWorkItem(workItemID, ConnectManager.userOf(handle), ConnectManager.userNameOf(handle), check);
		} catch (WFReasonableException e) {
			throw wrap(e);
		}
	}

	public void addWorkItem(WFSessionHandle handle, long actInstID, WFParticipant[] participant) throws WFServiceException {
		createWorkItemWithID(handle, actInstID, participant, ProcessEngine.nextID("workItemID"));
	}

	public void createWorkItemWithID(WFSessionHandle handle, long activityInstID, WFParticipant[] participant, long workItemID)
			throws WFServiceException {
		if (ProcessEngine.intOf(ProcessEngine.activityRow(activityInstID), "CURRENTSTATE") != ActivityState.RUNNING) {
			throw new WFServiceException("Activity instance " + activityInstID + " is not running.");
		}
		if (participant == null || participant.length == 0) {
			throw new WFServiceException("A work item needs at least one participant.");
		}
		ProcessEngine.createWorkItem(activityInstID, expand(participant), workItemID);
	}

	public void addWorkItemParticipant(WFSessionHandle handle, long workItemID, WFParticipant participant) throws WFServiceException {
		open(workItemID);
		List<WFParticipant> l = ProcessEngine.participants(workItemID);
		for (WFParticipant x : expand(new WFParticipant[] { participant })) {
			if (!contains(l, x)) {
				l.add(x);
			}
		}
		assign(workItemID, l, false);
	}

	public int clearWorkItemParticipant(WFSessionHandle handle, long workItemID) throws WFServiceException {
		try {
			return EngineDB.update("DELETE FROM WFWIParticipant WHERE WORKITEMID=?", workItemID);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	public void clearWorkItemTimeLimit(WFSessionHandle handle, long workItemID, String strategy) throws WFServiceException {
		ProcessEngine.workItemRow(workItemID);
		String t = strategy == null ? "" : strategy.toLowerCase();
		String set = t.contains("remind") ? "REMINDTIME=NULL" : t.contains("final") || t.contains("limit") || t.contains("timeout")
				? "FINALTIME=NULL, LIMITNUM=NULL" : "FINALTIME=NULL, REMINDTIME=NULL, LIMITNUM=NULL";
		ProcessEngine.update("UPDATE WFWorkItem SET " + set + " WHERE WORKITEMID=?", workItemID);
		ProcessEngine.syncParticipants(workItemID);
	}

	public void finishWorkItem(WFSessionHandle handle, long workItemID, boolean transactionSpan) throws WFServiceException {
		finish(handle, workItemID, true);
	}

	public void finishWorkItem4Person(WFSessionHandle handle, long workItemID, boolean transactionSpan) throws WFServiceException {
		finish(handle, workItemID, true);
	}

	/** Finishes without checking that the session's user is a participant. */
	public void finishWorkItemDirectly(WFSessionHandle handle, long workItemID, boolean transactionSpan) throws WFServiceException {
		finish(handle, workItemID, false);
	}

	public void finishWorkItemWithOption(WFSessionHandle handle, long workItemID, Map<String, Object> option, Map<String, Object> map)
			throws WFServiceException {
		open(workItemID);
		setRelativeData(workItemID, map);
		setOption(handle, workItemID, option);
		finish(handle, workItemID, true);
	}

	public void finishWorkItemWithRelativeData(WFSessionHandle handle, long workItemID, Map<String, Object> map, boolean transactionSpan)
			throws WFServiceException {
		open(workItemID);
		setRelativeData(workItemID, map);
		finish(handle, workItemID, true);
	}

	public void saveWorkItemWithOption(WFSessionHandle handle, long workItemID, Map<String, Object> option, Map<String, Object> map)
			throws WFServiceException {
		open(workItemID);
		setRelativeData(workItemID, map);
		setOption(handle, workItemID, option);
		ProcessEngine.syncParticipants(workItemID);
	}

	/** The actions the work item allows now (get, finish, delegate, help, withdraw, reject, redo, sendBack). */
	public List<String> getNextActionList(WFSessionHandle handle, long workItemID) throws WFServiceException {
		Map<String, Object> r = ProcessEngine.workItemRow(workItemID);
		int s = ProcessEngine.intOf(r, "CURRENTSTATE");
		List<String> l = new ArrayList<String>();
		if (s == WorkItemState.WAITING_RECEIVE && Boolean.TRUE.equals(r.get("ALLOWGET"))) {
			l.add("get");
		}
		if (s == WorkItemState.RUNNING || s == WorkItemState.WAITING_RECEIVE) {
			String[][] acts = { { "ALLOWSUBMIT", "finish" }, { "ALLOWDELEGATE", "delegate" }, { "ALLOWHELP", "help" },
					{ "ALLOWWITHDRAW", "withdraw" }, { "ALLOWREJECT", "reject" }, { "ALLOWREDO", "redo" }, { "ISALLOWSENDBACK", "sendBack" } };
			for (String[] a : acts) {
				if (Boolean.TRUE.equals(r.get(a[0]))) {
					l.add(a[1]);
				}
			}
		}
		return l;
	}

	/** A work item waiting to be taken goes to one of its participants. */
	public void getWorkItemToPerson(WFSessionHandle handle, String personID, long workItemID) throws WFServiceException, WFReasonableException {
		Map<String, Object> r = ProcessEngine.workItemRow(workItemID);
		if (ProcessEngine.intOf(r, "CURRENTSTATE") != WorkItemState.WAITING_RECEIVE) {
			throw new WFReasonableException(WFReasonableException.WORKITEM_MUST_WAITING_RECEIVE, "work item " + workItemID + " is "
					+ WorkItemState.convert(ProcessEngine.intOf(r, "CURRENTSTATE")));
		}
		if (!ProcessEngine.isParticipant(workItemID, personID)) {
			throw new WFReasonableException(WFReasonableException.CANOT_GET_WORKITEM, personID + " is not a participant of work item " + workItemID);
		}
		List<WFParticipant> ps = ProcessEngine.expand(EngineOMServiceImpl.PERSON, personID, null);
		ProcessEngine.update("UPDATE WFWorkItem SET CURRENTSTATE=?, PARTICIPANT=?, PARTINAME=?, STARTTIME=? WHERE WORKITEMID=?",
				WorkItemState.RUNNING, personID, ps.get(0).getName(), EngineDB.now(), workItemID);
		ProcessEngine.syncParticipants(workItemID);
	}

	public void getWorkItemToSelf(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException {
		getWorkItemToPerson(handle, ConnectManager.userOf(handle), workItemID);
	}

	/** A taken work item goes back to waiting to be taken by its participants. */
	public void withDrawWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException {
		Map<String, Object> r = ProcessEngine.workItemRow(workItemID);
		if (ProcessEngine.intOf(r, "CURRENTSTATE") != WorkItemState.RUNNING) {
			throw new WFReasonableException(WFReasonableException.WORKITEM_MUST_RUNNING, "work item " + workItemID);
		}
		if (ProcessEngine.participants(workItemID).size() < 2) {
			throw new WFReasonableException(WFReasonableException.WORKITEM_NOT_HAS_MORE_PARTICIPANTS, "work item " + workItemID);
		}
		ProcessEngine.update("UPDATE WFWorkItem SET CURRENTSTATE=?, PARTICIPANT=NULL, PARTINAME=NULL WHERE WORKITEMID=?",
				WorkItemState.WAITING_RECEIVE, workItemID);
		ProcessEngine.syncParticipants(workItemID);
	}

	public void modifyWorkitemName(WFSessionHandle handle, long workItemID, String name) throws WFServiceException {
		ProcessEngine.workItemRow(workItemID);
		ProcessEngine.update("UPDATE WFWorkItem SET WORKITEMNAME=? WHERE WORKITEMID=?", name, workItemID);
		ProcessEngine.syncParticipants(workItemID);
	}

	public void modifyWorkitemUrl(WFSessionHandle handle, long workItemID, String urlType, String url) throws WFServiceException {
		ProcessEngine.workItemRow(workItemID);
		ProcessEngine.update("UPDATE WFWorkItem SET URLTYPE=?, ACTIONURL=? WHERE WORKITEMID=?", urlType, url, workItemID);
		ProcessEngine.syncParticipants(workItemID);
	}

	/** Open work items of the activities the activity instance led to. */
	public List<WFWorkItemInternal> queryNextWorkItemsByActivityInstID(WFSessionHandle handle, long actInstID, boolean fetchParticipant)
			throws WFServiceException {
		return list("CURRENTSTATE IN " + OPEN + " AND ACTIVITYINSTID IN (SELECT RESULTACTINSTID FROM WFTransition WHERE CAUSEACTINSTID=?)", null,
				fetchParticipant, actInstID);
	}

	public List<WFWorkItemInternal> queryNextWorkItemsByProcessInstID(WFSessionHandle handle, long processInstID, boolean fetchParticipant)
			throws WFServiceException {
		return list("CURRENTSTATE IN " + OPEN + " AND PROCESSINSTID=?", null, fetchParticipant, processInstID);
	}

	public List<WFWorkItemInternal> queryNextWorkItemsByWorkItemID(WFSessionHandle handle, long workItemID, boolean fetchParticipant)
			throws WFServiceException {
		return queryNextWorkItemsByActivityInstID(handle, ProcessEngine.longOf(ProcessEngine.workItemRow(workItemID), "ACTIVITYINSTID"),
				fetchParticipant);
	}

	public String queryTaskURL(WFSessionHandle handle, long workItemID) throws WFServiceException {
		return ProcessEngine.strOf(ProcessEngine.workItemRow(workItemID), "ACTIONURL");
	}

	/** Minutes past the work item's final time (0 when it is not late). */
	public int queryWorkItemDelay(WFSessionHandle handle, long workItemID) throws WFServiceException {
		Map<String, Object> r = ProcessEngine.workItemRow(workItemID);
		String fin = ProcessEngine.strOf(r, "FINALTIME");
		if (fin == null || fin.length() == 0) {
			return 0;
		}
		long ms = ProcessEngine.millisBetween(fin, ProcessEngine.strOf(r, "ENDTIME"));
		return ms > 0 ? (int) (ms / 60000L) : 0;
	}

	public WFWorkItemInternal queryWorkItemDetail(WFSessionHandle handle, long workItemID) throws WFServiceException {
		return ProcessEngine.toWorkItem(ProcessEngine.workItemRow(workItemID), true);
	}

	public long queryWorkItemElapsedTime(WFSessionHandle handle, long processInstID, long workItemID) throws WFServiceException {
		Map<String, Object> r = ProcessEngine.workItemRow(workItemID);
		return ProcessEngine.millisBetween(ProcessEngine.strOf(r, "STARTTIME"), ProcessEngine.strOf(r, "ENDTIME"));
	}

	public List<WIParticipantInfo> queryWorkItemParticipantInfo(WFSessionHandle handle, long workItemID) throws WFServiceException {
		String current = ProcessEngine.strOf(ProcessEngine.workItemRow(workItemID), "PARTICIPANT");
		List<WIParticipantInfo> l = new ArrayList<WIParticipantInfo>();
		for (WFParticipant p : ProcessEngine.participants(workItemID)) {
			l.add(new WIParticipantInfo(p.getId(), p.getName(), p.getTypeCode(), p.getId().equals(current)));
		}
		return l;
	}

	public WFWorkItemInternal[] queryWorkItemsByActInstID(WFSessionHandle handle, long actInstID, PageCond pc) throws WFServiceException {
		List<WFWorkItemInternal> l = list("ACTIVITYINSTID=?", pc, true, actInstID);
		return l.toArray(new WFWorkItemInternal[l.size()]);
	}

	public void reassignWorkItem(WFSessionHandle handle, String personID, long workItemID) throws WFServiceException, WFReasonableException {
		open(workItemID);
		assign(workItemID, ProcessEngine.expand(EngineOMServiceImpl.PERSON, personID, null), false);
	}

	public void reassignWorkItemAndUpdateStartTime(WFSessionHandle handle, String personID, long workItemID) throws WFServiceException,
			WFReasonableException {
		open(workItemID);
		assign(workItemID, ProcessEngine.expand(EngineOMServiceImpl.PERSON, personID, null), true);
	}

	public void reassignWorkItemAndUpdateStartTimeEx(WFSessionHandle handle, long workItemID, WFParticipant[] participantArr)
			throws WFServiceException {
		open(workItemID);
		assign(workItemID, expand(participantArr), true);
	}

	public void reassignWorkItemEx(WFSessionHandle handle, long workItemID, WFParticipant[] participantArr) throws WFServiceException {
		open(workItemID);
		assign(workItemID, expand(participantArr), false);
	}

	public int removeWorkItemParticipant(WFSessionHandle handle, long workItemID, WFParticipant participant) throws WFServiceException {
		try {
			return EngineDB.update("DELETE FROM WFWIParticipant WHERE WORKITEMID=? AND PARTICIPANTID=? AND (PARTICIPANTTYPE=? OR ? IS NULL)",
					workItemID, participant.getId(), participant.getTypeCode(), participant.getTypeCode());
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	public void removeWorkitem(WFSessionHandle handle, long workitemID) throws WFServiceException {
		ProcessEngine.workItemRow(workitemID);
		ProcessEngine.update("DELETE FROM WFWIParticipant WHERE WORKITEMID=?", workitemID);
		ProcessEngine.update("DELETE FROM WFWorkItem WHERE WORKITEMID=?", workitemID);
	}

	/** A finished or ended work item of a running activity is open again. */
	public void restartWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException {
		Map<String, Object> r = ProcessEngine.workItemRow(workItemID);
		int s = ProcessEngine.intOf(r, "CURRENTSTATE");
		if (s != WorkItemState.COMPLETED && s != WorkItemState.TERMINATED && s != WorkItemState.STOPPED) {
			throw new WFServiceException("Work item " + workItemID + " is " + WorkItemState.convert(s) + " and cannot be restarted.");
		}
		long act = ProcessEngine.longOf(r, "ACTIVITYINSTID");
		if (ProcessEngine.intOf(ProcessEngine.activityRow(act), "CURRENTSTATE") != ActivityState.RUNNING) {
			throw new WFServiceException("The activity of work item " + workItemID + " is not running.");
		}
		ProcessEngine.update("UPDATE WFWorkItem SET CURRENTSTATE=?, ENDTIME=NULL, STARTTIME=? WHERE WORKITEMID=?", r.get("PARTICIPANT") != null
				? WorkItemState.RUNNING : WorkItemState.WAITING_RECEIVE, EngineDB.now(), workItemID);
		ProcessEngine.syncParticipants(workItemID);
	}

	public void setWorkItemTimeLimit(WFSessionHandle handle, long workItemID, WFTimePeriod timeLimit, WFTimePeriod remindTime)
			throws WFServiceException {
		ProcessEngine.setTimeLimit("WFWorkItem", "WORKITEMID", ProcessEngine.workItemRow(workItemID), timeLimit, remindTime);
		ProcessEngine.syncParticipants(workItemID);
	}

	public void terminateWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException {
		Map<String, Object> r = ProcessEngine.workItemRow(workItemID);
		int s = ProcessEngine.intOf(r, "CURRENTSTATE");
		if (s != WorkItemState.WAITING_RECEIVE && s != WorkItemState.RUNNING && s != WorkItemState.SUSPENDED) {
			throw new WFReasonableException(WFReasonableException.WORKITEM_MUST_NOT_FINISHED, "work item " + workItemID + " is "
					+ WorkItemState.convert(s));
		}
		ProcessEngine.update("UPDATE WFWorkItem SET CURRENTSTATE=?, ENDTIME=? WHERE WORKITEMID=?", WorkItemState.TERMINATED, EngineDB.now(),
				workItemID);
		ProcessEngine.syncParticipants(workItemID);
	}
}
