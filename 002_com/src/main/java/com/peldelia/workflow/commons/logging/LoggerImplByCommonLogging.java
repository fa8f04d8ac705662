/*
 * Adapts the Logger API to java.util.logging. Each instance wraps one JDK logger named after the
 * given class and forwards every call at a fixed level: FINE for debug, INFO, WARNING, and SEVERE
 * for both error and fatal. The isXxxEnabled checks ask that same JDK logger, so they follow its
 * configured level.
 */
package com.peldelia.workflow.commons.logging;

import java.util.logging.Level;

/**
 * 见{@link Logger},{@link LoggerFactory}
 * 未配置日志实现时的默认实现：使用JDK自带的通用日志(java.util.logging)，日志名为类名。
 * 级别对应：debug=FINE, info=INFO, warn=WARNING, error/fatal=SEVERE
 */
public class LoggerImplByCommonLogging extends Logger {
	private java.util.logging.Logger log = null;

	public LoggerImplByCommonLogging(Class clazz) {
		super(clazz);
		// A null class maps to the name "", which java.util.logging resolves to the root logger,
		// so output then follows the root configuration.
		log = java.util.logging.Logger.getLogger(clazz == null ? "" : clazz.getName());
	}

	public boolean isDebugEnabled() {
		return log.isLoggable(Level.FINE);
	}

	public boolean isErrorEnabled() {
		return log.isLoggable(Level.SEVERE);
	}

	/**
	 * Fatal has no JDK level of its own, so it shares SEVERE with error; enabling one enables the
	 * other.
	 */
	public boolean isFatalEnabled() {
		return log.isLoggable(Level.SEVERE);
	}

	public boolean isInfoEnabled() {
		return log.isLoggable(Level.INFO);
	}

	public boolean isWarnEnabled() {
		return log.isLoggable(Level.WARNING);
	}

	public void debug(String debugString) {
		log.log(Level.FINE, debugString);
	}

	public void debug(String debugString, Throwable t) {
		log.log(Level.FINE, debugString, t);
	}

	public void info(String info) {
		log.log(Level.INFO, info);
	}

	public void info(String info, Throwable t) {
		log.log(Level.INFO, info, t);
	}

	public void warn(String warn) {
		log.log(Level.WARNING, warn);
	}

	public void warn(String warn, Throwable t) {
		log.log(Level.WARNING, warn, t);
	}

	public void error(String error) {
		log.log(Level.SEVERE, error);
	}

	public void error(String error, Throwable t) {
		log.log(Level.SEVERE, error, t);
	}

	public void fatal(String fatal) {
		log.log(Level.SEVERE, fatal);
	}

	public void fatal(String fatal, Throwable t) {
		log.log(Level.SEVERE, fatal, t);
	}
}
