/* Stand-in for the application platform (EOS): the unchecked base exception, carrying an error code,
 * an optional extra message and message parameters. */
package com.allavan.system.exception;

import java.text.MessageFormat;
import java.util.Arrays;

public class EOSRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public EOSRuntimeException(String code) {
		this(code, null, null, null);
	}

	public EOSRuntimeException(String code, String extraMSG) {
		this(code, extraMSG, null, null);
	}

	public EOSRuntimeException(String code, Object[] params) {
		this(code, null, params, null);
	}

	public EOSRuntimeException(String code, Throwable cause) {
		this(code, null, null, cause);
	}

	public EOSRuntimeException(String code, Object[] params, Throwable cause) {
		this(code, null, params, cause);
	}

	public EOSRuntimeException(String code, String extraMSG, Throwable cause) {
		this(code, extraMSG, null, cause);
	}

	public EOSRuntimeException(String code, String extraMSG, Object[] params) {
		this(code, extraMSG, params, null);
	}

	public EOSRuntimeException(String code, String extraMSG, Object[] params, Throwable cause) {
		super(EOSException.message(code, extraMSG, params, cause), cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

}
