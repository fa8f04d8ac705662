/*
 * Checks the extension client factory. The default client is the one registered under "default",
 * and its manager service resolves to the local implementation whether asked plainly or for
 * "local". A lookup for "default" fails with the licence error code carried in the cause. A null
 * client id, or a class that names no service, is refused.
 */
package com.allavan.workflow.api.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.allavan.system.exception.EOSRuntimeException;
import com.allavan.workflow.impl.ext.BPSServiceManagerExt;
import com.peldelia.ext.common.l7e.ImprimaturMgr;

import org.junit.Test;

/**
 * The extension client and its services.
 */
public class BPSServiceClientFactoryExtTest {

	@Test
	public void servicesAreFoundLocally() throws Exception {
		IBPSServiceClientExt client = BPSServiceClientFactoryExt.getDefaultClient();
		assertSame(client, BPSServiceClientFactoryExt.getClient("default"));
		assertEquals(BPSServiceManagerExt.class, client.getService(IBPSServiceManagerExt.class).getClass());
		// Asking without a location and asking for "local" must give the very same instance, so
		// the plain lookup is the local one.
		assertSame(client.getService(IBPSServiceManagerExt.class), client.getService(IBPSServiceManagerExt.class, "local"));
	}

	@Test
	public void remoteLookupIsRefusedForWantOfALicence() throws Exception {
		try {
			BPSServiceClientFactoryExt.getDefaultClient().getService(IBPSServiceManagerExt.class, "default");
			fail("a remote service was found without a licence");
		} catch (RuntimeException e) {
			// The code is read from the wrapped cause, not from the thrown exception itself.
			assertEquals(ImprimaturMgr.LICENSE_ERROR, ((EOSRuntimeException) e.getCause()).getCode());
		}
	}

	@Test
	public void aClassWithoutServiceOrIdIsRefused() throws Exception {
		// A null id yields null rather than an exception, while an unknown service class throws.
		assertNull(BPSServiceClientFactoryExt.getClient(null));
		try {
			BPSServiceClientFactoryExt.getDefaultClient().getService(Runnable.class);
			fail("found a service for a class that is none");
		} catch (RuntimeException expected) {
		}
	}
}
