/*
 * Process-wide singleton that hands out remote proxies for the form manager. Its static block
 * installs a CommonRemoteServiceLookup into RemoteFactory only when none is set yet, so every
 * proxy created later resolves through that lookup.
 */
package com.peldelia.bps.caller;

import com.peldelia.bps.form.api.IBPSFormManager;
import com.peldelia.workflow.common.rcall.client.RemoteFactory;

public class BPSRemoteCaller {
	static{
		Object  lookup = RemoteFactory.INSTANCE.getCommonRemoteServicdLookup();
		if(lookup==null){
			RemoteFactory.INSTANCE.setCommonRemoteServicdLookup(new CommonRemoteServiceLookup());
		}
	}
	
	private BPSRemoteCaller(){
		
	}
	
	private static class InstanceInner {
		static final BPSRemoteCaller INSTANCE = new BPSRemoteCaller();
	}

	public static BPSRemoteCaller getInstance(){
		return InstanceInner.INSTANCE;
	}
	
	public IBPSFormManager getBPSFormManager(){
		IBPSFormManager obj = RemoteFactory.INSTANCE.createRemoteInterface(IBPSFormManager.class,  
				"com.peldelia.bps.form.api.impl.BPSFormManager");
		return obj;
	}

}
