/* Stand-in for the workflow engine: the ProcessInstManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.allavan.workflow.data.WFTimePeriod;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;
import java.util.List;
import java.util.Map;

public interface ProcessInstManager {
	void changeProcessDefine(WFSessionHandle handle, long processInstID, long destProcessDefID) throws WFServiceException;
	void changeProcessInstanceState(WFSessionHandle handle, long processInstID, int destProcessInstState) throws WFServiceException;
	void clearProcessInstanceTimeLimit(WFSessionHandle handle, long procInstID, String endType) throws WFServiceException;
	void createAndStartProcessWithParentActivityInstID(WFSessionHandle handle, String processDefName, String processInstName, String version, long parentProcessInstID, long parentActivityInstID, boolean splitTransaction, Object[] activityParms, long processInstID) throws WFServiceException, WFReasonableException;
	void createAssignIDProcessInstance(WFSessionHandle handle, String processDefName, String processInstName, String arg3 , String versionSign , long processInstID) throws WFServiceException;
	int delProcessInsanceByInstanceID(WFSessionHandle handle, long processInstID) throws WFServiceException;
	int delProcessInstanceBatch(WFSessionHandle handle, long[] processInstIDs) throws WFServiceException;
	void deleteBizInfo(WFSessionHandle handle, long processInstID) throws WFServiceException, WFReasonableException;
	List<WFParticipant> getProbableParticipants(WFSessionHandle handle, long processInstID, String activityDefID) throws WFServiceException;
	WFProcessInstInternal queryProcInstance(WFSessionHandle handle, long processInstID) throws WFServiceException;
	int queryProcInstanceState(WFSessionHandle handle, long processInstID) throws WFServiceException;
	List<WFProcessInstInternal> queryProcInstancesByProcessDefID(WFSessionHandle handle, long processDefID, PageCond pageCond) throws WFServiceException;
	List<WFProcessInstInternal> queryProcInstsByActivityIDState(WFSessionHandle handle, long processDefID, String activityDefID, int activityState, PageCond pageCond) throws WFServiceException;
	List<WFProcessInstInternal> queryProcInstsByCatalogUUID(WFSessionHandle handle, String businessCatalogUUID, PageCond pageCond) throws WFServiceException;
	List<WFProcessInstInternal> queryProcInstsByCatalogUUIDs(WFSessionHandle handle, String[] catalogArray, PageCond pageCond) throws WFServiceException;
	long queryProcessInstElapsedTime(WFSessionHandle handle, long processInstID) throws WFServiceException;
	List<Integer> queryProcessInstanceNextStateList(WFSessionHandle handle, long processInstID) throws WFServiceException;
	long[] querySubProcInstIDsByActInstID(WFSessionHandle handle, long actInstID) throws WFServiceException;
	boolean refreshProcessInstCache(WFSessionHandle handle, long[] procInstIDs) throws WFServiceException;
	long restartFinishedProcessInst(WFSessionHandle handle, long processInstID, String rollbackActDefID, WFParticipant[] actParticipants) throws WFServiceException;
	void restartFinishedProcessInst(WFSessionHandle handle, long processInstID) throws WFServiceException;
	void resumeProcessInstance(WFSessionHandle handle, long processInstID) throws WFServiceException, WFReasonableException;
	void setProcInstAttributeBatch(WFSessionHandle handle, long processInstID, Map<String,Object> attrubuteMap) throws WFServiceException;
	void setProcessInstanceTimeLimit(WFSessionHandle handle, long procInstID, WFTimePeriod timeLimit, WFTimePeriod reminderTime) throws WFServiceException;
	void startProcessInstance(WFSessionHandle handle, long processInstID) throws WFServiceException, WFReasonableException;
	void startProcessInstance(WFSessionHandle handle, long processInstID, boolean transcationSpan, Object[] activityParms) throws WFServiceException, WFReasonableException;
	void startProcessInstanceAndFinishFirstWorkItem(WFSessionHandle handle, long procInstID, boolean splitTransaction, Object[] activityParams) throws WFServiceException, WFReasonableException;
	void startProcessInstanceWithBizInfo(WFSessionHandle handle, long processInstID, boolean transcationSpan, Object[] activityParms, String tableName, Map<String,Object> biDataTable) throws WFServiceException, WFReasonableException;
	void superCreateAndStartProcessInst(WFSessionHandle handle, String processDefName, String processInstName, String arg3 , String versionSign , boolean splitTransaction, Object[] activityParms , Map<String,Object> relativeData , long processInstID) throws WFServiceException, WFReasonableException;
	void suspendProcessInstance(WFSessionHandle handle, long processInstID) throws WFServiceException, WFReasonableException;
	void terminateProcessInstance(WFSessionHandle handle, long processInstID) throws WFServiceException, WFReasonableException;
	void terminateProcessInstanceAndCompensate(WFSessionHandle handle, long processInstID) throws WFServiceException;
	void updateBizInfo(WFSessionHandle handle, long processInstID, Map<String,Object> bizInfo) throws WFServiceException, WFReasonableException;
	void upgradeProcessInstance(WFSessionHandle handle, long processInstID) throws WFServiceException;
}
