/*
 * Describes one process instance as a mutable bean with no logic: its definition by processDefID
 * and processDefName, its parent by parentProcID and parentActID, its catalog, times, owner and
 * time-limit data. Each value is stored as given; nothing here derives one field from another,
 * such as isTimeOut from finalTime.
 */
package com.allavan.workflow.data;

/**
 * 流程实例。时间为yyyyMMddHHmmss格式的字符串。
 */
public class WFProcessInst extends WFUserObject {

	private static final long serialVersionUID = 6227412838129683711L;

	private String catalogName;
	private String catalogUUID;
	/**
	 * The time strings use fixed-width yyyyMMddHHmmss, so comparing two as strings gives their
	 * time order; endTime, finalTime and remindTime stay null until set.
	 */
	private String createTime;
	private String creator;
	private String endTime;
	private String finalTime;
	/**
	 * isTimeOut is a String flag, not a boolean, and is returned exactly as set.
	 */
	private String isTimeOut;
	/**
	 * limitNumDesc and timeOutNumDesc are separate text fields beside limitNum and timeOutNum;
	 * changing a number does not update its text.
	 */
	private String limitNumDesc;
	private String owner;
	private String processDefName;
	private String processInstDesc;
	private String processInstName;
	private String remindTime;
	private String startTime;
	private String timeOutNumDesc;
	private String updateVersion;
	/**
	 * parentActID and parentProcID are primitives, so an instance that was never given a parent
	 * reads 0 for both, the same as one whose parent was set to 0.
	 */
	private long parentActID;
	private long parentProcID;
	private long processDefID;
	private long processInstID;
	/**
	 * currentState, priority and timeOutNum are primitive ints and read 0 when unset.
	 */
	private int currentState;
	private int priority;
	private int timeOutNum;
	/**
	 * limitNum is a Long wrapper, unlike the primitive timeOutNum, so it can be null when no value
	 * was set, and unboxing it then throws NullPointerException.
	 */
	private Long limitNum;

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

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getFinalTime() {
		return finalTime;
	}

	public void setFinalTime(String finalTime) {
		this.finalTime = finalTime;
	}

	public String getIsTimeOut() {
		return isTimeOut;
	}

	public void setIsTimeOut(String isTimeOut) {
		this.isTimeOut = isTimeOut;
	}

	public String getLimitNumDesc() {
		return limitNumDesc;
	}

	public void setLimitNumDesc(String limitNumDesc) {
		this.limitNumDesc = limitNumDesc;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getProcessDefName() {
		return processDefName;
	}

	public void setProcessDefName(String processDefName) {
		this.processDefName = processDefName;
	}

	public String getProcessInstDesc() {
		return processInstDesc;
	}

	public void setProcessInstDesc(String processInstDesc) {
		this.processInstDesc = processInstDesc;
	}

	public String getProcessInstName() {
		return processInstName;
	}

	public void setProcessInstName(String processInstName) {
		this.processInstName = processInstName;
	}

	public String getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(String remindTime) {
		this.remindTime = remindTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTimeOutNumDesc() {
		return timeOutNumDesc;
	}

	public void setTimeOutNumDesc(String timeOutNumDesc) {
		this.timeOutNumDesc = timeOutNumDesc;
	}

	public String getUpdateVersion() {
		return updateVersion;
	}

	public void setUpdateVersion(String updateVersion) {
		this.updateVersion = updateVersion;
	}

	public long getParentActID() {
		return parentActID;
	}

	public void setParentActID(long parentActID) {
		this.parentActID = parentActID;
	}

	public long getParentProcID() {
		return parentProcID;
	}

	public void setParentProcID(long parentProcID) {
		this.parentProcID = parentProcID;
	}

	public long getProcessDefID() {
		return processDefID;
	}

	public void setProcessDefID(long processDefID) {
		this.processDefID = processDefID;
	}

	public long getProcessInstID() {
		return processInstID;
	}

	public void setProcessInstID(long processInstID) {
		this.processInstID = processInstID;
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

	public int getTimeOutNum() {
		return timeOutNum;
	}

	public void setTimeOutNum(int timeOutNum) {
		this.timeOutNum = timeOutNum;
	}

	public Long getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(Long limitNum) {
		this.limitNum = limitNum;
	}
}
