/* Stand-in for the workflow engine: the NotificationManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.allavan.workflow.data.NotificationOption;
import com.allavan.workflow.data.WFNotificationInst;
import com.allavan.workflow.notification.WFNotification;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFQueryCriteria;
import com.peldelia.workflow.api.WFServiceException;
import java.util.List;

public interface NotificationManager {
	void confirmNotification(WFSessionHandle handle, long notificationID) throws WFServiceException;
	void deleteNotification(WFSessionHandle handle, long notificationID) throws WFServiceException;
	List<WFNotificationInst> queryNotifications(WFSessionHandle handle, String recipientID, String notificationType, String state, String timeOutFlag, PageCond pc) throws WFServiceException;
	List<WFNotificationInst> queryNotifications(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pageCond) throws WFServiceException;
	void sendNotification(WFSessionHandle handle, String senderID, WFParticipant[] recipients, WFNotification note, NotificationOption noption) throws WFServiceException;
}
