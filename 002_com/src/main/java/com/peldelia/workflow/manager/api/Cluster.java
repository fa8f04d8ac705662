/*
 * Serializable bean describing one cluster member: its address, port, configuration key and a
 * status flag.
 */
package com.peldelia.workflow.manager.api;

import java.io.Serializable;

/**
 * 集群成员
 */
public class Cluster implements Serializable {

	private static final long serialVersionUID = -4409245212836915577L;

	/**
	 * 状态：-1 本机未启动成功，0 成员连接不可用，1 本机，2 本机未启动无法检测，3 成员连接可用
	 */
	private int flag;

	private String IP;

	private String port;

	// 集群配置键(IP和组)
	private String configKey;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getIP() {
		return IP;
	}

	public void setIP(String ip) {
		this.IP = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getConfigKey() {
		return configKey;
	}

	public void setConfigKey(String configKey) {
		this.configKey = configKey;
	}
}
