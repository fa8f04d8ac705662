/*
 * Exception type for the license package that adds no state of its own. Each of its four
 * constructors passes its error number, message or cause straight to WFServiceException.
 */
package com.peldelia.workflow.license;

import com.peldelia.workflow.api.WFServiceException;

/**
 * @className WFLicenseException
 */
public class WFLicenseException extends WFServiceException{
	
	public WFLicenseException(int errorNO) {
		super(errorNO);
	}

	/**
	 * @param errorNO
	 * @param msg
	 */
	public WFLicenseException(int errorNO, String msg) {
		super(errorNO, msg);
	}
	
	public WFLicenseException(String msg) {
		super(msg);
	}
	
	/**
	 * 
	 * 
	 * @param th
	 * @param msg 
	 */
	public WFLicenseException(Throwable th,String msg){
		super(th,msg);
	}
}
