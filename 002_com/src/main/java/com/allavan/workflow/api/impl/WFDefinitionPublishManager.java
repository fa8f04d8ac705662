/*
 * Publishes and unpublishes process definitions by ID through the engine's publish manager, each
 * call on its own session handle that is disconnected in finally. Any Throwable is rethrown as a
 * WFServiceException carrying code 21010004 and the method name.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFDefinitionPublishManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.helper.BPSMethodInterceptorHelper;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;

/**
 * IWFDefinitionPublishManager的默认实现。
 * 
 */
public class WFDefinitionPublishManager implements IWFDefinitionPublishManager{

	public void unpublishProcess(long processDefID) throws WFServiceException {
		WFSessionHandle handle = null;		
		try{
			handle = WFBizletUtil.getSessionHandle();
			String currentMethod = "unpublishProcess";
			handle.setMethodName(currentMethod);
			
			BPSMethodInterceptorHelper interceptor = new BPSMethodInterceptorHelper(currentMethod);
			Object[] args = new Object[]{processDefID};
			// Unpublishing is a freeze bracketed by interceptor hooks that receive the definition
			// ID; the after hook runs only if the freeze returns.
			interceptor.beforeMethod(processDefID, -1, -1, -1, args);
			
			EngineService.getProcPublishManager().freezeProcessDefineByID(handle, processDefID);
			
			interceptor.afterMethod(processDefID, -1, -1, -1, args);
		}
		catch(Throwable ex){
			throw new WFServiceException(21010004, new Object[]{"unpublishProcess"}, ex);
		}
		finally{
			WFBizletUtil.disConnect(handle);
		}
	}

	public void publishProcess(long processDefID) throws WFServiceException {
		WFSessionHandle handle = null;		
		try{
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("publishProcess");
			EngineService.getProcPublishManager().publishProcessDefineByID(handle, processDefID);
		}
		catch(Throwable ex){
			// Catching Throwable means errors as well as checked exceptions reach callers as
			// WFServiceException.
			throw new WFServiceException(21010004, new Object[]{"publishProcess"}, ex);
		}
		finally{
			WFBizletUtil.disConnect(handle);
		}
	}
}
