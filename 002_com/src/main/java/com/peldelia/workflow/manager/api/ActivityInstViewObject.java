/*
 * Serializable bean for one activity instance in a process-instance graph.
 * GraphicsImpl.transform2ProcessInstGraph finds the graph node whose definition ID equals
 * activityDefID, gives that node activityInstID as its new ID and copies currentState into it.
 */
package com.peldelia.workflow.manager.api;

import java.io.Serializable;

/**
 * 流程实例图中的活动实例
 */
public class ActivityInstViewObject implements Serializable {

	private static final long serialVersionUID = 8853519327790146716L;

	/**
	 * Held as a long; the graph stores it as a decimal string.
	 */
	private long activityInstID;

	private String activityDefID;

	private String activityInstName;

	private String activityInstDesc;

	// 活动实例状态，见ActivityState
	private int currentState;

	private String rollbackFlag;

	// 是否开始活动
	private boolean start;

	public long getActivityInstID() {
		return activityInstID;
	}

	public void setActivityInstID(long activityInstID) {
		this.activityInstID = activityInstID;
	}

	public String getActivityDefID() {
		return activityDefID;
	}

	public void setActivityDefID(String activityDefID) {
		this.activityDefID = activityDefID;
	}

	public String getActivityInstName() {
		return activityInstName;
	}

	public void setActivityInstName(String activityInstName) {
		this.activityInstName = activityInstName;
	}

	public String getActivityInstDesc() {
		return activityInstDesc;
	}

	public void setActivityInstDesc(String activityInstDesc) {
		this.activityInstDesc = activityInstDesc;
	}

	public int getCurrentState() {
		return currentState;
	}

	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}

	public String getRollbackFlag() {
		return rollbackFlag;
	}

	public void setRollbackFlag(String rollbackFlag) {
		this.rollbackFlag = rollbackFlag;
	}

	public boolean isStart() {
		return start;
	}

	public void setStart(boolean start) {
		this.start = start;
	}
}
