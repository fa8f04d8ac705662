/*
 * Declares free-flow operations keyed by a long activity instance ID. Callers can test an
 * activity, list the allowed next-activity scope, and appoint, query or remove appointed next
 * activities, given as string activity IDs.
 */
package com.allavan.workflow.api;

import com.allavan.workflow.data.WFActivityDefine;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;

public abstract interface IWFFreeFlowManager {

	public abstract boolean isFreeActivity(long activityInstId)
			throws WFServiceException;

	public abstract List<WFActivityDefine> queryNextFreeActivityScope(
			long activityInstId) throws WFServiceException;

	public abstract DataObject[] queryNextFreeActivityScope4SDO(
			long activityInstId) throws WFServiceException;

	/**
	 * The process is passed as a String here, while the activity instance is a long.
	 */
	public abstract void appointNextActivities(long activityInstId,
			String processId, String[] activityIds) throws WFServiceException;

	public abstract List<WFActivityDefine> queryAppointedNextActivities(
			long activityInstId) throws WFServiceException;

	public abstract DataObject[] queryAppointedNextActivities4SDO(
			long activityInstId) throws WFServiceException;

	public abstract void removeAppointedNextActivities(long activityInstId,
			String[] activityIds) throws WFServiceException;

	/**
	 * Despite its name, the first parameter of this method is named workItemId, not
	 * activityInstId.
	 */
	public abstract void appointNextActivitiesByActivityInstID(long workItemId,
			String processId, String[] activityIds) throws WFServiceException;
}
