/* Stand-in for the workflow engine: the engine context of the current thread (its tenant). */
package com.peldelia.workflow.api.engine;

/**
 * Engine context of the current thread. The stand-in serves one tenant: the system property <code>bps.tenant</code>
 * (none when it is not set).
 */
public class EngineContextManager {

	private static final EngineContextManager CURRENT = new EngineContextManager();

	public static EngineContextManager current() {
		return CURRENT;
	}

	public String getTenantID() {
		return System.getProperty("bps.tenant");
	}

	/** Like {@link #getTenantID()}; never throws. */
	public String getTenantIDSilence() {
		return getTenantID();
	}
}
