/* Stand-in for the application platform (EOS): the list of remote service endpoints given to a service context. */
package com.peldelia.ext.access.client;

import java.util.ArrayList;
import java.util.List;

import com.allavan.access.client.mbean.ServiceEndpoint;

public class ServiceEndpointsConfig {

	private final List<ServiceEndpoint> servicepoints = new ArrayList<ServiceEndpoint>();

	public List<ServiceEndpoint> getServicepoints() {
		return servicepoints;
	}
}
