/*
 * Creates Logger instances: uses the subclass registered in LoggerImplProvider if one is set, and
 * LoggerImplByCommonLogging otherwise.
 */
package com.peldelia.workflow.commons.logging;

import java.lang.reflect.Constructor;

/**
 * Logger工厂，可以返回不同的实现
 */
public class LoggerFactory {

	/**
	 * 根据不同的class来查找日志实现，由外部进行配置找到的实现，如果没有配置就默认返回LoggerImplByCommonLogging的实现
	 * @param clazz Logger实现是对应的class
	 * @return Logger
	 */
	public static Logger getLogger(Class clazz) {
		// 默认
		Class<? extends Logger> clazzLogger = LoggerImplProvider.getLoggerImpl();
		// No registered subclass means the default implementation.
		if (clazzLogger == null) {
			return new LoggerImplByCommonLogging(clazz);
		} else {
			Logger log = null;
			try {
				// 找到Logger的构造函数，由子类实现
				Constructor contructor = clazzLogger
						.getConstructor(Class.class);
				// Any failure here, such as no public Class constructor or a constructor that
				// throws, is printed, and null is returned to the caller.
				log = (Logger) contructor.newInstance(clazz);
			} catch (Throwable t) {
				t.printStackTrace();
			}
			return log;
		}
	}
}
