/* Stand-in for the workflow engine: agent candidates kept in WFAgentScope (own list) and WFPersonInfo (USEDEFAGTSCOPE). */
package com.peldelia.workflow.task.api.agent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * A person's own candidates are the rows of WFAgentScope; without them (or after a reset) the candidates are the
 * default ones: the organisations the person belongs to.
 */
public class WFCandidateImpl implements IWFCandidate {

	public void addCandidate(WFSessionHandle handle, String personID, WFParticipant[] agentTo) throws WFServiceException {
		try {
			for (WFParticipant p : agentTo) {
				if (EngineDB.queryLong("SELECT COUNT(*) FROM WFAgentScope WHERE PERSONID=? AND AGENTERID=? AND AGENTERTYPE=?",
						personID, p.getId(), p.getTypeCode()) == 0) {
					EngineDB.update("INSERT INTO WFAgentScope (AGENTSCOPEID, PERSONID, AGENTERID, AGENTERNAME, AGENTERTYPE) VALUES (?,?,?,?,?)",
							ProcessEngine.nextID("agentScopeID"), personID, p.getId(), p.getName(), p.getTypeCode());
				}
			}
			setUseDefault(personID, "N");
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public int deleteCandidate(WFSessionHandle handle, String personID, WFParticipant[] agentTo) throws WFServiceException {
		try {
			int n = 0;
			for (WFParticipant p : agentTo) {
				n += EngineDB.update("DELETE FROM WFAgentScope WHERE PERSONID=? AND AGENTERID=? AND AGENTERTYPE=?", personID, p.getId(),
						p.getTypeCode());
			}
			return n;
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public void resetCandidate(WFSessionHandle handle, String personID) throws WFServiceException {
		try {
			EngineDB.update("DELETE FROM WFAgentScope WHERE PERSONID=?", personID);
			setUseDefault(personID, "Y");
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public List<WFParticipant> queryCandidates(WFSessionHandle handle, String agentFrom, boolean flatToLeaf) throws WFServiceException {
		List<WFParticipant> own = new ArrayList<WFParticipant>();
		try {
			for (Map<String, Object> r : EngineDB.query("SELECT * FROM WFAgentScope WHERE PERSONID=? ORDER BY AGENTSCOPEID", agentFrom)) {
				WFParticipant p = new WFParticipant();
				p.setId((String) r.get("AGENTERID"));
				p.setName((String) r.get("AGENTERNAME"));
				p.setTypeCode((String) r.get("AGENTERTYPE"));
				own.add(p);
			}
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
		if (own.isEmpty()) {
			own = TaskRows.om().getParentParticipants(TaskRows.leafType(), agentFrom, "org");
		}
		if (!flatToLeaf) {
			return own;
		}
		Map<String, WFParticipant> persons = new LinkedHashMap<String, WFParticipant>();
		for (WFParticipant p : own) {
			List<WFParticipant> below = new ArrayList<WFParticipant>();
			if (TaskRows.leafType().equals(p.getTypeCode())) {
				below.add(p);
			} else {
				below.addAll(TaskRows.om().getAllChildParticipants(p.getTypeCode(), p.getId()));
			}
			for (WFParticipant c : below) {
				if (TaskRows.leafType().equals(c.getTypeCode()) && !c.getId().equals(agentFrom)) {
					persons.put(c.getId(), c);
				}
			}
		}
		return new ArrayList<WFParticipant>(persons.values());
	}

	private static void setUseDefault(String personID, String flag) throws SQLException {
		if (EngineDB.update("UPDATE WFPersonInfo SET USEDEFAGTSCOPE=? WHERE PERSONID=?", flag, personID) == 0) {
			EngineDB.update("INSERT INTO WFPersonInfo (PERSONID, USEDEFAGTSCOPE) VALUES (?,?)", personID, flag);
		}
	}
}
