/* Stand-in for the workflow engine: the WorklistQueryManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;

public interface WorklistQueryManager {
	WFWorkItemInternal[] commonQueryDelegationWorkItems(WFSessionHandle handle, String fromer, String toer, String delegateType, PageCond pageCond) throws WFServiceException;
	WFWorkItemInternal[] commonQueryDelegationWorkItems(WFSessionHandle handle, String fromer, WFParticipant toer, String delegateType, PageCond pageCond) throws WFServiceException;
}
