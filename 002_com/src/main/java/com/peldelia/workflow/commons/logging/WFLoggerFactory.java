/*
 * Owns one shared LogRepository, created at class load without a config file, and all named
 * loggers come from it. register loads a config file into it, and unRegister shuts it down.
 */
package com.peldelia.workflow.commons.logging;

import com.allavan.system.logging.LogRepository;

/**
 * Log工厂类, 生成Log对象
 */
public class WFLoggerFactory {
	private static LogRepository repository;

	static {
		repository = LogRepository.create((String) null);
	}

	/**
	 * 注册log配置文件
	 * @param fileLoacation log配置文件，绝对路径查找
	 */
	public static void register(String fileLoacation) {
		if (repository != null) {
			repository.configure(fileLoacation);
		}
	}

	/**
	 * 注销log配置文件
	 */
	public static void unRegister() {
		repository.shutdown();
	}

	/**
	 * 设置LogRepository
	 * @param logRepository
	 */
	public static void setRepository(LogRepository logRepository) {
		// A repository with no config file replaces the shared one. A repository that has a file
		// only passes that file to the current repository, which is kept.
		if (logRepository.getLogConfigFile() == null) {
			repository = logRepository;
			return;
		}
		if (repository != null) {
			repository.configure(logRepository.getLogConfigFile());
		}
	}

	/**
	 * 根据类得到对应的Log.
	 * @param cls
	 * @return
	 */
	public static com.allavan.system.logging.Logger getLogger(Class cls) {
		return repository.getLogger(cls);
	}
	
	/**
	 * 根据名字得到对应的Log.
	 * 通过配置文件中的loggerTypeid得到
	 * 
	 * @param loggerName logger名称路径
	 * @return Logger 获取的Log实例
	 */
	public static com.allavan.system.logging.Logger getLogger(String loggerName) {
		// Names follow appender.typeid, e.g. wfaudit_log.com.x.Foo as built by the logger classes
		// in impl.
		return repository.getLogger(loggerName);
	}
}
