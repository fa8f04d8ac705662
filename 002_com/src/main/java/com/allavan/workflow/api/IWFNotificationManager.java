/*
 * Declares how notifications are sent and read. The four send methods share one shape: sender ID,
 * receivers, title, content, one workflow object (work item, process instance or activity
 * instance) and a NotificationOption. The query methods take a receiver ID, an application ID and
 * a PageCond, and return WFNotificationInst lists split into viewed and unviewed. Individual
 * notifications are confirmed or deleted by a long ID.
 */
package com.allavan.workflow.api;

import com.allavan.das.entity.IDASCriteria;
import com.allavan.workflow.data.NotificationOption;
import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.data.WFNotificationInst;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import java.util.List;

public abstract interface IWFNotificationManager {

	/**
	 * Receivers are plain string IDs here; sendTaskNotification below takes WFParticipant objects
	 * for the same work-item notice.
	 */
	public abstract void sendTaskNotificationToPerson(String senderId,
			String[] receivers, String title, String content, WFWorkItem workItem,
			NotificationOption option) throws WFServiceException;

	public abstract void sendTaskNotification(String senderId,
			WFParticipant[] receivers, String title, String content, WFWorkItem workItem,
			NotificationOption option) throws WFServiceException;

	public abstract void sendProcessInstNotification(String senderId,
			WFParticipant[] receivers, String title, String content, WFProcessInst processInst,
			NotificationOption option) throws WFServiceException;

	public abstract void sendActivityInstNotification(String senderId,
			WFParticipant[] receivers, String title, String content, WFActivityInst activityInst,
			NotificationOption option) throws WFServiceException;

	public abstract void confirmNotification(long notificationId)
			throws WFServiceException;

	public abstract void deleteNotification(long notificationId)
			throws WFServiceException;

	/**
	 * The six viewed and unviewed queries share the receiverId, appId and PageCond parameters and
	 * differ only by target kind and viewed state.
	 */
	public abstract List<WFNotificationInst> queryUnViewedTaskNotifications(
			String receiverId, String appId, PageCond pageCond)
			throws WFServiceException;

	public abstract List<WFNotificationInst> queryUnViewedProcessInstNotifications(
			String receiverId, String appId, PageCond pageCond)
			throws WFServiceException;

	public abstract List<WFNotificationInst> queryUnViewedActivityInstNotifications(
			String receiverId, String appId, PageCond pageCond)
			throws WFServiceException;

	public abstract List<WFNotificationInst> queryViewedTaskNotifications(
			String receiverId, String appId, PageCond pageCond)
			throws WFServiceException;

	public abstract List<WFNotificationInst> queryViewedProcessInstNotifications(
			String receiverId, String appId, PageCond pageCond)
			throws WFServiceException;

	public abstract List<WFNotificationInst> queryViewedActivityInstNotifications(
			String receiverId, String appId, PageCond pageCond)
			throws WFServiceException;

	/**
	 * A free-form alternative to the fixed queries: filtering is expressed through an IDASCriteria
	 * combined with a PageCond.
	 */
	public abstract List<WFNotificationInst> queryNotificationsCriteria(
			IDASCriteria criteria, PageCond pageCond) throws WFServiceException;
}
