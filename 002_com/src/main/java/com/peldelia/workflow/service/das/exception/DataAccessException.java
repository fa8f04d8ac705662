/*
 * Exception for data access failures, built on WFServiceException. Each constructor forwards some
 * combination of error number, message, message parameters and cause to the matching superclass
 * constructor without adding state.
 */
package com.peldelia.workflow.service.das.exception;

import com.peldelia.workflow.api.WFServiceException;

/**
 * data access exception.
 *
 */
public class DataAccessException extends WFServiceException {

	private static final long serialVersionUID = -6365120477887517948L;

	public DataAccessException(int errorNO, Object[] params) {
		super(errorNO, params);
	}

	public DataAccessException(int errorNO, Throwable cause) {
		super(errorNO, cause);
	}

	public DataAccessException(int errorNO) {
		super(errorNO);
	}

	public DataAccessException(String msg) {
		super(msg);
	}

	/**
	 * The Throwable comes first in this form, while the errorNo forms take the message before the
	 * cause.
	 */
	public DataAccessException(Throwable th, String msg) {
		super(th, msg);
	}

	public DataAccessException(Throwable cause) {
		super(cause);
	}

	public DataAccessException(int errorNo, String msg, Throwable cause) {
		super(errorNo, msg, cause);
	}

	public DataAccessException(int errorNo, String msg) {
		super(errorNo, msg);
	}

	/**
	 * This is the fullest form, carrying the error number, message text, parameters and cause
	 * together.
	 */
	public DataAccessException(int errorNo, String msg, Object[] params,
			Throwable cause) {
		super(errorNo, msg, params, cause);
	}

	public DataAccessException(int errorNo, String msg, Object[] params) {
		super(errorNo, msg, params);
	}

	public DataAccessException(int errorNo, Object[] params, Throwable cause) {
		super(errorNo, params, cause);
	}

}
