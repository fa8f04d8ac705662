/*
 * Serializable key-value record for system configuration. Both parts are plain strings held and
 * returned exactly as set.
 */
package com.peldelia.workflow.service.das.model.entities;

import java.io.Serializable;

/**
 * 系统信息记录(键、值)，集群成员登记为 键=IP和组，值=IP:端口
 */
public class WFSystemInfo implements Serializable {

	private static final long serialVersionUID = -6094532318164913062L;

	private String configKey;

	private String configValue;

	public String getConfigKey() {
		return configKey;
	}

	public void setConfigKey(String configKey) {
		this.configKey = configKey;
	}

	public String getConfigValue() {
		return configValue;
	}

	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}
}
