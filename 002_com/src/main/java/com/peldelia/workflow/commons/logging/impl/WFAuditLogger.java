/*
 * Writes workflow audit records at DEBUG level. begin, end and exception tag a call with occasion
 * B, E or EX and pass it to log. log normalizes the IDs, reads the request ID, user and client IP
 * from the current data context, and builds one labelled bracketed record. The server IP is
 * resolved once when the class loads and stands in for a missing or loopback client IP.
 */
package com.peldelia.workflow.commons.logging.impl;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.data.datacontext.IUserObject;
import com.allavan.data.datacontext.UserObject;
import com.allavan.system.ServerContext;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.net.InetAddress;

/**
 * <p>
 * 审计日志定义：<br>
 * [@uniqueID][..][@occasion][..][@actionName][..][@action][..][@userName][..][@ip][..][@level][..]<br>
 * 其后按需附加流程、活动、工作项、消息及异常信息
 * </p>
 */
public class WFAuditLogger {
	private LogService logService;
	
	private final static String B = "B";

	private final static String E = "E";

	private final static String EX = "EX";
	
	/**
	 * Filled once by the static block; it stays empty if every lookup in getLocalIP fails.
	 */
	private static String localIP = "";
	static {
		localIP = getLocalIP();
	}

	protected WFAuditLogger(LogService logs) {
		logService = logs;
	}

	/**
	 * 取得WFAuditLogger实例。
	 * 
	 * @param clazz
	 * @return WFAuditLogger 实例
	 */
	public static WFAuditLogger getWFAuditLogger(Class clazz) {
		// The logger name is wfaudit_log plus the class name, so configuration can target one
		// class or a package prefix.
		return new WFAuditLogger(new LogServiceImpl(LogService.WF_AuditLog
				+ "." + clazz.getName(), clazz));
	}

	/**
	 * action调用开始
	 * 
	 * @param actionType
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
	 * @param parentProcInstID
	 *            Long
	 * @param message
	 *            String
	 */
	public void begin(String actionType, String actionName, Long processDefID,
			Long processInstID, Long activityInstID, Long workItemID,
			Long parentProcInstID, String message) {
		log(B, actionType, actionName, processDefID, processInstID,
				activityInstID, workItemID, parentProcInstID, message, null);
	}

	/**
	 * action调用结束
	 * 
	 * @param actionType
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
	 * @param parentProcInstID
	 *            Long
	 * @param message
	 *            String
	 */
	public void end(String actionType, String actionName, Long processDefID,
			Long processInstID, Long activityInstID, Long workItemID,
			Long parentProcInstID, String message) {
		log(E, actionType, actionName, processDefID, processInstID,
				activityInstID, workItemID, parentProcInstID, message, null);
	}

	/**
	 * 调用异常退出
	 * 
	 * @param actionType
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
	 * @param parentProcInstID
	 *            Long
	 * @param message
	 *            String
	 * @param ex
	 *            Throwable
	 */
	public void exception(String actionType, String actionName,
			Long processDefID, Long processInstID, Long activityInstID,
			Long workItemID, Long parentProcInstID, String message,
			Throwable ex) {
		// Only this path passes a Throwable, which adds the [@exception] marker and hands the
		// throwable to the log call.
		log(EX, actionType, actionName, processDefID, processInstID,
				activityInstID, workItemID, parentProcInstID, message, ex);
	}

	/**
	 * 记录action线程调用信息
	 * 
	 * @param logOccasion
	 *            String
	 * @param actionType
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
	 * @param parentProcInstID
	 *            Long
	 * @param message
	 *            String
	 * @param ex
	 *            Throwable
	 */
	public void log(String logOccasion, String actionType, String actionName,
			Long processDefID, Long processInstID, Long activityInstID,
			Long workItemID, Long parentProcInstID, String message,
			Throwable ex) {
		// Null or negative IDs become 0, which later means absent. The two instance IDs are reset
		// only for exactly -1, so -5 stays -5, counts as present and is printed.
		if (processDefID == null || processDefID < 0) {
			processDefID = 0L;
		}
		if (processInstID == null || processInstID.longValue() == -1L) {
			processInstID = 0L;
		}
		if (activityInstID == null || activityInstID < 0) {
			activityInstID = 0L;
		}
		if (workItemID == null || workItemID < 0) {
			workItemID = 0L;
		}
		if (parentProcInstID == null || parentProcInstID.longValue() == -1L) {
			parentProcInstID = 0L;
		}

		StringBuffer strMsg = new StringBuffer();
		strMsg.append("[@uniqueID]");
		strMsg.append("[");
		// Read once and reused for the request ID, user and IP, so all three come from the same
		// context object.
		DataContextManager current = DataContextManager.current();
		strMsg.append(current.getContextStack().getUniqueID());
		strMsg.append("]");

		strMsg.append("[@occasion]");
		strMsg.append("[");
		strMsg.append(logOccasion);
		strMsg.append("]");

		strMsg.append("[@actionName]");
		strMsg.append("[");
		strMsg.append(actionName);
		strMsg.append("]");

		strMsg.append("[@action]");
		strMsg.append("[");
		strMsg.append(actionType);
		strMsg.append("]");
		
		// 记录当前调用的用户相关信息.
		strMsg.append("[@userName]");
		strMsg.append("[");
		// A missing context or user leaves [@userName][] empty. The user object is cast to
		// UserObject to read the user ID.
		IMUODataContext ctx = current.getMUODataContext();
		if (ctx != null) {
			UserObject userObj = (UserObject) ctx.getUserObject();
			if (userObj != null) {
				strMsg.append(userObj.getUserId());
			}
		}
		strMsg.append("]");

		String ip = "";
		if (ctx != null) {
			IUserObject userObject = current.getMUODataContext().getUserObject();
			if (userObject != null) {
				ip = userObject.getUserRemoteIP();
			}
		}
		if (ip == null || ip.trim().length() == 0) {
			ip = localIP;
		} else if ("127.0.0.1".equals(ip.trim())) {
			ip = localIP;
		}
		strMsg.append("[@ip]");
		strMsg.append("[");
		strMsg.append(ip);
		strMsg.append("]");

		strMsg.append("[@level]");
		strMsg.append("[");
		// The level names the most specific ID present. workItemID 7 with activityInstID 3 gives
		// WORKITEM, only processDefID 2 gives PROCESSDEFINE, and all zero gives OTHER.
		if (workItemID != 0) {
			strMsg.append("WORKITEM");
		} else if (activityInstID != 0) {
			strMsg.append("ACTIVITYINST");
		} else if (processInstID != 0) {
			strMsg.append("PROCESSINST");
		} else if (processDefID != 0) {
			strMsg.append("PROCESSDEFINE");
		} else {
			strMsg.append("OTHER");
		}
		strMsg.append("]");

		// Each ID field appears only when nonzero, so records vary in length; e.g. processDefID 2
		// and processInstID 5 add [@processDefID][2][@processInstID][5].
		if (processDefID != 0) {
			strMsg.append("[@processDefID]");
			strMsg.append("[");
			strMsg.append(processDefID);
			strMsg.append("]");
		}

		if (processInstID != 0) {
			strMsg.append("[@processInstID]");
			strMsg.append("[");
			strMsg.append(processInstID);
			strMsg.append("]");
		}

		if (activityInstID != 0) {
			strMsg.append("[@activityInstID]");
			strMsg.append("[");
			strMsg.append(activityInstID);
			strMsg.append("]");
		}

		if (workItemID != 0) {
			strMsg.append("[@workItemID]");
			strMsg.append("[");
			strMsg.append(workItemID);
			strMsg.append("]");
		}

		if (parentProcInstID != 0) {
			strMsg.append("[@parentProcInstID]");
			strMsg.append("[");
			strMsg.append(parentProcInstID);
			strMsg.append("]");
		}

		// The message is appended only when StringUtil finds it non-null and non-blank.
		if (StringUtil.isNotNullAndBlank(message)) {
			strMsg.append("[@message]");
			strMsg.append("[");
			strMsg.append(message);
			strMsg.append("]");
		}

		if (ex != null) {
			strMsg.append("[@exception]");
		}
		// Always logged at DEBUG whatever the occasion, including EX, so audit output appears only
		// when DEBUG is enabled for this logger name.
		logService.log(LogService.LEVEL_DEBUG, strMsg.toString(), ex);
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
	
	/**
	 * 获取服务器本机IP
	 */
	public static String getLocalIP() {
		// Tries the server context first, then the local host address. Any Throwable is swallowed
		// and the value reached so far is returned, which may be empty or blank.
		String ip = "";
		try {
			//优先取ServerContext中提供的（如果能够取到）
			ip = ServerContext.getInstance().getLocalIP(); //可能为空
			if (StringUtil.isNullOrBlank(ip)) {
				InetAddress addr = InetAddress.getLocalHost();
				ip = addr.getHostAddress();
			}
		} catch(Throwable e) {
		}
		return ip;
	}	
}
