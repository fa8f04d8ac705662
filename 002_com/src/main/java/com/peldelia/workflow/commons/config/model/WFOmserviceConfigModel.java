/*
 * Holds four String settings, two provider names plus maxnodes and max_tier, all null until set
 * and kept as unparsed text.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFOmserviceConfigModel implements IConfigModel {
    private static final long serialVersionUID = 1994176625785186414L;
	private String permissionServiceProvider;
	private String omServiceProvider;
	/**
	 * Limits are Strings, so a value like "10" has to be parsed by the reader, and no bound or
	 * sign is enforced here.
	 */
	private String maxnodes;
	private String max_tier;
	
	public String getMax_tier() {
		return max_tier;
	}

	public void setMax_tier(String max_tier) {
		this.max_tier = max_tier;
	}

	public String getMaxnodes() {
		return maxnodes;
	}

	public void setMaxnodes(String maxnodes) {
		this.maxnodes = maxnodes;
	}

	public String getOmServiceProvider() {
		return omServiceProvider;
	}

	public void setOmServiceProvider(String omServiceProvider) {
		this.omServiceProvider = omServiceProvider;
	}

	/**
	 * Returns null on every call and reads no field, so it never hands back this instance or any
	 * of its settings.
	 */
	public WFOmserviceConfigModel getOmserviceConfigModel() {
		return null;
	}

	public String getPermissionServiceProvider() {
		return permissionServiceProvider;
	}

	public void setPermissionServiceProvider(String permissionServiceProvider) {
		this.permissionServiceProvider = permissionServiceProvider;
	}

	
}
