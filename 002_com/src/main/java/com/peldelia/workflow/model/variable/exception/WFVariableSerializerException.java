/*
 * Exception for a failed serialization or deserialization of variable data. Each of its four
 * constructors forwards its message and cause directly to WFRuntimeException without adding
 * fields.
 */
package com.peldelia.workflow.model.variable.exception;

import com.peldelia.workflow.api.WFRuntimeException;

/** 
 * 功能: 序列化/反序列化异常 <br>
 */
public class WFVariableSerializerException extends WFRuntimeException {

	private static final long serialVersionUID = 1L;

	public WFVariableSerializerException(Throwable cause) {
		super(cause);
	}

	public WFVariableSerializerException() {
		super();
	}

	public WFVariableSerializerException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public WFVariableSerializerException(String msg) {
		super(msg);
	}

}
