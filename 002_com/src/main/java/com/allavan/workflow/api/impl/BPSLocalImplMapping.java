/*
 * Maps the client API interfaces, plus the remote-call service interface, to their local
 * implementation classes. getAPIImplFromMapping creates a new instance of the matching class on
 * each request. The map is a static HashMap filled once in the static initialiser and only read
 * afterwards. Lookups match the exact Class object, so passing a subinterface or an implementation
 * class as the key finds nothing.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IBPSBusinessCatalogManager;
import com.allavan.workflow.api.IWFActivityInstManager;
import com.allavan.workflow.api.IWFAgentManager;
import com.allavan.workflow.api.IWFAppointActivityManager;
import com.allavan.workflow.api.IWFBackActivityManager;
import com.allavan.workflow.api.IWFCommonManager;
import com.allavan.workflow.api.IWFDefinitionDeployeeManager;
import com.allavan.workflow.api.IWFDefinitionPublishManager;
import com.allavan.workflow.api.IWFDefinitionQueryManager;
import com.allavan.workflow.api.IWFDelegateManager;
import com.allavan.workflow.api.IWFFreeFlowManager;
import com.allavan.workflow.api.IWFNotificationManager;
import com.allavan.workflow.api.IWFProcessInstManager;
import com.allavan.workflow.api.IWFProcessLogManager;
import com.allavan.workflow.api.IWFQueryManager;
import com.allavan.workflow.api.IWFRelativeDataManager;
import com.allavan.workflow.api.IWFSecurityManager;
import com.allavan.workflow.api.IWFSupervisionManager;
import com.allavan.workflow.api.IWFTaskPoolManager;
import com.allavan.workflow.api.IWFWorkItemDrawbackManager;
import com.allavan.workflow.api.IWFWorkItemManager;
import com.allavan.workflow.api.IWFWorklistQueryManager;
import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.IWFPermissionService;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.common.rcall.remote.CommonRemoteService;
import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;

import java.util.HashMap;

/**
 * 客户端API接口到本地实现类的映射（本地客户端直接使用的实现）。
 */
public class BPSLocalImplMapping {

	/**
	 * Each value must implement its key. The cast in getAPIImplFromMapping is unchecked, so a
	 * mismatched pair only shows up as a ClassCastException where the caller assigns the result.
	 */
	private static HashMap<Class<?>, Class<?>> apiImplMap = new HashMap<Class<?>, Class<?>>();

	static {
		// A later put for the same interface replaces the earlier one, so each interface maps to
		// exactly one class.
		apiImplMap.put(IWFActivityInstManager.class, WFActivityInstManager.class);
		apiImplMap.put(IWFAgentManager.class, WFAgentManager.class);
		apiImplMap.put(IWFAppointActivityManager.class, WFAppointActivityManager.class);
		apiImplMap.put(IWFBackActivityManager.class, WFBackActivityManagerImpl.class);
		apiImplMap.put(IWFCommonManager.class, WFCommonManager.class);
		apiImplMap.put(IWFQueryManager.class, WFQueryManager.class);
		apiImplMap.put(IWFDefinitionDeployeeManager.class, WFDefinitionDeployeeManager.class);
		apiImplMap.put(IWFDefinitionPublishManager.class, WFDefinitionPublishManager.class);
		apiImplMap.put(IWFDefinitionQueryManager.class, WFDefinitionQueryManager.class);
		apiImplMap.put(IWFDelegateManager.class, WFDelegateManager.class);
		apiImplMap.put(IWFFreeFlowManager.class, WFFreeFlowManagerImpl.class);
		apiImplMap.put(IWFProcessInstManager.class, WFProcessInstManagerImpl.class);
		apiImplMap.put(IWFProcessLogManager.class, WFProcessLogManager.class);
		apiImplMap.put(IWFRelativeDataManager.class, WFRelativeDataManager.class);
		apiImplMap.put(IWFSecurityManager.class, WFSecurityManager.class);
		apiImplMap.put(IWFSupervisionManager.class, WFSupervisionManager.class);
		apiImplMap.put(IWFWorkItemManager.class, WFWorkItemMananger.class);
		apiImplMap.put(IWFWorklistQueryManager.class, WFWorkListQueryManager.class);
		apiImplMap.put(IWFWorkItemDrawbackManager.class, WFWorkItemDrawbackManager.class);
		apiImplMap.put(IWFNotificationManager.class, WFNotificationManager.class);
		apiImplMap.put(IWFTaskPoolManager.class, WFTaskPoolManager.class);
		apiImplMap.put(IWFOMService.class, WFOMServiceImpl.class);
		apiImplMap.put(IWFPermissionService.class, WFPermissionServiceImpl.class);
		// The catalog entry creates BPSBusinessCatalogManagerImpl, whose methods each open and
		// release their own engine session.
		apiImplMap.put(IBPSBusinessCatalogManager.class, BPSBusinessCatalogManagerImpl.class);

		// 远程调用的服务接口
		apiImplMap.put(ICommonRemoteService.class, CommonRemoteService.class);
	}

	/**
	 * 返回接口的本地实现类的新实例；没有本地实现时返回null。
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getAPIImplFromMapping(Class<T> api) {
		// An unmapped interface returns null, so callers must check the result before using it.
		Class<?> implClass = apiImplMap.get(api);
		if (implClass == null) {
			return null;
		}
		try {
			// Class.newInstance needs an accessible no-argument constructor. Any failure,
			// including an exception thrown by that constructor, is wrapped in WFRuntimeException,
			// so callers only ever see an unchecked exception.
			return (T) implClass.newInstance();
		} catch (Exception e) {
			throw new WFRuntimeException(e);
		}
	}
}
