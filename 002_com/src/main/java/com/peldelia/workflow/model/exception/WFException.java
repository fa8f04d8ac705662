package com.peldelia.workflow.model.exception;

import com.allavan.system.exception.EOSException;

/**
 * Codes travel to the base class as decimal strings, so getErrorNo can parse them back.
 * Constructors without a number use the general code "21000000".
 */
public abstract class WFException extends EOSException {
	public WFException(Throwable cause) {
		super("21000000", cause);
	}
	public WFException(int errorNO) {
		super(String.valueOf(errorNO));
	}
	/**
	 * @param errorNO
	 * @param extraMSG
	 */
	public WFException(int errorNO, String extraMSG) {
		super(String.valueOf(errorNO), extraMSG);
	}
	/**
	 * @param errorNO
	 * @param params
	 */
	public WFException(int errorNO, Object[] params) {
		super(String.valueOf(errorNO), params);
	}
	/**
	 * @param errorNO
	 * @param params
	 * @param cause
	 */
	public WFException(int errorNO, Object[] params, Throwable cause) {
		super(String.valueOf(errorNO), params, cause);
	}
	/**
	 * @param errorNO
	 * @param extraMSG
	 * @param params
	 * @param cause
	 */
	public WFException(int errorNO, String extraMSG, Object[] params,
			Throwable cause) {
		super(String.valueOf(errorNO), extraMSG, params, cause);
	}
	/**
	 * @param errorNO
	 * @param extraMSG
	 * @param params
	 */
	public WFException(int errorNO, String extraMSG, Object[] params) {
		super(String.valueOf(errorNO), extraMSG, params);
	}
	/**
	 * @param errorNO
	 * @param extraMSG
	 * @param cause
	 */
	public WFException(int errorNO, String extraMSG, Throwable cause) {
		super(String.valueOf(errorNO), extraMSG, cause);
	}
	/**
	 * @param extraMSG
	 */
	public WFException(String extraMSG) {
		super("21000000" ,extraMSG);
	}
	/**
	 * @param msg
	 * @param cause
	 */
	public WFException(Throwable cause, String msg) {
		super("21000000", msg, cause);
	}
	/**
	 * @param errorNO
	 * @param cause
	 */
	public WFException(int errorNO, Throwable cause) {
		super(String.valueOf(errorNO), cause);
	}
	
	/**
	 * 获得错误ID
	 * @return
	 */
	public int getErrorNo(){
		// Every constructor here stores an int as a decimal string, so this parse succeeds for
		// codes set in this class.
		return Integer.parseInt(this.getCode());
	}
}
