/* Stand-in for the workflow engine: the WorklistQueryManagerBasic interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFQueryCriteria;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import commonj.sdo.DataObject;
import java.util.List;

public interface WorklistQueryManagerBasic {
	List<WFWorkItemInternal> commonQueryPersonBizEntity(WFSessionHandle handle, String personID, String permission, String scope, DataObject bizCriteria, DataObject workItem, String joinFeild, PageCond pc) throws WFServiceException;
	List<WFWorkItemInternal> commonQueryPersonEntrustBizEntity(WFSessionHandle handle, String personID, String scope, DataObject bizCriteria, DataObject workItem, String joinFeild, PageCond pc) throws WFServiceException;
	List<WFWorkItemInternal> commonQueryPersonEntrustFinishedBizEntity(WFSessionHandle handle, String personID, String scope, DataObject bizCriteria, DataObject workItem, String joinFeild, boolean includeHistory, PageCond pc) throws WFServiceException;
	List<WFWorkItemInternal> commonQueryPersonEntrustFinishedWorkItems(WFSessionHandle handle, String personID, String scope, WFQueryCriteria criteria, boolean includeHistory, PageCond pc) throws WFServiceException;
	List<WFWorkItemInternal> commonQueryPersonEntrustWorkItems(WFSessionHandle handle, String personID, String scope, WFQueryCriteria criteria, PageCond pc) throws WFServiceException;
	List<WFWorkItemInternal> commonQueryPersonFinishedBizEntity(WFSessionHandle handle, String personID, String scope, DataObject bizCriteria, DataObject workItem, String joinFeild, boolean includeHistory, PageCond pc) throws WFServiceException;
	List<WFWorkItemInternal> commonQueryPersonFinishedWorkItems(WFSessionHandle handle, String personID, String scope, WFQueryCriteria criteria, boolean includeHistory, PageCond pc) throws WFServiceException;
	List<WFWorkItemInternal> commonQueryPersonWorkItems(WFSessionHandle handle, String personID, String permission, String scope, WFQueryCriteria criteria, PageCond pc) throws WFServiceException;
	List<WFWorkItemInternal> expandWorkItemBizInfo(WFSessionHandle handle, List<WFWorkItemInternal> temp, String dsName) throws WFServiceException;
	List<WFWorkItemInternal> queryCollectiveWorkItems(WFSessionHandle handle, List<WFParticipant> collectiveIDs, int wiState, String sortField, boolean includeHistory, PageCond pageCond) throws WFServiceException;
	List<WFWorkItemInternal> queryPersonEntrustFinishedWorkItems(WFSessionHandle handle, String personID, String permission, boolean forHistory, PageCond pageCond) throws WFServiceException;
	List<WFWorkItemInternal> queryPersonEntrustWorkItems(WFSessionHandle handle, String personID, String permission, PageCond pageCond) throws WFServiceException;
	List<WFWorkItemInternal> queryPersonFinishedWorkItems(WFSessionHandle handle, String personID, String permission, boolean forHistory, PageCond pageCond) throws WFServiceException;
	List<WFWorkItemInternal> queryPersonWorkItems(WFSessionHandle handle, String personID, String permission, String scope, PageCond pagecond) throws WFServiceException;
}
