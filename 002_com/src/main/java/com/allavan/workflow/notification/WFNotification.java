/*
 * Base of the notification classes: holds the title and content fixed by the protected
 * constructor, while each subclass adds the object the notification is about.
 */
package com.allavan.workflow.notification;

import java.io.Serializable;

/**
 * 通知：标题和内容，以及通知所关于的对象（由子类给出）。
 */
public abstract class WFNotification implements Serializable {

	private static final long serialVersionUID = 2925106858447519553L;

	private String title;
	private String content;

	protected WFNotification(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
