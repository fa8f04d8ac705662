/* Stand-in for the workflow engine: publishing and freezing of process definitions (one published version per name). */
package com.peldelia.workflow.engine.impl;

import java.util.List;
import java.util.Map;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.ProcPublishManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.DefineConst;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;

public class ProcPublishManagerImpl implements ProcPublishManager {

	/** Publishes a version; the version of the same name published before goes back to "not published". */
	static void publish(long processDefID) throws WFServiceException {
		Map<String, Object> r;
		try {
			r = com.peldelia.workflow.engine.common.EngineDB.queryRow("SELECT PROCESSDEFNAME FROM WFProcessDefine WHERE PROCESSDEFID=?",
					processDefID);
		} catch (java.sql.SQLException e) {
			throw ProcessEngine.fail(e);
		}
		if (r == null) {
			throw new WFServiceException("There is no process definition with id " + processDefID + ".");
		}
		ProcessEngine.update("UPDATE WFProcessDefine SET CURRENTSTATE=? WHERE PROCESSDEFNAME=? AND CURRENTSTATE=?",
				DefinitionManagerImpl.STATE_UNPUBLISHED, r.get("PROCESSDEFNAME"), DefineConst.WFPRO_CURRENTSTATE_PUBLISH);
		ProcessEngine.update("UPDATE WFProcessDefine SET CURRENTSTATE=?, UPDATETIME=? WHERE PROCESSDEFID=?",
				DefineConst.WFPRO_CURRENTSTATE_PUBLISH, com.peldelia.workflow.engine.common.EngineDB.now(), processDefID);
	}

	public void publishProcessDefineByID(WFSessionHandle handle, long processDefID) throws WFServiceException {
		publish(processDefID);
	}

	/** A frozen version starts no new instances; running ones go on. */
	public void freezeProcessDefineByID(WFSessionHandle handle, long processDefID) throws WFServiceException {
		if (DefinitionManagerImpl.defines("d.PROCESSDEFID=?", null, processDefID).isEmpty()) {
			throw new WFServiceException("There is no process definition with id " + processDefID + ".");
		}
		ProcessEngine.update("UPDATE WFProcessDefine SET CURRENTSTATE=?, UPDATETIME=? WHERE PROCESSDEFID=?",
				DefineConst.WFPRO_CURRENTSTATE_FROZEN, com.peldelia.workflow.engine.common.EngineDB.now(), processDefID);
	}

	public boolean isHasPublishedProcessDefine(WFSessionHandle handle, String processDefName) throws WFServiceException {
		return queryPublishedProcessDefine(handle, processDefName) != null;
	}

	public WFProcessDefineInternal queryPublishedProcessDefine(WFSessionHandle handle, String processDefName) throws WFServiceException {
		List<WFProcessDefineInternal> l = DefinitionManagerImpl.defines("d.PROCESSDEFNAME=? AND d.CURRENTSTATE=?", null, processDefName,
				DefineConst.WFPRO_CURRENTSTATE_PUBLISH);
		return l.isEmpty() ? null : l.get(0);
	}

	public WFProcessDefineInternal[] queryPublishedProcessDefines(WFSessionHandle handle, PageCond pageCond) throws WFServiceException {
		List<WFProcessDefineInternal> l = DefinitionManagerImpl.defines("d.CURRENTSTATE=?", pageCond, DefineConst.WFPRO_CURRENTSTATE_PUBLISH);
		return l.toArray(new WFProcessDefineInternal[l.size()]);
	}
}
