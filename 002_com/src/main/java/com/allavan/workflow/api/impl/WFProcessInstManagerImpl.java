package com.allavan.workflow.api.impl;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.workflow.api.IBPSBusinessCatalogManager;
import com.allavan.workflow.api.IWFProcessInstManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.data.WFBusinessCatalog;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFTimePeriod;
import com.allavan.workflow.helper.BPSMethodInterceptorHelper;
import com.allavan.workflow.helper.ResultList;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.DefinationCatcheService;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.ProcessInstManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.engine.common.exception.WFEngineException;
import com.peldelia.workflow.model.consts.RunTimeConst;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;
import com.peldelia.workflow.service.framework.WFServiceFactory;
import com.peldelia.workflow.service.unique.IUniqueService;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Methods convert failures in one of three ways, chosen per method. catch Throwable wraps
 * anything, argument checks included, into a WFServiceException with code 21010004 and the
 * method's label. catch WFReasonableException rewraps that type into a WFServiceException. catch
 * WFServiceException rethrows unchanged, leaving the finally block as its only effect. Check which
 * form a method uses before adding a new failure path to it.
 */
public class WFProcessInstManagerImpl implements IWFProcessInstManager {

	/**
	 * change Process
	 */
	public void changeProcess(long processInstID, long destProcessDefID)
			throws WFServiceException {

		// The handle starts as null so the finally block can still run when getSessionHandle
		// itself throws; in that case disConnect is handed null.
		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			// Each method labels its handle with its own name before any engine call; all
			// overloads of createAndStartProcessInstance share one label.
			sessionHandle.setMethodName("changeProcess");
			EngineService.getProcessInstManager()
					.changeProcessDefine(sessionHandle, processInstID,
							destProcessDefID);
		} catch (Throwable e) {
			// Catches Throwable, so errors as well as checked and unchecked exceptions become one
			// WFServiceException with code 21010004. The operation name is the message argument
			// and the original is passed along with it.
			throw new WFServiceException(21010004,
					new Object[] { "changeProcess" }, e);
		} finally {
			// Runs on success and on failure alike, so the handle obtained above is released once
			// per call.
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * change process instance state
	 */
	public void changeProcessInstState(long processInstID, int destProcessInstState)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("changeProcessInstState");
			// destProcessInstState goes to the engine as given; this method does not validate the
			// target state itself.
			EngineService.getProcessInstManager().changeProcessInstanceState(
					sessionHandle, processInstID, destProcessInstState);
		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "changeProcessInstState" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * create and start a process instance
	 */
	public long createAndStartProcessInstance(String processDefName,
			String processInstName, String version) throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			// These checks sit inside the try, so their WFServiceException is caught by the
			// Throwable handler below. The caller therefore receives it wrapped in the 21010004
			// exception rather than with these messages at the top level.
			if (StringUtil.isNullOrBlank(processDefName))
				throw new WFServiceException(
						" The first parameter processDefName can't be null");
			if (StringUtil.isNullOrBlank(processInstName))
				throw new WFServiceException(
						" The second parameter processInstName can't be null");

			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("createAndStartProcessInstance");

			// Passing null as versionSign means any generated ID comes from the published
			// definition of processDefName, not from a specific version.
			long processInstID = getProcessInstID(processDefName, null);

			// Starts the instance under the pre-chosen ID. In argument order, null fills
			// versionSign, false is the transaction-span flag, and the two later nulls leave
			// activity parameters and relative data unset.
			EngineService.getProcessInstManager()
			.superCreateAndStartProcessInst(sessionHandle,
					processDefName, processInstName, version, null, false, null, null, processInstID);
			// Returns the ID chosen before the engine call, not a value read back from the engine.
			return processInstID;
		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "createAndStartProcessInstance" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * create and start a process instance with activity parms
	 */
	public long createAndStartProcessInstance(String processDefName,
			String processInstName, String version,boolean transcationSpan,Object[] activityParms) throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			if (StringUtil.isNullOrBlank(processDefName))
				throw new WFServiceException(
						" The first parameter processDefName can't be null");
			if (StringUtil.isNullOrBlank(processInstName))
				throw new WFServiceException(
						" The second parameter processInstName can't be null");

			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("createAndStartProcessInstance");

			// Same sequence as the three-argument overload, except that the caller's
			// transaction-span flag and activity parameters are forwarded in the slots that
			// overload fills with false and null.
			long processInstID = getProcessInstID(processDefName, null);
			EngineService.getProcessInstManager()
			.superCreateAndStartProcessInst(sessionHandle,
					processDefName, processInstName, version, null, transcationSpan, activityParms, null, processInstID);
			return processInstID;
		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "createAndStartProcessInstance" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * create Process Instance
	 */
	public long createProcessInstance(String processDefName,
			String processInstName, String version) throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			if (StringUtil.isNullOrBlank(processDefName))
				throw new WFServiceException(
						" The first parameter processDefName can't be null");
			if (StringUtil.isNullOrBlank(processInstName))
				throw new WFServiceException(
						" The second parameter processInstName can't be null");

			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("createProcessInstance");
			long processInstID = getProcessInstID(processDefName, null);
			// Uses createAssignIDProcessInstance instead of superCreateAndStartProcessInst.
			// version goes in the fourth slot, null stands for versionSign, and the pre-chosen ID
			// comes last.
			EngineService.getProcessInstManager()
			.createAssignIDProcessInstance(sessionHandle, processDefName,
					processInstName, version, null, processInstID);
			return processInstID;
		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "createProcessInstance" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}
	
	/**
	 * Chooses the ID for a new instance. A Long stored under RunTimeConst.PROC_INST_ID in the
	 * current data context wins; otherwise a fresh ID is generated from the definition. Example:
	 * with 5001L in the context, createProcessInstance returns 5001 and IUniqueService is not
	 * consulted; with nothing stored, the ID comes from generateProcessInstID. Nothing here
	 * removes the context entry, so later creates in the same context that go through this helper
	 * receive the same value.
	 */
	private long getProcessInstID(String processDefName, String versionSign) throws WFServiceException{
		// The initial value is overwritten on both branches below and is never returned.
		long processInstID = -2147483647L;
        Long processInstIDWrapper = (Long)DataContextManager.current().get(RunTimeConst.PROC_INST_ID);
        if(processInstIDWrapper != null){
        	processInstID = processInstIDWrapper.longValue();
        }else{
        	processInstID = generateProcessInstID(processDefName, versionSign);
        }
        return processInstID;
	}

	/**
	 * Resolves processDefName to a definition ID, loads that definition, and draws the next ID
	 * from IUniqueService. The long or short sequence is chosen by the definition's isLongProcess
	 * flag. It opens no session handle, so it can be called outside the session pattern used by
	 * the other public methods.
	 */
	public long generateProcessInstID(String processDefName, String versionSign) throws WFServiceException {
		long procDefID = -1;

		// A non-null, non-empty versionSign selects that exact version; null or empty falls back
		// to the published definition.
		if (versionSign != null && !versionSign.equals("")) {
			procDefID = ((DefinationCatcheService) WFServiceFactory
					.getService(DefinationCatcheService.class))
					.getVersionedProcessDefineID(processDefName, versionSign);

			// A result of -1 means no definition matched; the exception carries both the name and
			// the versionSign for the message.
			if (procDefID == -1)
				throw new WFEngineException(
						21040009,
						new Object[] { processDefName,
								versionSign });
		} else
			procDefID = ((DefinationCatcheService) WFServiceFactory
					.getService(DefinationCatcheService.class))
					.getPublishedProcessDefineID(processDefName);
		// On the versioned branch a -1 has already thrown above, so this check only fires after
		// getPublishedProcessDefineID. In that case the versionSign it reports is null or empty.
		if (procDefID == -1)
			throw new WFEngineException(21040009, new Object[] { processDefName, versionSign });
		
		
		// The definition is fetched by the resolved ID, so the long/short decision below matches
		// the exact version chosen above.
		WFProcess proc = ((DefinationCatcheService) WFServiceFactory
				.getService(DefinationCatcheService.class))
				.getProcessDefine(procDefID);
        
		long nextProcessInstID;
		
        // Long and short processes draw from separate generators, so which sequence an ID comes
        // from depends on the definition, not on the caller. For example, a definition whose
        // isLongProcess() is false gets its ID from getNextShortProcesInstID.
        if (proc.isLongProcess())
        {
        	nextProcessInstID =((IUniqueService)WFServiceFactory.getService(IUniqueService.class)).getNextProcessInstID();
        }
        else
        {   //通过短流程ID生成器向ID发生器申请一个新的短流程ID
        	nextProcessInstID =((IUniqueService)WFServiceFactory.getService(IUniqueService.class)).getNextShortProcesInstID();
        }
        return nextProcessInstID;
	}

	/**
	 * create and start a process instance
	 */
	public long createAndStartProcessInstance(String processDefName,
			String processInstName, String version, boolean transcationSpan)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			if (StringUtil.isNullOrBlank(processDefName))
				throw new WFServiceException(
						" The first parameter processDefName can't be null");
			if (StringUtil.isNullOrBlank(processInstName))
				throw new WFServiceException(
						" The second parameter processInstName can't be null");

			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("createAndStartProcessInstance");

			// Same sequence as the first overload; only the transaction-span flag is forwarded,
			// while activity parameters and relative data stay null.
			long processInstID = getProcessInstID(processDefName, null);
			EngineService.getProcessInstManager()
			.superCreateAndStartProcessInst(sessionHandle,
					processDefName, processInstName, version, null, transcationSpan, null, null, processInstID);
			return processInstID;
		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "createAndStartProcessInstance" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}
	
	/**
	 * delete Process Instance
	 */
	public int deleteProcessInstance(long processInstID) throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("deleteProcessInstance");
			// Returns the engine's int result unchanged.
			return EngineService.getProcessInstManager().delProcessInsanceByInstanceID(
					sessionHandle, processInstID);
		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "deleteProcessInstance" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * delete Process Instance Batch
	 */
	public int deleteProcessInstBatch(long[] processInstIDs) throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("deleteProcessInstBatch");
			// The whole ID array goes to the engine in one call; this method does no null or empty
			// check on it.
			return EngineService.getProcessInstManager().delProcessInstanceBatch(sessionHandle,
					processInstIDs);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}
	
	public int getProcessInstState(long processInstID)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("getProcessInstState");
			// Returns the engine's state code as is; no mapping to names happens here.
			return EngineService.getProcessInstManager().queryProcInstanceState(
					sessionHandle, processInstID);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * get process instance detail information
	 */
	public WFProcessInst queryProcessInstDetail(long processInstID)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("queryProcessInstDetail");

			WFProcessInstInternal procInstInner = EngineService
					.getProcessInstManager()
					.queryProcInstance(sessionHandle, processInstID);

			// When the engine returns null for the ID, null is returned instead of an exception;
			// otherwise the internal record is converted to the public WFProcessInst bean.
			return procInstInner == null ? null : (procInstInner)
					.getUserObject();
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public DataObject queryProcessInstDetail4SDO(long processInstID) throws WFServiceException {
		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("queryProcessInstDetail4SDO");

			WFProcessInstInternal procInstInner = EngineService
					.getProcessInstManager()
					.queryProcInstance(sessionHandle, processInstID);

			// Same lookup as queryProcessInstDetail, but the record is converted to an SDO
			// DataObject; null still passes through as null.
			return procInstInner == null ? null : (procInstInner)
					.convert2DataObject();
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}	
	}
	
	public List<WFProcessInst> queryProcessInstsByProcessID(long processDefID, PageCond pageCond)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("queryProcessInstsByProcessID");

			List<WFProcessInstInternal> procInsts = EngineService
					.getProcessInstManager()
					.queryProcInstancesByProcessDefID(sessionHandle,
							processDefID, pageCond);

			// Each internal record is converted to its bean, keeping the engine's order.
			List<WFProcessInst> retInsts = new ArrayList<WFProcessInst>();
			for (WFProcessInstInternal procInst : procInsts) {
				retInsts.add(procInst.getUserObject());
			}
			// pageCond is handed to ResultList as received, null included; unlike
			// queryProcessInstsWithActivityState, no default is substituted here.
			return new ResultList<WFProcessInst>(retInsts, pageCond);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * resume process instance
	 */
	public void resumeProcessInstance(long processInstID)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("resumeProcessInstance");
			EngineService.getProcessInstManager().resumeProcessInstance(
					sessionHandle, processInstID);
		} catch (WFReasonableException e) {
			throw new WFServiceException(e, "");

		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * setProcessInstAttributeBatch
	 */
	public void setProcessInstAttributeBatch(long processInstID,
			Map<String, Object> attrubuteMap) throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("setProcessInstAttributeBatch");
			// The whole attribute map is forwarded in a single engine call; this method checks no
			// keys or values.
			EngineService.getProcessInstManager()
					.setProcInstAttributeBatch(sessionHandle, processInstID,
							attrubuteMap);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * start Process Instance
	 */
	public void startProcessInstance(long processInstID)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("startProcessInstance");
			// Takes the ID of an existing instance, such as the one createProcessInstance returns.
			EngineService.getProcessInstManager().startProcessInstance(
					sessionHandle, processInstID);

		} catch (WFReasonableException e) {
			throw new WFServiceException(e, "");

		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}
	
	/**
	 * start Process Instance
	 */
	public void startProcessInstance(long processInstID, boolean transcationSpan,Object[] activityParms)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("startProcessInstance");
			// Forwards the transaction-span flag and activity parameters to the engine's
			// four-argument startProcessInstance.
			EngineService.getProcessInstManager().startProcessInstance(
					sessionHandle, processInstID, transcationSpan, activityParms);

		} catch (WFReasonableException e) {
			throw new WFServiceException(e, "");

		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * suspend Process Instance
	 */
	public void suspendProcessInstance(long processInstID)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("suspendProcessInstance");
			// Same conversion rule as resumeProcessInstance: only WFReasonableException is
			// rewrapped.
			EngineService.getProcessInstManager().suspendProcessInstance(
					sessionHandle, processInstID);
		} catch (WFReasonableException e) {
			throw new WFServiceException(e, "");

		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * terminate Process Instance
	 */
	public void terminateProcessInstance(long processInstID)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("terminateProcessInstance");
			// Plain termination with no compensation; terminateProcessInstanceAndCompensate is the
			// variant that checks state and runs interceptors.
			EngineService.getProcessInstManager().terminateProcessInstance(
					sessionHandle, processInstID);
		} catch (WFReasonableException e) {
			throw new WFServiceException(e, "");

		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}
	
	public void upgradeProcessInstance(long processInstID)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("upgradeProcessInstance");
			// Failures are wrapped with code 21010004 like the creation methods, unlike the
			// neighbouring lifecycle calls that convert only WFReasonableException.
			EngineService.getProcessInstManager().upgradeProcessInstance(
					sessionHandle, processInstID);
		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "upgradeProcessInstance" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public DataObject[] queryProcessInstsByProcessID4SDO(long processDefID,
			DataObject pageCond) throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("queryProcessInstsByProcessID4SDO");
			
			// Builds the engine-side PageCond from the caller's DataObject; the engine works on
			// this copy, not on the DataObject.
			PageCond pc = new PageCond(pageCond);
			
			List<WFProcessInstInternal> procInsts = EngineService
					.getProcessInstManager()
					.queryProcInstancesByProcessDefID(sessionHandle,
							processDefID,pc );
			
			// After the query, the caller's DataObject is passed to pc.reSetPageCond, so whatever
			// paging state the engine left on pc can reach the caller's object.
			pc.reSetPageCond(pageCond);
			// One DataObject per internal record, in engine order.
			DataObject [] datas = new DataObject[procInsts.size()];
			for(int i = 0;i < datas.length;i++){
				datas[i] = procInsts.get(i).convert2DataObject();
			}
			// The page condition rides on the first element under "_pageCond". An empty result has
			// no element to carry it, so callers then have only their own pageCond object.
			if(datas.length > 0){
				datas[0].set("_pageCond", pageCond);
			}
			
			return datas;
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public void setProcessInstTimeLimit(long procInstID,
			WFTimePeriod timeLimit, WFTimePeriod reminderTime)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("setProcessInstTimeLimit");

			// Both periods go to the engine unchanged, and this method does not check either for
			// null.
			EngineService.getProcessInstManager()
					.setProcessInstanceTimeLimit(sessionHandle,
				procInstID, timeLimit, reminderTime);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public void setProcessInstTimeLimit4SDO(long procInstID,
			DataObject timeLimit, DataObject reminderTime)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("setProcessInstTimeLimit4SDO");

			// Each SDO period is converted only when present and a missing one stays null. For
			// example, passing only a time limit sends (wtl, null) to the engine.
			WFTimePeriod wtl = null;
			WFTimePeriod wtr = null;

			if (timeLimit != null) {
				wtl = new WFTimePeriod(timeLimit);
			}
			if (reminderTime != null) {
				wtr = new WFTimePeriod(reminderTime);
			}

			EngineService.getProcessInstManager()
					.setProcessInstanceTimeLimit(sessionHandle, procInstID, wtl, wtr);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public void clearProcessInstTimeLimit(long procInstID, String endType)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("clearProcessInstTimeLimit");

			// endType is forwarded without any check here.
			EngineService.getProcessInstManager().clearProcessInstanceTimeLimit(sessionHandle,
					procInstID, endType);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public List<Integer> getProcessInstNextStateList(long processInstID)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("getProcessInstNextStateList");

			// Returns the engine's list directly, without copying it.
			return EngineService.getProcessInstManager()
					.queryProcessInstanceNextStateList(sessionHandle, processInstID);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public List<WFProcessInst> queryProcessInstsWithActivityState(
			long processDefID, String activityDefID, int activityState,
			PageCond pageCond) throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("queryProcessInstsWithActivityState");
			// A null pageCond becomes new PageCond(Integer.MAX_VALUE), so both the engine query
			// and the ResultList below receive a non-null condition.
			if (pageCond == null) {
				pageCond = new PageCond(Integer.MAX_VALUE);
			}

			List<WFProcessInstInternal> procInstInner = EngineService
					.getProcessInstManager().queryProcInstsByActivityIDState(
							sessionHandle, processDefID, activityDefID,
							activityState, pageCond);

			// Converts each internal record to its bean, in engine order.
			List<WFProcessInst> retList = new ArrayList<WFProcessInst>();
			for (WFProcessInstInternal processInstInternal : procInstInner) {
				retList.add(processInstInternal
								.getUserObject());
			}

			return new ResultList<WFProcessInst>(retList, pageCond);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public DataObject[] queryProcessInstsWithActivityState4SDO(
			long processDefID, String activityDefID, int activityState,
			DataObject pageCond) throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("queryProcessInstsWithActivityState4SDO");

			PageCond pc = new PageCond(pageCond);
			
			List<WFProcessInstInternal> procInstInner = EngineService
					.getProcessInstManager().queryProcInstsByActivityIDState(
							sessionHandle, processDefID, activityDefID,
							activityState, pc);
			// Same write-back and first-element "_pageCond" convention as
			// queryProcessInstsByProcessID4SDO.
			pc.reSetPageCond(pageCond);
			DataObject [] datas = new DataObject[procInstInner.size()];
			for(int i = 0;i < datas.length;i++){
				datas[i] = procInstInner.get(i).convert2DataObject();
			}
			if(datas.length > 0)
			{
				datas[0].set("_pageCond", pageCond);
			}
			
			return datas;
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public void startProcessInstAndFinishFirstWorkItem(long procInstID,
			boolean splitTransaction, Object[] activityParams)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("startProcessInstAndFinishFirstWorkItem");
			// One engine call, startProcessInstanceAndFinishFirstWorkItem, receives the instance
			// ID, splitTransaction and activityParams together.
			EngineService.getProcessInstManager()
					.startProcessInstanceAndFinishFirstWorkItem(sessionHandle,
							procInstID, splitTransaction, activityParams);
		} catch (WFServiceException e) {
			throw e;
		} catch (WFReasonableException e) {
			throw new WFServiceException(e, "");
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public long[] querySubProcessInstIDsByActivityInstID(long actInstID)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("querySubProcessInstIDsByActivityInstID");
			// Returns the engine's ID array directly.
			return EngineService.getProcessInstManager().
					querySubProcInstIDsByActInstID(sessionHandle, actInstID);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public long createAndStartProcInstAndSetRelativeData(String procDefName,
			String procInstName, String version, boolean splitTransaction,
			Map<String, Object> relativeData) throws WFServiceException {

		// Validation runs before the try. These messages therefore reach the caller directly
		// instead of being wrapped, and no session handle is opened for rejected input.
		if (StringUtil.isNullOrBlank(procDefName))
			throw new WFServiceException(
					" The first parameter procDefName can't be null");
		if (StringUtil.isNullOrBlank(procInstName))
			throw new WFServiceException(
					" The second parameter procInstName can't be null");

		WFSessionHandle sessionHandle = null;
		try {

			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle
					.setMethodName("createAndStartProcInstAndSetRelativeData");

			// relativeData fills the eighth slot, which the other unversioned create-and-start
			// overloads leave null.
			long processInstID = getProcessInstID(procDefName,null);
			EngineService
			.getProcessInstManager()
			.superCreateAndStartProcessInst(sessionHandle,
					procDefName, procInstName, version, null,
					splitTransaction, null, relativeData,processInstID);
			return processInstID;
		} catch (WFServiceException e) {
			throw e;
		} catch (WFReasonableException e) {
			// Here the WFReasonableException message is kept; every other conversion in this class
			// passes an empty string.
			throw new WFServiceException(e, e.getMessage());
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	

	public void startProcessInstanceWithBizInfo(long processInstID,
			boolean transcationSpan, Object[] activityParms, String tableName,
			Map<String, Object> biDataTable) throws WFServiceException {
		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("startProcessInstanceWithBizInfo");
			// tableName and biDataTable are forwarded together with the start parameters in one
			// engine call.
			EngineService.getProcessInstManager().startProcessInstanceWithBizInfo(sessionHandle,
					processInstID, transcationSpan, activityParms, tableName,
					biDataTable);
		} catch (WFReasonableException e) {
			throw new WFServiceException(e, "");

		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public void createAndStartProcessWithParentActivityInstID(
			String processDefName, String processInstName, String version,
			long parentProcessInstID, long parentActivityInstID,
			boolean splitTransaction, Object[] activityParms)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("createAndStartProcessWithParentActivityInstID");
			
			// Calls generateProcessInstID directly, so an ID stored in the data context is not
			// reused, and the ID is not returned. addAndStartProcessWithParentActivityInstID is
			// the variant that does both.
			long processInstID = generateProcessInstID(processDefName,null);
			
			// The pre-chosen ID is passed as the last argument, after the parent IDs and start
			// parameters.
			EngineService.getProcessInstManager().createAndStartProcessWithParentActivityInstID(sessionHandle,
					processDefName, processInstName, version, parentProcessInstID,
					parentActivityInstID, splitTransaction, activityParms, processInstID);
		} catch (WFReasonableException e) {
			throw new WFServiceException(e, "");

		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public long addAndStartProcessWithParentActivityInstID(
			String processDefName, String processInstName, String version,
			long parentProcessInstID, long parentActivityInstID,
			boolean splitTransaction, Object[] activityParms)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("addAndStartProcessWithParentActivityInstID");
			
			// Goes through getProcessInstID, so a context-supplied ID is used when present, and
			// the ID used is returned.
			long processInstID = getProcessInstID(processDefName,null);
			EngineService.getProcessInstManager().createAndStartProcessWithParentActivityInstID(sessionHandle,
					processDefName, processInstName, version, parentProcessInstID,
					parentActivityInstID, splitTransaction, activityParms, processInstID);
			return processInstID;
		} catch (WFReasonableException e) {
			throw new WFServiceException(e, "");

		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * 根据活动实例获取本活动线路上有可能到达的所有环节的活动定义列表
	 * 
	 * @param actInstID
	 *            活动实例ID
	 * @return 后续活动列表
	 * @throws WFServiceException
	 */
	public List<WFActivityDefine> getNextActivitiesMaybeArrived(long actInstID)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		List<WFActivityDefine> res = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("getNextActivitiesMaybeArrived");
			// Uses the activity-instance manager rather than the process-instance manager, keyed
			// by the activity instance ID.
			List<Activity> acts = EngineService.getActivityInstManager()
					.queryNextActivities(sessionHandle, actInstID);
			// Null and empty engine results both produce an empty list, so this method never
			// returns null.
			if (acts == null || acts.size() == 0) {
				res = new ArrayList<WFActivityDefine>(0);
			} else {
				res = new ArrayList<WFActivityDefine>(acts.size());
				// Each activity definition becomes its public bean through getUserBean, keeping
				// engine order.
				for (Activity act : acts) {
					res.add(act.getUserBean());
				}
			}

			return res;
		} catch (WFServiceException e) {
			// Rewraps the service exception with an empty message, passing the original to the new
			// exception's constructor.
			throw new WFServiceException(e, "");
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}

	}

	/**
	 * The annotation silences deprecation warnings inside this method. The engine's participant
	 * list is returned without copying or conversion.
	 */
	@SuppressWarnings("deprecation")
	public List<WFParticipant> getProbableParticipants(long processInstID,
			String activityDefID) throws WFServiceException {
		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("getProbableParticipants");
			List<WFParticipant> participants = EngineService
					.getProcessInstManager().getProbableParticipants(
							sessionHandle, processInstID, activityDefID);
			return participants;
		} catch (WFServiceException e) {
			throw new WFServiceException(e, "");
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}

	}

	public void terminateProcessInstanceAndCompensate(long processInstID)
			throws WFServiceException {
		
		WFSessionHandle sessionHandle = null;
		// The same name labels both the session handle and the interceptor helper.
		String methodName = "terminateProcessInstanceAndCompensate";
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName(methodName);

			ProcessInstManager processInstManager = EngineService.getProcessInstManager();
			// 获得流程实例
			WFProcessInstInternal procInst = processInstManager
					.queryProcInstance(sessionHandle, processInstID);
			// The instance is loaded first, so a missing ID fails with its own message before any
			// interceptor or termination runs.
			if (procInst == null) {
				throw new WFServiceException("can't find processinstance by id : "
						+ processInstID);
			} else {
				// 状态7、8、9的流程实例不能终止
				int currentState = procInst.getCurrentState();
				// The refusal message includes the state found; for example, state 8 produces "...
				// the state is : 8".
				if (currentState == 7
						|| currentState == 8
						|| currentState == 9
						) {
					throw new WFServiceException(
							" Can't terminate processinstance ,the state is : "
									+ currentState);
				} else {

					// The args array boxes processInstID for both interceptor hooks.
					Object[] args = { processInstID };

					BPSMethodInterceptorHelper interceptor = new BPSMethodInterceptorHelper(
							methodName);
					// beforeMethod runs before the engine call and afterMethod only after it
					// returns normally. The other three ID positions are passed as -1.
					interceptor.beforeMethod(-1, processInstID, -1, -1, args);
					processInstManager.terminateProcessInstanceAndCompensate(
							sessionHandle, processInstID);

					interceptor.afterMethod(-1, processInstID, -1, -1, args);

				}

			}

		} finally {

			// There is no catch, so every exception, including the lookup and state failures
			// above, reaches the caller unwrapped once the handle is released.
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public List<WFProcessInst> queryProcessInstsByBizCatalogUUID(
			String participant, String operation, String businessCatalogUUID,
			boolean queryWithSubCatalog, PageCond pageCond)
			throws WFServiceException {
		WFSessionHandle sessionHandle = null;
		// A null pageCond is defaulted before the try, so the engine query and the ResultList both
		// get a non-null condition.
		if (pageCond == null) {
			pageCond = new PageCond(Integer.MAX_VALUE);
		}
		List<WFProcessInst> processInList = new ArrayList<WFProcessInst>();
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("queryProcessInstsByBizCatalogUUID");

			List<WFProcessInstInternal> processInstTemp = new ArrayList<WFProcessInstInternal>();
			ProcessInstManager processInstManager = EngineService
					.getProcessInstManager();
			// Null, empty and "DEFAUT" all select the default catalog, stored as "", and switch
			// off sub-catalog search. For example, ("DEFAUT", true) ends up running
			// queryProcInstsByCatalogUUID with "".
			if (businessCatalogUUID == null || businessCatalogUUID.equals("")
					|| businessCatalogUUID.equals("DEFAUT")) {
				// 查询默认分类
				businessCatalogUUID = "";
				queryWithSubCatalog = false;

			}

			// For sub-catalog search, querySubCatalogs, given participant and operation, supplies
			// the catalogs. Their IDs then go to the engine in one multi-catalog query.
			if (queryWithSubCatalog) {// 查询子分类
				IBPSBusinessCatalogManager catalogManager = new BPSBusinessCatalogManagerImpl();
				List<WFBusinessCatalog> catalogs = catalogManager
						.querySubCatalogs(participant, operation,
								businessCatalogUUID, queryWithSubCatalog);
				// Only catalog IDs are passed on, in the order of the catalog list.
				String[] catalogArray = new String[catalogs.size()];
				for (int i = 0; i < catalogs.size(); i++) {
					catalogArray[i] = catalogs.get(i).getCatalogID();
				}
				processInstTemp = processInstManager.queryProcInstsByCatalogUUIDs(
						sessionHandle, catalogArray, pageCond);
			} else {// 查询本层
				if (businessCatalogUUID == null
						|| businessCatalogUUID.equals("")
						|| businessCatalogUUID.equals("DEFAUT")) {
					// 查询默认分类
					businessCatalogUUID = "";
				}
				processInstTemp = processInstManager.queryProcInstsByCatalogUUID(
						sessionHandle, businessCatalogUUID, pageCond);
			}

			// add(i, ...) on a list holding exactly i elements appends, so the result keeps the
			// engine's order.
			for (int i = 0; i < processInstTemp.size(); i++) {
				processInList.add(i,
						processInstTemp.get(i).getUserObject());
			}
			return new ResultList<WFProcessInst>(processInList, pageCond);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public DataObject[] queryProcessInstsByBizCatalogUUID4SDO(
			String participant, String operation, String businessCatalogUUID,
			boolean queryWithSubCatalog, DataObject pageCond)
			throws WFServiceException {
		WFSessionHandle sessionHandle = null;
		
		// A null SDO pageCond leaves pc at PageCond(Integer.MAX_VALUE); otherwise pc is built from
		// the caller's DataObject.
		PageCond pc = new PageCond(Integer.MAX_VALUE);
		if(pageCond!=null){
			pc = new PageCond(pageCond);
		}
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("queryProcessInstsByBizCatalogUUID4SDO");

			List<WFProcessInstInternal> processInstTemp = new ArrayList<WFProcessInstInternal>();
			ProcessInstManager processInstManager = EngineService
					.getProcessInstManager();

			if (businessCatalogUUID == null || businessCatalogUUID.equals("")
					|| businessCatalogUUID.equals("DEFAUT")) {
				// 查询默认分类
				businessCatalogUUID = "";
				queryWithSubCatalog = false;

			}
			if (queryWithSubCatalog) {// 查询子分类
				IBPSBusinessCatalogManager catalogManager = new BPSBusinessCatalogManagerImpl();
				List<WFBusinessCatalog> catalogs = catalogManager
						.querySubCatalogs(participant, operation,
								businessCatalogUUID, queryWithSubCatalog);

				String[] catalogArray = new String[catalogs.size()];
				for (int i = 0; i < catalogs.size(); i++) {
					catalogArray[i] = catalogs.get(i).getCatalogID();
				}
				processInstTemp = processInstManager.queryProcInstsByCatalogUUIDs(
						sessionHandle, catalogArray, pc);
			} else {// 查询本层
				if (businessCatalogUUID == null
						|| businessCatalogUUID.equals("")
						|| businessCatalogUUID.equals("DEFAUT")) {
					// 查询默认分类
					businessCatalogUUID = "";
				}
				processInstTemp = processInstManager.queryProcInstsByCatalogUUID(
						sessionHandle, businessCatalogUUID, pc);
			}

			// Same write-back and first-element "_pageCond" convention as the other SDO queries.
			pc.reSetPageCond(pageCond);
			DataObject[] datas = new DataObject[processInstTemp.size()];
			for (int i = 0; i < datas.length; i++) {
				datas[i] = processInstTemp.get(i).convert2DataObject();
			}
			if (datas.length > 0) {
				datas[0].set("_pageCond", pageCond);
			}
			return datas;
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public long createProcessInstanceByVersion(String processDefName,
			String processInstName, String engineRefID, String versionSign)
			throws WFServiceException {
		
		WFSessionHandle sessionHandle = null;
		try {
			if (StringUtil.isNullOrBlank(processDefName))
				throw new WFServiceException(
						" The first parameter processDefName can't be null");
			if (StringUtil.isNullOrBlank(processInstName))
				throw new WFServiceException(
						" The second parameter processInstName can't be null");

			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("createProcessInstanceByVersion");
			
			// versionSign also drives ID generation, so a generated ID comes from the generator
			// chosen by that version's definition. For example, a version whose definition is a
			// long process draws from getNextProcessInstID.
			long processInstID = getProcessInstID(processDefName, versionSign);
			// engineRefID occupies the fourth slot here, where the unversioned
			// createProcessInstance passes version.
			EngineService.getProcessInstManager()
			.createAssignIDProcessInstance(sessionHandle, processDefName,
					processInstName, engineRefID, versionSign, processInstID);
			return processInstID;
		} catch (Throwable e) {
			// Errors are reported under the label "createProcessInstance", the same label
			// createProcessInstance uses.
			throw new WFServiceException(21010004,
					new Object[] { "createProcessInstance" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public long createAndStartProcessInstanceByVersion(String processDefName,
			String processInstName, String engineRefID, String versionSign)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			if (StringUtil.isNullOrBlank(processDefName))
				throw new WFServiceException(
						" The first parameter processDefName can't be null");
			if (StringUtil.isNullOrBlank(processInstName))
				throw new WFServiceException(
						" The second parameter processInstName can't be null");

			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("createAndStartProcessInstanceByVersion");

			// Generates or reuses the ID against the requested version before starting; false is
			// the transaction-span flag.
			long processInstID = getProcessInstID(processDefName, versionSign);
			EngineService.getProcessInstManager()
			.superCreateAndStartProcessInst(sessionHandle,
					processDefName, processInstName, engineRefID,
					versionSign, false, null, null, processInstID);
			return processInstID;
		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "createAndStartProcessInstance" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public long createAndStartProcInstByVersionAndSetRelativeData(
			String procDefName, String procInstName, String engineRefID,
			String versionSign, boolean splitTransaction,
			Map<String, Object> relativeData) throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			
			// Unlike createAndStartProcInstAndSetRelativeData, these checks are inside the try, so
			// a blank name is reported wrapped in the 21010004 exception.
			if (StringUtil.isNullOrBlank(procDefName))
				throw new WFServiceException(
						" The first parameter processDefName can't be null");
			if (StringUtil.isNullOrBlank(procInstName))
				throw new WFServiceException(
						" The second parameter processInstName can't be null");

			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle
					.setMethodName("createAndStartProcInstByVersionAndSetRelativeData");
			
			long processInstID = getProcessInstID(procDefName, versionSign);
			EngineService
			.getProcessInstManager()
			.superCreateAndStartProcessInst(sessionHandle,
					procDefName, procInstName, engineRefID,
					versionSign, splitTransaction, null,
					relativeData,processInstID);
			return processInstID;
			
		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "createAndStartProcessInstance" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public long createAndStartProcessInstanceByVersion(String processDefName,
			String processInstName, String engineRefID, String versionSign,
			boolean splitTransaction) throws WFServiceException {
		
		WFSessionHandle sessionHandle = null;
		try {
			
			if (StringUtil.isNullOrBlank(processDefName))
				throw new WFServiceException(
						" The first parameter processDefName can't be null");
			if (StringUtil.isNullOrBlank(processInstName))
				throw new WFServiceException(
						" The second parameter processInstName can't be null");

			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle
					.setMethodName("createAndStartProcessInstanceByVersion");
			
			// Same as the four-argument ByVersion overload, except that splitTransaction is
			// forwarded instead of false.
			long processInstID = getProcessInstID(processDefName, versionSign);
			EngineService
			.getProcessInstManager()
			.superCreateAndStartProcessInst(sessionHandle,
					processDefName, processInstName, engineRefID,
					versionSign, splitTransaction, null,
					null,processInstID);
			return processInstID;
			
		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "createAndStartProcessInstance" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public long getProcessInstElapsedTime(long processInstID)
			throws WFServiceException {
		WFSessionHandle sessionHandle = null;
		// The initial 0 is always replaced before the return, because any exception leaves the
		// method before reaching it.
		long elapsedTime = 0;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("getProcessInstElapsedTime");
			elapsedTime = EngineService.getProcessInstManager()
					.queryProcessInstElapsedTime(sessionHandle,
							processInstID);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
		return elapsedTime;
	}

	public boolean refreshProcessInstCache(long[] procInstIDs)
			throws WFServiceException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("refreshProcessInstCache");
			// Returns the engine's boolean unchanged for the whole ID array.
			return EngineService.getProcessInstManager().refreshProcessInstCache(
					sessionHandle, procInstIDs);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * Declares WFReasonableException, so that exception reaches the caller unconverted, unlike the
	 * lifecycle methods that rewrap it.
	 */
	public long restartFinishedProcessInst(long processInstID,
			String rollbackActDefID, WFParticipant[] actParticipants)
			throws WFServiceException, WFReasonableException {

		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("restartFinishedProcessInst");
			// Returns the engine's long result directly.
			return EngineService.getProcessInstManager().restartFinishedProcessInst(sessionHandle,
					processInstID, rollbackActDefID, actParticipants);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	public void restartFinishedProcessInst(long processInstID)
			throws WFServiceException, WFReasonableException {
		WFSessionHandle sessionHandle = null;
		try {
			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("restartFinishedProcessInst");
			EngineService.getProcessInstManager().restartFinishedProcessInst(
					sessionHandle, processInstID);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}


	/**
	 * The caller supplies processInstID; no data-context lookup or generation happens, and nothing
	 * in this method checks the ID.
	 */
	@SuppressWarnings("deprecation")
	public void createProcessInstanceWithID(String processDefName,
			String processInstName, String uuid, String versionSign,
			long processInstID) throws WFServiceException {
		WFSessionHandle sessionHandle = null;
		try {
			if (StringUtil.isNullOrBlank(processDefName))
				throw new WFServiceException(
						" The first parameter processDefName can't be null");
			if (StringUtil.isNullOrBlank(processInstName))
				throw new WFServiceException(
						" The second parameter processInstName can't be null");

			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle.setMethodName("createProcessInstanceWithID");
			// uuid fills the fourth slot, the one that carries version or engineRefID in the other
			// create methods.
			EngineService.getProcessInstManager().createAssignIDProcessInstance(
					sessionHandle, processDefName, processInstName,
					uuid, versionSign, processInstID);
		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "createProcessInstanceWithID" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

	/**
	 * Every argument of superCreateAndStartProcessInst, including the ID, comes from the caller,
	 * and nothing is returned, since the caller already holds the ID.
	 */
	@SuppressWarnings("deprecation")
	public void createAndStartProcessInstanceWithID(String processDefName,
			String processInstName, String uuid, String versionSign,
			boolean splitTransaction, Object[] activityParms,
			Map<String, Object> relativeData, long processInstID)
			throws WFServiceException {
		WFSessionHandle sessionHandle = null;
		try {
			if (StringUtil.isNullOrBlank(processDefName))
				throw new WFServiceException(
						" The first parameter processDefName can't be null");
			if (StringUtil.isNullOrBlank(processInstName))
				throw new WFServiceException(
						" The second parameter processInstName can't be null");

			sessionHandle = WFBizletUtil.getSessionHandle();
			sessionHandle
					.setMethodName("createAndStartProcessInstanceWithID");

			EngineService.getProcessInstManager()
					.superCreateAndStartProcessInst(sessionHandle,
							processDefName, processInstName, uuid,
							versionSign, splitTransaction, activityParms,
							relativeData, processInstID);

		} catch (Throwable e) {
			throw new WFServiceException(21010004,
					new Object[] { "createAndStartProcessInstanceWithID" }, e);
		} finally {
			WFBizletUtil.disConnect(sessionHandle);
		}
	}

}
