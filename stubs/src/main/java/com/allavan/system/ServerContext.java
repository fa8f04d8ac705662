/* Stand-in for the application platform (EOS): this server's own values, from settings (system properties)
 * with this machine's defaults: the local IP is "eos.server.ip" or the loopback address, the admin port
 * "eos.admin.port" (0 = no admin port), embedded "eos.embedded" (default true). */
package com.allavan.system;

import java.net.InetAddress;

public class ServerContext {

	private static final ServerContext INSTANCE = new ServerContext();

	private ServerContext() {
	}

	public static ServerContext getInstance() {
		return INSTANCE;
	}

	public String getLocalIP() {
		return System.getProperty("eos.server.ip", InetAddress.getLoopbackAddress().getHostAddress());
	}

	public int getAdminPort() {
		return Integer.getInteger("eos.admin.port", 0).intValue();
	}

	public boolean isEmbedded() {
		return Boolean.parseBoolean(System.getProperty("eos.embedded", "true"));
	}

	public ProductInfo getProductInfo() {
		return new ProductInfo();
	}

	/**
	 * 产品信息: 设置 "eos.product.family" / "eos.product.version", 否则取自本包的清单
	 */
	public static class ProductInfo {

		public String getProductFamily() {
			return System.getProperty("eos.product.family", "BPS");
		}

		public String getVersion() {
			String version = ServerContext.class.getPackage() == null ? null
					: ServerContext.class.getPackage().getImplementationVersion();
			return System.getProperty("eos.product.version", version == null ? "unknown" : version);
		}
	}
}
