/*
 * Holds one shared map from tenant ID to INotificationStateListener, reached through the lazily
 * built getInstance. Registering replaces any listener already held for that tenant; looking up an
 * unregistered tenant creates a DefaultNotificationRemindImpl, stores it under that tenant and
 * returns it, so repeated lookups give the same object.
 */
package com.allavan.workflow.api;

import com.peldelia.workflow.notification.impl.DefaultNotificationRemindImpl;

import java.util.HashMap;
import java.util.Map;

public class NotificationRemindProvider {
	private static NotificationRemindProvider instance;
	
	private Map<String, INotificationStateListener> notificationRemindImplCache = null;

	private NotificationRemindProvider() {
		notificationRemindImplCache = new HashMap<String, INotificationStateListener>();
	}

	public static NotificationRemindProvider getInstance() {
		if (null == instance) {
			synchronized (NotificationRemindProvider.class) {
				// Checked again under the lock so a caller that waited here does not build a
				// second instance.
				if (null == instance) {
					instance = new NotificationRemindProvider();
				}else{
					return instance;
				}
			}
		}else{
			return instance;
		}
		
		return instance;
	}

	/**
	 * @deprecated
	 * 不再适用
	 */
	@Deprecated
	public void setInterval(long minute) {

	}
	
	/**
	 * 
	 * @param tenantID
	 * @param notificationImpl
	 */
	public synchronized void registerNotificationRemindImpl(String tenantID, INotificationStateListener notificationImpl) {
		notificationRemindImplCache.put(tenantID, notificationImpl);
	}

	public synchronized INotificationStateListener getNotificationRemindImpl(String tenantID) {
		INotificationStateListener iNotificationRemind = notificationRemindImplCache.get(tenantID);
		if(null == iNotificationRemind){
			//返回系统默认的提醒处理
			iNotificationRemind = new DefaultNotificationRemindImpl();
			notificationRemindImplCache.put(tenantID, iNotificationRemind);
		}
		return iNotificationRemind;
	}
}
