package com.allavan.workflow.api.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.junit.Test;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.sca.webservice.interceptor.MessageContext;
import com.allavan.sca.webservice.interceptor.WebServiceInServiceContext;
import com.allavan.workflow.api.BPSServiceClientFactory;
import com.peldelia.bps.disttrans.impl.BPSApiProxyHelper;
import com.peldelia.workflow.commons.config.WFClusterConfiguration;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;

/**
 * The web-service interceptor takes the transaction id (XID) and tenant of the BPS SOAP header into the data context for
 * the call, and clears them afterwards; with multi-tenancy its tenant serves the calls of the user logged in for the call.
 */
public class WSInvokeInterceptorImplTest {

	/** A call whose SOAP header carries a BPS header with the given XID (none: no BPS header at all). */
	private static WebServiceInServiceContext call(String xid) {
		// Builds a SOAP 1.1 envelope. With an xid, the header gets a BPS root block holding tenant
		// "tenant-1" and the XID; with null, the default header is left empty.
		SOAPFactory f = OMAbstractFactory.getSOAP11Factory();
		SOAPEnvelope envelope = f.getDefaultEnvelope();
		if (xid != null) {
			OMNamespace ns = f.createOMNamespace(WSContants.NAMESPACEURI, WSContants.PREFIX);
			OMElement root = envelope.getHeader().addHeaderBlock(WSContants.HEADER_ROOT, ns);
			f.createOMElement(WSContants.HEADER_TENANT_ID, ns, root).setText("tenant-1");
			f.createOMElement(WSContants.HEADER_XID, ns, root).setText(xid);
		}
		return new WebServiceInServiceContext(new MessageContext(envelope));
	}

	@Test
	public void xidOfTheHeaderHoldsForTheCall() throws Exception {
		WSInvokeInterceptorImpl interceptor = new WSInvokeInterceptorImpl();
		WebServiceInServiceContext context = call("xid-6");
		interceptor.doBefore(context);
		// doFinally sits in a finally block so that a failed assertion does not leave the XID in
		// this thread's data context for later tests.
		try {
			assertEquals("xid-6", DataContextManager.current().get("XID"));
			assertTrue(BPSApiProxyHelper.isWsInvokeWithinTransaction());
			// The header does carry a tenant; without multi-tenancy it must still stay out of the
			// data context.
			assertNull("tenant taken without multi-tenancy", DataContextManager.current().get(WSContants.HEADER_TENANT_ID));
		} finally {
			interceptor.doFinally(context);
		}
		// Once doFinally has run, the XID is gone and calls no longer count as within a
		// transaction.
		assertNull(DataContextManager.current().get("XID"));
		assertFalse(BPSApiProxyHelper.isWsInvokeWithinTransaction());

		// with multi-tenancy the header's tenant goes with the user logged in for the call, so client calls are served
		WFClusterConfiguration config = WFConfigurationHelper.retrieveWFConfiguration().getClusterConfig();
		config.setMultiTenancy(true);
		// The same context is reused, so its header still holds tenant-1 and xid-6.
		interceptor.doBefore(context);
		try {
			BPSServiceClientFactory.getLoginManager().setCurrentUser("tiger", "Tiger Wang");
			// The check is that this query completes without an exception while the header's
			// tenant is in force.
			BPSServiceClientFactory.getDefaultClient().getWorklistQueryManager().queryPersonWorkItems("tiger", "ALL", null, null);
		} finally {
			interceptor.doFinally(context);
			config.setMultiTenancy(false);
			// Binds "tiger" again after the call context is cleared.
			BPSServiceClientFactory.getLoginManager().setCurrentUser("tiger", "Tiger Wang");
		}
	}

	@Test
	public void headerWithoutBpsPartOrWithBlankXidStartsNoTransaction() {
		WSInvokeInterceptorImpl interceptor = new WSInvokeInterceptorImpl();
		// A missing BPS block and a whitespace-only XID both leave the call outside a transaction.
		for (String xid : new String[] { null, " " }) {
			WebServiceInServiceContext context = call(xid);
			interceptor.doBefore(context);
			try {
				assertFalse(BPSApiProxyHelper.isWsInvokeWithinTransaction());
			} finally {
				interceptor.doFinally(context);
			}
		}
		// an envelope without a SOAP header at all
		SOAPFactory f = OMAbstractFactory.getSOAP11Factory();
		// This envelope has a body but no header; doBefore must simply pass over it.
		SOAPEnvelope envelope = f.createSOAPEnvelope();
		f.createSOAPBody(envelope);
		interceptor.doBefore(new WebServiceInServiceContext(new MessageContext(envelope)));
		assertFalse(BPSApiProxyHelper.isWsInvokeWithinTransaction());
	}
}
