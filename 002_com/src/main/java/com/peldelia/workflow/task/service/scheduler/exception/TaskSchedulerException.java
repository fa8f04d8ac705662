/*
 * Exception for task scheduling failures. It extends WFException directly rather than PlException,
 * and each constructor forwards its arguments to the WFException constructor of the same shape.
 */
package com.peldelia.workflow.task.service.scheduler.exception;

import com.peldelia.workflow.model.exception.WFException;

/**
 * 任务调度异常
 */
public class TaskSchedulerException extends WFException {

	private static final long serialVersionUID = 72747765859825921L;

	public TaskSchedulerException(int errorNO, String extraMSG, Throwable cause) {
		super(errorNO, extraMSG, cause);
	}

	public TaskSchedulerException(int errorNO, String extraMSG) {
		super(errorNO, extraMSG);
	}

	public TaskSchedulerException(int errorNO, Throwable cause) {
		super(errorNO, cause);
	}

	/**
	 * Here the int is passed on as an error code, unlike OptimisticLockException(int), which turns
	 * it into message text.
	 */
	public TaskSchedulerException(int errorNO) {
		super(errorNO);
	}

	public TaskSchedulerException(Throwable cause, String msg) {
		super(cause, msg);
	}
	
	public TaskSchedulerException(Throwable cause) {
		super(cause);
	}
	 
	public TaskSchedulerException(String msg) {
		super(msg);
	}

	public TaskSchedulerException(int code, Object[] params) {
		super(code, params);
	}

}
