/*
 * Adapts Logger to WFTraceLogger. Each severity method maps to a LogService level constant and
 * forwards the message and optional Throwable, so every line gets the current request ID prefix.
 * The enabled checks delegate directly.
 */
package com.peldelia.workflow.commons.logging;

import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;

/**
 * 见{@link Logger},{@link LoggerFactory}
 * 该实现类使用框架自带日志类支持日志输出，有线程上下文信息
 */
public class LoggerImplByWFTraceLogger extends Logger {
	private WFTraceLogger log = null;

	public LoggerImplByWFTraceLogger(Class clazz) {
		super(clazz);
		// The logger name becomes the trace log prefix plus the class name, e.g.
		// wftrace_log.com.x.Foo for class com.x.Foo.
		log = WFTraceLogger.getWFTraceLogger(clazz);
	}

	public boolean isDebugEnabled() {
		return log.isDebugEnabled();
	}

	public boolean isErrorEnabled() {
		return log.isErrorEnabled();
	}

	public boolean isFatalEnabled() {
		return log.isFatalEnabled();
	}

	public boolean isInfoEnabled() {
		return log.isInfoEnabled();
	}

	public boolean isWarnEnabled() {
		return log.isWarnEnabled();
	}

	public void debug(String debugString) {
		// The level is matched again in LogServiceImpl, which drops the call when DEBUG is
		// disabled, so callers need no separate isDebugEnabled check.
		log.log(LogService.LEVEL_DEBUG, debugString);

	}

	public void debug(String debugString, Throwable t) {
		log.log(LogService.LEVEL_DEBUG, debugString, t);
	}

	public void info(String info) {
		log.log(LogService.LEVEL_INFO, info);
	}

	public void info(String info, Throwable t) {
		log.log(LogService.LEVEL_INFO, info, t);
	}

	public void warn(String warn) {
		log.log(LogService.LEVEL_WARN, warn);
	}

	public void warn(String warn, Throwable t) {
		log.log(LogService.LEVEL_WARN, warn, t);
	}

	public void error(String error) {
		log.log(LogService.LEVEL_ERROR, error);
	}

	public void error(String error, Throwable t) {
		log.log(LogService.LEVEL_ERROR, error, t);
	}

	public void fatal(String fatal) {
		log.log(LogService.LEVEL_FATAL, fatal);
	}

	public void fatal(String fatal, Throwable t) {
		log.log(LogService.LEVEL_FATAL, fatal, t);
	}

}
