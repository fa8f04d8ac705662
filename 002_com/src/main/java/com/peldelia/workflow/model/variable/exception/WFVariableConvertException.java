/*
 * Exception for a failed conversion of variable data. Each constructor passes its message, its
 * cause, or both straight to WFRuntimeException and adds no state of its own.
 */
package com.peldelia.workflow.model.variable.exception;

import com.peldelia.workflow.api.WFRuntimeException;

/**
 * 数据转换异常
 *
 */
public class WFVariableConvertException extends WFRuntimeException {

	private static final long serialVersionUID = 1L;

	public WFVariableConvertException(Throwable cause) {
		super(cause);
	}

	public WFVariableConvertException() {
		super();
	}

	public WFVariableConvertException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public WFVariableConvertException(String msg) {
		super(msg);
	}

}
