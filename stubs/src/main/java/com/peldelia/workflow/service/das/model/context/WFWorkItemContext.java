/* Stand-in for the workflow engine: the run-time context of a work item. */
package com.peldelia.workflow.service.das.model.context;

import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;

public class WFWorkItemContext {

	private WFWorkItemInternal workItem;

	public void setWorkItem(WFWorkItemInternal workItem) {
		this.workItem = workItem;
	}

	public WFWorkItemInternal getWorkItem() {
		return workItem;
	}
}
