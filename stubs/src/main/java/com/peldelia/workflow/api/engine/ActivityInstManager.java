/* Stand-in for the workflow engine: the ActivityInstManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import java.util.List;
import java.util.Map;

public interface ActivityInstManager {
	void activateActInst(WFSessionHandle handle, long activityInstID) throws WFServiceException, WFReasonableException;
	void changeActivityInstanceState(WFSessionHandle handle, long actInstID, int destState) throws WFServiceException, WFReasonableException;
	void drawbackActivityInstance(WFSessionHandle handle, long workItemID, boolean isRestartAllWI, boolean isCallRollbackEvent) throws WFServiceException;
	void execRollBackAction(WFSessionHandle handle, long activityInstID) throws WFServiceException, WFReasonableException;
	WFActivityInstInternal findLastActInstByDefID(WFSessionHandle handle, long procInstID, String activityDefID) throws WFServiceException;
	void finishActivity(WFSessionHandle handle, long activityInstID) throws WFServiceException, WFReasonableException;
	void finishActivityAlone(WFSessionHandle handle, long activityInstID) throws WFServiceException, WFReasonableException;
	void finishActivityByDefID(WFSessionHandle handle, long processInstID, String activityDefID) throws WFServiceException, WFReasonableException;
	void finishActivityInstWithRelativeData(WFSessionHandle handle, long activityInstID, Map<String,Object> map, boolean isTerminateWI, boolean isSplitTrans) throws WFServiceException;
	List<Integer> getActivityInstanceNextStateList(WFSessionHandle handle, long actInstID) throws WFServiceException;
	boolean isDrawbackActivityInstEnable(WFSessionHandle handle, long workItemID) throws WFServiceException;
	List<WFActivityInstInternal> queryActInstsByProcInstID(WFSessionHandle handle, long processInstID, PageCond pageCond) throws WFServiceException;
	WFActivityInstInternal queryActivityInstByActivityInstID(WFSessionHandle handle, long actInstID) throws WFServiceException;
	long queryActivityInstElapsedTime(WFSessionHandle handle, long processInstID, long activityInstID) throws WFServiceException;
	int queryActivityInstanceState(WFSessionHandle handle, long actInstID) throws WFServiceException;
	List<WFActivityInstInternal> queryActivityInstancesByActivityDefID(WFSessionHandle handle, long processInstID, String activityDefID, PageCond pageCond) throws WFServiceException;
	WFActivityInstInternal[] queryNextActInsts(WFSessionHandle handle, long actInstID) throws WFServiceException;
	List<Activity> queryNextActivities(WFSessionHandle handle, long actInstID) throws WFServiceException;
	List<WFActivityInstInternal> queryPreviousActInsts(WFSessionHandle handle, long actInstID) throws WFServiceException;
	int removeActivityInstance(WFSessionHandle handle, long actInstID) throws WFServiceException;
	void restartActInst(WFSessionHandle handle, long actInstID) throws WFServiceException, WFReasonableException;
	void restartActInstAndSetRelativeData(WFSessionHandle handle, long activityInstID, Map<String,Object> map, boolean transactionSpan) throws WFServiceException, WFReasonableException;
	void resumeActivityInstance(WFSessionHandle handle, long actInstID) throws WFServiceException, WFReasonableException;
	void setActivityInstAttributeBatch(WFSessionHandle handle, long actInstID, Map<String,Object> attrubuteMap) throws WFServiceException;
	void startActInstWithID(WFSessionHandle handle, long processInstID, String activityDefID, long activityInstID) throws WFServiceException;
	void suspendActivityInstance(WFSessionHandle handle, long actInstID) throws WFServiceException, WFReasonableException;
	void terminateActivity(WFSessionHandle handle, long actInstID) throws WFServiceException, WFReasonableException;
}
