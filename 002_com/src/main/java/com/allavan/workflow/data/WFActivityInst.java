/*
 * Holds a snapshot of one activity instance as a mutable bean with one getter and setter per field
 * and no logic of its own. The processInstID field ties it to its process instance, and
 * catalogName and catalogUUID repeat the catalog it belongs to, so none of these need a further
 * lookup through this class.
 */
package com.allavan.workflow.data;

/**
 * 活动实例。时间为yyyyMMddHHmmss格式的字符串。
 */
public class WFActivityInst extends WFUserObject {

	private static final long serialVersionUID = -2716392183556018853L;

	private String activityDefID;
	private String activityInstDesc;
	private String activityInstName;
	private String activityType;
	private String catalogName;
	private String catalogUUID;
	/**
	 * Times are fixed-width yyyyMMddHHmmss strings, so comparing two of them as strings gives
	 * their time order; endTime stays null until set, and nothing here checks the format.
	 */
	private String createTime;
	private String endTime;
	/**
	 * Kept as a String, not a boolean, so whatever flag text the caller sets is returned
	 * unchanged.
	 */
	private String rollbackFlag;
	private String startTime;
	/**
	 * The numeric IDs and the state and priority ints are primitives, so an unset value reads as 0
	 * rather than null and cannot be told apart from a real 0.
	 */
	private long activityInstID;
	private long processInstID;
	private long subProcessID;
	private int currentState;
	private int priority;

	public String getActivityDefID() {
		return activityDefID;
	}

	public void setActivityDefID(String activityDefID) {
		this.activityDefID = activityDefID;
	}

	public String getActivityInstDesc() {
		return activityInstDesc;
	}

	public void setActivityInstDesc(String activityInstDesc) {
		this.activityInstDesc = activityInstDesc;
	}

	public String getActivityInstName() {
		return activityInstName;
	}

	public void setActivityInstName(String activityInstName) {
		this.activityInstName = activityInstName;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public String getCatalogUUID() {
		return catalogUUID;
	}

	public void setCatalogUUID(String catalogUUID) {
		this.catalogUUID = catalogUUID;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getRollbackFlag() {
		return rollbackFlag;
	}

	public void setRollbackFlag(String rollbackFlag) {
		this.rollbackFlag = rollbackFlag;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public long getActivityInstID() {
		return activityInstID;
	}

	public void setActivityInstID(long activityInstID) {
		this.activityInstID = activityInstID;
	}

	public long getProcessInstID() {
		return processInstID;
	}

	public void setProcessInstID(long processInstID) {
		this.processInstID = processInstID;
	}

	public long getSubProcessID() {
		return subProcessID;
	}

	public void setSubProcessID(long subProcessID) {
		this.subProcessID = subProcessID;
	}

	public int getCurrentState() {
		return currentState;
	}

	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
