/*
 * Describes a single management client that hands out the BPS service managers: business catalogs
 * and their permissions, calendars and their participants, common resources, human tasks, rules,
 * variables, operations, processes, unit deployment, web service URLs, web services, clusters,
 * product info, multitenancy and identity authentication. BPSMgrServiceClientFactory creates and
 * caches one such client per UDDI address ID, choosing a remote or a local variant. The interface
 * holds no state and requires no call order; each getter stands on its own.
 */
package com.peldelia.bps.component.manager.api;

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

/**
 * Description... : BPS分布式环境下管理客户端 <P>
 */
public interface IBPSMgrServiceClient
{
	/**
	 * 返回 获取IWFBizCatalogManager接口的实现类的实例对象 <P>
	 */
	IWFBizCatalogManager getWFBizCatalogManager();

	/**
	 * 返回 获取IWFBizCatalog4PermManager接口的实现类的实例对象 <P>
	 */
	IWFBizCatalog4PermManager getWFBizCatalog4PermManager();
	
	/**
	 * 返回 获取IWFBizCalendarManager接口的实现类的实例对象 <P>
	 */
	IWFBizCalendarManager getWFBizCalendarManager();
	
	/**
	 * 返回 获取IWFBizCommResourceManager接口的实现类的实例对象 <P>
	 */
	IWFBizCommResourceManager getWFBizCommResourceManager();

	/**
	 * 返回 获取IWFBizHumantaskManager接口的实现类的实例对象 <P>
	 */
	IWFBizHumantaskManager getWFBizHumantaskManager();

	/**
	 * 返回 获取IWFBizRuleManager接口的实现类的实例对象 <P>
	 */
	IWFBizRuleManager getWFBizRuleManager();

	/**
	 * 返回 获取IWFBizVarManager接口的实现类的实例对象 <P>
	 */
	IWFBizVarManager getWFBizVarManager();

	/**
	 * 返回 获取IWFBizOperationManager接口的实现类的实例对象 <P>
	 */
	IWFBizOperationManager getWFBizOperationManager();

	/**
	 * 返回 获取IBPSWSManager接口的实现类的实例对象 <P>
	 */
	IBPSWSManager getBPSWSManager();
	
	/**
	 * 返回 获取IBPSClusterManager接口的实现类的实例对象 <P>
	 */
	IBPSClusterManager getBPSClusterManager();

	/**
	 * 返回 获取IWFBizProcessManager接口的实现类的实例对象 <P>
	 */
	IWFBizProcessManager getWFBizProcessManager();
	
	/**
	 * 返回 获取IWFBizUnitDeployManager接口的实现类的实例对象 <P>
	 */
	 IWFBizUnitDeployManager getWFBizUnitDeployManager();

	 /**
	  * 返回 获取IWFBizCalepartiManager接口的实现类的实例对象 <P>
	  */
	 IWFBizCalepartiManager getWFBizCalepartiManager();
	 
	 /**
		 * 返回 获取IBPSProductInfoManager接口的实现类的实例对象 
		 */
	 IBPSProductInfoManager getProductInfoManager();
	 
	 /**
	  * Yields an ICommonRemoteService, the same interface type that
	  * CommonRemoteServiceLookup.lookup returns. That lookup resolves it remotely under the logic
	  * name plus the CommonRcallService path, or through the local implementation mapping for
	  * local or unconfigured server IDs.
	  */
	 ICommonRemoteService getCommonRemoteService();

	/**
	 * 返回 获取IWFWebServiceURLManager接口的实现类的实例对象 <P>
	 */
	IWFWebServiceURLManager getWFWebServiceURLManager();
	
	 /**
	  * 返回 获取IMultiTenancyService接口的实现类的实例对象 <P>
	  */
	IMultiTenancyService getMultiTenancyService();	

	/**
	 * 返回 获取IBPSIdentityAuthentication接口的实现类的实例对象 <P>
	 */
	IBPSIdentityAuthentication getIdentityAuthentication();
}
