/*
 * Hands out manager objects for the workflow management interfaces, either built in this process
 * or as remote proxies, and caches them per interface and logic name. Each public getter passes
 * the configured logic name to getService. When that name is blank, getService picks a local or
 * remote default, then returns a cached object or calls lookup. For the local name, lookup creates
 * the object through BPSMgrLocalImplMapping. For any other name, it creates a service context once
 * and asks it for a proxy named after BPSServiceMapping. The cache and the service context both
 * belong to one client instance.
 */
package com.peldelia.bps.component.manager.api.impl;

import com.allavan.access.client.ServiceContext;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.workflow.api.impl.UddiAddress;
import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.bps.component.manager.api.IBPSMgrServiceClient;
import com.peldelia.bps.identity.api.IBPSIdentityAuthentication;
import com.peldelia.bps.multitenancy.service.IMultiTenancyService;
import com.peldelia.ext.access.client.ServiceEndpointsConfig;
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

import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class BPSMgrServiceClient implements IBPSMgrServiceClient{

	/**
	 * 默认远程注册的中心代理名称
	 */
	private static final String DEFAULT_REMOTE_APP_NAME="default";
	/**
	 * Reserved logic name that lookup treats as in-process; lookups under this name never touch
	 * the service context.
	 */
	private static final String DEFAULT_LOCAL_APP_NAME="local";
	/**
	 * 服务上下文
	 */
	private ServiceContext context = null;
	
	/**
	 * 每种客户端对应的目标服务代理对象
	 */
	private Hashtable<Class, Hashtable<String, Object>> serviceMap = new Hashtable<Class, Hashtable<String, Object>>();
	
	/**
	 * Registry connection settings. When null, getLogicName returns null and the mode depends only
	 * on isAppointUDDIConfigFile, and initServiceContext builds a default context.
	 */
	private UddiAddress uddiConfig = null;
	
	@SuppressWarnings("unused")
	private BPSMgrServiceClient(){};
	
	/**
	 * The factory is only checked for null and is not stored; only the UDDI settings are kept.
	 */
	public BPSMgrServiceClient(UddiAddress uddiConfig,BPSMgrServiceClientFactory factory){
		if(factory == null){
			throw new RuntimeException("Factory Can't be null");
		}
		this.uddiConfig = uddiConfig;
	}
    /**
     * With no UDDI settings, the mode for every getter depends on the system property and on the
     * class-path file checked by isAppointUDDIConfigFile.
     */
    public BPSMgrServiceClient(BPSMgrServiceClientFactory factory){
    	if(factory == null){
			throw new RuntimeException("Factory Can't be null");
		}
	}
	/**
	 * 根据指定接口的客户端和逻辑名称获取目标服务代理对象
	 * @param service 服务接口
	 * @param logicName 逻辑名称,为空时取默认的本地或远程名称
	 * @return 业务组件服务代理对象
	 */
	private <T> T getService(Class<T> service, String logicName) {
		// The table for this interface is created on its first request. Objects stored in it stay
		// for the life of this client.
		Hashtable<String, Object> map = serviceMap.get(service);
		if (map == null) {
			map = new Hashtable<String, Object>();
			serviceMap.put(service, map);
		}

		// A null or blank logic name becomes remote when a registry is configured globally or a
		// non-local UddiAddress was given; otherwise it becomes local. Example: the property is
		// unset, no uddi-config.xml is present and uddiConfig is null, so the name is local and
		// the manager is created in-process.
		if (!isNotNull(logicName)) {
			if(isAppointUDDIConfigFile() || (this.uddiConfig!=null && !uddiConfig.isLocal())){
			   logicName=DEFAULT_REMOTE_APP_NAME;
			}else{//本地直接构造对象
			   logicName=DEFAULT_LOCAL_APP_NAME;
			}
		}
		
		// On a hit, the same object is returned every time for this interface and name. On a miss,
		// lookup runs once and its result is stored.
		T proxy=(T)map.get(logicName);
		if (proxy == null) {
			proxy = lookup(service, logicName);
			map.put(logicName, proxy);
		}
		
		return proxy;
	}
	
	/**
	 * True when the service-path system property is set or uddi-config.xml can be found through
	 * this class's class loader. Either one sends blank logic names to remote mode, even if
	 * uddiConfig is null or marked local.
	 */
	private boolean isAppointUDDIConfigFile(){
		boolean hasSpecifyEOSServicePath = System.getProperty("EOS_SERVICEPATH")!= null;
        URL url = getClass().getClassLoader().getResource("uddi-config.xml");
        boolean hasDefaultConfigFile = url != null;
        return (hasSpecifyEOSServicePath || hasDefaultConfigFile);
	}
	
	/**
	 * 通过服务上下文查找指定的服务
	 * @param service 服务接口
	 * @param logicName 逻辑名称
	 * @return 业务组件服务代理对象
	 */
	private <T> T lookup(Class<T> service, String logicName) {
		T proxy = null;
		String serviceName="";
		// Local mode never initialises or uses the service context.
		if(DEFAULT_LOCAL_APP_NAME.equals(logicName)){
		  proxy=BPSMgrLocalImplMapping.getMgrAPIImplFromMapping(service);	
		}else{
		  // The remote name is the logic name, a dollar sign, then the component/service path.
		  // Example: the name default with IWFBizProcessManager gives default$ followed by the
		  // path that ends in BizProcessManagerComponent/BizProcessManagerService.
		  serviceName = logicName+"$"+BPSServiceMapping.getServiceNameFromMapping(service);
		  try {
			// The context is built on the first remote lookup and is then reused for all later
			// remote lookups by this client, whatever the interface.
			if (context == null) {
			  //远程模式下查找服务需要单例
			   initServiceContext();
			}
			// Channel settings are rebuilt for each lookup. The license flag is always set, and
			// the registry user and password are added only when uddiConfig exists, with null
			// values sent as empty strings.
			Properties channelEnv = new Properties();
			channelEnv.setProperty("needLicenseManaged", "true");
			if (uddiConfig != null) {

				String uddiUserID = uddiConfig.getUddiUserID() == null ? "" : uddiConfig.getUddiUserID();
				String uddiPassword = uddiConfig.getUddiPassword() == null ? "" : uddiConfig.getUddiPassword();
				channelEnv.setProperty("java.naming.security.principal",uddiUserID);
			    channelEnv.setProperty("java.naming.security.credentials",	uddiPassword);

			}
			proxy = (T)context.locateService(service, serviceName,channelEnv);
	
		  } catch (Throwable e) {
			 // Any failure, errors included, is rethrown unchecked with its cause kept. Because
			 // the exception leaves before getService stores a result, nothing is cached and the
			 // next call tries again.
			 throw new RuntimeException(" Lookup BPS service failed ! ",e);
		  }
		}
		return proxy;
	}
	
	
	/**
	 * With uddiConfig, the context is given the registry credentials and an explicit endpoint list
	 * built from those settings. Without it, the no-argument ServiceContext constructor is used.
	 */
	private void initServiceContext(){
		if (uddiConfig != null) {
			Properties user = new Properties();
			String uddiUserID = uddiConfig.getUddiUserID() == null ? "" : uddiConfig.getUddiUserID();
			String uddiPassword = uddiConfig.getUddiPassword() == null ? "" : uddiConfig.getUddiPassword();
			user.setProperty("java.naming.security.principal", uddiUserID);
			user.setProperty("java.naming.security.credentials", uddiPassword);
			context = new ServiceContext(null, null, null,user);
			ServiceEndpointsConfig config = new ServiceEndpointsConfig();
			List<ServiceEndpoint> servicepoints = config.getServicepoints();
			// One http endpoint is added per package wildcard. Each points at the configured host,
			// port and web context under the config's logic name, and carries the credentials in
			// its third and fourth extension fields.
			String[] serviceGroup = { "com.allavan.workflow.*", "com.peldelia.bps.*" };
			for (String service : serviceGroup) {
				ServiceEndpoint endpoint = new ServiceEndpoint();
				endpoint.setAppName(uddiConfig.getLogicName());
				endpoint.setHost(uddiConfig.getUddiHost());
				endpoint.setPort(uddiConfig.getUddiPort());
				endpoint.setProtrol("http");
				endpoint.setServiceName(service);
				String schema = uddiConfig.getUddiWebContext();
				endpoint.setContext(schema);
				endpoint.setExtension3(uddiUserID);
				endpoint.setExtension4(uddiPassword);
				servicepoints.add(endpoint);
			}
			context.setSpecServicesConfig(config);
		} else {
			context = new ServiceContext();
		}
		
	}
	
    /**
     * A string of only spaces counts as empty, so such a logic name still selects a default.
     */
    private static boolean isNotNull(String targetStr){
        return targetStr!=null&&targetStr.trim().length()!=0;
    }
	
	/**
	 * Every getter passes the same configured logic name, so all managers from one client resolve
	 * in the same mode and with the same remote name prefix.
	 */
	public IWFBizCatalogManager getWFBizCatalogManager() {
		return getService(IWFBizCatalogManager.class,this.getLogicName());
	}
	public IWFBizCatalog4PermManager getWFBizCatalog4PermManager() {
		return getService(IWFBizCatalog4PermManager.class,this.getLogicName());
	}
	public IWFBizOperationManager getWFBizOperationManager() {
		return getService(IWFBizOperationManager.class,this.getLogicName());
	}
	public IWFBizProcessManager getWFBizProcessManager() {
		return getService(IWFBizProcessManager.class,this.getLogicName());
	}
	public IBPSWSManager getBPSWSManager(){
		return getService(IBPSWSManager.class,this.getLogicName());
	}
    /**
     * Null when there is no uddiConfig, which makes getService choose a default name.
     */
    public String getLogicName(){
    	return this.uddiConfig==null?null:this.uddiConfig.getLogicName();
    }
	public IWFBizCalendarManager getWFBizCalendarManager() {
		return getService(IWFBizCalendarManager.class,this.getLogicName());
	}
	public IWFBizHumantaskManager getWFBizHumantaskManager() {
		return getService(IWFBizHumantaskManager.class,this.getLogicName());
	}
	public IWFBizRuleManager getWFBizRuleManager() {
		return getService(IWFBizRuleManager.class,this.getLogicName());
	}
	public IWFBizVarManager getWFBizVarManager() {
		return getService(IWFBizVarManager.class,this.getLogicName());
	}
	public IBPSClusterManager getBPSClusterManager() {
		return getService(IBPSClusterManager.class,this.getLogicName());
	}
	public IWFBizUnitDeployManager getWFBizUnitDeployManager() {
		return getService(IWFBizUnitDeployManager.class,this.getLogicName());
	}
	public IWFBizCalepartiManager getWFBizCalepartiManager(){
		return getService(IWFBizCalepartiManager.class,this.getLogicName());
	}
	public IWFBizCommResourceManager getWFBizCommResourceManager() {
		return getService(IWFBizCommResourceManager.class,this.getLogicName());
	}
	public IBPSProductInfoManager getProductInfoManager(){
		return getService(IBPSProductInfoManager.class,this.getLogicName());
	}
    public ICommonRemoteService getCommonRemoteService(){
    	return getService(ICommonRemoteService.class,this.getLogicName());
    }
    
    public IWFWebServiceURLManager getWFWebServiceURLManager(){
    	return getService(IWFWebServiceURLManager.class,this.getLogicName());
    }
    //多租户服务接口
	public IMultiTenancyService getMultiTenancyService() {
		return getService(IMultiTenancyService.class, this.getLogicName());
	}
	//流程服务认证接口
	public IBPSIdentityAuthentication getIdentityAuthentication() {
		return getService(IBPSIdentityAuthentication.class, this.getLogicName());
	}
}
