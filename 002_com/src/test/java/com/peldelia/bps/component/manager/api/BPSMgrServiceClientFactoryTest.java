/*
 * Checks the default management client. Its managers are the mapped local classes, handed out
 * again as the same objects, and setting the login user writes into the current thread's user data
 * context. A test client for a remote address is refused with the licence error code when it looks
 * up a manager.
 */
package com.peldelia.bps.component.manager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.system.exception.EOSRuntimeException;
import com.allavan.workflow.api.impl.UddiAddress;
import com.peldelia.bps.multitenancy.service.impl.MultiTenancyService4Sca;
import com.peldelia.ext.common.l7e.ImprimaturMgr;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCatalogManager;
import com.peldelia.workflow.common.rcall.remote.CommonRemoteService;
import com.peldelia.workflow.manager.api.impl.BPSWSManager;

import org.junit.Test;

/**
 * The management client, local through BPSMgrLocalImplMapping; a remote one needs a licence.
 */
public class BPSMgrServiceClientFactoryTest {

	@Test
	public void localClientHandsOutTheMappedManagersAndRemoteLookUpIsRefused() throws Exception {
		IBPSMgrServiceClient client = BPSMgrServiceClientFactory.getDefaultClient();
		// The default client is returned again under the name "default"; a null name gives null.
		assertSame(client, BPSMgrServiceClientFactory.getClient("default"));
		assertNull(BPSMgrServiceClientFactory.getClient(null));
		assertTrue(client.getBPSWSManager() instanceof BPSWSManager);
		assertSame(client.getBPSWSManager(), client.getBPSWSManager());
		assertTrue(client.getWFBizCatalogManager() instanceof WFBizCatalogManager);
		assertTrue(client.getCommonRemoteService() instanceof CommonRemoteService);
		assertTrue(client.getMultiTenancyService() instanceof MultiTenancyService4Sca);
		// The default tenant's credentials verify through the client's identity authentication.
		assertTrue(client.getIdentityAuthentication().verifyTenant("BPS_DEFAULT_TENANT", "000000"));

		BPSMgrServiceClientFactory.getLoginManager().setCurrentUser("mgrclient.user", "Management user");
		// setCurrentUser stores the user in the current thread's MUO data context.
		assertEquals("mgrclient.user", DataContextManager.current().getMUODataContext().getUserObject().getUserId());

		UddiAddress remote = new UddiAddress();
		remote.setId("mgrclient.remote");
		remote.setType("remote");
		remote.setLogicName("default");
		remote.setUddiHost("localhost");
		remote.setUddiPort("8080");
		try {
			// The look-up throws a RuntimeException whose cause must be an EOSRuntimeException
			// with LICENSE_ERROR; any other cause makes the cast fail the test.
			BPSMgrServiceClientFactory.getTestClient(remote).getBPSWSManager();
			fail("a remote look-up needs a licence");
		} catch (RuntimeException e) {
			assertEquals(ImprimaturMgr.LICENSE_ERROR, ((EOSRuntimeException) e.getCause()).getCode());
		}
	}
}
