/* Stand-in for the workflow engine: the ProcPublishManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;

public interface ProcPublishManager {
	void freezeProcessDefineByID(WFSessionHandle handle, long processDefID) throws WFServiceException;
	boolean isHasPublishedProcessDefine(WFSessionHandle handle, String processDefName) throws WFServiceException;
	void publishProcessDefineByID(WFSessionHandle handle, long processDefID) throws WFServiceException;
	WFProcessDefineInternal queryPublishedProcessDefine(WFSessionHandle handle, String processDefName) throws WFServiceException;
	WFProcessDefineInternal[] queryPublishedProcessDefines(WFSessionHandle handle, PageCond pageCond) throws WFServiceException;
}
