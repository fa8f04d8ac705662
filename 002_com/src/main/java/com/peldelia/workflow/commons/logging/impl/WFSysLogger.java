package com.peldelia.workflow.commons.logging.impl;

import com.allavan.system.utility.StringUtil;
import com.peldelia.workflow.commons.logging.LogService;

/**
 * 框架内部日志Log. Title: 日志服务
 */
public class WFSysLogger {

	private LogService logService;

	protected WFSysLogger(LogService logServc) {
		logService = logServc;
	}


	/**
	 * 取得WFSysLogger实例。
	 * 
	 * @param clazz
	 * @return WFSysLogger 实例
	 */
	public static WFSysLogger getWFSysLogger(Class clazz) {
		// The logger is named wfsys_log.<class name>. Unlike WFTraceLogger, its messages carry no
		// request ID prefix.
		return new WFSysLogger(new LogServiceImpl(LogService.WF_SysLog + "."
				+ clazz.getName(), clazz));
	}

	/**
	 * 记录日志
	 * 
	 * @param strMsg
	 *            String
	 */
	public void log(String strMsg) {
		// Overloads without a level default to DEBUG, so they are dropped unless debug is enabled.
		log(LogService.LEVEL_DEBUG, strMsg);
	}

	/**
	 * 记录日志
	 * 
	 * @param level
	 *            int
	 * @param strMsg
	 *            String
	 */
	public void log(int level, String strMsg) {
		logService.log(level, strMsg);
	}

	/**
	 * 记录日志
	 * 
	 * @param strMsg
	 *            String
	 * @param argumentArray
	 *            Object[]
	 */
	public void log(String strMsg, Object[] argumentArray) {
		log(LogService.LEVEL_DEBUG, strMsg, argumentArray);
	}

	/**
	 * 记录日志
	 * 
	 * @param level
	 *            int
	 * @param strMsg
	 *            String
	 * @param argumentArray
	 *            Object[]
	 */
	public void log(int level, String strMsg, Object[] argumentArray) {
		// Formatting happens before LogServiceImpl checks the level, so its cost is paid even when
		// the level is disabled.
		logService.log(level, StringUtil.format(strMsg, argumentArray));
	}

	/**
	 * 记录异常信息
	 * 
	 * @param th
	 *            Throwable
	 */
	public void log(Throwable th) {
		log(LogService.LEVEL_DEBUG, th);
	}

	/**
	 * 记录异常信息
	 * 
	 * @param level
	 *            int
	 * @param th
	 *            Throwable
	 */
	public void log(int level, Throwable th) {
		// An empty message is passed so that the throwable carries all the content.
		log(level, "", th);
	}

	/**
	 * 记录日志，异常信息
	 * 
	 * @param strMsg
	 *            String
	 * @param th
	 *            Throwable
	 */
	public void log(String strMsg, Throwable th) {
		log(LogService.LEVEL_DEBUG, strMsg, th);
	}

	/**
	 * 记录日志，异常信息
	 * 
	 * @param level
	 *            int
	 * @param strMsg
	 *            String
	 * @param th
	 *            Throwable
	 */
	public void log(int level, String strMsg, Throwable th) {
		logService.log(level, strMsg, th);
	}

	/**
	 * 记录日志，异常信息
	 * 
	 * @param strMsg
	 *            String
	 * @param argumentArray
	 *            Object[]
	 * @param th
	 *            Throwable
	 */
	public void log(String strMsg, Object[] argumentArray, Throwable th) {
		log(LogService.LEVEL_DEBUG, strMsg, argumentArray, th);
	}

	/**
	 * 记录日志，异常信息
	 * 
	 * @param level
	 *            int
	 * @param strMsg
	 *            String
	 * @param argumentArray
	 *            Object[]
	 * @param th
	 *            Throwable
	 */
	public void log(int level, String strMsg, Object[] argumentArray,
			Throwable th) {
		logService.log(level, StringUtil.format(strMsg, argumentArray), th);
	}

}
