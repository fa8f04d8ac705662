/*
 * Declares a boolean check and a drawback action on one work item, keyed by its long ID.
 */
package com.allavan.workflow.api;

import com.peldelia.workflow.api.WFServiceException;

public abstract interface IWFWorkItemDrawbackManager {

	public abstract boolean isDrawbackEnable(long workItemId)
			throws WFServiceException;

	/**
	 * The force and needSendNotification flags are passed straight through as part of the call.
	 */
	public abstract void drawbackWorkItem(long workItemId, boolean force,
			boolean needSendNotification) throws WFServiceException;
}
