/*
 * Declares the task pool contract. Task resources are added from a work item or directly, removed
 * by ID, and fetched one at a time for a person, optionally through an AbstractTaskFilter. Each
 * task also keeps an exclude-participant setting that can be appended to, replaced or removed.
 */
package com.allavan.workflow.api;

import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.bps.taskpool.api.AbstractTaskFilter;
import com.peldelia.bps.taskpool.api.TaskResource;
import com.peldelia.workflow.api.WFServiceException;

import java.util.Map;

public abstract interface IWFTaskPoolManager {

	/**
	 * The awake date is passed as a long, and extra data travels in a String-to-Object map.
	 */
	public abstract void addTaskResourceFromWorkItem(String sourceType,
			WFWorkItem workItemInfo, String taskTitle, long awakeDate,
			Map<String, Object> extendData) throws WFServiceException;

	public abstract void addTaskResource(TaskResource taskResource)
			throws WFServiceException;

	/**
	 * The task ID is a long here, while the exclude-participant methods below take it as a String.
	 */
	public abstract void removeTaskResource(long taskId)
			throws WFServiceException;

	public abstract TaskResource getOneTask(String personId)
			throws WFServiceException;

	public abstract TaskResource getOneTaskWithFilter(String personId,AbstractTaskFilter filter)
			throws WFServiceException;

	public abstract void appendExcludeParticipant(String taskId,String personId)
			throws WFServiceException;

	public abstract void setExcludeParticipant(String taskId,String excludeParticipant)
			throws WFServiceException;

	public abstract void removeExcludeParticipant(String taskId)
			throws WFServiceException;

}
