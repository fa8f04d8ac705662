/*
 * Reports the product family name and version from ServerContext's product info, either one at a
 * time or together in a map keyed "ProductName" and "ProductVersion".
 */
package com.peldelia.workflow.manager.api.impl;

import com.allavan.system.ServerContext;
import com.peldelia.workflow.manager.api.IBPSProductInfoManager;

import java.util.HashMap;

public class BPSProductInfoManagerImpl implements IBPSProductInfoManager {
	
	public String getProductName() {
        ServerContext instance = ServerContext.getInstance();
        return instance.getProductInfo().getProductFamily();
    }
    
	public String getProductVersion() {
       ServerContext instance = ServerContext.getInstance();
       return instance.getProductInfo().getVersion();
	}

	public HashMap<String, String> getProductInfo() {

		// Each call builds a new map and reads both values again from ServerContext through the
		// getters.
		HashMap<String, String> pi = new HashMap<String, String>();
		
		pi.put("ProductVersion",getProductVersion());
		pi.put("ProductName",getProductName());
		
		return pi;
	}

}
