/* Stand-in for the workflow engine: one member (ip:port) of the engine cluster. */
package com.peldelia.workflow.service.notifaction.impl;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import com.peldelia.workflow.service.notifaction.impl.helper.MBeanServiceConfig;

public class MemberManager {

	private final String configKey;

	private final String ip;

	private final int port;

	public MemberManager(String configKey, String ip, int port) {
		this.configKey = configKey;
		this.ip = ip;
		this.port = port;
	}

	public String getConfigKey() {
		return configKey;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public boolean isLocal() {
		return MBeanServiceConfig.LOCAL_IPADRESS.equals(ip) && MBeanServiceConfig.LOCAL_RMIPORT == port;
	}

	/** The local member is alive; another one when its port accepts a connection. */
	public boolean isAlive() {
		if (isLocal()) {
			return true;
		}
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(ip, port), 500);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				s.close();
			} catch (IOException e) {
				// closed anyway
			}
		}
	}
}
