/*
 * Maps each manager service interface to the concrete class that implements it in the same
 * process, so that a client can build a manager directly instead of looking one up remotely. The
 * static block fills the table once, when the class is loaded, and after that the table is only
 * read. getMgrAPIImplFromMapping looks up the interface and creates a new object of the mapped
 * class. BPSMgrServiceClient calls it only when the logic name it resolves is local, and it caches
 * the object it gets back. The table covers the same interfaces as BPSServiceMapping.
 */
package com.peldelia.bps.component.manager.api.impl;

import com.peldelia.bps.identity.api.IBPSIdentityAuthentication;
import com.peldelia.bps.multitenancy.service.IMultiTenancyService;
import com.peldelia.bps.multitenancy.service.impl.MultiTenancyService4Sca;
import com.peldelia.bps.multitenancy.service.impl.TenantAuthenticationImpl;
import com.peldelia.workflow.api.WFRuntimeException;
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
import com.peldelia.workflow.bizresource.manager.impl.WFBizCalendarManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCalepartiManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCatalog4PermManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCatalogManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCommResourceManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizHumantaskManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizOperationManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizProcessManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizRuleManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizUnitDeployManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizVarManager;
import com.peldelia.workflow.bizresource.manager.impl.WFWebServiceURLManager;
import com.peldelia.workflow.common.rcall.remote.CommonRemoteService;
import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;
import com.peldelia.workflow.manager.api.IBPSClusterManager;
import com.peldelia.workflow.manager.api.IBPSProductInfoManager;
import com.peldelia.workflow.manager.api.IBPSWSManager;
import com.peldelia.workflow.manager.api.impl.BPSClusterManager;
import com.peldelia.workflow.manager.api.impl.BPSProductInfoManagerImpl;
import com.peldelia.workflow.manager.api.impl.BPSWSManager;

import java.util.HashMap;

public class BPSMgrLocalImplMapping {
   
	/**
	 * Keyed by service interface, valued by the class to instantiate for it. Each value must have
	 * a public no-argument constructor and must implement its key. Because the cast in
	 * getMgrAPIImplFromMapping is unchecked, a mismatch shows up only as a ClassCastException at
	 * the caller.
	 */
	private static HashMap<Class,Class> mgrImplMap=new HashMap();
    
	static{
	  //多租户服务接口	
	  mgrImplMap.put(IMultiTenancyService.class,MultiTenancyService4Sca.class);	
	
	  //流程服务认证接口	
	  mgrImplMap.put(IBPSIdentityAuthentication.class,TenantAuthenticationImpl.class);	

	
	  // Every interface that BPSMgrServiceClient exposes has an entry both here and in
	  // BPSServiceMapping. A manager added to only one of the two tables resolves in only one of
	  // the two modes.
	  mgrImplMap.put(IWFBizCatalogManager.class,WFBizCatalogManager.class);
	  mgrImplMap.put(IWFBizCatalog4PermManager.class,WFBizCatalog4PermManager.class);
	  
	  mgrImplMap.put(IBPSWSManager.class,BPSWSManager.class);
	  mgrImplMap.put(IWFBizOperationManager.class,WFBizOperationManager.class);
	  mgrImplMap.put(IWFBizProcessManager.class,WFBizProcessManager.class);
	  mgrImplMap.put(IWFBizCalendarManager.class,WFBizCalendarManager.class);
	  mgrImplMap.put(IWFBizHumantaskManager.class,WFBizHumantaskManager.class);
	  mgrImplMap.put(IWFBizRuleManager.class,WFBizRuleManager.class);
	  mgrImplMap.put(IWFBizVarManager.class,WFBizVarManager.class);
	  mgrImplMap.put(IBPSClusterManager.class,BPSClusterManager.class);
	  mgrImplMap.put(IWFBizUnitDeployManager.class,WFBizUnitDeployManager.class);
	  mgrImplMap.put(IWFBizCalepartiManager.class,WFBizCalepartiManager.class);
	  mgrImplMap.put(IWFBizCommResourceManager.class,WFBizCommResourceManager.class);
      
	  //产品信息服务接口
	  mgrImplMap.put(IBPSProductInfoManager.class,BPSProductInfoManagerImpl.class);
	  
	  //远程调用的服务接口
	  mgrImplMap.put(ICommonRemoteService.class,CommonRemoteService.class);
	
	  mgrImplMap.put(IWFWebServiceURLManager.class,WFWebServiceURLManager.class);
	  
	  
	}
	
	/**
	 * Creates a new instance on every call. Reuse therefore depends on the caller, and
	 * BPSMgrServiceClient keeps one instance per interface and logic name.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getMgrAPIImplFromMapping(Class<T> serviceClass){
	  // An interface with no entry, or a null argument, gives null here, and the method returns
	  // null without any reflection.
	  Class implClass=mgrImplMap.get(serviceClass);
	  try {
		if(implClass!=null)
		  return (T)implClass.newInstance();
		else 
		  return null;
	} catch (Exception e) {
		
		// Reflective failures are wrapped in the workflow runtime exception, so callers never
		// handle a checked exception. Such failures include a class with no accessible no-argument
		// constructor, an abstract class, or an exception thrown by the constructor.
		throw new WFRuntimeException(e);
	}
		
	}
}
