/* Stand-in for the workflow engine: hands a person's work (work items, delegations, agents, process definitions) over to another. */
package com.peldelia.workflow.engine.impl;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.allavan.workflow.data.WFHandoverResult;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.HandleManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.WorkItemState;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.ManualActivity;
import com.peldelia.workflow.model.definition.Participant;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * The person's open work items (executed by it: execute count; shared with others: public count), the work it delegated
 * (entrusted) or that was delegated to it (delegate), its agents and the definitions naming it as participant pass to the
 * other person.
 */
public class HandleManagerImpl implements HandleManager {

	private static final String OPEN = "(" + WorkItemState.WAITING_RECEIVE + "," + WorkItemState.RUNNING + "," + WorkItemState.SUSPENDED + ")";

	public WFHandoverResult doHandover(WFSessionHandle handle, String fromID, String toID) throws WFServiceException, WFReasonableException {
		if (fromID == null || toID == null || fromID.equals(toID)) {
			throw new WFServiceException("hand-over needs two different persons: " + fromID + ", " + toID);
		}
		WFHandoverResult r = new WFHandoverResult();
		r.setHandoverPerson(fromID);
		r.setTakeoverPerson(toID);
		try {
			for (Map<String, Object> w : EngineDB.query("SELECT w.WORKITEMID, w.PARTICIPANT FROM WFWorkItem w WHERE w.CURRENTSTATE IN " + OPEN
					+ " AND w.WORKITEMID IN (SELECT p.WORKITEMID FROM WFWIParticipant p WHERE p.PARTICIPANTID=? AND p.PARTICIPANTTYPE=?"
					+ " AND COALESCE(p.DELEGATETYPE,'')='')", fromID, TaskRows.leafType())) {
				handoverWorkitem(handle, ProcessEngine.longOf(w, "WORKITEMID"), fromID, toID);
				if (fromID.equals(w.get("PARTICIPANT"))) {
					r.setExecuteWICount(r.getExecuteWICount() + 1);
				} else {
					r.setPublicWICount(r.getPublicWICount() + 1);
				}
			}
			r.setEnturstWICount(EngineDB.update("UPDATE WFDelegation SET FROMID=? WHERE FROMID=? AND STATE IN ('A','W')", toID, fromID));
			for (Map<String, Object> d : EngineDB.query("SELECT * FROM WFDelegation WHERE TOID=? AND TOTYPE=? AND STATE IN ('A','W')", fromID,
					TaskRows.leafType())) {
				EngineDB.update("UPDATE WFWIParticipant SET PARTICIPANTID=?, PARTICIPANTNAME=? WHERE WORKITEMID=? AND PARTICIPANTID=? AND DELEGATETYPE=?",
						toID, name(toID), d.get("WORKITEMID"), fromID, d.get("DELEGATETYPE"));
				EngineDB.update("UPDATE WFDelegation SET TOID=?, TONAME=? WHERE DELEGATIONID=?", toID, name(toID), d.get("DELEGATIONID"));
				r.setDelegateWICount(r.getDelegateWICount() + 1);
			}
			r.setAgentCount(EngineDB.update("UPDATE WFAgent SET AGENTFROM=? WHERE AGENTFROM=?", toID, fromID)
					+ EngineDB.update("UPDATE WFAgent SET AGENTTO=? WHERE AGENTTO=? AND AGENTTOTYPE=?", toID, fromID, TaskRows.leafType()));
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
		for (WFProcessDefineInternal d : getHandoverDef(handle, fromID)) {
			handoverProDef(handle, fromID, toID, d.getProcessDefID());
			r.setProDefCount(r.getProDefCount() + 1);
		}
		r.setTotal(r.getExecuteWICount() + r.getPublicWICount() + r.getEnturstWICount() + r.getDelegateWICount() + r.getAgentCount()
				+ r.getProDefCount());
		return r;
	}

	private static String name(String personID) {
		WFParticipant p = TaskRows.om().findParticipantByID(TaskRows.leafType(), personID);
		return p == null ? personID : p.getName();
	}

	/** Definitions naming the person as a participant of an activity or as a starter. */
	public List<WFProcessDefineInternal> getHandoverDef(WFSessionHandle handle, String from) throws WFServiceException {
		List<WFProcessDefineInternal> l = new ArrayList<WFProcessDefineInternal>();
		for (WFProcessDefineInternal d : DefinitionManagerImpl.defines(null, null)) {
			WFProcess p = ProcessEngine.definition(d.getProcessDefID());
			List<Participant> ps = new ArrayList<Participant>(p.getParticipants());
			for (Activity a : p.getActivitys()) {
				if (a instanceof ManualActivity && ((ManualActivity) a).getParticipantInfo() != null) {
					ps.addAll(((ManualActivity) a).getParticipantInfo().getParticipants());
				}
			}
			for (Participant x : ps) {
				if (from.equals(x.getParticipantID()) && TaskRows.leafType().equals(x.getParticipantType())) {
					l.add(d);
					break;
				}
			}
		}
		return l;
	}

	/** Replaces the person by the other in the definition's XML (elements with type="person" and its id). */
	public void handoverProDef(WFSessionHandle handle, String fromID, String toID, long defID) throws WFServiceException {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT PROCESSDEFCONTENT FROM WFProcessDefine WHERE PROCESSDEFID=?", defID);
			if (r == null) {
				throw new WFServiceException("There is no process definition with id " + defID + ".");
			}
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setExpandEntityReferences(false);
			Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(String.valueOf(r.get("PROCESSDEFCONTENT")))));
			NodeList all = doc.getElementsByTagName("*");
			int n = 0;
			for (int i = 0; i < all.getLength(); i++) {
				Element e = (Element) all.item(i);
				if (TaskRows.leafType().equals(e.getAttribute("type")) && fromID.equals(e.getAttribute("id"))) {
					e.setAttribute("id", toID);
					e.setAttribute("name", name(toID));
					n++;
				}
			}
			if (n > 0) {
				StringWriter w = new StringWriter();
				TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
				EngineDB.update("UPDATE WFProcessDefine SET PROCESSDEFCONTENT=?, UPDATETIME=? WHERE PROCESSDEFID=?", w.toString(), EngineDB.now(), defID);
				DefinationCatcheServiceImpl.invalidate(defID);
			}
		} catch (WFServiceException e) {
			throw e;
		} catch (Exception e) {
			throw TaskRows.fail(e);
		}
	}

	public void handoverWorkitem(WFSessionHandle handle, long workItemID, String fromID, String toID) throws WFServiceException {
		Map<String, Object> w = ProcessEngine.workItemRow(workItemID);
		try {
			int n = EngineDB.update("UPDATE WFWIParticipant SET PARTICIPANTID=?, PARTICIPANTNAME=? WHERE WORKITEMID=? AND PARTICIPANTID=?"
					+ " AND PARTICIPANTTYPE=?", toID, name(toID), workItemID, fromID, TaskRows.leafType());
			if (n == 0 && !fromID.equals(w.get("PARTICIPANT"))) {
				throw new WFServiceException("The person " + fromID + " is not a participant of work item " + workItemID + ".");
			}
			EngineDB.update("UPDATE WFWorkItem SET PARTICIPANT=?, PARTINAME=? WHERE WORKITEMID=? AND PARTICIPANT=?", toID, name(toID), workItemID,
					fromID);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
		ProcessEngine.syncParticipants(workItemID);
	}
}
