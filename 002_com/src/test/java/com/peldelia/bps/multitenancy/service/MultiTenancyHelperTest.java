/*
 * Creates tenants through the management client and checks their identity tokens. A token is
 * issued only for the right password and equals the tenant's own token.
 * MultiTenancyHelper.validate rejects a forged token, an unknown or blank tenant id, and a deleted
 * tenant. A second test checks connection validation for tenants bound to an existing and to a
 * missing data source.
 */
package com.peldelia.bps.multitenancy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.bps.component.manager.api.IBPSMgrServiceClient;
import com.peldelia.bps.identity.api.IBPSIdentityAuthentication;
import com.peldelia.workflow.manager.api.IBPSWSManager;

import org.junit.Test;

/**
 * Tenants of the management client, their identity tokens and MultiTenancyHelper's check of a token.
 */
public class MultiTenancyHelperTest {

	@Test
	public void tenantTokenIsGivenForItsPasswordAndValidated() throws Exception {
		IBPSMgrServiceClient client = BPSMgrServiceClientFactory.getDefaultClient();
		IMultiTenancyService tenants = client.getMultiTenancyService();
		IBPSIdentityAuthentication authentication = client.getIdentityAuthentication();
		// Arguments: id, name, two nulls, password, a flag and a data source name; the second test
		// passes TRUE with a source name. TRUE means created.
		assertEquals(Boolean.TRUE, tenants.createtTenant("tenants.acme", "Acme", null, null, "secret", Boolean.FALSE, null));
		assertTrue(tenants.queryAllTenantIDList().contains("tenants.acme"));

		String token = authentication.getTenantIdentityToken("tenants.acme", "secret");
		assertEquals(tenants.getTenantIdentityToken("tenants.acme"), token);
		// A wrong password gives no token.
		assertNull(authentication.getTenantIdentityToken("tenants.acme", "wrong"));
		assertEquals(Boolean.TRUE, MultiTenancyHelper.validate("tenants.acme", token));
		assertEquals(Boolean.FALSE, MultiTenancyHelper.validate("tenants.acme", "forged"));
		assertEquals(Boolean.FALSE, MultiTenancyHelper.validate("tenants.nobody", token));
		// A blank tenant id fails even with a valid token.
		assertEquals(Boolean.FALSE, MultiTenancyHelper.validate(" ", token));

		assertEquals(Boolean.TRUE, tenants.deleteTenantByID("tenants.acme"));
		// Once the tenant is deleted, its earlier valid token no longer validates.
		assertEquals(Boolean.FALSE, MultiTenancyHelper.validate("tenants.acme", token));
	}

	@Test
	public void connectionOfATenantBoundToADataSource() throws Exception {
		IBPSMgrServiceClient client = BPSMgrServiceClientFactory.getDefaultClient();
		IMultiTenancyService tenants = client.getMultiTenancyService();
		IBPSWSManager ws = client.getBPSWSManager();
		tenants.createtTenant("tenants.bound", "Bound", null, null, "p", Boolean.TRUE, "default");
		tenants.createtTenant("tenants.lost", "Lost", null, null, "p", Boolean.TRUE, "t7.no.such.source");
		// Only the tenant bound to the existing "default" source has a valid connection.
		assertTrue(ws.validateConnection("tenants.bound"));
		assertFalse(ws.validateConnection("tenants.lost"));
		// Both tenants are deleted because they outlive the test.
		tenants.deleteTenantByID("tenants.bound");
		tenants.deleteTenantByID("tenants.lost");
	}
}
