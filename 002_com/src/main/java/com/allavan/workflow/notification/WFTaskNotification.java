/*
 * Wraps a notification title and content with the work item it concerns, fixed in the constructor
 * with no setter.
 */
package com.allavan.workflow.notification;

import com.allavan.workflow.data.WFWorkItem;

/**
 * 关于工作项的通知。
 */
public class WFTaskNotification extends WFNotification {

	private static final long serialVersionUID = 1L;

	private WFWorkItem workItem;

	public WFTaskNotification(String title, String content, WFWorkItem workItem) {
		super(title, content);
		this.workItem = workItem;
	}

	public WFWorkItem getWorkItem() {
		return workItem;
	}
}
