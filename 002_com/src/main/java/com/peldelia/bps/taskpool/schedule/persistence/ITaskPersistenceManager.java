/*
 * Persistence contract for the task pool: task rows that queues load and claim, and per-key
 * excluded participant lists kept as comma-separated text.
 */
package com.peldelia.bps.taskpool.schedule.persistence;

import com.peldelia.bps.taskpool.api.TaskResource;
import com.peldelia.workflow.service.das.exception.DataAccessException;

import java.util.List;

/**
 * 任务池的持久层：任务资源和排除人列表
 */
public interface ITaskPersistenceManager {

	/** 保存任务；任务ID不大于0时分配一个新的ID */
	void addResource(TaskResource task) throws DataAccessException;

	/** @return 删除的任务数（0表示任务已不存在） */
	int removeResource(long taskID) throws DataAccessException;

	/** 队列中的任务，优先级大的在前，同优先级先加入的在前 */
	List<TaskResource> loadResources(String queueName, int max) throws DataAccessException;

	/** 有任务的队列名称 */
	List<String> getQueueNames() throws DataAccessException;

	/** @return 排除人列表（逗号分隔），没有时为null */
	String getExcludeParticipant(String excludeUniqueID) throws DataAccessException;

	/** 添加一个排除人，返回添加后的排除人列表 */
	String appendExcludeParticipant(String excludeUniqueID, String participantID) throws DataAccessException;

	/**
	 * Replaces the whole list stored for the key, where appendExcludeParticipant only adds one ID.
	 */
	void setExcludeParticipant(String excludeUniqueID, String participants) throws DataAccessException;

	/**
	 * Drops the list stored for the key.
	 */
	void removeExcludeParticipant(String excludeUniqueID) throws DataAccessException;
}
