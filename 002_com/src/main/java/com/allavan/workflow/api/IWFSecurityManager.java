/*
 * Declares permission checks on a process definition or a work item, and paged queries for
 * startable process definitions. The queries return WFProcessDefine lists, or DataObject arrays in
 * the 4SDO forms.
 */
package com.allavan.workflow.api;

import com.allavan.workflow.data.WFProcessDefine;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;

public abstract interface IWFSecurityManager {

	public abstract boolean hasAccessProcessPermission(long processDefId)
			throws WFServiceException;

	public abstract boolean hasAccessWorkItemPermission(long workItemId)
			throws WFServiceException;

	/**
	 * Filtered by a package ID; querySelfStartableProcesses below takes only the paging condition.
	 */
	public abstract List<WFProcessDefine> queryPersonStartableProcesses(
			String pkgId, PageCond pageCond) throws WFServiceException;

	public abstract DataObject[] queryPersonStartableProcesses4SDO(
			String pkgId, DataObject pageCond) throws WFServiceException;

	public abstract List<WFProcessDefine> querySelfStartableProcesses(
			PageCond pageCond) throws WFServiceException;

	public abstract DataObject[] querySelfStartableProcesses4SDO(
			DataObject pageCond) throws WFServiceException;
}
