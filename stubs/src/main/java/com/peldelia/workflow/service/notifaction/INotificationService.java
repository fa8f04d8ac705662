/* Stand-in for the workflow engine: its notification service, which sends engine messages to the members of the cluster. */
package com.peldelia.workflow.service.notifaction;

import com.peldelia.workflow.api.WFServiceException;

public interface INotificationService {

	/** Reads the cluster members again from the system settings. */
	void refreshMemberManagerList() throws WFServiceException;

	/** Sends a message to every member of the cluster that is alive. */
	void sendNotificationMessage(NotificationMessage message);
}
