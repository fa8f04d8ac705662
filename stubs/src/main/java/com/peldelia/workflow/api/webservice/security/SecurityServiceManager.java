/* Stand-in for the workflow engine's web-service side: whether its web services ask callers for a user name token. */
package com.peldelia.workflow.api.webservice.security;

public class SecurityServiceManager {

	public static final SecurityServiceManager INSTANCE = new SecurityServiceManager();

	private volatile boolean securityPolicyEnable = false;

	private SecurityServiceManager() {
	}

	public void setSecurityPolicyEnable(boolean enable) {
		this.securityPolicyEnable = enable;
	}
}
