/*
 * Records BPS API calls of distributed transactions in the WSApiInvokeContext singleton. A
 * TX_BEGIN record marks a transaction as begun. METHOD_INVOKE records are returned in the order
 * added, and removeInvokes drops every record of a transaction. A timeout scan drops transactions
 * begun longer ago than the configured timeout, and an empty transaction id is refused.
 */
package com.peldelia.bps.disttrans.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.workflow.api.IWFProcessInstManager;
import com.allavan.workflow.api.IWFWorkItemManager;
import com.peldelia.bps.disttrans.impl.BPSApiInvokeInfo.InvokeState;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * The web-service side of a distributed transaction records the BPS API calls in the table WFInvokeInfo of "default".
 */
public class WSApiInvokeContextTest {

	/**
	 * invokeId is xid plus "." plus state, so calls of one state share an id; age backdates
	 * invokeTime by that many milliseconds.
	 */
	private static BPSApiInvokeInfo info(String xid, int state, BPSApiInvoke invoke, long age) {
		BPSApiInvokeInfo info = new BPSApiInvokeInfo();
		info.setXid(xid);
		info.setInvokeId(xid + "." + state);
		info.setUserId("tiger");
		info.setTenantId("BPS_DEFAULT_TENANT");
		info.setInvokeState(state);
		info.setInvokeTime(new Date(System.currentTimeMillis() - age));
		info.setInvoke(invoke);
		return info;
	}

	/**
	 * Every recorded call has one long parameter, 7.
	 */
	private static BPSApiInvoke invoke(Class<?> api, String method, Object returnValue) {
		BPSApiInvoke invoke = new BPSApiInvoke();
		invoke.setClassName(api.getName());
		invoke.setMethodName(method);
		invoke.setParamTypes(new Class<?>[] { long.class });
		invoke.setParamValues(new Object[] { Long.valueOf(7) });
		invoke.setReturnValue(returnValue);
		return invoke;
	}

	@Test
	public void callsOfATransactionAreRecordedInOrderAndRemoved() throws Exception {
		WSApiInvokeContext context = WSApiInvokeContext.getInstance();
		String xid = "wsinvoke.tx";
		// A transaction counts as begun only once its TX_BEGIN record is added.
		assertFalse(context.isTransactionBegin(xid));
		context.addInvoke(info(xid, InvokeState.TX_BEGIN, null, 0));
		assertTrue(context.isTransactionBegin(xid));
		// Adding a METHOD_INVOKE record returns the call's recorded return value, 42 here.
		assertEquals(Long.valueOf(42), context.addInvoke(info(xid, InvokeState.METHOD_INVOKE,
				invoke(IWFProcessInstManager.class, "createProcessInstance", Long.valueOf(42)), 0)));
		context.addInvoke(info(xid, InvokeState.METHOD_INVOKE, invoke(IWFWorkItemManager.class, "finishWorkItem", null), 0));

		// Only the two METHOD_INVOKE records come back, in the order added, without the TX_BEGIN
		// record.
		List<BPSApiInvokeInfo> calls = context.getInvokes(xid);
		assertEquals(2, calls.size());
		assertEquals("createProcessInstance", calls.get(0).getInvoke().getMethodName());
		assertEquals(Long.valueOf(7), calls.get(0).getInvoke().getParamValues()[0]);
		assertEquals("finishWorkItem", calls.get(1).getInvoke().getMethodName());
		assertEquals("tiger", calls.get(1).getUserId());
		assertEquals("BPS_DEFAULT_TENANT", calls.get(1).getTenantId());

		// Removing the records also ends the begun state.
		context.removeInvokes(xid);
		assertFalse(context.isTransactionBegin(xid));
		assertTrue(context.getInvokes(xid).isEmpty());
		try {
			// An empty transaction id throws IllegalArgumentException.
			context.addInvoke(info("", InvokeState.TX_BEGIN, null, 0));
			fail("a call needs its transaction id");
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void scanDropsTransactionsOlderThanTheTimeout() throws Exception {
		WSApiInvokeContext context = WSApiInvokeContext.getInstance();
		// The configured timeout is in seconds and becomes milliseconds; with 300 s the stale
		// record is 300000 + 60000 = 360000 ms old.
		long timeout = DistTransConfig.getTransactionTimeout() * 1000;
		context.addInvoke(info("wsinvoke.stale", InvokeState.TX_BEGIN, null, timeout + 60000));
		context.addInvoke(info("wsinvoke.fresh", InvokeState.TX_BEGIN, null, 0));
		context.onScanTransactionTimeout();
		assertFalse(context.isTransactionBegin("wsinvoke.stale"));
		assertTrue(context.isTransactionBegin("wsinvoke.fresh"));
		// The fresh transaction is removed because the singleton and its table outlive the test.
		context.removeInvokes("wsinvoke.fresh");
	}
}
