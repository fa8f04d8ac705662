/* Stand-in for the workflow engine: the RollBackManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.definition.Activity;

public interface RollBackManager {
	Activity[] getPreviousActivities(WFSessionHandle handle, long currentActInstID, String destActDefID, String arg3 ) throws WFServiceException;
	void rollbackToActivity(WFSessionHandle handle, long currentActInstID, String destActDefID, String rollBackStrategy) throws WFServiceException;
	void rollbackToActivity(WFSessionHandle handle, long currentActInstID, long destActInstID, String rollBackStrategy) throws WFServiceException;
}
