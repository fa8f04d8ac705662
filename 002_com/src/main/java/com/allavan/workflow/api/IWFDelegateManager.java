/*
 * Declares the operations on delegated work items, each keyed by a long work item ID. They cover
 * handing an item to delegates, then redoing, rejecting, withdrawing or confirming the delegation,
 * and paged queries of delegated items. Delegates are passed as WFParticipant arrays, or as
 * DataObject arrays in the 4SDO forms.
 */
package com.allavan.workflow.api;

import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;

public abstract interface IWFDelegateManager {

	public abstract void redoDelegatedWorkItem(long workItemId)
			throws WFServiceException;

	public abstract void rejectDelegatedWorkItem(long workItemId)
			throws WFServiceException;

	public abstract void withdrawDelegatedWorkItem(long workItemId)
			throws WFServiceException;

	public abstract void confirmDelegatedWorkItem(long workItemId)
			throws WFServiceException;

	/**
	 * Same parameter list as delegateWorkItemDirectly; the two differ only in name at this level.
	 */
	public abstract void delegateWorkItem(long workItemId,
			WFParticipant[] delegates, String comment)
			throws WFServiceException;

	public abstract void delegateWorkItemDirectly(long workItemId,
			WFParticipant[] delegates, String comment)
			throws WFServiceException;

	public abstract void delegateWorkItem4SDO(long workItemId,
			DataObject[] delegates, String comment) throws WFServiceException;

	/**
	 * Adds an explicit personId ahead of the delegates, unlike delegateWorkItem, which takes none.
	 */
	public abstract void delegateWorkItem4Person(long workItemId,
			String personId, WFParticipant[] delegates, String comment)
			throws WFServiceException;

	public abstract void delegateWorkItem4Person4SDO(long workItemId,
			String personId, DataObject[] delegates, String comment)
			throws WFServiceException;

	public abstract List<WFWorkItem> queryDelegationWorkItems(String personId,
			String userName, String delegateType, PageCond pageCond)
			throws WFServiceException;

	public abstract DataObject[] queryDelegationWorkItems4SDO(String personId,
			String userName, String delegateType, DataObject pageCond)
			throws WFServiceException;

	/**
	 * Overload that identifies the source as a WFParticipant, where the form above uses a userName
	 * string; the 4SDO twin takes it as a DataObject.
	 */
	public abstract List<WFWorkItem> queryDelegationWorkItems(String personId,
			WFParticipant fromWho, String delegateType, PageCond pageCond)
			throws WFServiceException;

	public abstract DataObject[] queryDelegationWorkItems4SDO(String personId,
			DataObject fromWho, String delegateType, DataObject pageCond)
			throws WFServiceException;
}
