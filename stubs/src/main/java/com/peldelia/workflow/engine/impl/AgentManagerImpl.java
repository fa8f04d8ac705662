/* Stand-in for the workflow engine: agents (a person's work done by an agent over a period and scope), in WFAgent / WFAgentItem. */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.allavan.workflow.data.WFAgent;
import com.allavan.workflow.data.WFAgentItem;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.AgentManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.IWFAgentConst;
import com.peldelia.workflow.service.das.model.entities.WFAgentItemInternal;
import com.peldelia.workflow.task.api.agent.AgentInfo;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * An agent of type ALL covers all the person's work items; one of type PART those of its items (item type PROCESS: the
 * process definition name; ACTIVITY: "processDefName$activityDefID") whose access type is EXEWI or ALL.
 * An agent acts only between its start and end time.
 */
public class AgentManagerImpl implements AgentManager {

	public void clearAgentItem(WFSessionHandle handle, long agentID) throws WFServiceException {
		try {
			EngineDB.update("DELETE FROM WFAgentItem WHERE AGENTID=?", agentID);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public List<Long> createAgent(WFSessionHandle handle, String agentFrom, WFParticipant[] agentTo, String agentType, String sTime,
			String eTime, String agentReason, WFAgentItemInternal[] agItemInternals) throws WFServiceException {
		List<Long> ids = new ArrayList<Long>();
		try {
			for (WFParticipant to : agentTo) {
				long id = ProcessEngine.nextID("agentID");
				EngineDB.update("INSERT INTO WFAgent (AGENTID, AGENTFROM, AGENTTO, AGENTTOTYPE, AGENTTYPE, AGENTREASON, STARTTIME, ENDTIME)"
						+ " VALUES (?,?,?,?,?,?,?,?)", id, agentFrom, to.getId(), to.getTypeCode(), agentType, agentReason, sTime, eTime);
				addItems(id, agItemInternals);
				ids.add(id);
			}
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
		return ids;
	}

	private static int addItems(long agentID, WFAgentItemInternal[] items) throws SQLException {
		for (int i = 0; items != null && i < items.length; i++) {
			WFAgentItemInternal it = items[i];
			EngineDB.update("INSERT INTO WFAgentItem (AGENTITEMID, AGENTID, ITEMID, ITEMTYPE, ACCESSTYPE, VALID) VALUES (?,?,?,?,?,?)",
					ProcessEngine.nextID("agentItemID"), agentID, it.getItemID(), it.getItemType(), it.getAccessType(), it.getValid());
		}
		return items == null ? 0 : items.length;
	}

	public int deleteAgentBatch(WFSessionHandle handle, long[] agentID) throws WFServiceException {
		int n = 0;
		try {
			for (int i = 0; agentID != null && i < agentID.length; i++) {
				EngineDB.update("DELETE FROM WFAgentItem WHERE AGENTID=?", agentID[i]);
				n += EngineDB.update("DELETE FROM WFAgent WHERE AGENTID=?", agentID[i]);
			}
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
		return n;
	}

	public void modifyAgent(WFSessionHandle handle, long agentID, String agentFromID, String id, String typeCode, String agentType,
			String sTime, String eTime, String agentReason) throws WFServiceException {
		try {
			EngineDB.update("UPDATE WFAgent SET AGENTFROM=?, AGENTTO=?, AGENTTOTYPE=?, AGENTTYPE=?, STARTTIME=?, ENDTIME=?, AGENTREASON=?"
					+ " WHERE AGENTID=?", agentFromID, id, typeCode, agentType, sTime, eTime, agentReason, agentID);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public int modifyAgentItem(WFSessionHandle handle, long agentID, String type, WFAgentItemInternal[] agItemInternals)
			throws WFServiceException {
		try {
			if (IWFAgentConst.MODIFY_TYPE_SET.equals(type)) {
				clearAgentItem(handle, agentID);
				return addItems(agentID, agItemInternals);
			}
			if (IWFAgentConst.MODIFY_TYPE_ADD.equals(type)) {
				return addItems(agentID, agItemInternals);
			}
			int n = 0;
			for (WFAgentItemInternal it : agItemInternals) {
				n += EngineDB.update("DELETE FROM WFAgentItem WHERE AGENTID=? AND (AGENTITEMID=? OR (ITEMTYPE=? AND ITEMID=?))", agentID,
						it.getAgentItemID(), it.getItemType(), it.getItemID());
			}
			return n;
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public AgentInfo[] queryAgentByAgentFrom(WFSessionHandle handle, String agentFrom) throws WFServiceException {
		return agents("SELECT * FROM WFAgent WHERE AGENTFROM=? ORDER BY AGENTID", agentFrom);
	}

	public AgentInfo[] queryAgentByAgentTo(WFSessionHandle handle, String agentTo, String agentToType) throws WFServiceException {
		if (agentToType == null) {
			return agents("SELECT * FROM WFAgent WHERE AGENTTO=? ORDER BY AGENTID", agentTo);
		}
		return agents("SELECT * FROM WFAgent WHERE AGENTTO=? AND AGENTTOTYPE=? ORDER BY AGENTID", agentTo, agentToType);
	}

	public AgentInfo queryAgentDetail(WFSessionHandle handle, long agentID) throws WFServiceException {
		AgentInfo[] a = agents("SELECT * FROM WFAgent WHERE AGENTID=?", agentID);
		return a.length == 0 ? null : a[0];
	}

	private static AgentInfo[] agents(String sql, Object... args) throws WFServiceException {
		try {
			List<Map<String, Object>> rows = EngineDB.query(sql, args);
			AgentInfo[] result = new AgentInfo[rows.size()];
			for (int i = 0; i < result.length; i++) {
				WFAgent agent = EngineDB.toBean(rows.get(i), WFAgent.class);
				List<Map<String, Object>> items = EngineDB.query("SELECT * FROM WFAgentItem WHERE AGENTID=? ORDER BY AGENTITEMID",
						agent.getAgentID());
				WFAgentItemInternal[] its = new WFAgentItemInternal[items.size()];
				for (int j = 0; j < its.length; j++) {
					its[j] = new WFAgentItemInternal();
					EngineDB.fill(its[j].getUserObject(), items.get(j));
				}
				result[i] = new AgentInfo(agent, its);
			}
			return result;
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	/** The agents acting now for someone else in favour of the person (directly or through its organisations and roles). */
	public static List<Map<String, Object>> activeAgentsTo(String personID) throws SQLException {
		List<Object> args = new ArrayList<Object>();
		String now = EngineDB.now();
		String sql = "SELECT * FROM WFAgent WHERE " + TaskRows.matchAny("AGENTTOTYPE", "AGENTTO",
				TaskRows.scope(personID), args) + " AND STARTTIME<=? AND ENDTIME>=? AND AGENTFROM<>? ORDER BY AGENTID";
		args.add(now);
		args.add(now);
		args.add(personID);
		return EngineDB.query(sql, args.toArray());
	}

	/** Condition over the work item alias w: the work items the agent's scope covers. */
	public static String coverCond(Map<String, Object> agent, List<Object> args) throws SQLException {
		if (!IWFAgentConst.AGENT_TYPE_PART.equals(agent.get("AGENTTYPE"))) {
			return "1=1";
		}
		StringBuilder sb = new StringBuilder("(1=0");
		for (Map<String, Object> r : EngineDB.query("SELECT * FROM WFAgentItem WHERE AGENTID=?", agent.get("AGENTID"))) {
			WFAgentItem it = EngineDB.toBean(r, WFAgentItem.class);
			if (it.getAccessType() != null && !IWFAgentConst.ITEM_ACCESS_TYPE_EXEWI.equals(it.getAccessType())
					&& !IWFAgentConst.ITEM_ACCESS_TYPE_ALL.equals(it.getAccessType()) || it.getItemID() == null) {
				continue;
			}
			if (IWFAgentConst.ITEM_TYPE_ACTIVITY.equals(it.getItemType())) {
				int k = it.getItemID().indexOf(IWFAgentConst.ITEM_ACTIVITY_ID_SPLIT);
				sb.append(" OR (w.PROCESSDEFNAME=? AND w.ACTIVITYDEFID=?)");
				args.add(k < 0 ? null : it.getItemID().substring(0, k));
				args.add(it.getItemID().substring(k + 1));
			} else {
				sb.append(" OR w.PROCESSDEFNAME=?");
				args.add(it.getItemID());
			}
		}
		return sb.append(')').toString();
	}
}
