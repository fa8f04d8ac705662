/*
 * Resolves service implementations by interface class and app name and caches them per client,
 * choosing a local implementation or a remote one located through a ServiceContext. The static
 * block loads the class-to-service-name mapping and records whether uddi-config.xml is on the
 * classpath. getService goes through getServiceInner, which picks the app name, checks the cache
 * and otherwise calls lookup; lookup builds the remote context through initServiceContext on first
 * remote use. Lookup failures always surface as RuntimeException, so no null is cached.
 */
package com.allavan.workflow.impl.ext;

import com.allavan.access.client.ServiceContext;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.workflow.api.ext.BPSServiceClientFactoryExt;
import com.allavan.workflow.api.ext.IBPSServiceClientExt;
import com.allavan.workflow.api.ext.IBPSServiceManagerExt;
import com.allavan.workflow.api.impl.UddiAddress;
import com.peldelia.ext.access.client.ServiceEndpointsConfig;
import com.peldelia.ext.access.client.ServiceRegistry;

import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;

public class  BPSServiceClientExt implements IBPSServiceClientExt{


	
	private static final String DEFAULT_REMOTE_APP_NAME = "default";

	private static final String DEFAULT_LOCAL_APP_NAME = "local";
	
	private ServiceContext context = null;

	/**
	 * Keyed by interface class, then by app name; the cache belongs to this client instance, so
	 * separate clients look services up separately.
	 */
	private Hashtable<Class, Hashtable<String, Object>> serviceInstanceMap = new Hashtable<Class, Hashtable<String, Object>>();
	
	/**
	 * Null when built with the factory-only constructor; remote lookups then use empty credentials
	 * and a default ServiceContext.
	 */
	private UddiAddress uddiConfig = null;
	
	/**
	 * Service Name和Service Class对应关系 静态变量
	 */
	private static Properties serviceMapping = null;

	//用于判断是否配置了uddi-config.xml
	private static URL url = null;

	
	static{
		/**
		 * 加载配置文件 service_mapping.properties
		 */
		serviceMapping = new Properties();
		
		try {
			// Resolved relative to the IBPSServiceClientExt package; when the resource is missing
			// the stream is null, load throws, and the catch applies.
			InputStream inStream = IBPSServiceClientExt.class.getResourceAsStream("service_mapping.properties");
			serviceMapping.load(inStream);
		} catch (Throwable e) {
			// Fallback mapping: each value is a component path, a slash and a service name, which
			// lookup prefixes with the app name.
			serviceMapping.put("com.allavan.workflow.api.ext.IBPSServiceManagerExt", "com.allavan.workflow.ext.component.bps_service_ext.BPSServiceComponentExt/BPSServiceExt");
			serviceMapping.put("com.allavan.workflow.api.ext.IBPSProcessServiceManagerExt", "com.allavan.workflow.ext.component.bps_service_ext.BPSProcessServiceComponentExt/BPSProcessServiceExt");
			serviceMapping.put("com.allavan.workflow.api.ext.IBPSWorkItemServiceManagerExt", "com.allavan.workflow.ext.component.bps_service_ext.BPSWorkItemServiceComponentExt/BPSWorkItemServiceExt");
			serviceMapping.put("com.allavan.workflow.api.ext.IBPSQueryProServiceManagerExt", "com.allavan.workflow.ext.component.bps_service_ext.BPSQueryProServiceComponentExt/BPSQueryProServiceExt");
			serviceMapping.put("com.allavan.workflow.api.ext.IBPSManageProServiceManagerExt", "com.allavan.workflow.ext.component.bps_service_ext.BPSManageProServiceComponentExt/BPSManageProServiceExt");
		}
		
		//获取配置文件uddi-config.xml
		url = ServiceRegistry.class.getClassLoader().getResource("uddi-config.xml");
	}

	
	private  BPSServiceClientExt(){
		
	}
	
	/**
	 * 指定UddiConfig构造BPS Client
	 * @param uddiConfig
	 */
	public BPSServiceClientExt(UddiAddress uddiConfig,BPSServiceClientFactoryExt factory){
		
		if(factory==null){
			throw new RuntimeException("Factory Can't be null");
		}
		
		this.uddiConfig=uddiConfig;
		
	}

	public BPSServiceClientExt(BPSServiceClientFactoryExt factory){
		
		if(factory==null){
			throw new RuntimeException("Factory Can't be null");
		}
	}

	

	public <T> T getService(Class<T> clazz, String logicName) {		
		return getServiceInner(clazz, logicName);
	}

	public <T> T getService(Class<T> clazz) {
		return getService(clazz, null);
	}


	private <T> T getServiceInner(Class<T> cls, String appName) {
		
		Hashtable<String, Object> map = serviceInstanceMap.get(cls);
		
		if(map==null){
			map = new Hashtable();
			serviceInstanceMap.put(cls,map);
		}

		//未指定应用名时，按uddi配置决定查找远程(default)还是本地(local)服务
		if(!isNotNull(appName)){
			// && binds tighter than ||: a uddi-config.xml on the classpath or the EOS_SERVICEPATH
			// property selects "default" regardless of uddiConfig, as does a non-local uddiConfig.
			// With neither file nor property and uddiConfig null, the name is "local".
			if(isAppointUDDIConfigFile() || uddiConfig!=null && !uddiConfig.isLocal())
				appName = DEFAULT_REMOTE_APP_NAME;
			else
				appName = DEFAULT_LOCAL_APP_NAME;
		}
	
		T service = (T) map.get(appName);
		
		// The get and the put are separate Hashtable calls, so two threads can both run lookup and
		// the later put replaces the earlier entry.
		if(service==null){
			
			service = lookup(cls,appName);
			
			map.put(appName, service);
		}
		
		return service;
	}
	
	//判断是否有指定uddi-config文件路径或者项目classpath存在uddi-config.xml文件
	private boolean isAppointUDDIConfigFile(){
		boolean appointPath = System.getProperty("EOS_SERVICEPATH") != null;
		boolean defaultPath = url != null;
		return appointPath || defaultPath;
	}

	private <T> T lookup(Class<T> cls, String logicName){

		T service = null;

		String serviceName = "";

		try {

			// The local branch needs no ServiceContext; the remote branch builds the shared
			// context once, on first use, and reuses it.
			if(DEFAULT_LOCAL_APP_NAME.equals(logicName)){
				serviceName = String.valueOf(serviceMapping.get(cls.getName()));
				service = BPSLocalImplMappingExt.getAPIImplFromMapping(cls);
			}else{
				// With the fallback mapping and app name "default", IBPSServiceManagerExt gives
				// "default$com.allavan.workflow.ext.component.bps_service_ext.BPSServiceComponentExt/BPSServiceExt";
				// a missing mapping ends in "$null".
				serviceName = logicName + "$" + serviceMapping.get(cls.getName());
				
				//查找远程
				if(context==null)
					initServiceContext();
					
				Properties channelEnv = new Properties();
				channelEnv.setProperty("needLicenseManaged", "true");
				
				String uddiUserID = uddiConfig==null || uddiConfig.getUddiUserID()==null ? "" : uddiConfig.getUddiUserID();
				String uddiPassword = uddiConfig==null || uddiConfig.getUddiPassword()==null ? "" : uddiConfig.getUddiPassword();
				
				channelEnv.setProperty(Context.SECURITY_PRINCIPAL, uddiUserID);
				channelEnv.setProperty(Context.SECURITY_CREDENTIALS, uddiPassword);
				
				service = (T)context.locateService(cls, serviceName, channelEnv);
			}

			if (service == null) {
				// Caught by the Throwable catch below and rewrapped, so callers see the outer
				// message with this one as cause.
				throw new RuntimeException(" Lookup BPS service failed , service is null : " + cls.getName() + " [" + serviceName + "]");
			}

			return service;
			
		} catch (Throwable e) {
			throw new RuntimeException(" Lookup BPS service failed ! ", e);
		}

	}

	/**
	 * 初始化远程服务信息
	 */
	private void initServiceContext(){
		
		if(uddiConfig!=null){

			Properties user = new Properties();
			
			String uddiUserID = uddiConfig.getUddiUserID()==null ? "" : uddiConfig.getUddiUserID();
			String uddiPassword = uddiConfig.getUddiPassword()==null ? "" : uddiConfig.getUddiPassword();

			user.setProperty(Context.SECURITY_PRINCIPAL, uddiUserID);
			user.setProperty(Context.SECURITY_CREDENTIALS, uddiPassword);
			
			// The credentials go both into the context properties and into each endpoint's
			// extension3 and extension4.
			context = new ServiceContext(null, null, null, user);
			
			ServiceEndpointsConfig config = new ServiceEndpointsConfig();
			
			List<ServiceEndpoint> servicepoints = config.getServicepoints();
			
			// One endpoint per pattern, each with the same host, port, web context and http
			// protocol from uddiConfig.
			String serviceGroup[] = new String[] { "com.allavan.workflow.*" , "com.peldelia.bps.*" };
			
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

	
	private static boolean isNotNull(String s){
		
		// Blank counts as absent: "  " gives false, " a " gives true.
		return s!=null && s.trim().length()!=0;
		
	}

	
	public static void main(String[] args) {

		System.out.println(serviceMapping.get(IBPSServiceManagerExt.class.getName()));
		
	}



}
