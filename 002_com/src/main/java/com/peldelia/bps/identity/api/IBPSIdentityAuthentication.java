/*
 * Declares tenant authentication by ID and password: token retrieval and verification.
 */
package com.peldelia.bps.identity.api;

/**
 * 租户CAS 身份认证接口
 * 
 *
 */
public interface IBPSIdentityAuthentication {
	
	public String getTenantIdentityToken(String tenant_id, String password);
	
	public boolean verifyTenant(String tenant_id, String password);
}
