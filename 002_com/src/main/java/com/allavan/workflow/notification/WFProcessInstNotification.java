/*
 * Wraps a notification title and content with the process instance it concerns; the instance is
 * set once in the constructor and has no setter.
 */
package com.allavan.workflow.notification;

import com.allavan.workflow.data.WFProcessInst;

/**
 * 关于流程实例的通知。
 */
public class WFProcessInstNotification extends WFNotification {

	private static final long serialVersionUID = 1L;

	private WFProcessInst processInst;

	public WFProcessInstNotification(String title, String content, WFProcessInst processInst) {
		super(title, content);
		this.processInst = processInst;
	}

	public WFProcessInst getProcessInst() {
		return processInst;
	}
}
