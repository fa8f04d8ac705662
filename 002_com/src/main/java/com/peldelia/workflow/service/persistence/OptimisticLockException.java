/*
 * Persistence-layer exception for optimistic lock conflicts; every constructor forwards to the
 * PlException constructor with the matching arguments.
 */
package com.peldelia.workflow.service.persistence;

import com.peldelia.workflow.service.persistence.exception.PlException;

/**
 * 乐观锁异常。
 */
public class OptimisticLockException extends PlException {

    private static final long serialVersionUID = 7669646081943980663L;

    public OptimisticLockException(int errorNO, String extraMSG, Throwable cause) {
        super(errorNO, extraMSG, cause);
    }

    public OptimisticLockException(int errorNO, String extraMSG) {
        super(errorNO, extraMSG);
    }

    /**
     * The number is turned into the message text via String.valueOf, so it is not passed to
     * PlException(int) as an error code.
     */
    public OptimisticLockException(int errorNO) {
        super(String.valueOf(errorNO));
    }

    public OptimisticLockException(String extraMSG) {
        super(extraMSG);
    }

    public OptimisticLockException(Throwable cause, String msg) {
        super(cause, msg);
    }

}
