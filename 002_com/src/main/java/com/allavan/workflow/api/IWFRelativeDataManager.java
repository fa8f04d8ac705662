/*
 * Declares reads and writes of named relative data on a process instance, singly or in batches,
 * keyed by a long instance ID.
 */
package com.allavan.workflow.api;

import com.peldelia.workflow.api.WFServiceException;

import java.util.List;
import java.util.Map;

public abstract interface IWFRelativeDataManager {

	/**
	 * Names are varargs, and the values come back as a List of Object.
	 */
	public abstract List<Object> getRelativeDataBatch(long processInstId, String... relativeDataNames) throws WFServiceException;

	public abstract Object getRelativeData(long processInstId, String relativeDataName) throws WFServiceException;

	public abstract void setRelativeDataBatch(long processInstId, Map<String, Object> dataBatch) throws WFServiceException;

	/**
	 * Takes names and values interleaved in one varargs Object array, unlike the Map overload
	 * above.
	 */
	public abstract void setRelativeDataBatch(long processInstId, Object... namesAndValues) throws WFServiceException;

	public abstract void setRelativeData(long processInstId, String relativeDataName, Object newValue) throws WFServiceException;

	public abstract void removeRelativeDataBatch(long processInstId, String... relativeDataNames)
			throws WFServiceException;

	public abstract void appendRelativeDataItem(long processInstId, String relativeDataName, Object dataItem)
			throws WFServiceException;
}
