/*
 * Installs a CommonRemoteServiceLookup built from id as RemoteFactory's lookup.
 */
package com.peldelia.workflow.common.rcall.client;

import com.peldelia.bps.caller.CommonRemoteServiceLookup;

public class CommonRemoteServiceRegister {
	public static void registe(String id)
	{
		RemoteFactory.INSTANCE.setCommonRemoteServicdLookup(new CommonRemoteServiceLookup(id));
	}
}
