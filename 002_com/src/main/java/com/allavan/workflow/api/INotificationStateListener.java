package com.allavan.workflow.api;

import com.allavan.workflow.data.WFNotificationInst;

/**
 * 通知状态监听器接口
 *
 *
 */
public interface INotificationStateListener {

	/**
	 * 获取租户令牌
	 *
	 */
	 abstract String getTenantToken();


	/**
	 * 提醒后调用
	 * @param notificationInst 通知实例
	 */
	 abstract void afterRemind(WFNotificationInst notificationInst);

	/**
	 * 发送通知后调用
	 * @param notificationInst 通知实例
	 */
	 abstract void afterSend(WFNotificationInst notificationInst);

	/**
	 * 通知超时后调用
	 * @param notificationInst 通知实例
	 */
	 abstract void afterTimeout(WFNotificationInst notificationInst);


	/**
	 * 确认通知后调用
	 * @param notificationInst 通知实例
	 */
	 abstract void afterConfirm(WFNotificationInst notificationInst);

}
