/* Stand-in for the application platform (EOS): the domain of servers; here only this server, named by the setting
 * "eos.server.name" (default this machine's host name) and in a group when "eos.server.group" is true. */
package com.allavan.internal.system.domain;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DomainManager {

	private static final DomainManager INSTANCE = new DomainManager();

	private DomainManager() {
	}

	public static DomainManager getInstance() {
		return INSTANCE;
	}

	public ServerModel getCurrentServer() {
		String name = System.getProperty("eos.server.name");
		if (name == null) {
			try {
				name = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException e) {
				name = InetAddress.getLoopbackAddress().getHostName();
			}
		}
		return new ServerModel(name, Boolean.getBoolean("eos.server.group"));
	}
}
