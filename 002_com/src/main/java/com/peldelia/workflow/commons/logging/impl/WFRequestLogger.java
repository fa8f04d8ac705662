/*
 * Writes one DEBUG record per request event with positional fields: request ID, occasion B, E or
 * EX, action name, user ID, four workflow IDs, client IP, and JVM max and free memory. begin, end
 * and exception only fix the occasion and delegate to log, which reads the user and IP from the
 * current data context. Unlike the audit record, the fields carry no labels, so position alone
 * identifies them, and every bracket pair is always written even when it is empty.
 */
package com.peldelia.workflow.commons.logging.impl;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.data.datacontext.IUserObject;
import com.allavan.data.datacontext.UserObject;
import com.peldelia.workflow.commons.logging.LogService;

/**
 * Request信息记录Log Title: 记录请求相关信息
 * 日志定义：[RequestID][occasion][actionName][userId][processDefID][processInstID][activityInstID][workItemID][ip][maxMemory][freeMemory]
 **/
public class WFRequestLogger {
	/**
	 * Read at every log call, so the memory fields show the JVM state at that moment.
	 */
	private Runtime runtime = Runtime.getRuntime();
	private LogService logService;

	protected WFRequestLogger(LogService logs) {
		logService = logs;
	}

	/**
	 * 取得WFRequestLogger实例。
	 * 
	 * @param clazz
	 * @return WFRequestLogger 实例
	 */
	public static WFRequestLogger getWFRequestLogger(Class clazz) {
		// The logger name is wfrequest_log plus the class name.
		return new WFRequestLogger(new LogServiceImpl(
				LogService.WF_RequestLog + "." + clazz.getName(), clazz));
	}

	/**
	 * action调用开始
	 * 
	 * @param actionName
	 *            String
	 * @param processDefID
	 *            Long
	 * @param processInstID
	 *            Long
	 * @param activityInstID
	 *            Long
	 * @param workItemID
	 *            Long
	 */
	public void begin(String actionName, Long processDefID, Long processInstID,
			Long activityInstID, Long workItemID) {
		log("B", actionName, processDefID, processInstID, activityInstID,
				workItemID);
	}

	/**
	 * action调用结束
	 * 
	 * @param actionName
	 *            String
	 * @param processDefID
	 *            Long
	 * @param processInstID
	 *            Long
	 * @param activityInstID
	 *            Long
	 * @param workItemID
	 *            Long
	 */
	public void end(String actionName, Long processDefID, Long processInstID,
			Long activityInstID, Long workItemID) {
		log("E", actionName, processDefID, processInstID, activityInstID,
				workItemID);
	}

	/**
	 * 调用异常退出
	 * 
	 * @param actionName
	 *            String
	 * @param processDefID
	 *            Long
	 * @param processInstID
	 *            Long
	 * @param activityInstID
	 *            Long
	 * @param workItemID
	 *            Long
	 */
	public void exception(String actionName, Long processDefID,
			Long processInstID, Long activityInstID, Long workItemID) {
		// No Throwable is taken, so EX records differ from B and E only in the occasion field.
		log("EX", actionName, processDefID, processInstID, activityInstID,
				workItemID);
	}

	/**
	 * 记录Request请求信息
	 * 
	 * @param logOccasion
	 *            String
	 * @param actionName
	 *            String
	 * @param processDefID
	 *            Long
	 * @param processInstID
	 *            Long
	 * @param activityInstID
	 *            Long
	 * @param workItemID
	 *            Long
	 */
	public void log(String logOccasion, String actionName, Long processDefID,
			Long processInstID, Long activityInstID, Long workItemID) {

		// Null or any negative ID becomes 0 and is then written as an empty bracket pair; e.g.
		// processInstID -1 gives [].
		if (processDefID == null || processDefID < 0)
			processDefID = 0L;
		if (processInstID == null || processInstID < 0)
			processInstID = 0L;
		if (activityInstID == null || activityInstID < 0)
			activityInstID = 0L;
		if (workItemID == null || workItemID < 0)
			workItemID = 0L;
		StringBuffer strMsg = new StringBuffer();
		strMsg.append("[");
		strMsg.append(DataContextManager.current().getContextStack()
				.getUniqueID());
		strMsg.append("]");
		strMsg.append("[");
		strMsg.append(logOccasion);
		strMsg.append("]");

		strMsg.append("[");
		strMsg.append(actionName);
		strMsg.append("]");

		// 记录当前调用的用户相关信息.
		strMsg.append("[");
		// A missing context or user leaves the user field as [].
		IMUODataContext ctx = DataContextManager.current().getMUODataContext();
		if (ctx != null) {
			UserObject userObj = (UserObject) ctx.getUserObject();
			if (userObj != null) {
				strMsg.append(userObj.getUserId());
			}
		}
		strMsg.append("]");

		strMsg.append("[");
		if (processDefID != 0) {
			strMsg.append(processDefID);
		}
		strMsg.append("]");

		strMsg.append("[");
		if (processInstID != 0) {
			strMsg.append(processInstID);
		}
		strMsg.append("]");

		strMsg.append("[");
		if (activityInstID != 0) {
			strMsg.append(activityInstID);
		}
		strMsg.append("]");

		strMsg.append("[");
		if (workItemID != 0) {
			strMsg.append(workItemID);
		}
		// Default IP used when there is no context or user. It is also restored when the user
		// object returns a null or blank IP, so the field is never empty.
		String ip = "127.0.0.1";
		strMsg.append("]");

		if (ctx != null) {
			IUserObject userObject = ctx.getUserObject();
			if (userObject != null) {
				ip = userObject.getUserRemoteIP();
			}
		}
		if (ip == null || ip.trim().length() == 0) {
			ip = "127.0.0.1";
		}
		strMsg.append("[");
		strMsg.append(ip);
		strMsg.append("]");

		strMsg.append("[");
		// maxMemory and freeMemory are byte counts from Runtime; free memory is measured against
		// the current heap, not against maxMemory.
		strMsg.append(runtime.maxMemory());
		strMsg.append("]");

		strMsg.append("[");
		strMsg.append(runtime.freeMemory());
		strMsg.append("]");

		// Logged without a Throwable, and only when DEBUG is enabled for this logger name.
		logService.log(LogService.LEVEL_DEBUG, strMsg.toString());
	}

	/**
	 * 是否产生DEBUG信息
	 * 
	 * @return boolean
	 */
	public boolean isDebugEnabled() {
		return logService.isDebugEnabled();
	}

	/**
	 * 是否产生ERROR信息
	 * 
	 * @return boolean
	 */
	public boolean isErrorEnabled() {
		return logService.isErrorEnabled();
	}

	/**
	 * 是否产生FATAL信息
	 * 
	 * @return boolean
	 */
	public boolean isFatalEnabled() {
		return logService.isFatalEnabled();
	}

	/**
	 * 是否产生INFO信息
	 * 
	 * @return boolean
	 */
	public boolean isInfoEnabled() {
		return logService.isInfoEnabled();
	}

	/**
	 * 是否产生WARN信息
	 * 
	 * @return boolean
	 */
	public boolean isWarnEnabled() {
		return logService.isWarnEnabled();
	}

}
