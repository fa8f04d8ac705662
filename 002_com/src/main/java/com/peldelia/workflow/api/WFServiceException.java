/*
 * Workflow service exception whose constructors each forward their arguments unchanged to the
 * matching WFException constructor, covering combinations of error number, message, parameters and
 * cause.
 */
package com.peldelia.workflow.api;

import com.peldelia.workflow.model.exception.WFException;

public class WFServiceException extends WFException{

    private static final long serialVersionUID = 8495670919550371761L;

    public WFServiceException(int errorNO, Object[] params, Throwable e) {
        super(errorNO, params, e);
    }
    
    public WFServiceException(int errorNO, String message, Object[] params, Throwable e) {
        super(errorNO, message, params, e);
    }
    
    public WFServiceException(int errorNO, String message, Object[] params) {
        super(errorNO, message, params);
    }

    public WFServiceException(int errorNO, String extraMSG, Throwable e) {
        super( errorNO, extraMSG, e);
    }

    public WFServiceException(int errorNO, Throwable e) {
        super( errorNO, e);
    }
    public WFServiceException(Throwable e) {
        super( e);
    }
    
    public WFServiceException(int errorNO) {
        super( errorNO);
    }
    
	public WFServiceException(int errorNO, Object[] params) {
		super(errorNO, params);
	}

	public WFServiceException(int errorNO, String extraMSG) {
		super(errorNO, extraMSG);
	}

	public WFServiceException(String extraMSG) {
		super(extraMSG);
	}
	
	/**
	 * Takes the cause before the message, unlike the other constructors here, which list the cause
	 * last.
	 */
	public WFServiceException(Throwable th, String msg) {
		super(th,msg);
	}
    

}
