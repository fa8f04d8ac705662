/*
 * Keeps one cluster bind port as a String, so non-numeric text or a number outside 0–65535 is
 * accepted unchanged; null until set.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFLocalClusterConfigModel implements IConfigModel {

	private static final long serialVersionUID = 1L;
	private String clusterBindPort;

	public String getClusterBindPort() {
		return clusterBindPort;
	}

	public void setClusterBindPort(String clusterBindPort) {
		this.clusterBindPort = clusterBindPort;
	}


}
