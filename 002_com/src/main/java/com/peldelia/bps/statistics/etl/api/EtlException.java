package com.peldelia.bps.statistics.etl.api;

import com.peldelia.workflow.api.WFServiceException;

/**
 * ETL处理时异常类。
 * 
 *
 */
public class EtlException extends WFServiceException {

	/**
	 * Every constructor passes its arguments unchanged to the WFServiceException constructor with
	 * the same parameters. Because this is a subclass, handlers for WFServiceException also catch
	 * it.
	 */
	public EtlException(String exceptionMsg) {
		super(exceptionMsg);
	}

	/**
	 * @param throwable
	 * @param execptionMsg
	 */
	public EtlException(Throwable throwable, String execptionMsg) {
		super(throwable, execptionMsg);
	}

	/**
	 * @param throwable
	 */
	public EtlException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * @param code
	 * @param params
	 * @param cause
	 */
	public EtlException(int code, Object[] params, Throwable cause) {
		super(code, params, cause);
	}

	/**
	 * @param code
	 * @param message
	 * @param params
	 * @param cause
	 */
	public EtlException(int code, String message, Object[] params,
			Throwable cause) {
		super(code, message, params, cause);
	}

	/**
	 * @param code
	 * @param message
	 * @param params
	 */
	public EtlException(int code, String message, Object[] params) {
		super(code, message, params);
	}

	/**
	 * @param errorNO
	 * @param extraMSG
	 * @param cause
	 */
	public EtlException(int errorNO, String extraMSG, Throwable cause) {
		super(errorNO, extraMSG, cause);
	}

	/**
	 * @param errorNO
	 * @param cause
	 */
	public EtlException(int errorNO, Throwable cause) {
		super(errorNO, cause);
	}

	/**
	 * @param errorNO
	 */
	public EtlException(int errorNO) {
		super(errorNO);
	}

	/**
	 * @param errorNO
	 * @param params
	 */
	public EtlException(int errorNO, Object[] params) {
		super(errorNO, params);
	}

	/**
	 * @param errorNO
	 * @param extraMSG
	 */
	public EtlException(int errorNO, String extraMSG) {
		super(errorNO, extraMSG);
	}

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -4811148559354260494L;
}
