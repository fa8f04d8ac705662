/* Stand-in for the workflow engine: the run-time context of a process instance (what belongs to it, read from the engine's tables). */
package com.peldelia.workflow.service.das.model.context;

import java.sql.SQLException;
import java.util.List;

import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFTransCtrl;
import com.peldelia.workflow.service.das.model.entities.relatedata.WFRelativeDataContextEntity;

public class WFProcessInstContext {

	private WFProcessInstInternal processInstance;

	public void setProcessInstance(WFProcessInstInternal processInstance) {
		this.processInstance = processInstance;
	}

	/** The relative data of the instance as a data context. */
	public WFRelativeDataContextEntity getRelativeDataContextEntity() {
		return new WFRelativeDataContextEntity(processInstance.getProcessInstID());
	}

	/** The route controls of the instance (rows of WFTransCtrl). */
	public List<WFTransCtrl> findAllTransCtrl() {
		try {
			return EngineDB.toBeans(EngineDB.query("SELECT * FROM WFTransCtrl WHERE PROCESSINSTID=? ORDER BY TRANSCTRLID", processInstance
					.getProcessInstID()), WFTransCtrl.class);
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}
}
