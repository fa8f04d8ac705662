/*
 * Hands out workflow and business-resource API objects, each either a local implementation or a
 * remote service found through a ServiceContext, and caches them by interface and application
 * name. Every public getter calls getService, which gets the cached instance from doGetService
 * and, when BPSApiProxyHelper says the interface needs one, wraps it in a proxy that is cached per
 * instance. doGetService turns a blank application name into "local" or "default". lookup then
 * resolves "local" through BPSLocalImplMapping and any other name through BPSServiceMapping and
 * the ServiceContext, which initServiceContext builds on the first remote lookup.
 */
package com.allavan.workflow.api.impl;

import com.allavan.access.client.ServiceContext;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IBPSBusinessCatalogManager;
import com.allavan.workflow.api.IBPSServiceClient;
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
import com.peldelia.bps.bizresource.api.ICalendarManager;
import com.peldelia.bps.bizresource.api.IWFBizProcessManager;
import com.peldelia.bps.bizresource.api.IWFInterimBizResourceManager;
import com.peldelia.bps.bizresource.api.IWFInterimDefinitionManager;
import com.peldelia.bps.bizresource.api.IWFRuntimeBizResourceManager;
import com.peldelia.bps.disttrans.api.IClientGlobalTransactionManager;
import com.peldelia.bps.disttrans.impl.BPSApiProxyHelper;
import com.peldelia.bps.form.api.IBPSFormManager;
import com.peldelia.bps.identity.api.IBPSIdentityAuthentication;
import com.peldelia.ext.access.client.ServiceEndpointsConfig;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;

import java.net.URL;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Apart from the static url, all caches, the context and the transaction manager belong to the
 * instance, so two clients each resolve and cache their own services.
 */
public class BPSServiceClient implements IBPSServiceClient{
	/**
	 * Application names that doGetService picks when the caller gives no usable name: "default"
	 * leads to a remote lookup and "local" to BPSLocalImplMapping.
	 */
	private static final String DEFAULT_REMOTE_APP_NAME = "default";
	private static final String DEFAULT_LOCAL_APP_NAME = "local";
	/**
	 * Created by initServiceContext on the first remote lookup and reused afterwards; local
	 * lookups never use it.
	 */
	private ServiceContext context=null;


	/**
	 * Two-level cache from interface class to a map of application name to the looked-up instance.
	 * doGetService fills it so that lookup runs once per class and name pair.
	 */
	private ConcurrentHashMap<Class<?>, ConcurrentHashMap<String,Object>> serviceMap = new ConcurrentHashMap<Class<?>, ConcurrentHashMap<String,Object>>();

	//用来保存Service的代理的map，key是service的实例，防止每次调用服务的时候都new一个代理
	private ConcurrentHashMap<Object, Object> serviceProxyMap = new ConcurrentHashMap<Object, Object>();


	/**
	 * Remote address and credentials. It stays null with the factory-only constructor, so blank
	 * names resolve to "local" unless a UDDI config file is found, and initServiceContext falls
	 * back to a default ServiceContext.
	 */
	private UddiAddress uddiConfig = null;

	/**
	 * Created once by getClientGlobalTransactionManager and wraps this client.
	 */
	private IClientGlobalTransactionManager clientGlobalTxMgr;

	/**
	 * Private, so outside code must use a constructor that takes a factory.
	 */
	private BPSServiceClient(){

	}
	/**
	 * 根据配置地址创造服务实例
	 * @param uddiConfig 配置地址
	 * @param factory
	 */

	public BPSServiceClient(UddiAddress uddiConfig, BPSServiceClientFactory factory){
		// The factory is only checked for null; neither constructor stores it or uses it
		// afterwards.
		if (factory == null){
			throw new RuntimeException("Factory Can't be null");
		}
		this.uddiConfig = uddiConfig;
	}

	public BPSServiceClient( BPSServiceClientFactory factory){
		if (factory == null){
			throw new RuntimeException("Factory Can't be null");
		}
	}

	/**
	 * Returns the instance from doGetService, or a proxy around it when
	 * BPSApiProxyHelper.isNeedProxy accepts the interface. doGetService returns the same cached
	 * instance for a given class and name, and proxies are keyed by that instance, so repeated
	 * calls find the stored proxy.
	 */
	@SuppressWarnings("unchecked")
	private <T> T getService(Class<T> cls, String logicName){
		T service = doGetService(cls, logicName);
		// 判断是否需要代理，如果需要，则判断缓存中是否有该service的代理
		if(BPSApiProxyHelper.isNeedProxy(cls)) {
			T serviceProxy = (T)serviceProxyMap.get(service);

			if(serviceProxy == null) {
				// Proxy creation runs under this client's monitor, and putIfAbsent keeps the first
				// proxy stored for an instance.
				synchronized (this) {
					if(serviceProxy == null) {
						serviceProxy = BPSApiProxyHelper.createAPIProxy(service, cls);
						serviceProxyMap.putIfAbsent(service, serviceProxy);
					}
				}
			}

			return serviceProxy;
		}
		return service;
	}

	private <T> T doGetService(Class<T> cls, String logicName){
		// The per-class name map must exist before the instance can be looked up or stored under a
		// name.
		ConcurrentHashMap<String, Object> map = serviceMap.get(cls);
		if (map == null){
			map = new ConcurrentHashMap<String, Object>();
			serviceMap.put(cls, map);
		}

		// Null, empty and whitespace-only names get a default. For example, with a null name, no
		// EOS_SERVICEPATH property, no uddi-config.xml and a null uddiConfig, the name becomes
		// "local"; with a non-local uddiConfig it becomes "default". With either config source
		// present it is "default" whatever uddiConfig says.
		if (!isNotNull(logicName)){
			if (!isAppointUDDIConfigFile()){
				if (uddiConfig == null || uddiConfig.isLocal()){
					logicName = DEFAULT_LOCAL_APP_NAME;
				}else{
					logicName = DEFAULT_REMOTE_APP_NAME;
				}
			}else{
				logicName = DEFAULT_REMOTE_APP_NAME;
			}
		}

		// On a miss, lookup either returns a non-null instance or throws, so only found instances
		// are cached and a failed lookup is tried again on the next call.
		T service = (T)map.get(logicName);
		if(service == null){
			service = lookup(cls, logicName);
			map.put(logicName, service);
		}
		return service;
	}

	/**
	 * Resolved once when the class is loaded, so a uddi-config.xml that appears on the classpath
	 * later is not seen.
	 */
	static private  URL url = BPSServiceClient.class.getClassLoader().getResource("uddi-config.xml");
	/**
	 * Reads the EOS_SERVICEPATH system property on every call. Either that property or the
	 * classpath file sends blank names to the remote default.
	 */
	private boolean isAppointUDDIConfigFile() {
		boolean appointPath = System.getProperty("EOS_SERVICEPATH") != null ? true : false;
		boolean defaultPath   = url != null;
		return appointPath || defaultPath;
	}

	/**
	 * 查找api实现类实例
	 * @param cls api接口
	 * @param logicName 应用名
	 * @return api实现类实例
	 */
	@SuppressWarnings("unchecked")
	private <T> T lookup(Class<T> cls, String logicName){
		T service = null;
		String serviceName = "";
		try{
			// The local path needs no context or credentials. serviceName stays empty there, so an
			// error on this path carries an empty service name.
			if(DEFAULT_LOCAL_APP_NAME.equals(logicName)){
				service = BPSLocalImplMapping.getAPIImplFromMapping(cls);
			}else{
				// For example, the name "default" with IWFActivityInstManager gives
				// "default$com.allavan.workflow.component.instance.ActivityInstManagerComponent/ActivityInstManagerService".
				serviceName = logicName+"$"+BPSServiceMapping.getServiceNameFromMapping(cls);
				// Built on the first remote lookup and reused by later ones.
				if (context == null){
					initServiceContext();
				}

				// Each lookup gets a fresh environment that asks for license management and
				// carries the UDDI credentials. Missing values, or a missing uddiConfig, become
				// empty strings.
				Properties channelEnv = new Properties();
				channelEnv.setProperty("needLicenseManaged", "true");

				String uddiUserID = (uddiConfig == null || uddiConfig.getUddiUserID()==null)?"":uddiConfig.getUddiUserID();
				String uddiPassword = (uddiConfig == null || uddiConfig.getUddiPassword()==null)?"":uddiConfig.getUddiPassword();

				channelEnv.setProperty("java.naming.security.principal",uddiUserID);
				channelEnv.setProperty("java.naming.security.credentials",uddiPassword);

				service = (T)context.locateService(cls, serviceName,channelEnv);
			}
			// A null result and any Throwable from the mapping, the context or the lookup both end
			// as WFRuntimeException 21010006, carrying the interface name and the service name.
			if(service==null){
				throw new WFRuntimeException(21010006, new Object[]{cls.getName(), serviceName});
			}
		}
		catch ( Throwable e ){
			throw new WFRuntimeException(21010006, new Object[]{cls.getName(), serviceName}, e);
		}
		return service;
	}

	/**
	 * With a uddiConfig, builds a context holding the credentials and adds one http endpoint per
	 * service-name pattern. Each endpoint uses the configured application name, host, port and web
	 * context, and repeats the credentials in extension3 and extension4. Without a uddiConfig it
	 * uses a default ServiceContext.
	 */
	private void initServiceContext() {

		if (uddiConfig != null){
			Properties user = new Properties();
			String uddiUserID = uddiConfig.getUddiUserID()==null?"":uddiConfig.getUddiUserID();
			String uddiPassword = uddiConfig.getUddiPassword()==null?"":uddiConfig.getUddiPassword();

			user.setProperty("java.naming.security.principal",uddiUserID);
			user.setProperty("java.naming.security.credentials",uddiPassword);

			context = new ServiceContext(null,null,null,user);

			ServiceEndpointsConfig config = new ServiceEndpointsConfig();
			List<ServiceEndpoint> servicepoints = config.getServicepoints();
			// Wildcard patterns for the two API package roots. Each pattern gets its own endpoint
			// with the same address and credentials.
			String[] serviceGroup = {"com.allavan.workflow.*","com.peldelia.bps.*"};
			for (String service : serviceGroup) {
				ServiceEndpoint endpoint = new ServiceEndpoint();
				endpoint.setAppName(uddiConfig.getLogicName());
				endpoint.setHost(uddiConfig.getUddiHost());
				endpoint.setPort(uddiConfig.getUddiPort());
				endpoint.setProtrol("http");
				endpoint.setServiceName(service);
				endpoint.setContext(uddiConfig.getUddiWebContext());
				endpoint.setExtension3(uddiUserID);
				endpoint.setExtension4(uddiPassword);

				servicepoints.add(endpoint);
			}

			context.setSpecServicesConfig(config);
		}else{
			context = new ServiceContext();

		}
	}

	/**
	 * False for null, empty and whitespace-only strings. A non-blank name is then used exactly as
	 * given, without trimming.
	 */
	private static boolean isNotNull(String s){
		if (s !=null && s.trim().length()!=0){
			return true;
		}
		return false;
	}

	/**
	 * The no-arg getters pass null, so doGetService's defaults choose the application name.
	 */
	public IWFActivityInstManager getActivityInstManager(){
		return getService(IWFActivityInstManager.class, null);
	}

	public IWFAgentManager getAgentManager() {
		// Delegates to the named overload with null.
		return getAgentManager(null);
	}

	public IWFAgentManager getAgentManager(String appName){
		return getService(IWFAgentManager.class, appName);
	}

	public IWFAppointActivityManager getAppointActivityManager(){
		return getService(IWFAppointActivityManager.class, null);
	}

	public IWFAppointActivityManager getAppointActivityManager(String appName) {
		return getService(IWFAppointActivityManager.class, appName);
	}


	public IWFBackActivityManager getBackActivityManager(){
		return getService(IWFBackActivityManager.class, null);
	}

	public IWFCommonManager getCommonManager() {
		return getService(IWFCommonManager.class, null);
	}

	public IWFQueryManager getCommonQueryManage() {
		return getService(IWFQueryManager.class, null);
	}

	public IWFDefinitionDeployeeManager getDefinitionDeployeeManager(){
		return getService(IWFDefinitionDeployeeManager.class, null);
	}

	public IWFDefinitionPublishManager getDefinitionPublishManager(){
		return getService(IWFDefinitionPublishManager.class, null);
	}

	public IWFDefinitionQueryManager getDefinitionQueryManager() {
		return getService(IWFDefinitionQueryManager.class, null);
	}

	public IWFDelegateManager getDelegateManager(){
		return getService(IWFDelegateManager.class, null);
	}

	public IWFFreeFlowManager getFreeFlowManager(){
		return getService(IWFFreeFlowManager.class, null);
	}

	public IWFProcessInstManager getProcessInstManager(){
		return getService(IWFProcessInstManager.class, null);
	}

	public IWFProcessLogManager getProcessLogManager(){
		return getService(IWFProcessLogManager.class, null);
	}

	public IWFRelativeDataManager getRelativeDataManager() {
		return getService(IWFRelativeDataManager.class, null);
	}

	public IWFSecurityManager getSecurityManager(){
		return getService(IWFSecurityManager.class, null);
	}

	public IWFSupervisionManager getSupervisionManager(){
		return getService(IWFSupervisionManager.class, null);
	}

	public IWFSupervisionManager getSupervisionManager(String appName) {
		return getService(IWFSupervisionManager.class, appName);
	}

	/**
	 * getWorkItemMananger and getWorkItemManager request the same interface, so they share one
	 * cache entry and one proxy.
	 */
	public IWFWorkItemManager getWorkItemMananger(){
		return getService(IWFWorkItemManager.class, null);
	}

	public IWFWorkItemManager getWorkItemMananger(String appName) {
		return getService(IWFWorkItemManager.class, appName);
	}

	public IWFWorklistQueryManager getWorklistQueryManager() {
		return getService(IWFWorklistQueryManager.class, null);
	}

	public IWFWorklistQueryManager getWorklistQueryManager(String appName) {
		return getService(IWFWorklistQueryManager.class, appName);
	}

	public IWFWorkItemDrawbackManager getWorkItemDrawbackManager(){
		return getService(IWFWorkItemDrawbackManager.class, null);
	}

	public IWFWorkItemDrawbackManager getWorkItemDrawbackManager(String appName){
		return getService(IWFWorkItemDrawbackManager.class, appName);
	}

	public IWFOMService getOMService() {
		return getService(IWFOMService.class, null);
	}
	/**
	 * The named overloads pass the name straight through; a blank name behaves like the no-arg
	 * form.
	 */
	public IWFOMService getOMService(String logicName) {
		return getService(IWFOMService.class, logicName);
	}

	public ICalendarManager getCalendarManagerService() {
		return getService(ICalendarManager.class, null);
	}
	public ICalendarManager getCalendarManagerService(String logicName) {
		return getService(ICalendarManager.class, logicName);
	}

	public IWFPermissionService getWFPermissionService() {
		return getService(IWFPermissionService.class, null);
	}

	@Override
	public IWFActivityInstManager getActivityInstManager(String logicName) {
		return getService(IWFActivityInstManager.class, logicName);
	}

	@Override
	public IWFPermissionService getWFPermissionService(String logicName) {
		return getService(IWFPermissionService.class, logicName);
	}

	@Override
	public IWFBackActivityManager getBackActivityManager(String logicName) {
		return getService(IWFBackActivityManager.class, logicName);
	}
	@Override
	public IWFCommonManager getCommonManager(String logicName) {
		return getService(IWFCommonManager.class, logicName);
	}

	@Override
	public IWFQueryManager getCommonQueryManage(String logicName) {
		return getService(IWFQueryManager.class, logicName);
	}

	@Override
	public IWFDefinitionDeployeeManager getDefinitionDeployeeManager(
			String logicName) {
		return getService(IWFDefinitionDeployeeManager.class, logicName);
	}

	@Override
	public IWFDefinitionPublishManager getDefinitionPublishManager(
			String logicName) {
		return getService(IWFDefinitionPublishManager.class, logicName);
	}

	@Override
	public IWFDefinitionQueryManager getDefinitionQueryManager(String logicName) {
		return getService(IWFDefinitionQueryManager.class, logicName);
	}

	@Override
	public IWFDelegateManager getDelegateManager(String logicName) {
		return getService(IWFDelegateManager.class, logicName);
	}

	@Override
	public IWFFreeFlowManager getFreeFlowManager(String logicName) {
		return getService(IWFFreeFlowManager.class, logicName);
	}

	@Override
	public IWFProcessInstManager getProcessInstManager(String logicName) {
		return getService(IWFProcessInstManager.class, logicName);
	}

	@Override
	public IWFProcessLogManager getProcessLogManager(String logicName) {
		return getService(IWFProcessLogManager.class, logicName);
	}

	@Override
	public IWFRelativeDataManager getRelativeDataManager(String logicName) {
		return getService(IWFRelativeDataManager.class, logicName);
	}

	@Override
	public IWFSecurityManager getSecurityManager(String logicName) {
		return getService(IWFSecurityManager.class, logicName);
	}

	@Override
	public IBPSBusinessCatalogManager getBusinessCatalogManager() {
		return getService(IBPSBusinessCatalogManager.class, null);
	}

	@Override
	public IBPSBusinessCatalogManager getBusinessCatalogManager(String logicName) {
		return getService(IBPSBusinessCatalogManager.class, logicName);
	}
	@Override
	public IWFWorkItemManager getWorkItemManager() {
		return getService(IWFWorkItemManager.class, null);
	}
	@Override
	public IWFWorkItemManager getWorkItemManager(String appName) {
		return getService(IWFWorkItemManager.class, appName);
	}

	@Override
	public IWFBizProcessManager getBizProcessManager() {
		return getService(IWFBizProcessManager.class, null);
	}

	@Override
	public IWFBizProcessManager getBizProcessManager(String appName) {
		return getService(IWFBizProcessManager.class, appName);
	}

	@Override
	public IWFInterimBizResourceManager getInterimBizResourceManager() {
		return getService(IWFInterimBizResourceManager.class, null);
	}


	@Override
	public IWFInterimBizResourceManager getInterimBizResourceManager(String logicName) {
		return getService(IWFInterimBizResourceManager.class, logicName);
	}


	@Override
	public IWFInterimDefinitionManager getInterimDefinitionManager() {
		return getService(IWFInterimDefinitionManager.class, null);
	}


	@Override
	public IWFInterimDefinitionManager getInterimDefinitionManager(String logicName) {
		return getService(IWFInterimDefinitionManager.class, logicName);
	}


	@Override
	public IWFRuntimeBizResourceManager getRuntimeBizResourceManager() {
		return getService(IWFRuntimeBizResourceManager.class, null);
	}


	@Override
	public IWFRuntimeBizResourceManager getRuntimeBizResourceManager(String logicName) {
		return getService(IWFRuntimeBizResourceManager.class, logicName);
	}

	@Override
	public ICommonRemoteService getCommonRemoteService() {
		return getService(ICommonRemoteService.class,null);
	}
	@Override
	public ICommonRemoteService getCommonRemoteService(String logicName) {
		return getService(ICommonRemoteService.class,logicName);
	}

	@Override
	public IBPSFormManager getBPSFormManager() {
		return getService(IBPSFormManager.class, null);
	}

	@Override
	public IBPSFormManager getBPSFormManager(String logicName) {
		return getService(IBPSFormManager.class, logicName);
	}

	@Override
	public IBPSIdentityAuthentication getIdentityAuthentication(String logicName) {
		return getService(IBPSIdentityAuthentication.class,logicName);
	}

	@Override
	public IBPSIdentityAuthentication getIdentityAuthentication() {
		return getService(IBPSIdentityAuthentication.class,null);
	}

	/**
	 * No named overload exists here, so this manager is always resolved with the default
	 * application name.
	 */
	@Override
	public IWFNotificationManager getNotificationManager() {
		return getService(IWFNotificationManager.class,null);
	}

	public IWFTaskPoolManager getTaskPoolManager(){
		return getService(IWFTaskPoolManager.class, null);
	}

	public IWFTaskPoolManager getTaskPoolManager(String logicName) {
		return getService(IWFTaskPoolManager.class, logicName);
	}

	/**
	 * Creates one manager on demand and hands it to BPSApiProxyHelper. The lock is the interface's
	 * Class object, so it is shared by all clients, while the field belongs to this instance.
	 */
	public IClientGlobalTransactionManager getClientGlobalTransactionManager() {
		if(clientGlobalTxMgr == null) {
			synchronized (IClientGlobalTransactionManager.class) {
				if(clientGlobalTxMgr == null) {
					clientGlobalTxMgr = new BPSClientGlobalTransactionManager(this);
					BPSApiProxyHelper.setClientGlobalTxMgr(clientGlobalTxMgr);
				}
			}
		}

		return clientGlobalTxMgr;
	}

}
