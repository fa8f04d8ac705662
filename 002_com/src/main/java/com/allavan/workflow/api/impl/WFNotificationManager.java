/*
 * Exposes notifications through the engine's notification manager, one engine request per call.
 * The send methods wrap a title, content and a work item, process instance or activity instance
 * into a notification object, then pass it and the recipients to sendNotificationInner. The query
 * methods fix a state name and a notification type string, then delegate to
 * queryNotificationsInner. Every engine call follows the same order: take a session handle from
 * WFBizletUtil, stamp it with a method name, call the engine, then release the handle in a finally
 * block so it is released whether the call returns or throws. Query results come back wrapped in a
 * ResultList together with the paging condition.
 */
package com.allavan.workflow.api.impl;

import com.allavan.das.entity.IDASCriteria;
import com.allavan.workflow.api.IWFNotificationManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.NotificationOption;
import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.data.WFNotificationInst;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.helper.ResultList;
import com.allavan.workflow.notification.WFActivityInstNotification;
import com.allavan.workflow.notification.WFNotification;
import com.allavan.workflow.notification.WFProcessInstNotification;
import com.allavan.workflow.notification.WFTaskNotification;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFQueryCriteria;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.organization.util.WFParticipantUtil;

import java.util.List;

/**
 * IWFNotificationManager的实现类，通过引擎的通知管理器发送、查询、确认和删除通知。
 */
public class WFNotificationManager implements IWFNotificationManager {
    
    /**
     * 向指定的人员发送任务通知。
     */
    public void sendTaskNotificationToPerson(String senderID, String[] recipients, String title, String content,
                                             WFWorkItem workItem, NotificationOption noption)
            throws WFServiceException {
        WFTaskNotification note = new WFTaskNotification(title, content, workItem);
        // Person IDs are turned into leaf-type participants first. A blank entry fails inside the
        // conversion. A null or empty array converts to a zero-length array, which
        // sendNotificationInner then rejects with IllegalArgumentException.
        sendNotificationInner(senderID, convertRecipientsToParticipants(recipients), note, noption, "sendTaskNotificationToPerson");
    }

    /**
     * 向指定的参与者发送任务通知。
     */
    public void sendTaskNotification(String senderID, WFParticipant[] recipients, String title, String content,
                                     WFWorkItem workItem, NotificationOption noption)
            throws WFServiceException {
    	WFTaskNotification note = new WFTaskNotification(title, content, workItem);
        sendNotificationInner(senderID, recipients, note, noption, "sendTaskNotification");

    }

    /**
     * 向指定的参与者发送流程实例通知。
     */
    public void sendProcessInstNotification(String senderID, WFParticipant[] recipients, String title,
                                            String content, WFProcessInst processInst, NotificationOption noption)
            throws WFServiceException {
        WFProcessInstNotification note = new WFProcessInstNotification(title, content, processInst);
        sendNotificationInner(senderID, recipients, note, noption, "sendProcessInstNotification");
    }

    /**
     * 向指定的参与者发送活动实例通知。
     */
    public void sendActivityInstNotification(String senderID, WFParticipant[] recipients, String title,
                                             String content, WFActivityInst activityInst, NotificationOption noption)
            throws WFServiceException {
    	WFActivityInstNotification note = new WFActivityInstNotification(title, content, activityInst);
        sendNotificationInner(senderID, recipients, note, noption, "sendActivityInstNotification");
    }

    /**
     * 确认通知。
     */
    public void confirmNotification(long notificationID) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("confirmNotification");
            // The catch only rethrows the same WFServiceException. The finally block is what
            // matters: it releases the handle on both the normal and the failing path.
            EngineService.getNotificationManager().confirmNotification (handle, notificationID);
        } catch (WFServiceException ex) {
            throw ex;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * The state is the enum constant's name (UNVIEWED) and the type is the literal "TASK".
     * recipientID, timeOutFlag and pc go through unchanged.
     */
    public List<WFNotificationInst> queryUnViewedTaskNotifications(String recipientID, String timeOutFlag, PageCond pc)
            throws WFServiceException {
        return queryNotificationsInner(recipientID, timeOutFlag, pc, WFNotificationInst.State.UNVIEWED.name(), "queryUnViewedTaskNotifications", "TASK");
    }

    public List<WFNotificationInst> queryUnViewedActivityInstNotifications(String recipientID, String timeoutFlag,
                                                                           PageCond pc) throws WFServiceException {
        // The type strings "TASK", "ActivityInst" and "ProcessInst" are passed verbatim into the
        // engine query. Keep them exactly as written when changing these wrappers.
        return queryNotificationsInner(recipientID, timeoutFlag, pc, WFNotificationInst.State.UNVIEWED.name(), "queryUnViewedActivityInstNotifications", "ActivityInst");
    }

    public List<WFNotificationInst> queryUnViewedProcessInstNotifications(String recipientID, String timeoutFlag,
    		 PageCond pc) throws WFServiceException {
        return queryNotificationsInner(recipientID, timeoutFlag, pc, WFNotificationInst.State.UNVIEWED.name(), "queryUnViewedProcessInstNotifications", "ProcessInst");
    }

    public List<WFNotificationInst> queryViewedTaskNotifications(String recipientID, String timeOutFlag, PageCond pc)
            throws WFServiceException {
        // This is the same query as the unviewed variant, with state VIEWED instead of UNVIEWED.
        return queryNotificationsInner(recipientID, timeOutFlag, pc, WFNotificationInst.State.VIEWED.name(), "queryViewedTaskNotifications", "TASK");
    }

    public List<WFNotificationInst> queryViewedActivityInstNotifications(String recipientID, String timeoutFlag,
                                                                         PageCond pc) throws WFServiceException {
        return queryNotificationsInner(recipientID, timeoutFlag, pc, WFNotificationInst.State.VIEWED.name(), "queryViewedActivityInstNotifications", "ActivityInst");
    }

    public List<WFNotificationInst> queryViewedProcessInstNotifications(String recipientID, String timeoutFlag, 
    		PageCond pc) throws WFServiceException {
        return queryNotificationsInner(recipientID, timeoutFlag, pc, WFNotificationInst.State.VIEWED.name(), "queryUnViewedProcessInstNotifications", "ProcessInst");
    }

    /**
     * 按条件查询通知；未给出分页条件时不分页。
     */
    public List<WFNotificationInst> queryNotificationsCriteria(IDASCriteria criteria, PageCond pageCond) throws WFServiceException{
    	WFSessionHandle handle = null;
    	// A null paging condition is replaced by one built with Integer.MAX_VALUE. All matches
    	// then come back unpaged, and the same object is later given to ResultList.
    	if(null == pageCond){
    		pageCond = new PageCond(Integer.MAX_VALUE);
    	}
    	try{
    		handle = WFBizletUtil.getSessionHandle();
    		handle.setMethodName("queryNotificationsCriteria");
	    	// The DAS criteria are wrapped in a WFQueryCriteria before reaching the engine. The
	    	// engine gets the possibly substituted pageCond.
	    	List<WFNotificationInst> notificationInstList = EngineService.getNotificationManager().queryNotifications(handle, new WFQueryCriteria(criteria), pageCond);
	        return new ResultList<WFNotificationInst>(notificationInstList, pageCond);
    	}catch (WFServiceException e) {
			throw e;
		}finally{
			WFBizletUtil.disConnect(handle);
		}
    }
    
    /**
     * 按接收者、通知类型、状态和超时标志查询通知。
     */
    private List<WFNotificationInst> queryNotificationsInner( String recipientID, String timeOutFlag,
            PageCond pc, String state, String methodName, String notificationType) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName(methodName);
            // The engine argument order is recipient, type, state, timeout flag, paging. This
            // differs from this method's parameter order, so map parameters carefully when
            // editing.
            List<WFNotificationInst> notificationList = EngineService.getNotificationManager().queryNotifications(handle, recipientID,
            		notificationType, state, timeOutFlag, pc);
            // No default is substituted for pc here. A null pc from the caller reaches both the
            // engine and ResultList as null.
            return new ResultList<WFNotificationInst>(notificationList, pc);
        } catch (WFServiceException ex) {
            throw ex;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }
    
    /**
     * 发送通知；接收者为空时抛出IllegalArgumentException。
     */
    private void sendNotificationInner(String senderID, WFParticipant[] recipients, WFNotification note,
            NotificationOption noption, String methodName) throws WFServiceException {
        // The check runs before any session handle is taken, so an empty recipient list never
        // opens a session. A zero-length array gets the same "recipients is null" message as a
        // null one.
        if (null == recipients || 0 == recipients.length) {
            throw new IllegalArgumentException("recipients is null");
        }
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName(methodName);
            EngineService.getNotificationManager().sendNotification(handle, senderID, recipients, note, noption);
        } catch (WFServiceException ex) {
            throw ex;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 将人员ID转换为叶子类型的参与者。
     */
    private WFParticipant[] convertRecipientsToParticipants(String[] recipients) {
        // Null or empty input yields an empty array rather than an exception. The caller's own
        // emptiness check then reports the error.
        if (null == recipients || 0 == recipients.length) {
            return new WFParticipant[0];
        }
        WFParticipant[] participants = new WFParticipant[recipients.length];
        for (int i = 0, len = recipients.length; i < len; i++) {
            // One blank ID aborts the whole conversion and no partial array is returned. For
            // example, {"u1", null} builds a participant for "u1", then throws at index 1.
            if (StringUtil.isNull(recipients[i])) {
                throw new IllegalArgumentException("recipientID is null");
            }
            WFParticipant par = new WFParticipant();
            par.setId(recipients[i]);
            // Each participant gets the leaf participant type from WFParticipantUtil, so every ID
            // is treated as an individual rather than a group.
            par.setTypeCode(WFParticipantUtil.getLeafParticipantType());
            participants[i] = par;
        }
        return participants;
    }

    /**
     * 删除通知。
     */
	public void deleteNotification(long notificationID) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("deleteNotification");
            // The method follows the same handle sequence as confirmNotification, and the handle
            // is released in finally even if the delete throws.
            EngineService.getNotificationManager().deleteNotification(handle, notificationID);
        } catch (WFServiceException ex) {
            throw ex;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
	}

}
