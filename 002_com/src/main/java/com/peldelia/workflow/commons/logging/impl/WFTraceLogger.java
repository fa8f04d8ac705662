package com.peldelia.workflow.commons.logging.impl;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.system.utility.StringUtil;
import com.peldelia.workflow.commons.logging.LogService;

/**
 * 框架内部普通日志log. 业务DEBUG时使用
 * Title: 普通Trace日志
 * 日志定义：[RequestID]日志信息
 **/
public class WFTraceLogger {
	private LogService logService;
	
	protected WFTraceLogger(LogService service) {
		logService = service;
	}

	/**
	 * get WFTraceLogger实例。
	 * 
	 * @param clazz 日志名称、同时用于标识获取log4j配置项
	 * @return WFTraceLogger
	 */
	public static WFTraceLogger getWFTraceLogger(Class clazz) {
		// The logger is named wftrace_log.<class name>, which is the name matched by the log
		// configuration.
		return new WFTraceLogger(new LogServiceImpl(LogService.WF_TraceLog + "." + clazz.getName(), clazz));
	}
	
	/**
	 * 记录日志
	 * @param strMsg String
	 */
	public void log(String strMsg) {
		log(LogService.LEVEL_DEBUG, strMsg);
	}
	
	/**
	 * 记录日志
	 * @param level int
	 * @param strMsg String
	 */
	public void log(int level, String strMsg) {
		// Every message is prefixed with the request ID, for example "[<id>]started". A current
		// data context is needed even when the level is disabled.
		logService.log(level, getRequestID() + strMsg);
	}
	
	/**
	 * 记录日志
	 * @param strMsg String
	 * @param argumentArray Object[]
	 */
	public void log(String strMsg, Object[] argumentArray) {
		log(LogService.LEVEL_DEBUG, strMsg, argumentArray);
	}	
	
	/**
	 * 记录日志
	 * @param level int
	 * @param strMsg String
	 * @param argumentArray Object[]
	 */
	public void log(int level, String strMsg, Object[] argumentArray) {
		// Formatting and the ID lookup run before the level check, so they cost time even when
		// nothing is written.
		logService.log(level, getRequestID() + StringUtil.format(strMsg, argumentArray));
	}
	
	/**
	 * 记录异常信息
	 * @param th Throwable
	 */
	public void log(Throwable th) {
		log(LogService.LEVEL_DEBUG, th);
	}
	
	/**
	 * 记录异常信息
	 * @param level int
	 * @param th Throwable
	 */
	public void log(int level, Throwable th) {
		// With an empty message, the line is just the request ID followed by the throwable.
		log(level, "", th);
	}	
	
	/**
	 * 记录日志，异常信息
	 * @param strMsg String
	 * @param th Throwable
	 */
	public void log(String strMsg, Throwable th) {
		log(LogService.LEVEL_DEBUG, strMsg, th);
	}
	
	/**
	 * 记录日志，异常信息 
	 * @param level int
	 * @param strMsg String
	 * @param th Throwable
	 */
	public void log(int level, String strMsg, Throwable th) {
		logService.log(level, getRequestID() + strMsg, th);
	}
	
	/**
	 * 记录日志，异常信息
	 * @param strMsg String
	 * @param argumentArray Object[]
	 * @param th Throwable
	 */
	public void log(String strMsg, Object[] argumentArray, Throwable th) {
		log(LogService.LEVEL_DEBUG, strMsg, argumentArray, th);
	}
	
	/**
	 * 记录日志，异常信息
	 * @param level int
	 * @param strMsg String
	 * @param argumentArray Object[]
	 * @param th Throwable
	 */
	public void log(int level, String strMsg, Object[] argumentArray, Throwable th) {
		logService.log(level, getRequestID() + StringUtil.format(strMsg, argumentArray), th);
	}
	
	/**
	 * 是否产生DEBUG信息
	 * @return boolean
	 */	
	public boolean isDebugEnabled(){
		return logService.isDebugEnabled();
	}
	
	/**
	 * 是否产生ERROR信息
	 * @return boolean
	 */	
	public boolean isErrorEnabled(){
		return logService.isErrorEnabled();
	}
	
	/**
	 * 是否产生FATAL信息
	 * @return boolean
	 */	
	public boolean isFatalEnabled(){
		return logService.isFatalEnabled();
	}
	
	/**
	 * 是否产生INFO信息
	 * @return boolean
	 */	
	public boolean isInfoEnabled(){
		return logService.isInfoEnabled();
	}
	
	/**
	 * 是否产生WARN信息
	 * @return boolean
	 */	
	public boolean isWarnEnabled(){
		return logService.isWarnEnabled();
	}
	
	/**
	 * 获取当前请求的唯一标识
	 * 
	 */
	private String getRequestID(){
		// This is the same unique ID that starts audit and request lines, so all three logs can be
		// correlated per request.
		return "["+DataContextManager.current().getContextStack().getUniqueID()+"]";
	}
}
