/* Stand-in for the workflow engine: who may start a process (the definition's starters and the organisation model) and
 * who may work on a work item. */
package com.peldelia.workflow.engine.impl;

import java.util.ArrayList;
import java.util.List;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.SecruityManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.DefineConst;
import com.peldelia.workflow.model.definition.Participant;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * A definition whose starter type is "organization-list" may be started by its starter participants: a person among them,
 * or a person belonging (directly or not) to an organisation or role among them; any other definition by everybody.
 * Permission types: "startProcess" (resource = process definition id), "allWorkItem" (resource = work item id: the user is a
 * participant of it or has it in the to-do list).
 */
public class SecruityManagerImpl implements SecruityManager {

	public boolean isHasAccessPermission(WFSessionHandle handle, String permissionType, String resourceID, Object arg3)
			throws WFServiceException {
		String user = TaskRows.user(handle);
		long id;
		try {
			id = Long.parseLong(resourceID.trim());
		} catch (RuntimeException e) {
			throw new WFServiceException("invalid resource id: " + resourceID);
		}
		if ("startProcess".equals(permissionType)) {
			return mayStart(ProcessEngine.definition(id), user);
		}
		if ("allWorkItem".equals(permissionType)) {
			ProcessEngine.workItemRow(id);
			if (ProcessEngine.isParticipant(id, user)) {
				return true;
			}
			List<Object> args = new ArrayList<Object>();
			try {
				String c = WorklistQueryManagerBasicImpl.todoCond(user, "ALL", "ALL", args) + " AND w.WORKITEMID=?";
				args.add(id);
				return !WorklistQueryManagerBasicImpl.run(c, args, null, false, null).isEmpty();
			} catch (java.sql.SQLException e) {
				throw TaskRows.fail(e);
			}
		}
		throw new WFServiceException("unknown permission type: " + permissionType);
	}

	static boolean mayStart(WFProcess p, String personID) {
		if (!DefineConst.WFPROCESS_PROCESSSTARTERTYPE_ORGANIZATION.equals(p.getProcessStarterType()) || p.getParticipants().isEmpty()) {
			return true;
		}
		if (personID == null) {
			return false;
		}
		List<WFParticipant> scope = TaskRows.scope(personID);
		for (Participant s : p.getParticipants()) {
			for (WFParticipant w : scope) {
				if (w.getId().equals(s.getParticipantID()) && (s.getParticipantType() == null || w.getTypeCode().equals(s.getParticipantType()))) {
					return true;
				}
			}
		}
		return false;
	}

	/** The published definitions the person may start. */
	public List<WFProcessDefineInternal> queryPersonStartableProcessDefine(WFSessionHandle handle, String personID, PageCond pageCond)
			throws WFServiceException {
		List<WFProcessDefineInternal> l = new ArrayList<WFProcessDefineInternal>();
		for (WFProcessDefineInternal d : DefinitionManagerImpl.defines("d.CURRENTSTATE=?", null, DefineConst.WFPRO_CURRENTSTATE_PUBLISH)) {
			if (mayStart(ProcessEngine.definition(d.getProcessDefID()), personID)) {
				l.add(d);
			}
		}
		return com.peldelia.workflow.engine.common.EngineDB.page(l, pageCond);
	}
}
