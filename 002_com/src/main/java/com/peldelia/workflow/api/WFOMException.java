/*
 * Workflow service exception that carries only a message.
 */
package com.peldelia.workflow.api;

/**
 * 平台工作流业务异常
 */
public class WFOMException extends WFServiceException
{

	public WFOMException(String msg) {
		super(msg);
	}

}
