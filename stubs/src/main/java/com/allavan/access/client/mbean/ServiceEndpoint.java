/* Stand-in for the application platform (EOS): where a remote service group is served (application, host, port,
 * protocol, context, credentials in extension3/4). */
package com.allavan.access.client.mbean;

public class ServiceEndpoint {

	private String appName;

	private String host;

	private String port;

	private String protocol;

	private String serviceName;

	private String context;

	private String extension3;

	private String extension4;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setProtrol(String protocol) {
		this.protocol = protocol;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setExtension3(String extension3) {
		this.extension3 = extension3;
	}

	public void setExtension4(String extension4) {
		this.extension4 = extension4;
	}

	/**
	 * 服务名是否属于本端点: serviceName 可以以 ".*" 结尾表示一个包下的全部服务
	 */
	public boolean serves(String name) {
		if (serviceName == null || name == null) {
			return false;
		}
		if (serviceName.endsWith(".*")) {
			return name.startsWith(serviceName.substring(0, serviceName.length() - 1));
		}
		return name.equals(serviceName);
	}

	public String toString() {
		return protocol + "://" + host + ":" + port + "/" + (context == null ? "" : context) + " [" + appName + "] "
				+ serviceName;
	}
}
