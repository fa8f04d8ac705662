/* Stand-in for the workflow engine: the FreeFlowManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.allavan.workflow.data.WFActivityDefine;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.definition.Activity;
import java.util.List;
import org.w3c.dom.Element;

public interface FreeFlowManager {
	void appointNextActsOfFreeActivity(WFSessionHandle handle, long workItemID, Element nextActsList, String appointStrategy) throws WFServiceException;
	void appointNextActsOfFreeActivityByActivityInstID(WFSessionHandle handle, long activityInstID, Element nextActsList, String appointStrategy) throws WFServiceException;
	boolean isFreeActivity(WFSessionHandle handle, long workItemID) throws WFServiceException;
	List<WFActivityDefine> queryAppointedNextActivitysOfFreeActivity(WFSessionHandle handle, long workItemID) throws WFServiceException;
	Activity[] queryPossibleNextActsOfFreeActivity(WFSessionHandle handle, long workItemID) throws WFServiceException;
	void removeAppointedNextActivities(WFSessionHandle handle, long workItemID, Element nextActsList) throws WFServiceException;
}
