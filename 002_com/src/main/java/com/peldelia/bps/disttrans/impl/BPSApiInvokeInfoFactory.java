/*
 * Builds the record of one intercepted BPS API call. The record holds a fresh random invoke id,
 * the current time, the user from the current data context and state METHOD_INVOKE. It also holds
 * a BPSApiInvoke with the interface name, method name, parameter types and argument values. The
 * xid is left unset here for the proxy handler to fill in. For creation methods that return long,
 * the target service is asked to generate the new id up front, which is then stored as the return
 * value.
 */
package com.peldelia.bps.disttrans.impl;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.workflow.api.IWFActivityInstManager;
import com.allavan.workflow.api.IWFProcessInstManager;
import com.allavan.workflow.api.IWFWorkItemManager;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.UUID;

/**
 * 获取BPS API对应的调用信息描述<code>BPSApiInvokeInfo</code>。<br>
 * 
 */
public class BPSApiInvokeInfoFactory {
	private static WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(BPSApiInvokeInfoFactory.class);

	public static <T> BPSApiInvokeInfo createInvokeInfo(T targetService, Class<T> serviceInterface, Method method, Object[] paramValues) throws WFServiceException {
		BPSApiInvokeInfo invokeInfo = new BPSApiInvokeInfo();
		invokeInfo.setInvokeId(UUID.randomUUID().toString());
		invokeInfo.setInvokeTime(new Date());
		// Requires the current data context to carry a user object.
		invokeInfo.setUserId(DataContextManager.current().getMUODataContext().getUserObject().getUserId());

		invokeInfo.setInvokeState(BPSApiInvokeInfo.InvokeState.METHOD_INVOKE);

		BPSApiInvoke invoke = new BPSApiInvoke();
		invoke.setClassName(serviceInterface.getName());
		invoke.setMethodName(method.getName());
		invoke.setParamTypes(method.getParameterTypes());
		invoke.setParamValues(paramValues);
		invokeInfo.setInvoke(invoke);

		setReturnForCreationMethod(invoke, targetService, method, paramValues);

		return invokeInfo;
	}

	private static void setReturnForCreationMethod(BPSApiInvoke invoke, Object targetService, Method method, Object[] paramValues) {
		try {
			// Only creation methods returning primitive long get an id generated in advance. For
			// example, with the prefix "create" configured, a createX method on an
			// IWFWorkItemManager gets generateWorkItemID(). A long-returning creation method on
			// any other service type gets only its return type set, so its value stays null.
			if (BPSApiProxyHelper.isCreateMethod(method.getName())) {
				Class<?> returnType = method.getReturnType();
				if (returnType.equals(long.class)) {
					if (targetService instanceof IWFProcessInstManager) {
						// ProcInst ID
						IWFProcessInstManager processInstMgr = (IWFProcessInstManager) targetService;
						invoke.setReturnValue(getReturnId4ProcessInst(processInstMgr, method, paramValues));
					} else if (targetService instanceof IWFActivityInstManager) {
						// ActivityInst ID
						IWFActivityInstManager activityInstMgr = (IWFActivityInstManager) targetService;
						invoke.setReturnValue(activityInstMgr.generateActivityInstID());
					} else if (targetService instanceof IWFWorkItemManager) {
						// WorkItem ID
						IWFWorkItemManager workItemInstMgr = (IWFWorkItemManager) targetService;
						invoke.setReturnValue(workItemInstMgr.generateWorkItemID());
					}
					
					invoke.setReturnType(method.getReturnType());
				}
			}
		} catch (Throwable e) {
			// Any failure, including one from id generation, is rethrown unchecked, so
			// createInvokeInfo fails before anything is recorded.
			logger.log(LogService.LEVEL_ERROR, e);
			throw new WFRuntimeException(e);
		}
	}

	/**
	 * Takes the process definition name from the first argument. For the three by-version creation
	 * methods the version sign is taken from the fourth argument; otherwise it stays null when the
	 * id is generated.
	 */
	private static long getReturnId4ProcessInst(IWFProcessInstManager processInstMgr, Method method, Object[] paramValues) throws WFServiceException {
		String processDefName = (String) paramValues[0];
		String versionSign = null;

		String methodName = method.getName();
		if (methodName.equals("createProcessInstanceByVersion")) {
			versionSign = (String) paramValues[3];
		} else if (methodName.equals("createAndStartProcessInstanceByVersion")) {
			versionSign = (String) paramValues[3];
		} else if (methodName.equals("createAndStartProcInstByVersionAndSetRelativeData")) {
			versionSign = (String) paramValues[3];
		}

		return processInstMgr.generateProcessInstID(processDefName, versionSign);
	}

}
