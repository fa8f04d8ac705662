/*
 * Abstract logging front end with one method per severity, each also taking an optional Throwable,
 * plus enabled checks. LoggerFactory builds subclasses by reflection through a constructor taking
 * a Class, so every subclass must declare one.
 */
package com.peldelia.workflow.commons.logging;

/**
 * 日志输出接口
 */
public abstract class Logger {

	/**
	 * The class argument is ignored here; subclasses use it to choose their backing logger.
	 */
	public Logger(Class clazz) {
	}

	abstract public boolean isDebugEnabled();

	abstract public boolean isErrorEnabled();

	abstract public boolean isFatalEnabled();

	abstract public boolean isInfoEnabled();

	abstract public boolean isWarnEnabled();
	
	abstract public void debug(String debugString);

	abstract public void debug(String debugString, Throwable t);
	
	abstract public void info(String info);

	abstract public void info(String info, Throwable t);

	abstract public void warn(String warn);

	abstract public void warn(String warn, Throwable t);

	abstract public void error(String error);

	abstract public void error(String error, Throwable t);

	abstract public void fatal(String fatal);

	abstract public void fatal(String fatal, Throwable t);
	
}
