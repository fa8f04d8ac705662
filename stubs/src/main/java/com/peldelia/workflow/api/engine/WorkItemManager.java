/* Stand-in for the workflow engine: the WorkItemManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.allavan.workflow.data.WFTimePeriod;
import com.allavan.workflow.omservice.WFParticipant;
import com.allavan.workflow.omservice.WIParticipantInfo;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import java.util.List;
import java.util.Map;

public interface WorkItemManager {
	void addWorkItem(WFSessionHandle handle, long actInstID, WFParticipant[] participant) throws WFServiceException;
	void addWorkItemParticipant(WFSessionHandle handle, long workItemID, WFParticipant participant) throws WFServiceException;
	int clearWorkItemParticipant(WFSessionHandle handle, long workItemID) throws WFServiceException;
	void clearWorkItemTimeLimit(WFSessionHandle handle, long workItemID, String strategy) throws WFServiceException;
	void createWorkItemWithID(WFSessionHandle handle, long activityInstID, WFParticipant[] participant, long workItemID) throws WFServiceException;
	void finishWorkItem(WFSessionHandle handle, long workItemID, boolean transactionSpan) throws WFServiceException;
	void finishWorkItem4Person(WFSessionHandle handle, long workItemID, boolean transactionSpan) throws WFServiceException;
	void finishWorkItemDirectly(WFSessionHandle handle, long workItemID, boolean transactionSpan) throws WFServiceException;
	void finishWorkItemWithOption(WFSessionHandle handle, long workItemID, Map<String,Object> option, Map<String,Object> map) throws WFServiceException;
	void finishWorkItemWithRelativeData(WFSessionHandle handle, long workItemID, Map<String,Object> map, boolean transactionSpan) throws WFServiceException;
	List<String> getNextActionList(WFSessionHandle handle, long workItemID) throws WFServiceException;
	void getWorkItemToPerson(WFSessionHandle handle, String personID, long workItemID) throws WFServiceException, WFReasonableException;
	void getWorkItemToSelf(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException;
	void modifyWorkitemName(WFSessionHandle handle, long workItemID, String name) throws WFServiceException;
	void modifyWorkitemUrl(WFSessionHandle handle, long workItemID, String urlType, String url) throws WFServiceException;
	List<WFWorkItemInternal> queryNextWorkItemsByActivityInstID(WFSessionHandle handle, long actInstID, boolean fetchParticipant) throws WFServiceException;
	List<WFWorkItemInternal> queryNextWorkItemsByProcessInstID(WFSessionHandle handle, long processInstID, boolean fetchParticipant) throws WFServiceException;
	List<WFWorkItemInternal> queryNextWorkItemsByWorkItemID(WFSessionHandle handle, long workItemID, boolean fetchParticipant) throws WFServiceException;
	String queryTaskURL(WFSessionHandle handle, long workItemID) throws WFServiceException;
	int queryWorkItemDelay(WFSessionHandle handle, long workItemID) throws WFServiceException;
	WFWorkItemInternal queryWorkItemDetail(WFSessionHandle handle, long workItemID) throws WFServiceException;
	long queryWorkItemElapsedTime(WFSessionHandle handle, long processInstID, long workItemID) throws WFServiceException;
	List<WIParticipantInfo> queryWorkItemParticipantInfo(WFSessionHandle handle, long workItemID) throws WFServiceException;
	WFWorkItemInternal[] queryWorkItemsByActInstID(WFSessionHandle handle, long actInstID, PageCond pc) throws WFServiceException;
	void reassignWorkItem(WFSessionHandle handle, String personID, long workItemID) throws WFServiceException, WFReasonableException;
	void reassignWorkItemAndUpdateStartTime(WFSessionHandle handle, String personID, long workItemID) throws WFServiceException, WFReasonableException;
	void reassignWorkItemAndUpdateStartTimeEx(WFSessionHandle handle, long workItemID, WFParticipant[] participantArr) throws WFServiceException;
	void reassignWorkItemEx(WFSessionHandle handle, long workItemID, WFParticipant[] participantArr) throws WFServiceException;
	int removeWorkItemParticipant(WFSessionHandle handle, long workItemID, WFParticipant participant) throws WFServiceException;
	void removeWorkitem(WFSessionHandle handle, long workitemID) throws WFServiceException;
	void restartWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException;
	void saveWorkItemWithOption(WFSessionHandle handle, long workItemID, Map<String,Object> option, Map<String,Object> map) throws WFServiceException;
	void setWorkItemTimeLimit(WFSessionHandle handle, long workItemID, WFTimePeriod timeLimit, WFTimePeriod remindTime) throws WFServiceException;
	void terminateWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException;
	void withDrawWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException;
}
