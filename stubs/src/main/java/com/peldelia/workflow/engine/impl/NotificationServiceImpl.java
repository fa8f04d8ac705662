/* Stand-in for the workflow engine: the notification service the service factory hands out under INotificationService. */
package com.peldelia.workflow.engine.impl;

import com.peldelia.workflow.service.notifaction.impl.MessageChannelManager;

public class NotificationServiceImpl extends MessageChannelManager {
}
