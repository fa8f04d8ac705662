/* Stand-in for the workflow engine: the engine context of the current thread (its tenant). */
package com.peldelia.workflow.api.engine;

/**
 * Engine context of the current thread. The tenant is the system property <code>bps.tenant</code>
 * unless one is set for the thread.
 */
public class EngineContextManager {

	private static final ThreadLocal<EngineContextManager> CURRENT = new ThreadLocal<EngineContextManager>() {
		protected EngineContextManager initialValue() {
			return new EngineContextManager();
		}
	};

	private String tenantID;

	public static EngineContextManager current() {
		return CURRENT.get();
	}

	public String getTenantID() {
		return tenantID != null ? tenantID : System.getProperty("bps.tenant");
	}

	/** Like {@link #getTenantID()}; never throws. */
	public String getTenantIDSilence() {
		return getTenantID();
	}

	public void setTenantID(String tenantID) {
		this.tenantID = tenantID;
	}
}
