package com.peldelia.workflow.engine.common.exception;

import com.peldelia.workflow.api.WFServiceException;

/**
 * @className WFEngineException
 */
public class WFEngineException extends WFServiceException {
	
	/**
	 * 
	 * @param errorNO
	 * @param parameters
	 * @param th
	 */
	public WFEngineException(int errorNO, Object[] parameters, Throwable th) {
		// Every constructor only forwards to the matching WFServiceException constructor; this
		// class adds no state.
		super(errorNO, parameters, th);
	}

	/**
	 * 
	 * @param errorNO
	 * @param parameters
	 */
	public WFEngineException(int errorNO, Object[] parameters) {
		super(errorNO, parameters);
	}

	/**
	 * 
	 * @param errorNO
	 * @param msg
	 * @param parameters
	 * @param th
	 */
	public WFEngineException(int errorNO, String msg, Object[] parameters,
			Throwable th) {
		super(errorNO, msg, parameters, th);
	}

	/**
	 * 
	 * @param errorNO
	 * @param msg
	 * @param parameters
	 */
	public WFEngineException(int errorNO, String msg, Object[] parameters) {
		super(errorNO, msg, parameters);
	}

	/**
	 * 
	 * @param errorNO
	 * @param msg
	 * @param th
	 */
	public WFEngineException(int errorNO, String msg, Throwable th) {
		super(errorNO, msg, th);
	}

	/**
	 * 
	 * @param errorNO
	 * @param msg
	 */
	public WFEngineException(int errorNO, String msg) {
		super(errorNO, msg);
	}

	/**
	 * 
	 * @param errorNO
	 * @param th
	 */
	public WFEngineException(int errorNO, Throwable th) {
		super(errorNO, th);
	}

	/**
	 * 
	 * @param errorNO
	 */

	public WFEngineException(int errorNO) {
		super(errorNO);
	}
	
	/**
	 * 
	 * @param th
	 */
	
	public WFEngineException(Throwable th) {
		super(th);
	}
	
	/**
	 * 
	 * @param msg
	 */
	
	public WFEngineException(String msg){
		// The message-only and cause-only overloads carry no error number.
		super(msg);
	}
	
	/**
	 * 
	 * 
	 * @param th
	 * @param msg 
	 */
	public WFEngineException(Throwable th,String msg){
		// Cause comes before message here, unlike the errorNO overloads where msg precedes th.
		super(th,msg);
	}
}
