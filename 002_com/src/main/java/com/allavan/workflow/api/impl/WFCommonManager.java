/*
 * Exposes the workflow engine's handover, business-info, history-transport and transaction-timeout
 * operations. Most methods follow one pattern: get a session handle from WFBizletUtil, tag it with
 * an operation name, call the engine's handle, process-instance or history manager, then release
 * the handle with disConnect. The map-based handover methods and batchExecuteBPSApi run all their
 * steps inside one TransactionService transaction, so a failure rolls back the steps already done.
 * batchExecuteBPSApi calls API methods by reflection, one by one, writing an id into the current
 * DataContext before each call and clearing it after.
 */
package com.allavan.workflow.api.impl;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IWFActivityInstManager;
import com.allavan.workflow.api.IWFCommonManager;
import com.allavan.workflow.api.IWFProcessInstManager;
import com.allavan.workflow.api.IWFWorkItemManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFHandoverResult;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.helper.BPSDataFactory;
import com.peldelia.bps.disttrans.impl.BPSApiInvoke;
import com.peldelia.bps.disttrans.impl.BPSApiInvokeInfo;
import com.peldelia.bps.disttrans.impl.DistTransConfig;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.api.transaction.TransactionService;
import com.peldelia.workflow.engine.transhistory.IHistoryTransManager;
import com.peldelia.workflow.model.consts.RunTimeConst;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.service.framework.WFServiceFactory;

import commonj.sdo.DataObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class WFCommonManager implements IWFCommonManager {


	public WFHandoverResult handover(String fromID, String toID) throws WFServiceException {
		WFSessionHandle handle = null;
		// The handle starts as null so the finally block can always reach it; if getSessionHandle
		// throws, disConnect receives null.
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("handover");
			return EngineService.getHandleManager().doHandover(handle, fromID, toID);
		} catch (WFReasonableException e) {
			// A WFReasonableException is printed and then rethrown inside a WFRuntimeException.
			e.printStackTrace();
			throw new WFRuntimeException(e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}

	}

	public void handoverWorkItem(String fromID, String toID,long workItemID) throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("handoverWorkItem");
		EngineService.getHandleManager().handoverWorkitem(handle, workItemID, fromID, toID);
		WFBizletUtil.disConnect(handle);
	}

	public void handoverProcess(String fromID, String toID,long defID) throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("handoverProcess");
		EngineService.getHandleManager().handoverProDef(handle, fromID, toID, defID);
		WFBizletUtil.disConnect(handle);
	}

	public List<WFProcessDefine> queryHandoverableProcesses(String from) throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryHandoverableProcesses");
		// The handle is released as soon as the engine query returns, before the list is
		// converted.
		List<WFProcessDefineInternal> ls = EngineService.getHandleManager().getHandoverDef(handle, from);
		WFBizletUtil.disConnect(handle);
		ArrayList<WFProcessDefine> retList = new ArrayList<WFProcessDefine>();
		// Each internal definition is replaced by its user object, keeping the engine's order.
		Iterator<WFProcessDefineInternal> iter = ls.iterator();
		while(iter.hasNext()){
			retList.add(iter.next().getUserObject());
		}
		return retList;

	}

	public int startTranHistory() throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		IHistoryTransManager hts = EngineService.getHistoryTransManager();
		 return hts.startTransport(handle);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	public DataObject handover4SDO(String fromID, String toID)throws WFServiceException {
		DataObject result = null;
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			// Tagged with the same operation name as handover, since it performs the same engine
			// call.
			handle.setMethodName("handover");
			WFHandoverResult handover = EngineService.getHandleManager().doHandover(handle, fromID, toID);
			// The DataObject is built for the WFHandoverResult type, and each count and person
			// from the engine result is copied under its property name.
			result = BPSDataFactory.createWFDataObject(WFHandoverResult.class);
			result.set("agentCount", handover.getAgentCount());
			result.set("delegateWICount", handover.getDelegateWICount());
			result.set("enturstWICount", handover.getEnturstWICount());
			result.set("executeWICount", handover.getExecuteWICount());
			result.set("handoverPerson", handover.getHandoverPerson());
			result.set("publicWICount", handover.getPublicWICount());
			result.set("takeoverPerson", handover.getTakeoverPerson());
			result.set("proDefCount", handover.getProDefCount());
			result.set("total", handover.getTotal());
			return result;
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFRuntimeException(e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	public DataObject[] queryHandoverableProcesses4SDO(String fromID)throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryHandoverableProcesses4SDO");
		List<WFProcessDefineInternal> ls=EngineService.getHandleManager().getHandoverDef(handle, fromID);
		WFBizletUtil.disConnect(handle);
		// A null list from the engine gives an empty array here.
		if(ls!=null){
			DataObject[] processDefines=new DataObject[ls.size()];
			for(int i=0;i<ls.size();i++){
				processDefines[i] = ls.get(i).convert2DataObject();
			}
			return processDefines;
		}
		return new DataObject[]{};
	}
	
	public void handoverProcess(String fromID, Map<String, Long> toDefMap)throws WFServiceException {
		// A null or empty map returns before any session handle or transaction is opened.
		if (toDefMap == null || toDefMap.isEmpty()) {
			return;
		}
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("handoverProcess");
		// Each map key is a target participant and its value a process definition ID; every
		// handover shares one transaction.
		TransactionService tx = (TransactionService)WFServiceFactory.getService(TransactionService.class);
		try {
			tx.begin();
		    for (Entry<String, Long> entry : toDefMap.entrySet()) {
		    	EngineService.getHandleManager().handoverProDef(handle, fromID, entry.getKey(), entry.getValue());
		    }
		    tx.commit();
		} catch (WFServiceException e){
			tx.rollback();
			throw e;
		} catch (Throwable t){
			tx.rollback();
			throw new WFServiceException(t);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * 切换任务。已过期。
	 */
	@Deprecated
	public void handoverWorkItem(String fromID, Map<String, Long> toWorkItemMap) throws WFServiceException {
		if (toWorkItemMap == null || toWorkItemMap.isEmpty()) {
			return;
		}
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("handoverWorkItem");
		TransactionService tx = (TransactionService)WFServiceFactory.getService(TransactionService.class);
		try {
			tx.begin();
		    // Here the key is the target and the value the work item ID, so each target can
		    // receive only one work item per call.
		    for (Entry<String, Long> entry : toWorkItemMap.entrySet()){
		    	EngineService.getHandleManager().handoverWorkitem(handle, entry.getValue(), fromID, entry.getKey());
		    }
		    tx.commit();
		} catch (WFServiceException e){
			tx.rollback();
			throw e;
		} catch (Throwable t) {
			tx.rollback();
			throw new WFServiceException(t);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	/**
	 * Keyed by work item ID, so several items can go to one target: {101→"userB", 102→"userB"}
	 * hands both items to userB in one transaction.
	 */
	public void handoverWorkItemBatch(String fromID, Map<Long, String> toWorkItemMap) throws WFServiceException {
		if (toWorkItemMap == null || toWorkItemMap.isEmpty()) {
			return;
		}
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("handoverWorkItemBatch");
		TransactionService tx = (TransactionService)WFServiceFactory.getService(TransactionService.class);
		try {
			tx.begin();
			for (Entry<Long, String> entry : toWorkItemMap.entrySet()){
				EngineService.getHandleManager().handoverWorkitem(handle, entry.getKey(), fromID, entry.getValue());
			}
			tx.commit();
		} catch (WFServiceException e){
			tx.rollback();
			throw e;
		} catch (Throwable t) {
			tx.rollback();
			throw new WFServiceException(t);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}


	public void updateBizInfo(long processInstID, Map<String,Object> bizInfo) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
		    handle = WFBizletUtil.getSessionHandle();
		    handle.setMethodName("updateBizInfo");
		    // The business info map is passed to the engine unchanged for the given process
		    // instance.
		    EngineService.getProcessInstManager().updateBizInfo(handle,processInstID, bizInfo);
		} catch (WFReasonableException e) {
			// An engine WFReasonableException is wrapped in a WFServiceException.
			throw new WFServiceException(e,"");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	public void deleteBizInfo(long processInstID)throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle =WFBizletUtil.getSessionHandle();
			handle.setMethodName("deleteBizInfo");
			EngineService.getProcessInstManager().deleteBizInfo(handle,processInstID);
		} catch (WFReasonableException e) {
			throw new WFServiceException(e,"");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}
	
	/**
	 * A null or empty list returns before any transaction starts. Unlike the handover methods, no
	 * session handle is taken here; each invocation sets its own current user.
	 */
	public void batchExecuteBPSApi(List<BPSApiInvokeInfo> invokeInfos) throws WFServiceException {
		if (invokeInfos == null || invokeInfos.isEmpty()) {
			return;
		}
		TransactionService tx = (TransactionService) WFServiceFactory
				.getService(TransactionService.class);
		try {
			tx.begin();
			for (BPSApiInvokeInfo invokeInfo : invokeInfos) {
				executeInvoke(invokeInfo);
			}
			tx.commit();
		} catch (Throwable t) {
			tx.rollback();
			throw new WFServiceException(t);
		}
	}

	private void executeInvoke(BPSApiInvokeInfo invokeInfo) {
		try {
			BPSApiInvoke invoke = invokeInfo.getInvoke();
			// getMethod finds only public methods, including inherited ones, whose parameter types
			// match paramTypes exactly.
			Class<?> apiCls = Class.forName(invoke.getClassName());
			Class<?>[] paramTypes = invoke.getParamTypes();
			Method apiMethod = apiCls.getMethod(invoke.getMethodName(),
					paramTypes);
			
			// The method is called on the local implementation mapped to the API class, not on a
			// new instance.
			Object apiObj = BPSLocalImplMapping
					.getAPIImplFromMapping(apiCls);
			
			// Context data must be written before the call so that the invoked API can read it.
			prepareInvokeContextData(invoke,apiCls);
			// The user ID is passed as both arguments of setCurrentUser.
			BPSServiceClientFactory.getLoginManager().setCurrentUser(
					invokeInfo.getUserId(),
					invokeInfo.getUserId());
			apiMethod.invoke(apiObj, invoke.getParamValues());
		} catch (Exception e) {
			throw new WFRuntimeException(e);
		} finally {
			// Clearing in finally keeps one invocation's ids from reaching the next one in the
			// batch, whether the call succeeded or failed.
			clearInvokeContextData();
		}
	}
	
	private void prepareInvokeContextData(BPSApiInvoke invoke,Class<?> apiCls) throws ClassNotFoundException {
		/**
		 * 填充可能存在的流程实例id、活动实例id、任务id。
		 */

		if (invoke.getReturnValue()!=null && long.class.equals(invoke.getReturnType())) {
			// The interfaces are checked in this order and only the first match writes a value.
			// For example, a process-instance manager call whose recorded return value is 2001
			// puts PROC_INST_ID = 2001. A return type other than primitive long, a null return
			// value, or an API class implementing none of the three interfaces puts nothing.
			if (IWFProcessInstManager.class.isAssignableFrom(apiCls)) {
				DataContextManager.current().put(
						RunTimeConst.PROC_INST_ID,
						invoke.getReturnValue());
			}else if (IWFActivityInstManager.class.isAssignableFrom(apiCls)) {
				DataContextManager.current().put(
						RunTimeConst.ACT_INST_ID,
						invoke.getReturnValue());
			}else if (IWFWorkItemManager.class.isAssignableFrom(apiCls)) {
				DataContextManager.current().put(RunTimeConst.WORKITEM_ID,
						invoke.getReturnValue());
			}
		}
	}
	
	private void clearInvokeContextData(){
		// Each key is removed in its own try so that a failure on one key still lets the others be
		// removed. Exceptions are only printed, so nothing thrown here replaces the exception from
		// executeInvoke.
		try {
			DataContextManager.current().remove(
					RunTimeConst.PROC_INST_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			DataContextManager.current().remove(
					RunTimeConst.ACT_INST_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			DataContextManager.current().remove(
					RunTimeConst.WORKITEM_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	public void setGlobalTransactionTimeout(long seconds)
			throws WFServiceException {
		try {
			// The value in seconds goes straight to DistTransConfig; any exception comes back
			// wrapped in a WFServiceException.
			DistTransConfig.setTransactionTimeout(seconds);
		} catch (Exception e) {
			throw new WFServiceException(e);
		}

	}


}
