/* Stand-in for the application platform (EOS): a failed conversion of request data. */
package com.allavan.engine.core.exception;

import com.allavan.system.exception.EOSException;

public class DataConvertException extends EOSException {

	private static final long serialVersionUID = 1L;

	public DataConvertException(String message, Throwable cause) {
		super("DATA_CONVERT", message, cause);
	}
}
