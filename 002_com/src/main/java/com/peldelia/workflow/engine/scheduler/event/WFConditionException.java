/*
 * Exception type in the scheduler event package. Its two constructors pass an error number, and
 * optionally a message, straight to WFReasonableException.
 */
package com.peldelia.workflow.engine.scheduler.event;

import com.peldelia.workflow.api.WFReasonableException;

/**
 * @className WFConditionException
 */
public class WFConditionException extends WFReasonableException {

	/**
	 * @param errorNO
	 * @param msg
	 */
	public WFConditionException(int errorNO, String msg) {
		super(errorNO, msg);
	}

	/**
	 * @param errorNO
	 */
	public WFConditionException(int errorNO) {
		super(errorNO);
	}

}
