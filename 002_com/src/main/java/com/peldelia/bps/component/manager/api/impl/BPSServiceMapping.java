/*
 * Maps each manager interface to the name under which its remote service is registered, written as
 * the component's full name, a slash, and the service name. The static block fills the table once,
 * when the class is loaded, and after that it is only read. BPSMgrServiceClient uses it only in
 * remote mode: it puts the logic name and a dollar sign in front of the mapped value before asking
 * the service context for a proxy. The set of interfaces matches BPSMgrLocalImplMapping, so each
 * manager can be reached both locally and remotely.
 */
package com.peldelia.bps.component.manager.api.impl;

import com.peldelia.bps.identity.api.IBPSIdentityAuthentication;
import com.peldelia.bps.multitenancy.service.IMultiTenancyService;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCalendarManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCalepartiManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalog4PermManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalogManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCommResourceManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizHumantaskManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizOperationManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizProcessManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizRuleManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizUnitDeployManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizVarManager;
import com.peldelia.workflow.bizresource.manager.api.IWFWebServiceURLManager;
import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;
import com.peldelia.workflow.manager.api.IBPSClusterManager;
import com.peldelia.workflow.manager.api.IBPSProductInfoManager;
import com.peldelia.workflow.manager.api.IBPSWSManager;

import java.util.HashMap;

/**
 *  远程服务,配得是组件名/服务名全称
 */
public class BPSServiceMapping {

	/**
	 * Values carry no logic-name prefix; the client adds that prefix at lookup time, so one entry
	 * serves every logic name.
	 */
	private static HashMap<Class,String> serviceMapping = new HashMap<Class,String>();
    
	static{
		// Each interface here also has a class in BPSMgrLocalImplMapping and a getter in
		// BPSMgrServiceClient. Adding a manager needs all three, or it resolves in only one mode.
		serviceMapping.put(IWFBizCatalogManager.class, "com.peldelia.bps.component.resourcemgr.CatalogManagerComponent/CatalogManagerService");
		serviceMapping.put(IWFBizCatalog4PermManager.class, "com.peldelia.bps.component.resourcemgr.Catalog4PermManagerComponent/Catalog4PermManagerService");
		
		serviceMapping.put(IBPSWSManager.class, "com.peldelia.bps.component.manager.BPSWSManagerComponent/BPSWSManagerService");
		serviceMapping.put(IWFBizOperationManager.class, "com.peldelia.bps.component.resourcemgr.BizOperationManagerComponent/BizOperationManagerService");
		serviceMapping.put(IWFBizProcessManager.class, "com.peldelia.bps.component.resourcemgr.BizProcessManagerComponent/BizProcessManagerService");
		serviceMapping.put(IWFBizCalendarManager.class, "com.peldelia.bps.component.resourcemgr.BizCalendarManagerComponent/BizCalendarManagerService");
		serviceMapping.put(IWFBizHumantaskManager.class, "com.peldelia.bps.component.resourcemgr.BizHumantaskManagerComponent/BizHumantaskManagerService");
		serviceMapping.put(IWFBizRuleManager.class, "com.peldelia.bps.component.resourcemgr.BizRuleManagerComponent/BizRuleManagerService");
		serviceMapping.put(IWFBizVarManager.class, "com.peldelia.bps.component.resourcemgr.BizVarManagerComponent/BizVarManagerService");
		serviceMapping.put(IBPSClusterManager.class, "com.peldelia.bps.component.manager.BPSClusterManagerComponent/BPSClusterManagerService");
		serviceMapping.put(IWFBizUnitDeployManager.class, "com.peldelia.bps.component.resourcemgr.BizUnitDeployManagerComponent/BizUnitDeployManagerService");
		serviceMapping.put(IWFBizCalepartiManager.class, "com.peldelia.bps.component.resourcemgr.BizCalepartiManagerComponent/BizCalepartiManagerService");
		serviceMapping.put(IWFBizCommResourceManager.class, "com.peldelia.bps.component.resourcemgr.BizCommResourceManagerComponent/BizCommResourceManagerService");
		
		//产品信息服务接口
		serviceMapping.put(IBPSProductInfoManager.class, "com.peldelia.bps.component.manager.BPSProductInfoManagerComponent/BPSProductInfoService");
		//远程调用的服务接口
		serviceMapping.put(ICommonRemoteService.class, "com.peldelia.bps.component.manager.CommonRcallComponent/CommonRcallService");
		
		// The part before the slash names the component and the part after it names the service
		// within it. Both must match the registration on the serving side, or the remote lookup
		// fails.
		serviceMapping.put(IWFWebServiceURLManager.class, "com.peldelia.bps.component.resourcemgr.WFWebServiceURLManagerComponent/WFWebServiceURLManagerService");
		//多租户服务接口
		serviceMapping.put(IMultiTenancyService.class, "com.allavan.workflow.component.multiTenancy.MultiTenancyComponent/MultiTenancyService");
		//流程服务认证接口
		serviceMapping.put(IBPSIdentityAuthentication.class, "com.allavan.workflow.component.authentication.IBPSIdentityAuthentication/IdentityAuthenticationService");
		
	}
	/**
	 * Returns null for an interface that has no entry and also when the argument is null.
	 */
	public static String getServiceNameFromMapping(Class  serviceClass){
		return serviceMapping.get(serviceClass);
	}
	
}
