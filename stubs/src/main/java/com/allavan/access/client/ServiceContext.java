/* Stand-in for the application platform (EOS): the client of remote services. A look-up whose environment says
 * needLicenseManaged=true asks the licence manager, which refuses (this platform has no licence); any other
 * look-up is refused because the platform here has no remote transport. */
package com.allavan.access.client;

import java.util.Properties;

import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.system.exception.EOSRuntimeException;
import com.peldelia.ext.access.client.ServiceEndpointsConfig;
import com.peldelia.ext.common.l7e.ImprimaturMgr;

public class ServiceContext {

	private ServiceEndpointsConfig specServicesConfig;

	public ServiceContext() {
		this(null, null, null, null);
	}

	public ServiceContext(String host, String port, String appName, Properties user) {
		// 凭据只在远程传输时需要; 这里没有远程传输
	}

	public void setSpecServicesConfig(ServiceEndpointsConfig config) {
		this.specServicesConfig = config;
	}

	/**
	 * @param serviceName "逻辑名$服务名" 或服务名
	 */
	public <T> T locateService(Class<T> type, String serviceName, Properties env) {
		if (env != null && Boolean.parseBoolean(env.getProperty("needLicenseManaged"))) {
			ImprimaturMgr.getImprimatur();
		}
		String name = serviceName.substring(serviceName.indexOf('$') + 1);
		ServiceEndpoint endpoint = null;
		if (specServicesConfig != null) {
			for (ServiceEndpoint e : specServicesConfig.getServicepoints()) {
				if (endpoint == null && e.serves(name)) {
					endpoint = e;
				}
			}
		}
		throw new EOSRuntimeException("REMOTE", "Cannot locate {0} ({1}) at {2}: no remote transport", new Object[] {
				serviceName, type.getName(), endpoint == null ? "no endpoint" : endpoint.toString() });
	}
}
