/* Stand-in for the BPS server: the addresses of its published web services. The base address is the system property
 * bps.ws.baseurl (default http://localhost:8080/bps/services, the loopback). */
package com.peldelia.workflow.bizresource.manager.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import com.peldelia.workflow.bizresource.manager.api.IWFWebServiceURLManager;
import com.peldelia.workflow.bizresource.manager.model.WFWebServiceURL;

public class WFWebServiceURLManager implements IWFWebServiceURLManager {

	public List<WFWebServiceURL> getPublishedWSURL() {
		String base = System.getProperty("bps.ws.baseurl", "http://localhost:8080/bps/services");
		List<WFWebServiceURL> l = new ArrayList<WFWebServiceURL>();
		for (String name : new TreeSet<String>(WFWebServiceURL.STATIC_WS_MAP.keySet())) {
			WFWebServiceURL u = new WFWebServiceURL();
			u.setWsName(name);
			u.setUrl(base + (base.endsWith("/") ? "" : "/") + name);
			u.setWsType(WFWebServiceURL.STATIC_WS);
			l.add(u);
		}
		return l;
	}
}
