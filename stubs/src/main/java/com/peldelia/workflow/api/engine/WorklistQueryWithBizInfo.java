/* Stand-in for the workflow engine: the WorklistQueryWithBizInfo interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import java.util.List;

public interface WorklistQueryWithBizInfo {
	List<WFWorkItemInternal> queryPersonEntrustFinishedWorkItemsWithBizInfo(WFSessionHandle handle, String personID, String scope, boolean forHistory, String bizTableName, String wiSql, String bizSql, List<String> wiBindList, List<String> bizBindList, PageCond pageCond) throws WFServiceException;
	List<WFWorkItemInternal> queryPersonEntrustWorkItemsWithBizInfo(WFSessionHandle handle, String personID, String scope, String bizTableName, String wiSql, String bizSql, List<String> wiBindList, List<String> bizBindList, PageCond pageCond) throws WFServiceException;
	List<WFWorkItemInternal> queryPersonFinishedWorkItemsWithBizInfo(WFSessionHandle handle, String personID, String scope, boolean includeHistory, String bizTableName, String wiSql, String bizSql, List<String> wiBindList, List<String> bizBindList, PageCond pageCond) throws WFServiceException;
	List<WFWorkItemInternal> queryPersonWorkItemsWithBizInfo(WFSessionHandle handle, String personID, String permission, String scope, String bizTableName, String wiSql, String bizSql, List<String> wiBindList, List<String> bizBindList, PageCond pageCond) throws WFServiceException;
}
