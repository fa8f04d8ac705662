/*
 * Base exception of the persistence layer, extending WFException. Each constructor passes its
 * arguments unchanged to the WFException constructor of the same shape, so code, message,
 * parameter and cause handling are all defined there. OptimisticLockException builds on this type.
 */
package com.peldelia.workflow.service.persistence.exception;

import com.peldelia.workflow.model.exception.WFException;

public class PlException extends WFException {

	private static final long serialVersionUID = -6861284012859309055L;

	public PlException(int errorNO, String extraMSG, Throwable cause) {
		super(errorNO, extraMSG, cause);
	}

	/**
	 * params go to WFException together with the code, and no message is given.
	 */
	public PlException(int code, Object[] params) {
		super(code, params);
	}

	public PlException(int code, Object[] params, Throwable cause) {
		super(code, params, cause);
	}

	public PlException(int code, String message, Object[] params, Throwable cause) {
		super(code, message, params, cause);
	}

	public PlException(int code, String message, Object[] params) {
		super(code, message, params);
	}

	public PlException(int errorNO, String extraMSG) {
		super(errorNO, extraMSG);
	}

	public PlException(int errorNO, Throwable cause) {
		super(errorNO, cause);
	}

	public PlException(int errorNO) {
		super(errorNO);
	}

	public PlException(String extraMSG) {
		super(extraMSG);
	}

	public PlException(Throwable cause, String msg) {
		super(cause, msg);
	}
	public PlException(Throwable cause) {
		super(cause);
	}
}
