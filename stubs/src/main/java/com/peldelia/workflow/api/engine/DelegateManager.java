/* Stand-in for the workflow engine: the DelegateManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.allavan.workflow.data.WFMessage;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import java.util.List;
import org.w3c.dom.Document;

public interface DelegateManager {
	void addProcessLog(WFSessionHandle handle, Document dom, long processInstID, String activityInstID, String workItemID, String operateType, String operatorID, String content, List fieldList, List valueList) throws WFServiceException;
	void affirmDelegatedWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException;
	void delegateWorkItem(WFSessionHandle handle, long workItemID, WFParticipant[] participants, String delegateType) throws WFServiceException, WFReasonableException;
	void delegateWorkItem4Person(WFSessionHandle handle, long workItemID, String from, WFParticipant[] participants, String delegateType) throws WFServiceException, WFReasonableException;
	void delegateWorkItemDirectly(WFSessionHandle handle, long workItemID, WFParticipant[] participants, String delegateType) throws WFServiceException, WFReasonableException;
	List<WFMessage> getProcessLog(WFSessionHandle handle, long processInstID, String activityInstID, String workItemID, String activityDefID) throws WFServiceException;
	void redoDelegatedWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException;
	void rejectDelegatedWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException;
	void withdrawDelegatedWorkItem(WFSessionHandle handle, long workItemID) throws WFServiceException, WFReasonableException;
}
