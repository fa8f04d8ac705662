/*
 * Implements LogService over a repository logger looked up by name through WFLoggerFactory. It
 * maps the five level constants onto the matching logger methods after an enabled check.
 */
package com.peldelia.workflow.commons.logging.impl;

import com.allavan.system.logging.Logger;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.WFLoggerFactory;

/**
 * 基于EOS Logger实现的LogService接口类 Title: 日志服务接口实现
 */
public class LogServiceImpl implements LogService {

	private Logger eosLogger;

	private String loggerName;

	public LogServiceImpl(String loggerName, Class fQCN) {
		this.loggerName = loggerName;
		this.eosLogger = WFLoggerFactory.getLogger(loggerName);
		eosLogger.setFQCN(fQCN.getName());
	}

	/**
	 * 记录日志
	 * 
	 * @param level
	 *            日志级别
	 * @param strMsg
	 *            日志信息
	 */
	public void log(int level, String strMsg) {
		// Delegates with a null Throwable, so one switch handles both overloads.
		log(level, strMsg, null);
	}

	/**
	 * 记录日志，异常信息
	 * 
	 * @param level
	 *            日志级别
	 * @param strMsg
	 *            日志信息
	 * @param th
	 *            异常
	 */
	public void log(int level, String strMsg, Throwable th) {
		// Matches the level by exact value, so only the five constants log; e.g. 25000 or 0
		// reaches default and the message is dropped. Each branch checks the matching enabled flag
		// first.
		switch (level) {
		case LogService.LEVEL_DEBUG:
			if (isDebugEnabled())
				eosLogger.debug(strMsg, th);
			break;
		case LogService.LEVEL_INFO:
			if (isInfoEnabled())
				eosLogger.info(strMsg, th);
			break;
		case LogService.LEVEL_WARN:
			if (isWarnEnabled())
				eosLogger.warn(strMsg, th);
			break;
		case LogService.LEVEL_ERROR:
			if (isErrorEnabled())
				eosLogger.error(strMsg, th);
			break;
		case LogService.LEVEL_FATAL:
			if (isFatalEnabled())
				eosLogger.fatal(strMsg, th);
			break;
		default:
			break;
		}
	}

	public boolean isDebugEnabled() {
		return eosLogger.isDebugEnabled();
	}

	public boolean isErrorEnabled() {
		return eosLogger.isErrorEnabled();
	}

	public boolean isFatalEnabled() {
		return eosLogger.isFatalEnabled();
	}

	public boolean isInfoEnabled() {
		return eosLogger.isInfoEnabled();
	}

	public boolean isWarnEnabled() {
		return eosLogger.isWarnEnabled();
	}

	/**
	 * Returns the name given at construction, not one read back from the logger.
	 */
	public String getLoggerName() {
		return loggerName;
	}
}
