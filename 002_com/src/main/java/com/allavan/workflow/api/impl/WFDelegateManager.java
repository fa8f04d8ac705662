/*
 * Validates arguments and forwards work-item delegation requests to the workflow engine:
 * delegating to participants, confirming, redoing, rejecting or withdrawing a delegation, and
 * querying delegated work items. Every method gets a session handle from WFBizletUtil, labels it
 * with an operation name, calls the engine's delegate manager or worklist query manager, and
 * passes the handle to WFBizletUtil.disConnect in a finally block. Engine WFReasonableException is
 * wrapped into WFServiceException, keeping it as the cause. Delegation calls accept only the type
 * "DELEG" or "HELP". Queries also accept "ALL" and use it when the type is null or blank. The 4SDO
 * variants turn SDO DataObjects into WFParticipant and PageCond before the engine call, and turn
 * the engine's results back into DataObjects.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFDelegateManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.helper.ResultList;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

public class WFDelegateManager implements IWFDelegateManager {
	
	/**
	 * The handle starts as null and is fetched inside the try, so the finally block also runs when
	 * getSessionHandle or setMethodName fails; in the first case disConnect receives null.
	 */
	public void confirmDelegatedWorkItem(long workItemID)
			throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("confirmDelegatedWorkItem");
			EngineService.getDelegateManager().affirmDelegatedWorkItem(handle,
					workItemID);
		} catch (WFReasonableException e) {
			// The stack trace is printed, then the engine's checked WFReasonableException is
			// rethrown as a WFServiceException with an empty message and the original as its
			// cause; runtime exceptions pass through unwrapped.
			e.printStackTrace();
			throw new WFServiceException(e,"");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * The checks run in a fixed order, so the first failure sets the message: an empty
	 * participants array fails before delegateType is looked at, and " " fails as blank. The type
	 * check uses case-sensitive equals, so "deleg" is rejected.
	 */
	public void delegateWorkItem(long workItemID, WFParticipant[] participants,
			String delegateType) throws WFServiceException {
		if (participants == null || participants.length <= 0) {
			throw new WFServiceException("participants is null or blank");
		}
		if (StringUtil.isNullOrBlank(delegateType)){
			throw new WFServiceException("delegateType is null or blank");
		}
		if (!delegateType.equals("DELEG") && !delegateType.equals("HELP")){
			throw new WFServiceException("delegateType not equals DELEG or HELP");
		}
		
		// Unlike the confirm/redo/reject/withdraw methods, the handle is fetched before the try,
		// so a failure in getSessionHandle or setMethodName is not followed by disConnect.
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("delegateWorkItem");
		try {
			EngineService.getDelegateManager().delegateWorkItem(handle, workItemID, participants, delegateType);
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e,"");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Works like delegateWorkItem but also passes the delegating person "from" to the engine. Only
	 * null is checked for from, so an empty string gets past this check despite the message.
	 */
	public void delegateWorkItem4Person(long workItemID, String from,
			WFParticipant[] participants, String delegateType)
			throws WFServiceException {
		if (from == null) {
			throw new WFServiceException("from is null or blank");
		}
		if (participants == null || participants.length <= 0) {
			throw new WFServiceException("participants is null or blank");
		}
		if (StringUtil.isNullOrBlank(delegateType)){
			throw new WFServiceException("delegateType is null or blank");
		}
		if (!delegateType.equals("DELEG") && !delegateType.equals("HELP")){
			throw new WFServiceException("delegateType not equals DELEG or HELP");
		}
		
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("delegateWorkItem4Person");
		try {
			EngineService.getDelegateManager().delegateWorkItem4Person(handle, workItemID, from, participants, delegateType);
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e,"");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * A null or blank delegateType becomes "ALL", while any other value must exactly match DELEG,
	 * HELP or ALL. fromer and toer are passed on unchecked. There is no catch block, so exceptions
	 * from the query reach the caller without wrapping.
	 */
	public List<WFWorkItem> queryDelegationWorkItems(String fromer, String toer,
			String delegateType, PageCond pageCond) throws WFServiceException {
		
		if(StringUtil.isNullOrBlank(delegateType)){
			delegateType = "ALL";
		}else{
			if(!(delegateType.equals("DELEG") || delegateType.equals("HELP")
					|| delegateType.equals("ALL"))){
				throw new WFServiceException("delegateType not equals DELEG or HELP or ALL");
			}
		}
		
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryDelegationWorkItems");
		try {
		
		WFWorkItemInternal[] wfwi = EngineService.getWorklistQueryManager().commonQueryDelegationWorkItems(handle, fromer, toer, delegateType, pageCond);
		List<WFWorkItem> wis = new ArrayList<WFWorkItem>();
		// A null or empty engine result leaves the list empty instead of failing.
		if (wfwi!=null && wfwi.length > 0){
			for (int l = 0; l < wfwi.length; l++) {
				// The index l always equals the list's current size, so this appends. Each item
				// keeps its engine order, and getUserObject gives the public WFWorkItem.
				wis.add(l, wfwi[l].getUserObject());
			}
		}
		// The items are paired with the same pageCond object that was handed to the engine call.
		return new ResultList<WFWorkItem>(wis,pageCond);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Same flow as the String overload, but the recipient filter is a WFParticipant instead of a
	 * String.
	 */
	public List<WFWorkItem> queryDelegationWorkItems(String fromer,
			WFParticipant toer, String delegateType, PageCond pageCond)
			throws WFServiceException {
		if(StringUtil.isNullOrBlank(delegateType)){
			delegateType = "ALL";
		}else{
			if(!(delegateType.equals("DELEG") || delegateType.equals("HELP")
					|| delegateType.equals("ALL"))){
				throw new WFServiceException("delegateType not equals DELEG or HELP or ALL");
			}
		}
		
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryDelegationWorkItems");
		try {
		
		WFWorkItemInternal[] wfwi = EngineService.getWorklistQueryManager().commonQueryDelegationWorkItems(handle, fromer, toer, delegateType, pageCond);
		List<WFWorkItem> wis = new ArrayList<WFWorkItem>();
		if (wfwi!=null && wfwi.length > 0){
			for (int l = 0; l < wfwi.length; l++) {
				wis.add(l, wfwi[l].getUserObject());
			}
		}
		return new ResultList<WFWorkItem>(wis,pageCond);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Same handle and exception pattern as confirmDelegatedWorkItem; only the engine operation
	 * differs.
	 */
	public void redoDelegatedWorkItem(long workItemID)
			throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("redoDelegatedWorkItem");
			EngineService.getDelegateManager().redoDelegatedWorkItem(handle,
					workItemID);
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e,"");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Same pattern as confirmDelegatedWorkItem, calling the engine's reject operation.
	 */
	public void rejectDelegatedWorkItem(long workItemID)
			throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("rejectDelegatedWorkItem");
			EngineService.getDelegateManager().rejectDelegatedWorkItem(handle,
					workItemID);
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e,"");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Same pattern as confirmDelegatedWorkItem, calling the engine's withdraw operation.
	 */
	public void withdrawDelegatedWorkItem(long workItemID)
			throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("withdrawDelegatedWorkItem");
			EngineService.getDelegateManager().withdrawDelegatedWorkItem(handle,
					workItemID);
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e,"");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * SDO form of delegateWorkItem: it applies the same checks, then calls the same engine
	 * delegateWorkItem with participants converted to WFParticipant.
	 */
	public void delegateWorkItem4SDO(long workItemID,
			DataObject[] participants, String delegateType)
			throws WFServiceException {
		if (participants == null || participants.length <= 0) {
			throw new WFServiceException("participants is null or blank");
		}
		if (StringUtil.isNullOrBlank(delegateType)){
			throw new WFServiceException("delegateType is null or blank");
		}
		if (!delegateType.equals("DELEG") && !delegateType.equals("HELP")){
			throw new WFServiceException("delegateType not equals DELEG or HELP");
		}
		
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("delegateWorkItem4SDO");
		
		// The conversion is one-to-one and keeps order, so participants[i] becomes wfps[i]; for
		// example, two DataObjects give a two-element WFParticipant array.
		WFParticipant[] wfps = new WFParticipant[participants.length];
		for (int i=0;i<participants.length;i++){
			wfps[i] = new WFParticipant(participants[i]);
		}
		
		try {
			EngineService.getDelegateManager().delegateWorkItem(handle, workItemID, wfps, delegateType);
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e,"");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	public DataObject[] queryDelegationWorkItems4SDO(String fromer, String toer,
			String delegateType, DataObject pageCond)
			throws WFServiceException {
		if(StringUtil.isNullOrBlank(delegateType)){
			delegateType = "ALL";
		}else{
			if(!(delegateType.equals("DELEG") || delegateType.equals("HELP")
					|| delegateType.equals("ALL"))){
				throw new WFServiceException("delegateType not equals DELEG or HELP or ALL");
			}
		}
		
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryDelegationWorkItems4SDO");
		
		try {
		// The caller's SDO page condition is wrapped in a PageCond for the engine call.
		// reSetPageCond is then called with the caller's DataObject, so it must stay after the
		// query that used pc.
		PageCond pc = new PageCond(pageCond);
		WFWorkItemInternal[] wfwi = EngineService.getWorklistQueryManager().commonQueryDelegationWorkItems(handle, fromer, toer, delegateType, pc);
		pc.reSetPageCond(pageCond);		
		// A null engine result gives a zero-length array. Three work items give three DataObjects,
		// each built by convert2DataObject.
		DataObject[] result = new DataObject[wfwi == null ? 0 : wfwi.length];
		if (wfwi!=null && wfwi.length > 0){
			for (int l = 0; l < wfwi.length; l++) {
				result[l] = wfwi[l].convert2DataObject();
			}
		}
		
		if (result.length > 0) {
			// The page condition is attached under "_pageCond" only to the first element. With no
			// results nothing carries it, and the caller has only the pageCond DataObject it
			// passed in.
			result[0].set("_pageCond", pageCond);
		}
		
		return result;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Same as the String overload, except toer is converted to a WFParticipant first. A null toer
	 * stays null and is passed to the engine as null.
	 */
	public DataObject[] queryDelegationWorkItems4SDO(String fromer,
			DataObject toer, String delegateType, DataObject pageCond)
			throws WFServiceException {
		if(StringUtil.isNullOrBlank(delegateType)){
			delegateType = "ALL";
		}else{
			if(!(delegateType.equals("DELEG") || delegateType.equals("HELP")
					|| delegateType.equals("ALL"))){
				throw new WFServiceException("delegateType not equals DELEG or HELP or ALL");
			}
		}
		
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryDelegationWorkItems4SDO");
		
		try {
		PageCond pc = new PageCond(pageCond);
		WFParticipant to = null;
		if (toer != null){
			to = new WFParticipant(toer);
		}
		
		WFWorkItemInternal[] wfwi = EngineService.getWorklistQueryManager().commonQueryDelegationWorkItems(handle, fromer, to, delegateType, pc);
		pc.reSetPageCond(pageCond);
		DataObject[] result = new DataObject[wfwi == null ? 0 : wfwi.length];
		if (wfwi!=null && wfwi.length > 0){
			for (int l = 0; l < wfwi.length; l++) {
				result[l] = wfwi[l].convert2DataObject();
			}
		}
		
		if (result.length > 0) {
			result[0].set("_pageCond", pageCond);
		}
		
		return result;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * SDO form of delegateWorkItem4Person, with the same checks in the same order. Here the
	 * DataObject-to-WFParticipant conversion runs inside the try, so disConnect also runs if a
	 * conversion throws.
	 */
	public void delegateWorkItem4Person4SDO(long workItemID, String from,
			DataObject[] participants, String delegateType)
			throws WFServiceException {
		if (from == null) {
			throw new WFServiceException("from is null or blank");
		}
		if (participants == null || participants.length <= 0) {
			throw new WFServiceException("participants is null or blank");
		}
		if (StringUtil.isNullOrBlank(delegateType)){
			throw new WFServiceException("delegateType is null or blank");
		}
		if (!delegateType.equals("DELEG") && !delegateType.equals("HELP")){
			throw new WFServiceException("delegateType not equals DELEG or HELP");
		}
		
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("delegateWorkItem4Person4SDO");
		
		try {
			WFParticipant[] participantsJava = null;
			if (participants != null){
				participantsJava = new WFParticipant[participants.length];
				for (int i=0;i<participantsJava.length;i++){
					participantsJava[i] = new WFParticipant(participants[i]);
				}
			}
			EngineService.getDelegateManager().delegateWorkItem4Person(handle, workItemID, from, participantsJava, delegateType);
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e,"");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Same checks as delegateWorkItem, but the call goes to the engine's delegateWorkItemDirectly.
	 * The session is still labeled "delegateWorkItem", so the label does not tell the two
	 * operations apart.
	 */
	public void delegateWorkItemDirectly(long workItemID,
			WFParticipant[] participants, String delegateType)
			throws WFServiceException {
		if (participants == null || participants.length <= 0) {
			throw new WFServiceException("participants is null or blank");
		}
		if (StringUtil.isNullOrBlank(delegateType)){
			throw new WFServiceException("delegateType is null or blank");
		}
		if (!delegateType.equals("DELEG") && !delegateType.equals("HELP")){
			throw new WFServiceException("delegateType not equals DELEG or HELP");
		}
		
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("delegateWorkItem");
		try {
			EngineService.getDelegateManager().delegateWorkItemDirectly(handle, workItemID, participants, delegateType);
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e,"");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

}
