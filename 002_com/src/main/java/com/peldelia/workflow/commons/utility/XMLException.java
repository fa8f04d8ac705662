/*
 * Checked exception that the XML helpers throw when a child lookup cannot produce a single answer.
 */
package com.peldelia.workflow.commons.utility;

/**
 * XML处理异常
 */
public class XMLException extends Exception {

	private static final long serialVersionUID = 4210533167950384410L;

	public XMLException(String message) {
		super(message);
	}
}
