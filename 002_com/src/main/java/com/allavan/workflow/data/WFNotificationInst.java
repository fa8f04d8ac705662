/*
 * Describes one stored notification: its ID, title and view state, the state kept as the name of a
 * State constant.
 */
package com.allavan.workflow.data;

/**
 * 通知实例。编号用于确认（confirmNotification）和删除（deleteNotification）通知。
 */
public class WFNotificationInst extends WFUserObject {

	private static final long serialVersionUID = -2470211367460936573L;

	/**
	 * 通知的查看状态。
	 */
	public enum State {
		UNVIEWED, VIEWED
	}

	private long notificationID;
	private String title;
	/**
	 * A new instance starts as "UNVIEWED"; setState takes any string and does not check it against
	 * State.
	 */
	private String state = State.UNVIEWED.name();

	public long getNotificationID() {
		return notificationID;
	}

	public void setNotificationID(long notificationID) {
		this.notificationID = notificationID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
