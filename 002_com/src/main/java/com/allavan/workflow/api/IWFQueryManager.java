/*
 * Declares generic query entry points in two styles. The first style takes a DataObject filter and
 * a DataObject paging condition and returns a List of DataObject. The second style takes an
 * IDASCriteria with a PageCond and returns typed lists such as WFWorkItem or WFProcessInst.
 */
package com.allavan.workflow.api;

import com.allavan.das.entity.IDASCriteria;
import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.data.WFAgent;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;

public abstract interface IWFQueryManager {

	/**
	 * The only DataObject-style query without a paging argument; queryAgentsCriteria likewise
	 * takes no PageCond.
	 */
	public abstract List<DataObject> queryAgents(DataObject filter) throws WFServiceException;
	
	public abstract List<DataObject> queryActivityInstances(DataObject filter, DataObject pageCond) throws WFServiceException;
	
	public abstract List<DataObject> queryProcesses(DataObject filter, DataObject pageCond) throws WFServiceException;
	
	public abstract List<DataObject> queryProcessInstances(DataObject filter, DataObject pageCond) throws WFServiceException;
	
	public abstract List<DataObject> queryWorkItems(DataObject filter, DataObject pageCond) throws WFServiceException;
	
	/**
	 * Audit records are exposed only in the DataObject style, with no criteria counterpart.
	 */
	public abstract List<DataObject> queryAuditRecords(DataObject filter, DataObject pageCond) throws WFServiceException;

	public abstract List<WFAgent> queryAgentsCriteria(IDASCriteria criteria)
			throws WFServiceException;

	public abstract List<WFActivityInst> queryActivityInstancesCriteria(
			IDASCriteria criteria, PageCond pageCond)
			throws WFServiceException;

	public abstract List<WFProcessDefine> queryProcessesCriteria(IDASCriteria criteria, PageCond pageCond)
			throws WFServiceException;

	public abstract List<WFProcessInst> queryProcessInstancesCriteria(IDASCriteria criteria, PageCond pageCond)
			throws WFServiceException;

	public abstract List<WFWorkItem> queryWorkItemsCriteria(IDASCriteria criteria, PageCond pageCond) throws WFServiceException;
	
}
