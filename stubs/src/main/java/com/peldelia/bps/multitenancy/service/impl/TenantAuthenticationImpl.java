/* Stand-in for the BPS server: a tenant proves itself with its password (tenants of MultiTenancyService4Sca). */
package com.peldelia.bps.multitenancy.service.impl;

import java.sql.SQLException;
import java.util.Map;

import com.peldelia.bps.identity.api.IBPSIdentityAuthentication;

public class TenantAuthenticationImpl implements IBPSIdentityAuthentication {

	/** The tenant's identity token when the password is the tenant's, else null. */
	public String getTenantIdentityToken(String tenant_id, String password) {
		return verifyTenant(tenant_id, password) ? new MultiTenancyService4Sca().getTenantIdentityToken(tenant_id) : null;
	}

	public boolean verifyTenant(String tenant_id, String password) {
		try {
			Map<String, Object> r = MultiTenancyService4Sca.row(tenant_id);
			return r != null && password != null && password.equals(r.get("TENANTPASSWORD"));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
