/*
 * Queues notification messages during a workflow transaction and delivers them afterwards:
 * addMessage only appends, sendMessage pushes each queued message through the notification service
 * and then empties the queue, and clear discards messages without sending them.
 */
package com.peldelia.workflow.model.rt.das.base;

import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.service.framework.WFServiceFactory;
import com.peldelia.workflow.service.notifaction.INotificationService;
import com.peldelia.workflow.service.notifaction.NotificationMessage;
import com.peldelia.workflow.service.notifaction.impl.helper.WFMessageLog;

import java.util.ArrayList;
import java.util.List;

/**
 *  流程事务提交后发送消息的列表，保存多条消息的对象，相当于一个基础的消息队列
 */
public class NotifyMessageList {
	
	private static WFMessageLog messageLogger = WFMessageLog.getWFMessageLogger(NotifyMessageList.class);
	
	/**
	 * Created on the first add, so null and empty both mean nothing is queued.
	 */
	List<NotificationMessage> messageList = null;
	
	/**
	 * 添加一个消息到当前列表中。注意，此处仅仅执行消息的入队列操作，不实现任何发送功能
	 * @param msg
	 */
	public void addMessage(NotificationMessage msg) {
		if(messageList == null) {
			messageList = new ArrayList();
		}
		messageList.add(msg);
	}
	
	public void sendMessage() {
		if(messageList == null || messageList.isEmpty()) return;
		
		for(int i=0; i<messageList.size(); i++) {
			NotificationMessage msg = messageList.get(i);
			
			try {
				// The service is looked up for each message inside the try, so a lookup failure is
				// also logged and the loop moves on to the next message.
				INotificationService notifySrv = (INotificationService)WFServiceFactory.getService(INotificationService.class);
				notifySrv.sendNotificationMessage(msg);
			} catch (Throwable e) {
				//如果消息发送失败，则记录消息发送的错误，但是不能够影响本次流程事务的正常提交
				messageLogger.log(LogService.LEVEL_ERROR, e);
			}
		}
		
		messageList.clear();
	}
	
	public void clear() {
		if(messageList == null || messageList.isEmpty()) return;
		messageList.clear();
	}
}
