/*
 * Resolves the ICommonRemoteService for a server ID. If the UDDI address list has a non-local
 * entry for that ID, it builds a ServiceContext with endpoints and credentials, caches it, and
 * locates the service under "<logicName>$<path>". Otherwise it returns the local implementation
 * mapping. The server ID sits in a static field shared by every instance, so the most recent
 * constructor call that passes an ID applies to all of them, and a null or empty ID falls back to
 * "default". Both caches are static HashMaps keyed by server ID; they are filled on the first
 * remote lookup and nothing in this class removes entries.
 */
package com.peldelia.bps.caller;

import com.allavan.access.client.ServiceContext;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.workflow.api.impl.BPSLocalImplMapping;
import com.allavan.workflow.api.impl.UddiAddress;
import com.allavan.workflow.api.impl.UddiAddressList;
import com.peldelia.ext.access.client.ServiceEndpointsConfig;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.common.rcall.client.ICommonRemoteServiceLookup;
import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class CommonRemoteServiceLookup implements ICommonRemoteServiceLookup {

	/** 按ID存储的UddiAddress映射表 */
	private static Map<String, UddiAddress> uddiAddressMap = new HashMap<String, UddiAddress>();

	/** 按ID存储的Uddi容器表 */
	private static Map<String, ServiceContext> contextMap = new HashMap<String, ServiceContext>();

	/** 远程Service逻辑路径 */
	private final static String COMMOM_SVC_PATH = "com.peldelia.bps.component.manager.CommonRcallComponent/CommonRcallService";
	/**
	 * Static, so setting it through one instance changes the ID for all instances.
	 */
	private static String id = "";

	/**
	 * 构造查找器客户端
	 *
	 * @param id
	 */
	public CommonRemoteServiceLookup(String id) {
		setServerID(id);
	}

	/**
	 * Leaves the shared id untouched, so an ID set earlier through another instance still applies,
	 * or "default" if none was ever set.
	 */
	public CommonRemoteServiceLookup() {
	}

	private void setServerID(String parm) {
		id = parm;
	}

	public ICommonRemoteService lookup() {
		String serverID = getServerID();
		UddiAddress uddiConfig = UddiAddressList.getUddiAddress(serverID);
		// getServerID never returns null, but a whitespace-only id gets past it and is rejected
		// here.
		if (!isNotNull(serverID)) {
			throw new WFRuntimeException("cann't get serverID");
		} else if (uddiConfig != null && !uddiConfig.isLocal()) {
			// Only the address cache is checked, so after the first call the cached address, not
			// the fresh uddiConfig, supplies the logic name.
			UddiAddress address = uddiAddressMap.get(serverID);
			if (address == null) {
				// The context is stored under the same ID that lookup(cls, logicName) later reads
				// back through getServerID().
				contextMap.put(serverID, initServiceContext(uddiConfig));
				uddiAddressMap.put(serverID, address = uddiConfig);
			}
			return lookup(ICommonRemoteService.class, getLogicName(address));
		} else {
			// Taken when no address is configured for the ID or the address is marked local.
			return BPSLocalImplMapping.getAPIImplFromMapping(ICommonRemoteService.class);
		}
	}

	/**
	 * Ensures the fallback message prints once per loaded class, not on every lookup.
	 */
	static boolean flag = false;

	private String getServerID() {
		if(!"".equals(id) && id != null) {
			return id;
		} else {
			if(!flag) {
				System.out.println("server is null! value is :default");
				flag = true;
			}
			return "default";
		}
	}

	/**
	 * 获得应用名
	 *
	 * @param address
	 * @return
	 */
	private String getLogicName(UddiAddress address) {
		return address == null ? "default" : address.getLogicName();
	}

	/**
	 * 查找服务
	 *
	 * @param <T>
	 * @param cls
	 * @param logicName
	 * @return
	 */
	private <T> T lookup(Class<T> cls, String logicName) {
		T service = null;
		String serviceName = "";
		try {
			// For example, a logic name "app" gives
			// "app$com.peldelia.bps.component.manager.CommonRcallComponent/CommonRcallService".
			serviceName = logicName + "$" + COMMOM_SVC_PATH;
			Properties channelEnv = new Properties();
			channelEnv.setProperty("needLicenseManaged", "true");
			service = (T) contextMap.get(getServerID()).locateService(cls, serviceName, channelEnv);
			if (service == null) {
				throw new RuntimeException(" Lookup BPS service failed , service is null : " +
						cls.getName() + " [" + serviceName + "]");
			} else {
				return service;
			}

		} catch (Throwable e) {
			// Every failure ends up here, including the null-service exception above and a missing
			// context entry, and it is rethrown with the original kept as the cause.
			throw new RuntimeException(" Lookup BPS service failed ! ", e);
		}
	}

	/**
	 * 创建服务初始化容器
	 *
	 * @param uddiConfig
	 * @return
	 */
	private ServiceContext initServiceContext(UddiAddress uddiConfig) {
		if (uddiConfig != null) {
			Properties user = new Properties();
			String uddiUserID;
			// Null credentials become empty strings because Properties.setProperty rejects null
			// values.
			if(uddiConfig.getUddiUserID() == null) {
				uddiUserID = "";
			} else {
				uddiUserID = uddiConfig.getUddiUserID();
			}

			String uddiPassword;
			if(uddiConfig.getUddiPassword() == null) {
				uddiPassword = "";
			} else {
				uddiPassword = uddiConfig.getUddiPassword();
			}

			user.setProperty("java.naming.security.principal", uddiUserID);
			user.setProperty("java.naming.security.credentials", uddiPassword);
			ServiceContext context = new ServiceContext(null, null, null, user);
			ServiceEndpointsConfig config = new ServiceEndpointsConfig();
			List<ServiceEndpoint> servicepoints = config.getServicepoints();
			// One endpoint is added per pattern, and both share the same host, port, web context
			// and credentials.
			String[] serviceGroup = new String[]{"com.allavan.workflow.*", "com.peldelia.bps.*"};

			for(String service : serviceGroup) {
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
			return context;
		} else {
			return new ServiceContext();
		}
	}

	private static boolean isNotNull(String s) {
		// Treats whitespace-only text the same as null.
		return s != null && s.trim().length() != 0;
	}
}
