/* Stand-in for the workflow engine: the run-time context of an activity instance. */
package com.peldelia.workflow.service.das.model.context;

import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;

public class WFActivityInstanceContext {

	private WFActivityInstInternal activityInstance;

	public void setActivityInstance(WFActivityInstInternal activityInstance) {
		this.activityInstance = activityInstance;
	}
}
