/* Stand-in for the workflow engine: creates the run-time contexts of cached instances. */
package com.peldelia.workflow.service.das.model.context;

public class WFDASContextFactory {

	public static WFProcessInstContext newProcessInstContext() {
		return new WFProcessInstContext();
	}

	public static WFActivityInstanceContext newActivityInstContext() {
		return new WFActivityInstanceContext();
	}

	public static WFWorkItemContext newWorkItemContext() {
		return new WFWorkItemContext();
	}
}
