/* Stand-in for the workflow engine: delegation (DELEG) and help (HELP) of work items (WFDelegation plus delegated participant
 * rows in WFWIParticipant) and the process log (WFProcessLog). */
package com.peldelia.workflow.engine.impl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

import com.allavan.workflow.data.WFMessage;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.DelegateManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.WorkItemState;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * A delegation hands an open work item from a person to participants: DELEG moves it to them (the person sees it among the
 * entrusted work items), HELP asks them to help; when a helper finishes ({@link #helpDone}) the work item waits for the
 * person's affirmation (affirm ends the help, redo sends it back to the helpers). The person withdraws, a delegatee rejects.
 */
public class DelegateManagerImpl implements DelegateManager {

	public void delegateWorkItem(WFSessionHandle handle, long workItemID, WFParticipant[] participants, String delegateType)
			throws WFServiceException, WFReasonableException {
		delegate(workItemID, TaskRows.user(handle), participants, delegateType, true);
	}

	public void delegateWorkItem4Person(WFSessionHandle handle, long workItemID, String from, WFParticipant[] participants,
			String delegateType) throws WFServiceException, WFReasonableException {
		delegate(workItemID, from, participants, delegateType, true);
	}

	public void delegateWorkItemDirectly(WFSessionHandle handle, long workItemID, WFParticipant[] participants, String delegateType)
			throws WFServiceException, WFReasonableException {
		delegate(workItemID, TaskRows.user(handle), participants, delegateType, false);
	}

	private static void delegate(long workItemID, String from, WFParticipant[] ps, String type, boolean check) throws WFServiceException,
			WFReasonableException {
		if (!"DELEG".equals(type) && !"HELP".equals(type)) {
			throw new WFServiceException("delegate type must be DELEG or HELP: " + type);
		}
		if (ps == null || ps.length == 0) {
			throw new WFServiceException("no participant to delegate work item " + workItemID + " to");
		}
		openWorkItem(workItemID);
		if (check && !ProcessEngine.isParticipant(workItemID, from)) {
			throw new WFServiceException("The user " + from + " is not a participant of work item " + workItemID + ".");
		}
		try {
			if (EngineDB.queryLong("SELECT COUNT(*) FROM WFDelegation WHERE WORKITEMID=? AND FROMID=? AND STATE IN ('A','W')", workItemID, from) > 0) {
				throw new WFReasonableException(WFReasonableException.WORKITEM_MUST_RUNNING, "work item " + workItemID
						+ " is already delegated by " + from);
			}
			for (WFParticipant p : ps) {
				String t = p.getTypeCode() == null ? TaskRows.leafType() : p.getTypeCode();
				EngineDB.update("INSERT INTO WFDelegation (DELEGATIONID, WORKITEMID, FROMID, TOID, TONAME, TOTYPE, DELEGATETYPE, STATE, CREATETIME)"
						+ " VALUES (?,?,?,?,?,?,?,'A',?)", ProcessEngine.nextID("delegationID"), workItemID, from, p.getId(), p.getName(), t, type,
						EngineDB.now());
				ProcessEngine.addParticipant(workItemID, ProcessEngine.participant(p.getId(), p.getName(), t), type);
			}
			EngineDB.update("UPDATE WFWIParticipant SET DELEGATETYPE=PARTIINTYPE WHERE WORKITEMID=? AND PARTIINTYPE IN ('DELEG','HELP')", workItemID);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
		bizState(workItemID, "DELEG".equals(type) ? WorkItemState.BizState.DELGATE : WorkItemState.BizState.HELP);
	}

	private static Map<String, Object> openWorkItem(long workItemID) throws WFServiceException, WFReasonableException {
		Map<String, Object> wr = ProcessEngine.workItemRow(workItemID);
		int s = ProcessEngine.intOf(wr, "CURRENTSTATE");
		if (s != WorkItemState.RUNNING && s != WorkItemState.WAITING_RECEIVE) {
			throw new WFReasonableException(WFReasonableException.WORKITEM_MUST_RUNNING, "work item " + workItemID + " is "
					+ WorkItemState.convert(s));
		}
		return wr;
	}

	private static void bizState(long workItemID, int state) throws WFServiceException {
		ProcessEngine.update("UPDATE WFWorkItem SET BIZSTATE=? WHERE WORKITEMID=?", state, workItemID);
		ProcessEngine.syncParticipants(workItemID);
	}

	/**
	 * Ends the delegations of a work item that match (STATE among states, delegate type when not null, FROMID or TOID = user when
	 * the user has such delegations): they get the new state, their delegated participant rows go when it is F.
	 * @return the number of delegations changed; an exception when there is none
	 */
	private static int change(long workItemID, String states, String type, String userCol, String user, String newState, String what)
			throws WFServiceException, WFReasonableException {
		openWorkItem(workItemID);
		try {
			String where = "WORKITEMID=? AND STATE IN (" + states + ")" + (type == null ? "" : " AND DELEGATETYPE='" + type + "'");
			if (user != null && EngineDB.queryLong("SELECT COUNT(*) FROM WFDelegation WHERE " + where + " AND " + userCol + "=?", workItemID, user) > 0) {
				where += " AND " + userCol + "='" + user.replace("'", "''") + "'";
			}
			List<Map<String, Object>> ds = EngineDB.query("SELECT * FROM WFDelegation WHERE " + where, workItemID);
			if (ds.isEmpty()) {
				throw new WFReasonableException(WFReasonableException.CANOT_FIND_RECORD, "work item " + workItemID + " has no delegation to " + what);
			}
			for (Map<String, Object> d : ds) {
				EngineDB.update("UPDATE WFDelegation SET STATE=?, ENDTIME=? WHERE DELEGATIONID=?", newState, EngineDB.now(), d.get("DELEGATIONID"));
				if ("F".equals(newState)) {
					EngineDB.update("DELETE FROM WFWIParticipant WHERE WORKITEMID=? AND DELEGATETYPE=? AND PARTICIPANTID=? AND PARTICIPANTTYPE=?",
							workItemID, d.get("DELEGATETYPE"), d.get("TOID"), d.get("TOTYPE"));
				}
			}
			if (EngineDB.queryLong("SELECT COUNT(*) FROM WFDelegation WHERE WORKITEMID=? AND STATE IN ('A','W')", workItemID) == 0) {
				bizState(workItemID, WorkItemState.BizState.COMMON);
			}
			return ds.size();
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	/** The person ends the help of its work item (the helpers are done or not). */
	public void affirmDelegatedWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException {
		change(workItemID, "'A','W'", "HELP", "FROMID", TaskRows.user(handle), "F", "affirm");
	}

	/** The person sends a help the helpers have done back to them. */
	public void redoDelegatedWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException {
		change(workItemID, "'W'", "HELP", "FROMID", TaskRows.user(handle), "A", "redo");
		bizState(workItemID, WorkItemState.BizState.HELP_REDO);
	}

	/** A delegatee gives the work item back. */
	public void rejectDelegatedWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException {
		change(workItemID, "'A'", null, "TOID", TaskRows.user(handle), "F", "reject");
	}

	/** The person takes its delegated work item back. */
	public void withdrawDelegatedWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException {
		change(workItemID, "'A','W'", null, "FROMID", TaskRows.user(handle), "F", "withdraw");
	}

	/**
	 * Hook for the engine's finishing of a work item: when the user is a helper of a running HELP delegation of it, the help is
	 * done (the work item stays open and waits for the person's affirmation) and true is returned; else false.
	 */
	public static boolean helpDone(long workItemID, String userID) throws WFServiceException {
		try {
			if (userID == null || EngineDB.update("UPDATE WFDelegation SET STATE='W', ENDTIME=? WHERE WORKITEMID=? AND DELEGATETYPE='HELP'"
					+ " AND STATE='A' AND TOID=?", EngineDB.now(), workItemID, userID) == 0) {
				return false;
			}
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
		bizState(workItemID, WorkItemState.BizState.HELP_WAITAFFIRM);
		return true;
	}

	public void addProcessLog(WFSessionHandle handle, Document dom, long processInstID, String activityInstID, String workItemID,
			String operateType, String operatorID, String content, List fieldList, List valueList) throws WFServiceException {
		try {
			Map<String, Object> ar = activityInstID == null ? null : EngineDB.queryRow("SELECT ACTIVITYDEFID FROM WFActivityInst WHERE"
					+ " CAST(ACTIVITYINSTID AS VARCHAR)=?", activityInstID);
			EngineDB.update("INSERT INTO WFProcessLog (LOGID, PROCESSINSTID, ACTIVITYINSTID, WORKITEMID, ACTIVITYDEFID, OPERATETYPE, OPERATORID,"
					+ " CONTENT, FIELDLIST, VALUELIST, CREATETIME) VALUES (?,?,?,?,?,?,?,?,?,?,?)", ProcessEngine.nextID("processLogID"),
					processInstID, activityInstID, workItemID, ar == null ? null : ar.get("ACTIVITYDEFID"), operateType, operatorID, content,
					join(fieldList), join(valueList), EngineDB.now());
		} catch (Exception e) {
			throw TaskRows.fail(e);
		}
	}

	/** The log entries matching every given key (processInstID when &gt; 0, the others when not null), oldest first. */
	public List<WFMessage> getProcessLog(WFSessionHandle handle, long processInstID, String activityInstID, String workItemID,
			String activityDefID) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("SELECT * FROM WFProcessLog WHERE 1=1");
		if (processInstID > 0) {
			sql.append(" AND PROCESSINSTID=?");
			args.add(processInstID);
		}
		String[][] keys = { { "ACTIVITYINSTID", activityInstID }, { "WORKITEMID", workItemID }, { "ACTIVITYDEFID", activityDefID } };
		for (String[] k : keys) {
			if (k[1] != null) {
				sql.append(" AND ").append(k[0]).append("=?");
				args.add(k[1]);
			}
		}
		List<WFMessage> l = new ArrayList<WFMessage>();
		try {
			int index = 0;
			for (Map<String, Object> r : EngineDB.query(sql + " ORDER BY LOGID", args.toArray())) {
				WFMessage m = new WFMessage();
				m.setIndex(String.valueOf(++index));
				m.setContent(ProcessEngine.strOf(r, "CONTENT"));
				m.setFrom(ProcessEngine.strOf(r, "OPERATORID"));
				m.setOperateType(ProcessEngine.strOf(r, "OPERATETYPE"));
				m.setActInstID(ProcessEngine.strOf(r, "ACTIVITYINSTID"));
				m.setActDefID(ProcessEngine.strOf(r, "ACTIVITYDEFID"));
				m.setWorkItemID(ProcessEngine.strOf(r, "WORKITEMID"));
				m.setTime(ProcessEngine.strOf(r, "CREATETIME"));
				List<String> fs = split(ProcessEngine.strOf(r, "FIELDLIST"));
				List<String> vs = split(ProcessEngine.strOf(r, "VALUELIST"));
				for (int i = 0; i < fs.size(); i++) {
					m.addExtendAttrs(fs.get(i), i < vs.size() ? vs.get(i) : null);
				}
				l.add(m);
			}
		} catch (Exception e) {
			throw TaskRows.fail(e);
		}
		return l;
	}

	/** The items URL-encoded, comma separated (null for none). */
	@SuppressWarnings("rawtypes")
	private static String join(List l) throws UnsupportedEncodingException {
		if (l == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Object o : l) {
			sb.append(sb.length() == 0 ? "" : ",").append(URLEncoder.encode(o == null ? "" : o.toString(), "UTF-8"));
		}
		return sb.toString();
	}

	private static List<String> split(String s) throws UnsupportedEncodingException {
		List<String> l = new ArrayList<String>();
		for (String p : s == null || s.length() == 0 ? new String[0] : s.split(",", -1)) {
			l.add(URLDecoder.decode(p, "UTF-8"));
		}
		return l;
	}
}
