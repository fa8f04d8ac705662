/* Stand-in for the OLAP extension of the application platform: the error of an MDX query, carried in a result. */
package com.peldelia.olap.ext.model;

public class MDXQueryException extends Exception {

	private static final long serialVersionUID = 1L;

	private String errorCode;

	private String errorMessage;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getMessage() {
		return errorCode + ": " + errorMessage;
	}
}
