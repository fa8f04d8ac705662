/* Stand-in for the workflow engine's web-service side: told whether its web services ask callers for a user name token
 * (this build serves none, so nothing reads it). */
package com.peldelia.workflow.api.webservice.security;

public class SecurityServiceManager {

	public static final SecurityServiceManager INSTANCE = new SecurityServiceManager();

	private SecurityServiceManager() {
	}

	public void setSecurityPolicyEnable(boolean enable) {
	}
}
