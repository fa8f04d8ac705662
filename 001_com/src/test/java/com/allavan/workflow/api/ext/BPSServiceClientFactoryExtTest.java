package com.allavan.workflow.api.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.allavan.system.exception.EOSRuntimeException;
import com.allavan.workflow.impl.ext.BPSManageProServiceManagerExt;
import com.allavan.workflow.impl.ext.BPSProcessServiceManagerExt;
import com.allavan.workflow.impl.ext.BPSQueryProServiceManagerExt;
import com.allavan.workflow.impl.ext.BPSServiceManagerExt;
import com.allavan.workflow.impl.ext.BPSWorkItemServiceManagerExt;
import com.peldelia.ext.common.l7e.ImprimaturMgr;

import org.junit.Test;

/**
 * E1: the extension client and its five services.
 */
public class BPSServiceClientFactoryExtTest {

	@Test
	public void fiveServicesAreFoundLocally() throws Exception {
		IBPSServiceClientExt client = BPSServiceClientFactoryExt.getDefaultClient();
		assertSame(client, BPSServiceClientFactoryExt.getClient("default"));
		assertEquals(BPSServiceManagerExt.class, client.getService(IBPSServiceManagerExt.class).getClass());
		assertEquals(BPSProcessServiceManagerExt.class, client.getService(IBPSProcessServiceManagerExt.class).getClass());
		assertEquals(BPSWorkItemServiceManagerExt.class, client.getService(IBPSWorkItemServiceManagerExt.class).getClass());
		assertEquals(BPSQueryProServiceManagerExt.class, client.getService(IBPSQueryProServiceManagerExt.class).getClass());
		assertEquals(BPSManageProServiceManagerExt.class, client.getService(IBPSManageProServiceManagerExt.class).getClass());
		assertSame(client.getService(IBPSServiceManagerExt.class), client.getService(IBPSServiceManagerExt.class, "local"));
	}

	@Test
	public void remoteLookupIsRefusedForWantOfALicence() throws Exception {
		try {
			BPSServiceClientFactoryExt.getDefaultClient().getService(IBPSServiceManagerExt.class, "default");
			fail("a remote service was found without a licence");
		} catch (RuntimeException e) {
			assertEquals(ImprimaturMgr.LICENSE_ERROR, ((EOSRuntimeException) e.getCause()).getCode());
		}
	}

	@Test
	public void aClassWithoutServiceOrIdIsRefused() throws Exception {
		assertNull(BPSServiceClientFactoryExt.getClient(null));
		try {
			BPSServiceClientFactoryExt.getDefaultClient().getService(Runnable.class);
			fail("found a service for a class that is none");
		} catch (RuntimeException expected) {
		}
	}
}
