/*
 * Opens and closes workflow engine sessions for the user held in the current data context.
 * getSessionHandle builds connection info from that user and connects through ConnectManager;
 * disConnect hands a handle back to ConnectManager and does nothing for null.
 */
package com.allavan.workflow.api.helper;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.IUserObject;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.EngineContextManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.engine.common.ConnectManager;
import com.peldelia.workflow.model.engine.WFConnectionInfo;

/**
 * 业务组件使用的session handler
 *
 */
public class WFBizletUtil {
	
	/**
	 * 通过dataframework获取当前的userID等信息
	 * @return 引擎会话句柄
	 * @throws WFServiceException 
	 */
	public static WFSessionHandle getSessionHandle() throws WFServiceException{
		IUserObject userObj = DataContextManager.current().getMUODataContext().getUserObject();
		
		// Without a user object there is nothing to build the connection info from, so the call
		// fails with a checked exception.
		if(userObj == null){
			throw new WFServiceException("Can not get user ID from MUO, cannot execute engine method");
		}else{
			//判断是否支持多租户，如果支持，则检查一下租户信息
			boolean isMulti = WFConfigurationHelper.retrieveWFConfiguration().isMultiTenancy();
			
			String tenantID = EngineContextManager.current().getTenantID();
			
			// With multi-tenancy on, a missing tenant ID in the engine context stops the call with
			// an unchecked WFRuntimeException instead.
			if(isMulti && tenantID == null){
				throw new WFRuntimeException( "Tenant ID " + tenantID + " is null !");
			}
			
			WFConnectionInfo connectionInfo = new WFConnectionInfo(userObj);
			return ConnectManager.INSTANCE.connect(connectionInfo);
		}
	}
	
	/**
	 * 注销session
	 * @param handle
	 * @throws WFServiceException 
	 */
	public static void disConnect(WFSessionHandle handle) throws WFServiceException{
		if(handle == null){
			return;
		}
		
		ConnectManager.INSTANCE.disConnect(handle);
	}
}
