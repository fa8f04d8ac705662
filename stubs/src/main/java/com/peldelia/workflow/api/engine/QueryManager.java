/* Stand-in for the workflow engine: the QueryManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFQueryCriteria;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFAgentInternal;
import com.peldelia.workflow.service.das.model.entities.WFAuditRecord;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import java.util.List;

public interface QueryManager {
	WFActivityInstInternal[] queryActInstances(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pc) throws WFServiceException;
	WFAgentInternal[] queryAgents(WFSessionHandle handle, WFQueryCriteria criteria) throws WFServiceException;
	WFProcessDefineInternal[] queryProcDefines(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pc) throws WFServiceException;
	WFProcessInstInternal[] queryProcInstances(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pc) throws WFServiceException;
	List<WFAuditRecord> queryWFAuditRecord(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pc) throws WFServiceException;
	List<WFWorkItemInternal> queryWFWorkItem(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pc) throws WFServiceException;
}
