/*
 * Checks that the client factory caches local clients by id, that updating or removing an id
 * replaces the cached client, and that a remote address is refused without a licence. A single
 * test runs these steps in order, so the identity checks on the first client come before the
 * update and remove steps change the cache.
 */
package com.allavan.workflow.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.system.exception.EOSRuntimeException;
import com.allavan.workflow.api.impl.UddiAddress;
import com.allavan.workflow.api.impl.WFDefinitionQueryManager;
import com.allavan.workflow.api.impl.WFProcessInstManagerImpl;
import com.allavan.workflow.api.impl.WFWorkItemMananger;
import com.peldelia.ext.common.l7e.ImprimaturMgr;
import com.peldelia.workflow.api.WFRuntimeException;

import org.junit.Test;

/**
 * Getting a client, local or remote, by id or address.
 */
public class BPSServiceClientFactoryTest {

	@Test
	public void localClientsByIdAndRemoteLookUpRefusedWithoutLicence() throws Exception {
		// The default client and the client for id "default" are one instance, so the factory
		// keeps one client per id.
		IBPSServiceClient client = BPSServiceClientFactory.getDefaultClient();
		assertSame(client, BPSServiceClientFactory.getClient("default"));
		assertTrue(client.getProcessInstManager() instanceof WFProcessInstManagerImpl);
		assertTrue(client.getWorkItemManager() instanceof WFWorkItemMananger);
		// The work item manager is cached per client, so two calls return the same object.
		assertSame(client.getWorkItemManager(), client.getWorkItemManager());
		// an id that uddi-address.xml does not list is a local client too
		assertTrue(BPSServiceClientFactory.getClient("client.unlisted").getDefinitionQueryManager() instanceof WFDefinitionQueryManager);
		// A null id yields null, not a client.
		assertNull(BPSServiceClientFactory.getClient((String) null));

		// updateClient rebuilds the entry for the id, so the next look-up returns a new instance
		// rather than the earlier one.
		BPSServiceClientFactory.updateClient("default");
		IBPSServiceClient updated = BPSServiceClientFactory.getDefaultClient();
		assertNotSame(client, updated);
		// remove drops the entry, so getDefaultClient then builds yet another client.
		BPSServiceClientFactory.remove("default");
		assertNotSame(updated, BPSServiceClientFactory.getDefaultClient());

		// no local implementation of the calendar manager
		try {
			client.getCalendarManagerService();
			fail("no local calendar manager");
		} catch (WFRuntimeException e) {
			// The refusal is a WFRuntimeException with the same code that the failed remote
			// look-up below carries.
			assertEquals("21010006", e.getCode());
		}

		UddiAddress remote = new UddiAddress();
		remote.setId("client.remote");
		remote.setType("remote");
		remote.setLogicName("default");
		remote.setUddiHost("localhost");
		remote.setUddiPort("8080");
		remote.setUddiWebContext("bps");
		try {
			// The failure comes as a WFRuntimeException whose cause is an EOSRuntimeException
			// holding the licence error code.
			BPSServiceClientFactory.getClient(remote).getProcessInstManager();
			fail("a remote look-up needs a licence");
		} catch (WFRuntimeException e) {
			assertEquals("21010006", e.getCode());
			assertEquals(ImprimaturMgr.LICENSE_ERROR, ((EOSRuntimeException) e.getCause()).getCode());
		}
	}
}
