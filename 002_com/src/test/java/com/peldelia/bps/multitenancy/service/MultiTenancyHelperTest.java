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
 * M11: tenants of the management client, their identity tokens and MultiTenancyHelper's check of a token.
 */
public class MultiTenancyHelperTest {

	@Test
	public void tenantTokenIsGivenForItsPasswordAndValidated() throws Exception {
		IBPSMgrServiceClient client = BPSMgrServiceClientFactory.getDefaultClient();
		IMultiTenancyService tenants = client.getMultiTenancyService();
		IBPSIdentityAuthentication authentication = client.getIdentityAuthentication();
		assertEquals(Boolean.TRUE, tenants.createtTenant("t7.m11.acme", "Acme", null, null, "secret", Boolean.FALSE, null));
		assertTrue(tenants.queryAllTenantIDList().contains("t7.m11.acme"));

		String token = authentication.getTenantIdentityToken("t7.m11.acme", "secret");
		assertEquals(tenants.getTenantIdentityToken("t7.m11.acme"), token);
		assertNull(authentication.getTenantIdentityToken("t7.m11.acme", "wrong"));
		assertEquals(Boolean.TRUE, MultiTenancyHelper.validate("t7.m11.acme", token));
		assertEquals(Boolean.FALSE, MultiTenancyHelper.validate("t7.m11.acme", "forged"));
		assertEquals(Boolean.FALSE, MultiTenancyHelper.validate("t7.m11.nobody", token));
		assertEquals(Boolean.FALSE, MultiTenancyHelper.validate(" ", token));

		assertEquals(Boolean.TRUE, tenants.deleteTenantByID("t7.m11.acme"));
		assertEquals(Boolean.FALSE, MultiTenancyHelper.validate("t7.m11.acme", token));
	}

	@Test
	public void connectionOfATenantBoundToADataSource() throws Exception {
		IBPSMgrServiceClient client = BPSMgrServiceClientFactory.getDefaultClient();
		IMultiTenancyService tenants = client.getMultiTenancyService();
		IBPSWSManager ws = client.getBPSWSManager();
		tenants.createtTenant("t7.m11.bound", "Bound", null, null, "p", Boolean.TRUE, "default");
		tenants.createtTenant("t7.m11.lost", "Lost", null, null, "p", Boolean.TRUE, "t7.no.such.source");
		assertTrue(ws.validateConnection("t7.m11.bound"));
		assertFalse(ws.validateConnection("t7.m11.lost"));
		tenants.deleteTenantByID("t7.m11.bound");
		tenants.deleteTenantByID("t7.m11.lost");
	}
}
