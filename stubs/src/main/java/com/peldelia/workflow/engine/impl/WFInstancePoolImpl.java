/* Stand-in for the workflow engine: its instance pool; instances are read from WFProcessInst each time (no pool is kept). */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.Map;

import com.peldelia.workflow.api.IWFInstancePool;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;

public class WFInstancePoolImpl implements IWFInstancePool {

	/** The stand-in writes through the thread's connection (EngineDB), in its transaction when one was begun: nothing more to bind. */
	public void bindTransaction() {
		try {
			EngineDB.getConnection();
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}

	/** The instance as the pool holds it ("in cache": its run-time context can be asked for). */
	public WFProcessInstInternal findProcessInstanceByID(long processInstID) {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT * FROM WFProcessInst WHERE PROCESSINSTID=?", processInstID);
			if (r == null) {
				return null;
			}
			WFProcessInstInternal p = ProcessEngine.toProcessInst(r);
			p.setInCache(true);
			return p;
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}
}
