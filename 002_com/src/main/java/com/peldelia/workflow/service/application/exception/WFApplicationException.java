/*
 * Exception for failures when calling an application adapter, built on WFException. Each
 * constructor passes an error number, message parameters, an extra message or a cause to the
 * matching superclass constructor.
 */
package com.peldelia.workflow.service.application.exception;

import com.peldelia.workflow.model.exception.WFException;

/** 
 * 功能: 应用适配器调用相关异常.  <br>
 */
public class WFApplicationException extends WFException {

	private static final long serialVersionUID = 6163118222161420819L;

	public WFApplicationException(int errorNO, Object[] params) {
		super(errorNO,params);
	}

	public WFApplicationException(int errorNO, String extraMSG, Throwable cause) {
		super(errorNO, extraMSG, cause);
	}

	public WFApplicationException(int errorNO, String extraMSG) {
		super(errorNO, extraMSG);
	}

	public WFApplicationException(int errorNO, Throwable cause) {
		super(errorNO, cause);
	}

	public WFApplicationException(int errorNO) {
		super(errorNO);
	}

	public WFApplicationException(String extraMSG) {
		super(extraMSG);
	}

	/**
	 * Here the cause comes before the message, the reverse of the errorNO forms, so swapping the
	 * arguments selects a different overload.
	 */
	public WFApplicationException(Throwable cause, String msg) {
		super(cause, msg);
	}

	public WFApplicationException(Throwable cause) {
		super(cause);
	}

}
