/* Stand-in for the application platform (EOS): the remote service registry. The tree only uses its class loader
 * (to find "uddi-config.xml"); look-ups go through com.allavan.access.client.ServiceContext. */
package com.peldelia.ext.access.client;

public final class ServiceRegistry {

	private ServiceRegistry() {
	}
}
