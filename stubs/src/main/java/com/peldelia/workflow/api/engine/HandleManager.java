/* Stand-in for the workflow engine: the HandleManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.allavan.workflow.data.WFHandoverResult;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import java.util.List;

public interface HandleManager {
	WFHandoverResult doHandover(WFSessionHandle handle, String fromID, String toID) throws WFServiceException, WFReasonableException;
	List<WFProcessDefineInternal> getHandoverDef(WFSessionHandle handle, String from) throws WFServiceException;
	void handoverProDef(WFSessionHandle handle, String fromID, String toID, long defID) throws WFServiceException;
	void handoverWorkitem(WFSessionHandle handle, long workItemID, String fromID, String toID) throws WFServiceException;
}
