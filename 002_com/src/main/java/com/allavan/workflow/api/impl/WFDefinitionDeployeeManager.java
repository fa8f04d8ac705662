/*
 * Exposes deletion, deployment, update, catalog reassignment and cache refresh of workflow process
 * definitions by delegating to the engine's definition manager. Every method gets a session handle
 * from WFBizletUtil, tags it with its own method name, makes its engine call, and releases the
 * handle with WFBizletUtil.disConnect in a finally block, so no handle is shared between calls.
 * The four deployProcess overloads apply the same argument checks and deploy-mode translation. The
 * DataObject variants first wrap their option in a WFDeployeeOption, the catalogUUID variants
 * forward the catalog to the engine, and only the first overload runs interceptor hooks around the
 * deployment.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFDefinitionDeployeeManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFDeployeeOption;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.helper.BPSMethodInterceptorHelper;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.model.definition.WFValidateResponse;
import com.peldelia.workflow.service.das.QueryFilter;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;

import commonj.sdo.DataObject;

/**
 * IWFDefinitionDeployeeManager的默认实现。
 * 
 */
public class WFDefinitionDeployeeManager implements IWFDefinitionDeployeeManager{

	/**
	 * Returns whatever count the engine's deleteProcDefineByID reports for this ID, passing
	 * isDelProcessInst through unchanged.
	 */
	public int deleteProcessByID(long processDefID, boolean isDelProcessInst) throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("deleteProcessByID");
		int i= 0;
		try {
			i= EngineService.getDefinitionManager().deleteProcDefineByID(handle,
					processDefID, isDelProcessInst);
		} catch (WFReasonableException e) {
			e.printStackTrace();
			// A WFReasonableException from the engine is rethrown wrapped in a WFServiceException
			// with an empty message, so callers see only the declared exception type.
			throw new WFServiceException(e,"");
		}finally{
			WFBizletUtil.disConnect(handle);
		}
		return i;
	}

	public long deleteProcessesByName(String processDefName, boolean isDelProcessInst) throws WFServiceException {
		// A null or blank name is rejected before any session is opened, so no handle is acquired
		// for bad input.
		if(StringUtil.isNullOrBlank(processDefName)){
			throw new WFServiceException(" The first parameter 'processDefName' can't be null ");
		}
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("deleteProcessesByName");
			long i= 0;
			// The long result is the count the engine reports for deleting definitions under this
			// name.
			i= EngineService.getDefinitionManager().deleteProcDefinesByDefName(handle,
					processDefName, isDelProcessInst);
			return i;
		}catch(WFServiceException e){
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Validates arguments, maps the option mode onto the engine's version and isdefault values,
	 * and deploys. When the engine returns an empty string, it looks up the deployed definition so
	 * it can report that definition's ID to the interceptor.
	 */
	public String deployProcess(String xmlString, String processDefName, String version, WFDeployeeOption option) throws WFServiceException {
		WFSessionHandle handle = null;
		if (StringUtil.isNullOrBlank(xmlString) || StringUtil.isNullOrBlank(processDefName)) {
			throw new WFServiceException("The parameter 'xmlString'，'processDefName' is null or blank .");
		}
		if(option==null){
			throw new WFServiceException("The parameter 'WFDeployeeOption' is null .");
		}
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("deployProcess");
			boolean isdefault = false;
			// The mode decides what reaches the engine: "default" keeps version as given and sets
			// isdefault; "new-version" replaces version with ""; "old-version" requires a
			// non-blank version, so mode "old-version" with version " " throws here; any other
			// mode, including null, throws.
			if ("default".equals(option.getMode())) {
				isdefault = true;
			} else if ("new-version".equals(option.getMode())) {
				version = "";
			} else if ("old-version".equals(option.getMode())) {
				if (StringUtil.isNullOrBlank(version)) {
					throw new WFServiceException(" version can't be null ," + "because of the mode is : " + option.getMode());
				}
			} else {
				throw new WFServiceException(" unknow deploy mode : " + option.getMode());
			}
			Object[] args = new Object[] { xmlString, processDefName, version, option};
			BPSMethodInterceptorHelper interceptor = new BPSMethodInterceptorHelper("deployProcess");//method name
			// No definition ID exists before deployment, so the before hook gets -1 in every ID
			// slot along with the raw arguments.
			interceptor.beforeMethod(-1, -1, -1, -1, args);
			String rets = EngineService.getDefinitionManager().deployProcess(handle, xmlString, option.getPackageID(), option.getPackageName(),
					processDefName, version, option.getVersionDesc(), false, option.isPublish(), isdefault);

			// Only an empty return from the engine triggers the lookup and after hook; any other
			// returned string skips both and is returned unchanged.
			if (("".equals(rets))&&(interceptor!=null)) {
				WFProcessDefineInternal define=new WFProcessDefineInternal();
				define.setProcessDefName(processDefName);
	    		define.setCurrentFlag("1");
				QueryFilter qf = new QueryFilter(define,WFProcessDefine.class);
				// Version is null here only in "default" mode with a null argument; in
				// "new-version" mode it is "", so the lookup filters on an empty version sign.
				if(version!=null){
					define.setVersionSign(version);
				}else{
					define.setCurrentFlag("1");
				}
				// Only the first matching definition is used, and if nothing matches the after
				// hook is not called at all.
				WFProcessDefineInternal[] proDefines = EngineService.getDefinitionManager().commonQueryProcDefines(handle, qf, new PageCond(Integer.MAX_VALUE));
				if(proDefines!=null&&proDefines.length>0){
					WFProcessDefineInternal currentProcess=proDefines[0];
					interceptor.afterMethod(currentProcess.getProcessDefID(), -1, -1, -1, args);
				}
			}
			
			return rets;
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Same validation and mode handling as the WFDeployeeOption overload, but the option arrives
	 * as an SDO DataObject and is wrapped before the try. No interceptor hooks run, and the
	 * engine's string is returned directly.
	 */
	public String deployProcess(String xmlString, String processDefName, String version, DataObject option) throws WFServiceException {
		WFSessionHandle handle = null;
		if (StringUtil.isNullOrBlank(xmlString) || StringUtil.isNullOrBlank(processDefName)) {
			throw new WFServiceException("The parameter 'xmlString'，'processDefName' is null or blank .");
		}
		if(option==null){
			throw new WFServiceException("The parameter 'WFDeployeeOption' is null .");
		}
		WFDeployeeOption oneOption = new WFDeployeeOption(option);
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("deployProcess");
			boolean isdefault = false;
			if ("default".equals(oneOption.getMode())) {
				isdefault = true;
			} else if ("new-version".equals(oneOption.getMode())) {
				version = "";
			} else if ("old-version".equals(oneOption.getMode())) {
				if (StringUtil.isNullOrBlank(version)) {
					throw new WFServiceException(" version can't be null ," + "because of the mode is : " + oneOption.getMode());
				}
			} else {
				throw new WFServiceException(" unknow deploy mode : " + oneOption.getMode());
			}
			String rets = EngineService.getDefinitionManager().deployProcess(handle, xmlString, oneOption.getPackageID(), oneOption.getPackageName(),
					processDefName, version, oneOption.getVersionDesc(), false, oneOption.isPublish(), isdefault);
			return rets;
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Blank XML is rejected up front; otherwise the engine's saveProcess result for this
	 * definition ID is returned as the validation response.
	 */
	public WFValidateResponse updateProcess(long procDefID, String xmlString) throws WFServiceException {
		WFSessionHandle handle = null;
		if (StringUtil.isNullOrBlank(xmlString)) {
			throw new WFServiceException(" The parameter is null or blank .");
		}
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("updateProcess");
			return EngineService.getDefinitionManager().saveProcess(handle,procDefID, xmlString);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Passes catalogUUID as the last engine argument without checking it, and runs no interceptor
	 * hooks.
	 */
	public String deployProcess(String xmlString, String processDefName, String version, String catalogUUID, WFDeployeeOption option) throws WFServiceException {
		WFSessionHandle handle = null;
		if (StringUtil.isNullOrBlank(xmlString) || StringUtil.isNullOrBlank(processDefName)) {
			throw new WFServiceException("The parameter 'xmlString'，'processDefName' is null or blank .");
		}
		if(option==null){
			throw new WFServiceException("The parameter 'WFDeployeeOption' is null .");
		}
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("deployProcess");
			boolean isdefault = false;
			if ("default".equals(option.getMode())) {
				isdefault = true;
			} else if ("new-version".equals(option.getMode())) {
				version = "";
			} else if ("old-version".equals(option.getMode())) {
				if (StringUtil.isNullOrBlank(version)) {
					throw new WFServiceException(" version can't be null ," + "because of the mode is : " + option.getMode());
				}
			} else {
				throw new WFServiceException(" unknow deploy mode : " + option.getMode());
			}
			String rets = EngineService.getDefinitionManager().deployProcess(handle, xmlString, option.getPackageID(), option.getPackageName(),
					processDefName, version, option.getVersionDesc(), false, option.isPublish(), isdefault, catalogUUID);
			return rets;
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Combines the DataObject wrapping of one overload with the catalogUUID forwarding of the
	 * other.
	 */
	public String deployProcess(String xmlString, String processDefName, String version, String catalogUUID, DataObject option) throws WFServiceException {
		WFSessionHandle handle = null;
		if (StringUtil.isNullOrBlank(xmlString) || StringUtil.isNullOrBlank(processDefName)) {
			throw new WFServiceException("The parameter 'xmlString'，'processDefName' is null or blank .");
		}
		if(option==null){
			throw new WFServiceException("The parameter 'WFDeployeeOption' is null .");
		}
		WFDeployeeOption oneOption = new WFDeployeeOption(option);
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("deployProcess");
			boolean isdefault = false;
			if ("default".equals(oneOption.getMode())) {
				isdefault = true;
			} else if ("new-version".equals(oneOption.getMode())) {
				version = "";
			} else if ("old-version".equals(oneOption.getMode())) {
				if (StringUtil.isNullOrBlank(version)) {
					throw new WFServiceException(" version can't be null ," + "because of the mode is : " + oneOption.getMode());
				}
			} else {
				throw new WFServiceException(" unknow deploy mode : " + oneOption.getMode());
			}
			String rets = EngineService.getDefinitionManager().deployProcess(handle, xmlString, oneOption.getPackageID(), oneOption.getPackageName(),
					processDefName, version, oneOption.getVersionDesc(), false, oneOption.isPublish(), isdefault, catalogUUID);
			return rets;
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	public boolean updateProcessCatalogUUID(long procDefID, String catalogUUID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("updateProcessCatalogUUID");
			EngineService.getDefinitionManager().updateProcessCatalog(handle,procDefID, catalogUUID);
			// True is returned whenever updateProcessCatalog returns without throwing; nothing
			// else about its outcome is inspected.
			return true;
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	public boolean refreshProcessDefCache(long[] procDefIDs) throws WFServiceException {
		WFSessionHandle handle = null;
		boolean result = false;
		// A null or empty array is treated as an error rather than a no-op.
		if (procDefIDs == null || procDefIDs.length == 0) {
			throw new WFServiceException(" The process definition ids is null or length is zero .");
		}
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("refreshProcessDefCache");
			// IDs are refreshed one by one on the same handle. If the third of five throws, the
			// first two stay refreshed, the last two are skipped, and the exception propagates.
			for (int i = 0; i < procDefIDs.length; i++) {
				EngineService.getDefinitionManager().refreshProcessDefCache(handle,procDefIDs[i]);
			}
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
		// Reached only when every refresh has returned, so the method either returns true or
		// throws.
		result = true;
		return result;
	}

	public boolean refreshBizResourceCache(String[] bizResourceUUIDs) throws WFServiceException {
		WFSessionHandle handle = null;
		boolean result = false;
		if (bizResourceUUIDs == null || bizResourceUUIDs.length == 0) {
			throw new WFServiceException(" The biz resource uuids is null or length is zero .");
		}
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("refreshBizResourceCache");
			// Same per-item order as refreshProcessDefCache: a failing UUID stops the loop, and
			// earlier refreshes are kept.
			for (int i = 0; i < bizResourceUUIDs.length; i++) {
				EngineService.getDefinitionManager().refreshBizResourceCache(handle,bizResourceUUIDs[i]);
			}
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
		result = true;
		return result;
	}
}
