/* Stand-in for the workflow engine: the engine context of the current thread (its tenant). */
package com.peldelia.workflow.api.engine;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.IUserObject;

/**
 * Engine context of the current thread. Its tenant is the one of the user bound to the thread (attribute TENANT_ID, put there by
 * BPSLoginManager, with multi-tenancy from the SOAP header WSInvokeInterceptorImpl took), else the system property
 * <code>bps.tenant</code> (none when it is not set).
 */
public class EngineContextManager {

	private static final EngineContextManager CURRENT = new EngineContextManager();

	public static EngineContextManager current() {
		return CURRENT;
	}

	public String getTenantID() {
		IUserObject user = DataContextManager.current().getMUODataContext().getUserObject();
		Object tenant = user == null ? null : user.getAttributes().get("TENANT_ID");
		return tenant != null ? tenant.toString() : System.getProperty("bps.tenant");
	}

	/** Like {@link #getTenantID()}; never throws. */
	public String getTenantIDSilence() {
		return getTenantID();
	}
}
