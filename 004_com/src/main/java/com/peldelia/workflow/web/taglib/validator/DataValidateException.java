/*
 * Checked exception carrying the message of any failed tag data validation.
 */
package com.peldelia.workflow.web.taglib.validator;

/**
 * <p>Description: 数据校验异常</p>
 */

public class DataValidateException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public DataValidateException(String message) {
		super(message);
	}
}
