/*
 * Serializable tenant record pairing a tenant ID with its token. Both are plain strings held and
 * returned exactly as set.
 */
package com.peldelia.workflow.service.das.model.entities;

import java.io.Serializable;

/**
 * 租户记录：租户ID及其认证密钥，作查询条件时只设租户ID
 */
public class MultiTenancyBean implements Serializable {

	private static final long serialVersionUID = 2871457393264201528L;

	private String tenantID;

	private String token;

	public String getTenantID() {
		return tenantID;
	}

	public void setTenantID(String tenantID) {
		this.tenantID = tenantID;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
