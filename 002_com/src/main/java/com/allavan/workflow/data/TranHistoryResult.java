package com.allavan.workflow.data;

/**
 * 历史数据转储的结果。
 */
public class TranHistoryResult extends WFUserObject {

	private static final long serialVersionUID = 7739012480962209137L;

	private long transID; // 转储编号

	private String startTime; // 开始时间

	private String endTime; // 结束时间

	private int processInstCount; // 转储的流程实例数

	private int activityInstCount; // 转储的活动实例数

	private int workItemCount; // 转储的工作项数

	private String operator; // 操作人

	public long getTransID() {
		return transID;
	}

	public void setTransID(long transID) {
		this.transID = transID;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getProcessInstCount() {
		return processInstCount;
	}

	public void setProcessInstCount(int processInstCount) {
		this.processInstCount = processInstCount;
	}

	public int getActivityInstCount() {
		return activityInstCount;
	}

	public void setActivityInstCount(int activityInstCount) {
		this.activityInstCount = activityInstCount;
	}

	public int getWorkItemCount() {
		return workItemCount;
	}

	public void setWorkItemCount(int workItemCount) {
		this.workItemCount = workItemCount;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

}
