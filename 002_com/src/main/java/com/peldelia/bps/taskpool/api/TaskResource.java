/*
 * Serializable bean for one pooled task as the task store keeps it: IDs of the task and its
 * process and activity instances, the queue it waits in, a priority, an exclusion key with its
 * transient participant list, and five spare extension fields.
 */
package com.peldelia.bps.taskpool.api;

import java.io.Serializable;

/**
 * 任务资源：任务池队列中的一条任务（通常对应一个工作项）
 */
public class TaskResource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A value of zero or less makes addResource assign the next free ID and write it back here.
	 */
	private long taskID;

	private String taskName;

	/**
	 * Name of the queue that holds the task; loadResources selects by it, and borrowTaskResource
	 * walks the names other than its own.
	 */
	private String queueName;

	private long processInstID;

	private long activityInstID;

	// 排除人列表的标识（活动定义的UID + 流程实例）
	private String excludeUniqueID;

	// 排除人列表，逗号分隔（不持久化，取任务时从排除人缓存中取得）
	private String excludeParticipant;

	// 优先级，大的先取
	private long priority;

	/**
	 * The extension fields are stored and loaded as they are; nothing here gives them a meaning.
	 */
	private String extend1;

	private String extend2;

	private String extend3;

	/**
	 * Unset long extensions are stored as 0, and a SQL NULL read back through getLong also gives
	 * 0.
	 */
	private long extend4;

	private long extend5;

	public long getTaskID() {
		return taskID;
	}

	public void setTaskID(long taskID) {
		this.taskID = taskID;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}

	public long getProcessInstID() {
		return processInstID;
	}

	public void setProcessInstID(long processInstID) {
		this.processInstID = processInstID;
	}

	public long getActivityInstID() {
		return activityInstID;
	}

	public void setActivityInstID(long activityInstID) {
		this.activityInstID = activityInstID;
	}

	public String getExcludeUniqueID() {
		return excludeUniqueID;
	}

	public void setExcludeUniqueID(String excludeUniqueID) {
		this.excludeUniqueID = excludeUniqueID;
	}

	public String getExcludeParticipant() {
		return excludeParticipant;
	}

	public void setExcludeParticipant(String excludeParticipant) {
		this.excludeParticipant = excludeParticipant;
	}

	public long getPriority() {
		return priority;
	}

	public void setPriority(long priority) {
		this.priority = priority;
	}

	public String getExtend1() {
		return extend1;
	}

	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}

	public String getExtend2() {
		return extend2;
	}

	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}

	public String getExtend3() {
		return extend3;
	}

	public void setExtend3(String extend3) {
		this.extend3 = extend3;
	}

	public long getExtend4() {
		return extend4;
	}

	public void setExtend4(long extend4) {
		this.extend4 = extend4;
	}

	public long getExtend5() {
		return extend5;
	}

	public void setExtend5(long extend5) {
		this.extend5 = extend5;
	}

	/**
	 * Shows only the ID, name, queue and priority, leaving out instance IDs and exclusion data.
	 */
	public String toString() {
		return "TaskResource[" + taskID + ", " + taskName + ", queue " + queueName + ", priority " + priority + "]";
	}
}
