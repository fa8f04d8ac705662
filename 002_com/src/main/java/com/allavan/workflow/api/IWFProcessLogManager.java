/*
 * Declares how process log entries are written and read. Entries are added for a process instance
 * and activity ID, with an operator and text. They can be read back as WFMessage lists, or
 * DataObject arrays in the 4SDO forms, by work item, activity instance, activity within a process
 * instance, or whole process instance.
 */
package com.allavan.workflow.api;

import com.allavan.workflow.data.WFMessage;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;
import java.util.Map;

public abstract interface IWFProcessLogManager {

	/**
	 * Activity instance IDs are passed as a String-to-String map here; the 4SDO twin packs the
	 * same data into one DataObject.
	 */
	public abstract void addProcessLog(long processInstId, String activityId, String operator, String logContent,
			Map<String, String> activityInstIds) throws WFServiceException;

	public abstract void addProcessLog4SDO(long processInstId, String activityId, String operator,
			String logContent, DataObject activityInstIds) throws WFServiceException;

	public abstract List<WFMessage> getProcessLogByWorkItemID(long workItemId) throws WFServiceException;

	public abstract DataObject[] getProcessLogByWorkItemID4SDO(long workItemId) throws WFServiceException;

	public abstract List<WFMessage> getProcessLogByActivityInstID(long activityInstId) throws WFServiceException;

	public abstract DataObject[] getProcessLogByActivityInstID4SDO(long activityInstId) throws WFServiceException;

	/**
	 * The only reader keyed by two values, a process instance ID plus a string activity ID.
	 */
	public abstract List<WFMessage> getProcessLogByActivityID(long processInstId, String activityId)
			throws WFServiceException;

	public abstract DataObject[] getProcessLogByActivityID4SDO(long processInstId, String activityId)
			throws WFServiceException;

	public abstract List<WFMessage> getProcessLogByProcessInstID(long processInstId) throws WFServiceException;

	public abstract DataObject[] getProcessLogByProcessInstID4SDO(long processInstId) throws WFServiceException;
}
