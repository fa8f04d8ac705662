/*
 * Holds the Logger subclass that LoggerFactory instantiates; null, the initial value, selects the
 * default.
 */
package com.peldelia.workflow.commons.logging;

/**
 * 用于提供Logger实现类
 */
public class LoggerImplProvider {

	/**
	 * Set this before loggers are requested, because loggers already created keep the class they
	 * were built with.
	 */
	private static Class<? extends Logger> classLogger = null;

	public static Class<? extends Logger> getLoggerImpl() {
		return classLogger;
	}

	/**
	 * 配置Logger的实现类
	 * @param clazzLogger
	 */
	public static void setLoggerImpl(Class<? extends Logger> clazzLogger) {
		LoggerImplProvider.classLogger = clazzLogger;
	}

}
