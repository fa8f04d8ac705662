/*
 * Declares a paged query for automatic activity instances that carry an exception, filtered by
 * IDs, an exception type and a date range.
 */
package com.allavan.workflow.api;

import com.allavan.workflow.data.WFActivityInst;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.Date;
import java.util.List;

public abstract interface IWFSupervisionManager {

	public abstract List<WFActivityInst> queryAutoActivityInstsWithException(
			long processInstId, long activityInstId, String exceptionType,
			String agentName, Date beginDate, Date endDate, PageCond pageCond)
			throws WFServiceException;

	/**
	 * The SDO twin's filter differs from the typed form: it takes processId, processInstId and a
	 * string activityId, and has no agentName.
	 */
	public abstract DataObject[] queryAutoActivityInstsWithException4SDO(
			long processId, long processInstId, String activityId,
			String exceptionType, Date beginDate, Date endDate,
			DataObject pageCond) throws WFServiceException;
}
