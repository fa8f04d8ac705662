/*
 * Makes engine calls between begin and commit or rollback of the client global transaction.
 * Counting the instance's open work items shows whether the recorded calls actually ran. Each test
 * deploys and starts once through startFill before begin, so the definition exists outside the
 * transaction.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.transaction.Status;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFProcessInstManager;
import com.peldelia.bps.disttrans.api.IClientGlobalTransactionManager;
import com.peldelia.workflow.api.WFRuntimeException;

/**
 * The calls made in a client-side global transaction are recorded by the proxy and
 * replayed on commit through IWFCommonManager.batchExecuteBPSApi, all or none; rollback drops them.
 */
public class BPSClientGlobalTransactionManagerTest extends ClientTestBase {

	/** The open work items of the instance (none for an instance that was never made). */
	private int openItems(long processInstID) throws Exception {
		// Counts the next work items; this is 0 while a creation has only been recorded and not
		// yet executed.
		return client.getWorkItemManager().queryNextWorkItemsByProcessInstID(processInstID, true).size();
	}

	@Test
	public void recordedCallsRunOnCommit() throws Exception {
		String name = "globaltx.commit";
		startFill(name, "alice");
		IClientGlobalTransactionManager tx = client.getClientGlobalTransactionManager();
		tx.begin();
		IWFProcessInstManager instances = client.getProcessInstManager();
		long inst = instances.createAndStartProcessInstance(name, name, null);
		// Inside the transaction an id comes back, but no work item exists for it yet.
		assertEquals(0, openItems(inst));
		tx.commit();
		assertEquals(Status.STATUS_NO_TRANSACTION, tx.getStatus());
		// After commit the replayed creation has produced alice's fill item.
		assertEquals(1, openItems(inst));
	}

	@Test
	public void rollbackDropsTheCallsAndAFailingCallUndoesTheOthers() throws Exception {
		String name = "globaltx.rollback";
		startFill(name, "alice");
		IClientGlobalTransactionManager tx = client.getClientGlobalTransactionManager();
		tx.begin();
		long dropped = client.getProcessInstManager().createAndStartProcessInstance(name, name, null);
		tx.rollback();
		assertEquals(0, openItems(dropped));

		tx.begin();
		long undone = client.getProcessInstManager().createAndStartProcessInstance(name, name, null);
		// Work item -7 does not exist, so this recorded call fails when the batch is replayed.
		client.getWorkItemManager().finishWorkItem(-7, false);
		try {
			tx.commit();
			fail("a commit with a failing call went through");
		} catch (WFRuntimeException e) {
			// The instance created earlier in the same batch is undone along with the failing
			// call.
			assertEquals(0, openItems(undone));
		}
		// A failed commit still ends the transaction, so a new begin can follow.
		assertEquals(Status.STATUS_NO_TRANSACTION, tx.getStatus());
	}

	@Test
	public void commitWithoutBeginIsRefused() throws Exception {
		try {
			client.getClientGlobalTransactionManager().commit();
			fail("committed a transaction that was never begun");
		} catch (WFRuntimeException e) {
			// A refused commit leaves the status at no transaction.
			assertEquals(Status.STATUS_NO_TRANSACTION, client.getClientGlobalTransactionManager().getStatus());
		}
	}
}
