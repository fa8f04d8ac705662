/*
 * Adapts the workflow engine's work-item manager to the IWFWorkItemManager interface, covering
 * creation, assignment, participant changes, completion, time limits and queries of work items.
 * Each operation follows one sequence: obtain a session handle from WFBizletUtil, label it with
 * the operation name, delegate to EngineService.getWorkItemManager(), then disconnect the handle;
 * many later methods wrap the engine call in try/finally so that the disconnect also runs when the
 * engine throws. Methods suffixed 4SDO accept or return SDO DataObjects and convert them to or
 * from WFParticipant, WFTimePeriod, PageCond and the engine's WFWorkItemInternal. The class holds
 * no fields; the only outside state it reads is the current data context, and only when choosing
 * an ID for a new work item.
 */
package com.allavan.workflow.api.impl;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.workflow.api.IWFWorkItemManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFTimePeriod;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.helper.BPSDataFactory;
import com.allavan.workflow.helper.ResultList;
import com.allavan.workflow.omservice.WFParticipant;
import com.allavan.workflow.omservice.WIParticipantInfo;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.model.consts.RunTimeConst;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.service.framework.WFServiceFactory;
import com.peldelia.workflow.service.unique.IUniqueService;
import com.peldelia.workflow.util.ext.WFCalenderUtil;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 操作WorkItem的相关操作
 */
public class WFWorkItemMananger implements IWFWorkItemManager{
	
	/**
	 * 添加工作项
	 * @param actInstID 活动实例ID
	 * @param participant 参与者
	 * @throws WFServiceException
	 * @see com.allavan.workflow.api.IWFWorkItemManager#addWorkItem(long, com.allavan.workflow.omservice.WFParticipant[])
	 */
	public void addWorkItem(long actInstID, WFParticipant[] participant) throws WFServiceException{
		// A fresh handle is obtained for every call and released before returning, so no session
		// state carries over from one method call to the next.
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("addWorkItem");
		EngineService.getWorkItemManager().addWorkItem(handle,actInstID,participant);
		WFBizletUtil.disConnect(handle);
		
	}

	/**
	 * 删除WorkItem
	 * @param workitemID
	 * @return
	 * @throws WFServiceException
	 * @see com.allavan.workflow.api.IWFWorkItemManager#removeWorkItem(long)
	 */
	public int removeWorkItem(long workitemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("removeWorkItem");
		EngineService.getWorkItemManager().removeWorkitem(handle,workitemID);
		WFBizletUtil.disConnect(handle);
		// The engine call returns nothing here, so the result is the constant 1 whenever the
		// removal returns without throwing.
		return 1;  //todo 返回值？
	}

	/**
	 * 为工作项添加参与者
	 * @param workItemID
	 * @param participant
	 * @throws WFServiceException
	 * @see com.allavan.workflow.api.IWFWorkItemManager#addWorkItemParticipant(long, com.allavan.workflow.omservice.WFParticipant)
	 */
	public void addWorkItemParticipant(long workItemID,	WFParticipant participant) throws WFServiceException {
		
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("addWorkItemParticipant");
		EngineService.getWorkItemManager().addWorkItemParticipant(handle,workItemID,participant);
		WFBizletUtil.disConnect(handle);
	}

	/**
	 * The engine takes the person ID before the work item ID, which is the reverse of this
	 * method's parameter order.
	 */
	public void assignWorkItemToPerson(long workItemID, String personID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("assignWorkItemToPerson");
		try {
			EngineService.getWorkItemManager().getWorkItemToPerson(handle,personID,workItemID);
		} catch (WFReasonableException e) {
			// WFReasonableException is converted to WFServiceException with an empty message and
			// the original as its cause, so callers only have to handle the single checked type
			// this method declares.
			throw new WFServiceException(e,"");
		}
		WFBizletUtil.disConnect(handle);
	}

	/**
	 * Only the work item ID reaches the engine; no person is named in the call.
	 */
	public void assignWorkItemToSelf(long workItemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("assignWorkItemToSelf");
		try {
			EngineService.getWorkItemManager().getWorkItemToSelf(handle,workItemID);
		} catch (WFReasonableException e) {
			throw new WFServiceException(e,"");
		}
		WFBizletUtil.disConnect(handle);
	}

	public int clearWorkItemParticipant(long workItemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("clearWorkItemParticipant");
		// The engine's count of removed participants is returned unchanged.
		int removeNum =EngineService.getWorkItemManager().clearWorkItemParticipant(handle,workItemID);
		WFBizletUtil.disConnect(handle);
		return removeNum;
	}

	/**
	 * 完成工作项
	 * @param workItemID
	 * @param transactionSpan
	 * @throws WFServiceException
	 * @see com.allavan.workflow.api.IWFWorkItemManager#finishWorkItem(long, boolean)
	 */
	public void finishWorkItem(long workItemID, boolean transactionSpan) throws WFServiceException,WFReasonableException {

		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("finishWorkItem");
		// Unlike the assign methods, this method does not wrap WFReasonableException; it is
		// declared and reaches the caller as is.
		EngineService.getWorkItemManager().finishWorkItem(handle,workItemID,transactionSpan);
		WFBizletUtil.disConnect(handle);
	}
	
    /**
     * @param workItemID
     * @param transactionSpan
     * @throws WFServiceException
     * @see com.allavan.workflow.api.IWFWorkItemManager#finishWorkItem4Person(long, boolean)
     */
	public void finishWorkItem4Person(long workItemID, boolean transactionSpan) throws WFServiceException, WFReasonableException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("finishWorkItem4Person");
		EngineService.getWorkItemManager().finishWorkItem4Person(handle,workItemID,transactionSpan);
		WFBizletUtil.disConnect(handle);
	}
	/**
	 * One handle is shared by every item in the array, and the items are finished in array order;
	 * an empty array makes no engine calls and only disconnects.
	 */
	public void finishWorkItemBatch(long[] workItemIDArr, boolean transactionSpan) throws WFServiceException,WFReasonableException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("finishWorkItemBatch");
		for(long workItemID : workItemIDArr){
			try {
				EngineService.getWorkItemManager().finishWorkItem(handle,workItemID,transactionSpan);
			} catch (WFServiceException e) {
				e.printStackTrace();//仅在不跨事务时向上抛出
				// With transactionSpan true, a failing item is only printed and the loop moves on;
				// with false, the first failure is rethrown wrapped, so later items are never
				// attempted. For IDs {11, 12, 13} where 12 fails, true still attempts 13, while
				// false stops at 12. WFReasonableException is not caught and ends the loop in both
				// modes.
				if(!transactionSpan){
					throw new WFServiceException(e);
				}
			}
		}
		WFBizletUtil.disConnect(handle);
	}

	public List<String> getNextActionList(long workItemID) throws WFServiceException{
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("getNextActionList");
		List<String> retList=EngineService.getWorkItemManager().getNextActionList(handle,workItemID);
		WFBizletUtil.disConnect(handle);
		return retList;
	}

	public String queryWorkItemUrl(long workItemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryWorkItemUrl");
		String retStr =EngineService.getWorkItemManager().queryTaskURL(handle,workItemID);
		WFBizletUtil.disConnect(handle);
		return retStr;
	}

	public WFTimePeriod queryWorkItemDelay(long workItemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryWorkItemDelay");
		// The engine reports the delay as a single int, and WFCalenderUtil.getTimePeriod turns it
		// into the returned WFTimePeriod after the handle has already been released.
		int time =EngineService.getWorkItemManager().queryWorkItemDelay(handle,workItemID);
		WFBizletUtil.disConnect(handle);
		return WFCalenderUtil.getTimePeriod(time);
	}

	public WFWorkItem queryWorkItemDetail(long workItemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryWorkItemDetail");
		WFWorkItemInternal wi = EngineService.getWorkItemManager().queryWorkItemDetail(handle,workItemID);
		WFBizletUtil.disConnect(handle);
		// The engine entity is unwrapped to its user-facing WFWorkItem through getUserObject.
		return wi.getUserObject(); 
	}

	public List<WFWorkItem> queryWorkItemsByActivityInstID(long actInstID,PageCond pc) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryWorkItemsByActivityInstID");
		// A null page condition is replaced with PageCond(Integer.MAX_VALUE), so the engine always
		// receives a condition and ResultList always gets a non-null one.
		if(pc ==null)
			pc=new PageCond(Integer.MAX_VALUE);
		WFWorkItemInternal[] wiArr =EngineService.getWorkItemManager().queryWorkItemsByActInstID(handle,actInstID,pc);
		List<WFWorkItem> list = new ArrayList<WFWorkItem>();
		for(WFWorkItemInternal it : wiArr){
			list.add(it.getUserObject());
		}
		WFBizletUtil.disConnect(handle);
		// The same pc instance that was passed to the engine is attached to the returned
		// ResultList together with the converted items.
		return new ResultList<WFWorkItem>(list,pc);
	}

	public void reassignWorkItem(long workItemID, String personID) throws WFServiceException{
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("reassignWorkItem");
		try {
			// As in assignWorkItemToPerson, the engine receives the person ID before the work item
			// ID.
			EngineService.getWorkItemManager().reassignWorkItem(handle,personID,workItemID);
		} catch (WFReasonableException e) {
			throw new WFServiceException(e,"");
		}
		WFBizletUtil.disConnect(handle);
	}
	
	
	/**
	 * This variant takes a participant array and has no catch block, so WFServiceException from
	 * the engine passes straight through.
	 */
	public void reassignWorkItemEx(long workItemID, WFParticipant[] participantArr) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("reassignWorkItemEx");
		EngineService.getWorkItemManager().reassignWorkItemEx(handle,workItemID,participantArr);
		WFBizletUtil.disConnect(handle);
	}

	public void reassignWorkItemAndUpdateStartTime(long workItemID, String personID) throws WFServiceException{
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("reassignWorkItemAndUpdateStartTime");
		try {
			// The person ID again comes before the work item ID in the engine call.
			EngineService.getWorkItemManager().reassignWorkItemAndUpdateStartTime(handle,personID,workItemID);
		} catch (WFReasonableException e) {
			throw new WFServiceException(e,"");
		}
		WFBizletUtil.disConnect(handle);
	}
	
	
	public void reassignWorkItemAndUpdateStartTimeEx(long workItemID, WFParticipant[] participantArr) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("reassignWorkItemAndUpdateStartTimeEx");
		EngineService.getWorkItemManager().reassignWorkItemAndUpdateStartTimeEx(handle,workItemID,participantArr);
		WFBizletUtil.disConnect(handle);
	}
	
	public int removeWorkItemParticipant(long workItemID, WFParticipant participant) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("removeWorkItemParticipant");
		// The engine's result is returned unchanged.
		int ret = EngineService.getWorkItemManager().removeWorkItemParticipant(handle,workItemID,participant);
		WFBizletUtil.disConnect(handle);
		return ret;
	}

	public void terminateWorkItem(long workItemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("terminateWorkItem");
		try {
			EngineService.getWorkItemManager().terminateWorkItem(handle,workItemID);
		} catch (WFReasonableException e) {
			// The cause is kept and the message left empty, following the same wrapping as the
			// assign methods.
			throw new WFServiceException(e ,"");
		}
		WFBizletUtil.disConnect(handle);
	}

	public void withdrawWorkItem(long workItemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("withdrawWorkItem");
		try {
			EngineService.getWorkItemManager().withDrawWorkItem(handle,workItemID);
		} catch (WFReasonableException e) {
			// The engine method is called withDrawWorkItem; its WFReasonableException is wrapped
			// the same way as in the methods above.
			throw new WFServiceException(e,"");
		}
		WFBizletUtil.disConnect(handle);
	}
	
	public void addWorkItem4SDO(long activityInstID, DataObject[] participant)throws WFServiceException {
		// Participants are converted one by one before any handle is opened, so a failing
		// conversion never acquires a session; a zero-length array passes an empty participant
		// array to the engine.
		WFParticipant[] wfp = new WFParticipant[participant.length];
		for (int i = 0; i < participant.length; i++) {
			wfp[i] = new WFParticipant(participant[i]);
		}
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("addWorkItem4SDO");
		EngineService.getWorkItemManager().addWorkItem(handle,activityInstID,wfp);
		WFBizletUtil.disConnect(handle);	
	}
	
	public void addWorkItemParticipant4SDO(long workItem, DataObject participant) throws WFServiceException{
		// Only id, name and typeCode are copied from the SDO into a new WFParticipant, whereas the
		// other 4SDO methods hand the whole DataObject to the WFParticipant constructor.
		WFParticipant wfp = new WFParticipant();
		wfp.setId(participant.getString("id"));
		wfp.setName(participant.getString("name"));
		wfp.setTypeCode(participant.getString("typeCode"));
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("addWorkItemParticipant4SDO");
		EngineService.getWorkItemManager().addWorkItemParticipant(handle,workItem,wfp);
		WFBizletUtil.disConnect(handle);	
	}
	
	public DataObject queryWorkItemDetail4SDO(long workItemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryWorkItemDetail4SDO");
		WFWorkItemInternal wi = EngineService.getWorkItemManager().queryWorkItemDetail(handle,workItemID);
		WFBizletUtil.disConnect(handle);
		// The entity is converted to an SDO with convert2DataObject after the handle is released.
		return wi.convert2DataObject();
	}
	
	public DataObject[] queryWorkItemsByActivityInstID4SDO(long actInstID,DataObject pc)throws WFServiceException {
		// The engine query uses a PageCond built from the caller's SDO; after the query,
		// pageCond.reSetPageCond is applied to that same SDO before it is attached to the results.
		PageCond pageCond = new PageCond (pc);
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryWorkItemsByActivityInstID4SDO");
		WFWorkItemInternal[] wiArr =EngineService.getWorkItemManager().queryWorkItemsByActInstID(handle,actInstID,pageCond);
		pageCond.reSetPageCond(pc);
		WFBizletUtil.disConnect(handle);		
		DataObject[] result  = new DataObject[wiArr.length];
		for(int i=0;i<wiArr.length;i++){
			result[i]=wiArr[i].convert2DataObject();
		}
		// The page-condition SDO is stored on the first result under the "_pageCond" key; when no
		// rows come back nothing carries it, so callers must read the pc they passed in.
		if(result.length>0) result[0].set("_pageCond", pc);
		return result;
	}

	public void reassignWorkItemEx4SDO(long workItemID, DataObject[] participant) throws WFServiceException {
		WFParticipant[] wfps = new WFParticipant[participant.length];
		for (int i = 0; i < participant.length; i++) {
			// Each SDO becomes a WFParticipant through its DataObject constructor before the
			// session opens, as in addWorkItem4SDO.
			wfps[i] = new WFParticipant(participant[i]);
		}
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("reassignWorkItemEx4SDO");
		EngineService.getWorkItemManager().reassignWorkItemEx(handle,workItemID,wfps);
		WFBizletUtil.disConnect(handle);	
	}
	
	public int removeWorkItemParticipant4SDO(long workItemID, DataObject participant) throws WFServiceException {
		// The whole SDO is given to the WFParticipant constructor, unlike
		// addWorkItemParticipant4SDO, which copies three fields.
		WFParticipant wfp = new WFParticipant(participant);
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("removeWorkItemParticipant4SDO");
		int ret = EngineService.getWorkItemManager().removeWorkItemParticipant(handle,workItemID,wfp);
		WFBizletUtil.disConnect(handle);
		return ret;
	}
	
	public int modifyWorkItemName(long workItemID,String name) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("modifyWorkItemName");
		EngineService.getWorkItemManager().modifyWorkitemName(handle,workItemID,name);
		WFBizletUtil.disConnect(handle);
		// The engine returns nothing, so 1 is returned whenever the rename does not throw.
		return 1;  //todo 返回值？
	}

	public int modifyWorkItemUrl(long workItemID,String urlType, String url) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("modifyWorkItemUrl");
		EngineService.getWorkItemManager().modifyWorkitemUrl(handle,workItemID,urlType,url);
		WFBizletUtil.disConnect(handle);
		// The URL type and URL are forwarded together; 1 is returned whenever the call does not
		// throw.
		return 1;  //todo 返回值？
	}

	public List<WIParticipantInfo> queryWorkItemParticipantInfo(long workItemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryWorkItemParticipantInfo");
		List<WIParticipantInfo> temp = EngineService.getWorkItemManager().queryWorkItemParticipantInfo(handle,workItemID);
        WFBizletUtil.disConnect(handle);    
		return temp;
		
	}
	
	
	public DataObject[] queryWorkItemParticipantInfo4SDO(long workItemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryWorkItemParticipantInfo4SDO");
		List<WIParticipantInfo> temp = EngineService.getWorkItemManager().queryWorkItemParticipantInfo(handle,workItemID);
		WFBizletUtil.disConnect(handle);	
		// The result array is sized from the list and filled with each entry's SDO view; an empty
		// list yields an empty array.
		DataObject[] result = new DataObject[temp.size()];
		for(int i = 0;i<temp.size();i++){
			result[i]=temp.get(i).getDataObject();		
		}
		return result;
	}
	
	public int setWorkItemTimeLimit(long workItemID, WFTimePeriod timeLimit, WFTimePeriod remindTime) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("setWorkItemTimeLimit");
		EngineService.getWorkItemManager().setWorkItemTimeLimit(handle,workItemID,timeLimit,remindTime);
		WFBizletUtil.disConnect(handle);
		// The engine result is not read; 1 is returned whenever the call does not throw.
		return 1;
	}
	
	public int clearWorkItemTimeLimit(long workItemID, String strategy) throws WFServiceException {
		// The handle starts as null and is assigned inside the try, so if getSessionHandle itself
		// throws, the finally block hands null to disConnect.
		WFSessionHandle handle =null;
		try{
			handle	=WFBizletUtil.getSessionHandle();
			handle.setMethodName("clearWorkItemTimeLimit");
			EngineService.getWorkItemManager().clearWorkItemTimeLimit(handle,workItemID,strategy);
		}finally{
			WFBizletUtil.disConnect(handle);
		}
		return 1;

	}
	
	public List<WFWorkItem> queryNextWorkItemsByProcessInstID(long processInstID, boolean fetchParticipant) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextWorkItemsByProcessInstID");
			// Items are converted while the handle is still open; the finally block disconnects
			// after the return value has been built.
			List<WFWorkItemInternal> list = EngineService.getWorkItemManager().queryNextWorkItemsByProcessInstID(handle, processInstID, fetchParticipant);
			List<WFWorkItem> ret = new ArrayList<WFWorkItem>();
			for (WFWorkItemInternal internal : list)
				ret.add(internal.getUserObject());
			return ret;
		}finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	public DataObject[] queryNextWorkItemsByProcessInstID4SDO(long processInstID, boolean fetchParticipant)throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextWorkItemsByProcessInstID4SDO");
			List<WFWorkItemInternal> list = EngineService.getWorkItemManager().queryNextWorkItemsByProcessInstID(handle, processInstID, fetchParticipant);
			DataObject[] ret = new DataObject[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// Each engine entity becomes an SDO through convert2DataObject; an empty list
				// yields an empty array.
				ret[i] = list.get(i).convert2DataObject();
			}
			return ret;
		}finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	public List<WFWorkItem> queryNextWorkItemsByActivityInstID(long actInstID, boolean fetchParticipant) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextWorkItemsByActivityInstID");
			// Same flow as the process-instance query, keyed by activity instance instead.
			List<WFWorkItemInternal> list = EngineService.getWorkItemManager().queryNextWorkItemsByActivityInstID(handle, actInstID, fetchParticipant);
			List<WFWorkItem> ret = new ArrayList<WFWorkItem>();
			for (WFWorkItemInternal internal : list)
				ret.add(internal.getUserObject());
			return ret;
		}finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	public DataObject[] queryNextWorkItemsByActivityInstID4SDO(long actInstID, boolean fetchParticipant) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextWorkItemsByActivityInstID4SDO");
			List<WFWorkItemInternal> list = EngineService.getWorkItemManager().queryNextWorkItemsByActivityInstID(handle, actInstID, fetchParticipant);
			DataObject[] ret = new DataObject[list.size()];
			for (int i = 0; i < list.size(); i++) {
				ret[i] = list.get(i).convert2DataObject();
			}
			return ret;
		}finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	
	
	public List<WFWorkItem> queryNextWorkItemsByWorkItemID(long workItemID, boolean fetchParticipant) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			// The handle is labelled with the same method name as
			// queryNextWorkItemsByActivityInstID, so the label alone does not tell these two
			// queries apart.
			handle.setMethodName("queryNextWorkItemsByActivityInstID");
			List<WFWorkItemInternal> list = EngineService.getWorkItemManager().queryNextWorkItemsByWorkItemID(handle, workItemID, fetchParticipant);
			List<WFWorkItem> ret = new ArrayList<WFWorkItem>();
			for (WFWorkItemInternal internal : list)
				ret.add(internal.getUserObject());
			return ret;
		}finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	public DataObject[] queryNextWorkItemsByWorkItemID4SDO(long workItemID, boolean fetchParticipant) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			// This handle also carries the name of the activity-instance SDO query rather than its
			// own.
			handle.setMethodName("queryNextWorkItemsByActivityInstID4SDO");
			List<WFWorkItemInternal> list = EngineService.getWorkItemManager().queryNextWorkItemsByWorkItemID(handle, workItemID, fetchParticipant);
			DataObject[] ret = new DataObject[list.size()];
			for (int i = 0; i < list.size(); i++) {
				ret[i] = list.get(i).convert2DataObject();
			}
			return ret;
		}finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	public DataObject queryWorkItemDelay4SDO(long workItemID)	throws WFServiceException {
		// The handle is acquired before the try, so the finally block only runs once a handle
		// exists.
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
			handle.setMethodName("queryWorkItemDelay4SDO");
			int time = EngineService.getWorkItemManager().queryWorkItemDelay(handle, workItemID);
			WFTimePeriod timePeriod =WFCalenderUtil.getTimePeriod(time);
			// A WFTimePeriod SDO is created through BPSDataFactory and filled with day, hour and
			// minute from the converted period, each boxed as Integer.
			DataObject timePeriodSDO =BPSDataFactory.createWFDataObject(WFTimePeriod.class);
			timePeriodSDO.set("day", Integer.valueOf(timePeriod.getDay()));
			timePeriodSDO.set("hour", Integer.valueOf(timePeriod.getHour()));
			timePeriodSDO.set("minute", Integer.valueOf(timePeriod.getMinute()));
			return timePeriodSDO;
		}finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	public int setWorkItemTimeLimit4SDO(long workItemID, DataObject timeLimit, DataObject remindTime) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("setWorkItemTimeLimit4SDO");
		// Both SDOs are turned into WFTimePeriod objects inline in the engine call, after the
		// session has been opened.
		EngineService.getWorkItemManager().setWorkItemTimeLimit(handle,workItemID,new WFTimePeriod(timeLimit),new WFTimePeriod(remindTime));
		WFBizletUtil.disConnect(handle);
		return 1;
	}
	
	
	public void finishWorkItemDirectly(long workItemID, boolean transactionSpan)throws WFServiceException, WFReasonableException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		try {
			handle.setMethodName("finishWorkItemDirectly");
			// transactionSpan is passed through to the engine unchanged, and the finally block
			// releases the handle even on failure.
			EngineService.getWorkItemManager().finishWorkItemDirectly(handle, workItemID, transactionSpan);
		}finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	
	public void finishWorkItemWithRelativeData(long workItemID, Map<String, Object> map, 
			boolean transactionSpan)throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		try {
			handle.setMethodName("finishWorkItemWithRelativeData");
			// The relative-data map is forwarded to the engine as given.
			EngineService.getWorkItemManager().finishWorkItemWithRelativeData(handle,workItemID,map,transactionSpan);
		}finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	public void finishWorkItemWithOption(long workItemID, Map<String,Object> option, Map<String,Object> map) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		try {
			handle.setMethodName("finishWorkItemWithOption");
			// The option and data maps are forwarded unchanged; saveWorkItemWithOption below has
			// the same shape but calls the engine's save operation.
			EngineService.getWorkItemManager().finishWorkItemWithOption(handle, workItemID, option, map);
		}finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	public void saveWorkItemWithOption(long workItemID, Map<String,Object> option, Map<String,Object> map) throws WFServiceException {
    	WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		try {
			handle.setMethodName("saveWorkItemWithOption");
			EngineService.getWorkItemManager().saveWorkItemWithOption(handle, workItemID, option, map);
		}finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	public long createWorkitem(long activityInstID, WFParticipant[] participant) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("createWorkitem");
		// The ID is settled before the engine call and returned so the caller learns the new
		// item's ID; getWorkItemID decides whether it comes from the data context or the
		// unique-key service.
		long workItemID = getWorkItemID();
		EngineService.getWorkItemManager().createWorkItemWithID(handle,activityInstID,participant,workItemID);
		WFBizletUtil.disConnect(handle);
		return workItemID;
	}
	
	public void createWorkitemWithID(long activityInstID, WFParticipant[] participant, long workItemID) throws WFServiceException {
		WFSessionHandle handle =WFBizletUtil.getSessionHandle();
		handle.setMethodName("createWorkitemWithID");
		// The caller supplies the ID here; nothing in this method checks it before handing it to
		// the engine.
		EngineService.getWorkItemManager().createWorkItemWithID(handle,activityInstID,participant,workItemID);
		WFBizletUtil.disConnect(handle);		
	}
	
    // 优先使用上下文中已有的工作项ID，否则生成新ID
    private long getWorkItemID(){
    	// This starting value is always replaced by one of the two branches below.
    	long workItemID = -2147483647L;
    	// The context value is cast to Long, so anything stored under RunTimeConst.WORKITEM_ID
    	// must be a Long or null; when it is null a new ID is generated.
    	Long workItemIDWrapper = (Long) DataContextManager.current().get(RunTimeConst.WORKITEM_ID);
    	if (workItemIDWrapper != null) {
    		workItemID = workItemIDWrapper.longValue();
    	} else {
    		workItemID = generateWorkItemID();
    	}
    	return workItemID;
    }
	
	
	public long getWorkItemElapsedTime(long processInstID,long workItemID) throws WFServiceException {
		WFSessionHandle handle = null;
		// elapsedTime is only returned after the engine call succeeds, so the initial 0 never
		// reaches a caller.
		long elapsedTime = 0;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getWorkItemElapsedTime");
			elapsedTime =EngineService.getWorkItemManager().queryWorkItemElapsedTime(handle,processInstID,workItemID);
		} catch (WFServiceException e) {
			// The catch rethrows the same exception unchanged, and the finally block still
			// disconnects the handle.
			throw e;
		}finally {
			WFBizletUtil.disConnect(handle);
		}
		return elapsedTime;
	}
	
	 public void restartWorkItem(long workItemID) throws WFServiceException {
	    	WFSessionHandle handle =WFBizletUtil.getSessionHandle();
			try {
				handle.setMethodName("restartWorkItem");
				// The handle is acquired before the try, so disconnect runs for both normal and
				// failed restarts.
				EngineService.getWorkItemManager().restartWorkItem(handle, workItemID);
			}finally {
				WFBizletUtil.disConnect(handle);
			}
	 }
	 
	 public long generateWorkItemID() {
		 // The next value of the "workItemID" key comes from the unique-key service without any
		 // session handle; being public, it lets callers reserve an ID and pass it to
		 // createWorkitemWithID.
		 return ((IUniqueService) WFServiceFactory.getService(IUniqueService.class)).getNextKeyValue("workItemID"); 
	 }

}
