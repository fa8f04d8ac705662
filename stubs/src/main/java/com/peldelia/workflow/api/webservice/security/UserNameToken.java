/* Stand-in for the workflow engine's web-service side: the user name and password callers of its web services give. */
package com.peldelia.workflow.api.webservice.security;

public class UserNameToken {

	/** The token of the web-service configuration (sic, the tree's name). */
	public static final UserNameToken DEFALUT = new UserNameToken();

	private volatile String userName;

	private volatile String password;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
