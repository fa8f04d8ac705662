/*
 * Unchecked workflow exception whose constructors turn an int error code into its decimal string
 * for EOSRuntimeException, with an optional message, parameters and cause.
 */
package com.peldelia.workflow.api;

import com.allavan.system.exception.EOSRuntimeException;

public class WFRuntimeException extends EOSRuntimeException {

    private static final long serialVersionUID = 8096584002404069276L;
    
    /**
     * Constructors without a code argument all use the fixed code string 21000000.
     */
    public WFRuntimeException(Throwable e) {
        super("21000000", e);
    }

    /**
     * String.valueOf turns a code such as 60003 into "60003" before passing it to the parent
     * constructor.
     */
    public WFRuntimeException(int errCode, Object[] params, Throwable e) {
        super(String.valueOf(errCode), params, e);
    }

    public WFRuntimeException(int errCode, Object[] params) {
        super(String.valueOf(errCode), params);
    }

    public WFRuntimeException(int errCode, String message, Object[] params, Throwable e) {
        super(String.valueOf(errCode), message, params, e);
    }

    public WFRuntimeException(int errCode, String message, Object[] params) {
        super(String.valueOf(errCode), message, params);
    }

    public WFRuntimeException(int errCode, String message, Throwable e) {
        super(String.valueOf(errCode), message, e);
    }

    public WFRuntimeException(int errCode, String message) {
        super(String.valueOf(errCode), message);
    }

    public WFRuntimeException() {
        super("21000000");
    }

    public WFRuntimeException(String msg, Throwable e) {
        super("21000000", msg, e);
    }

    public WFRuntimeException(String msg) {
        super("21000000", msg);
    }

    public WFRuntimeException(int errCode, Throwable e) {
        super(String.valueOf(errCode), e);
    }

    public WFRuntimeException(int errCode) {
        super(String.valueOf(errCode));
    }
    
}
