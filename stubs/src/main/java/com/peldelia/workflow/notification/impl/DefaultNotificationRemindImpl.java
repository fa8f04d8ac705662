/* Stand-in for the workflow engine: its default listener of notification states (NotificationRemindProvider hands it out
 * when a tenant registered none); it writes each event to the workflow's trace log. */
package com.peldelia.workflow.notification.impl;

import com.allavan.workflow.api.INotificationStateListener;
import com.allavan.workflow.data.WFNotificationInst;
import com.peldelia.workflow.api.engine.EngineContextManager;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;

public class DefaultNotificationRemindImpl implements INotificationStateListener {

	private static final WFTraceLogger LOG = WFTraceLogger.getWFTraceLogger(DefaultNotificationRemindImpl.class);

	/** The tenant it was made for (the provider makes one a tenant, in that tenant's context). */
	private final String tenant = EngineContextManager.current().getTenantIDSilence();

	public String getTenantToken() {
		return tenant;
	}

	public void afterRemind(WFNotificationInst notificationInst) {
		log("reminder of", notificationInst);
	}

	public void afterSend(WFNotificationInst notificationInst) {
		log("sent", notificationInst);
	}

	public void afterTimeout(WFNotificationInst notificationInst) {
		log("timed out", notificationInst);
	}

	public void afterConfirm(WFNotificationInst notificationInst) {
		log("confirmed", notificationInst);
	}

	private void log(String event, WFNotificationInst n) {
		if (n != null) {
			LOG.log(LogService.LEVEL_INFO, "notification " + event + ": " + n.getNotificationID() + " '" + n.getTitle() + "' (" + n.getState()
					+ ", tenant " + tenant + ")");
		}
	}
}
