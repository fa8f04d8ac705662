/*
 * Runs remote calls locally through ICommonRemoteService. A form-manager proxy gets the form
 * module's licence refusal. A call with the "RCALL" scope runs the named implementation's method.
 * A wrong scope, an implementation that does not implement the named interface, or arguments that
 * match no method are refused.
 */
package com.peldelia.workflow.common.rcall.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peldelia.bps.caller.BPSRemoteCaller;
import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;
import com.peldelia.workflow.manager.api.IBPSProductInfoManager;
import com.peldelia.workflow.manager.api.impl.BPSClusterManager;
import com.peldelia.workflow.manager.api.impl.BPSProductInfoManagerImpl;

import org.junit.Test;

/**
 * The generic remote call, RemoteFactory's proxy → ICommonRemoteService.call("RCALL", …) → RemoteCallHandler, locally.
 */
public class RemoteFactoryTest {

	@Test
	public void formManagerProxyReachesTheLicensedFormModuleWhichRefuses() throws Exception {
		try {
			// The refusal arrives as a RuntimeException whose cause is the module's
			// WFServiceException.
			BPSRemoteCaller.getInstance().getBPSFormManager().showProcessForm("1", null, "rcall");
			fail("the form module is licensed");
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof WFServiceException);
			assertTrue(e.getCause().getMessage().contains("Business form customize module unauthorized"));
		}
	}

	@Test
	public void rcallRunsTheNamedImplementationOnlyForItsInterface() throws Exception {
		ICommonRemoteService service = BPSMgrServiceClientFactory.getDefaultClient().getCommonRemoteService();
		String intf = IBPSProductInfoManager.class.getName();
		// Interface, implementation class, method name and arguments; null arguments select the
		// no-argument method.
		RemoteParameter call = new RemoteParameter(intf, BPSProductInfoManagerImpl.class.getName(), "getProductName", null);
		assertEquals("BPS", service.call(RemoteFactory.REMOTE_SERVICE_TYPE, call));
		try {
			// A scope with no registered handler fails with a "Can't find the remote handler"
			// message.
			service.call("RCAL", call);
			fail("no handler of that scope");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("Can't find the remote handler"));
		}
		try {
			// The implementation must implement the named interface, otherwise
			// IllegalArgumentException.
			service.call("RCALL", new RemoteParameter(intf, BPSClusterManager.class.getName(), "getProductName", null));
			fail("the cluster manager is no product-information manager");
		} catch (IllegalArgumentException e) {
		}
		try {
			// getProductName takes no arguments, so a call with one argument throws
			// IllegalArgumentException.
			service.call("RCALL", new RemoteParameter(intf, BPSProductInfoManagerImpl.class.getName(), "getProductName", new Object[] { "x" }));
			fail("no such method for one argument");
		} catch (IllegalArgumentException e) {
		}
	}
}
