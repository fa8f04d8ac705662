/* Stand-in for the application platform (EOS): the log repository, handing on to java.util.logging.
 * A configuration file given to it is a java.util.logging properties file. */
package com.allavan.system.logging;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Handler;
import java.util.logging.LogManager;

public class LogRepository {

	private String logConfigFile;

	private LogRepository() {
	}

	/**
	 * 创建日志仓库, configFile 为 null 时使用 java.util.logging 的当前配置
	 */
	public static LogRepository create(String configFile) {
		LogRepository repository = new LogRepository();
		if (configFile != null) {
			repository.configure(configFile);
		}
		return repository;
	}

	public void configure(String configFile) {
		InputStream in = null;
		try {
			in = new FileInputStream(configFile);
			LogManager.getLogManager().readConfiguration(in);
			logConfigFile = configFile;
		} catch (IOException e) {
			java.util.logging.Logger.getLogger(LogRepository.class.getName()).warning("Cannot read log configuration " + configFile + ": " + e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void shutdown() {
		for (Handler handler : java.util.logging.Logger.getLogger("").getHandlers()) {
			handler.flush();
		}
		logConfigFile = null;
	}

	public String getLogConfigFile() {
		return logConfigFile;
	}

	public Logger getLogger(Class cls) {
		return getLogger(cls.getName());
	}

	public Logger getLogger(String name) {
		return new Logger(java.util.logging.Logger.getLogger(name));
	}
}
