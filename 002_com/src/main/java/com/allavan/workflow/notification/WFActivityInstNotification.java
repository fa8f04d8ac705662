/*
 * Wraps a notification title and content with the activity instance it concerns; the instance is
 * fixed by the constructor, may be null, and has no setter.
 */
package com.allavan.workflow.notification;

import com.allavan.workflow.data.WFActivityInst;

/**
 * 关于活动实例的通知。
 */
public class WFActivityInstNotification extends WFNotification {

	private static final long serialVersionUID = 1L;

	private WFActivityInst activityInst;

	public WFActivityInstNotification(String title, String content, WFActivityInst activityInst) {
		super(title, content);
		this.activityInst = activityInst;
	}

	public WFActivityInst getActivityInst() {
		return activityInst;
	}
}
