/* Stand-in for the application platform (EOS): a logger over java.util.logging
 * (debug = FINE, info = INFO, warn = WARNING, error and fatal = SEVERE). */
package com.allavan.system.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

public class Logger {

	private final java.util.logging.Logger delegate;

	/** 日志调用方的类名, 用于找出真正的调用位置 */
	private String fqcn = Logger.class.getName();

	Logger(java.util.logging.Logger delegate) {
		this.delegate = delegate;
	}

	public void setFQCN(String fqcn) {
		this.fqcn = fqcn;
	}

	public void debug(String msg, Throwable t) {
		log(Level.FINE, msg, t);
	}

	public void info(String msg, Throwable t) {
		log(Level.INFO, msg, t);
	}

	public void warn(String msg, Throwable t) {
		log(Level.WARNING, msg, t);
	}

	public void error(String msg, Throwable t) {
		log(Level.SEVERE, msg, t);
	}

	public void fatal(String msg, Throwable t) {
		log(Level.SEVERE, msg, t);
	}

	public boolean isDebugEnabled() {
		return delegate.isLoggable(Level.FINE);
	}

	public boolean isInfoEnabled() {
		return delegate.isLoggable(Level.INFO);
	}

	public boolean isWarnEnabled() {
		return delegate.isLoggable(Level.WARNING);
	}

	public boolean isErrorEnabled() {
		return delegate.isLoggable(Level.SEVERE);
	}

	public boolean isFatalEnabled() {
		return delegate.isLoggable(Level.SEVERE);
	}

	private void log(Level level, String msg, Throwable t) {
		if (!delegate.isLoggable(level)) {
			return;
		}
		LogRecord record = new LogRecord(level, msg);
		record.setThrown(t);
		record.setLoggerName(delegate.getName());
		// 调用位置: 栈中最后一个 fqcn 帧之后的第一帧
		StackTraceElement[] stack = new Throwable().getStackTrace();
		for (int i = stack.length - 1; i > 0; i--) {
			if (stack[i - 1].getClassName().equals(fqcn)) {
				record.setSourceClassName(stack[i].getClassName());
				record.setSourceMethodName(stack[i].getMethodName());
				break;
			}
		}
		delegate.log(record);
	}
}
