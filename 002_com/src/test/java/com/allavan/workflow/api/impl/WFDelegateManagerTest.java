/*
 * Runs a delegation round trip on a one-step instance started by the test base. Alice hands her
 * work item to bob, so it leaves her SELF list and appears in his DELEG list. It is also listed
 * among her delegated items, and it comes back to her when bob rejects it. A second test expects
 * an unrecognised delegate type to throw and leave the item with alice.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFDelegateManager;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.WFServiceException;

/**
 * A person delegates a work item or asks for help; the delegatee rejects, the person withdraws or affirms.
 */
public class WFDelegateManagerTest extends ClientTestBase {

	@Test
	public void delegatedWorkItemMovesToTheDelegateeUntilRejected() throws Exception {
		long inst = startFill("delegation.deleg", "alice");
		long wi = todo("alice", "SELF", inst).get(0).getWorkItemID();
		// Delegation is done as the logged-in user, so alice must be current before
		// delegateWorkItem.
		login("alice");
		IWFDelegateManager deleg = client.getDelegateManager();
		deleg.delegateWorkItem(wi, persons("bob"), "DELEG");
		assertEquals(0, todo("alice", "SELF", inst).size());
		assertEquals(1, todo("bob", "DELEG", inst).size());
		// Scans all of alice's delegated items instead of taking the first, since other
		// delegations may be listed; |= keeps entrusted true once the id has been seen.
		boolean entrusted = false;
		for (WFWorkItem w : deleg.queryDelegationWorkItems("alice", (String) null, "DELEG", null)) {
			entrusted |= w.getWorkItemID() == wi;
		}
		assertTrue(entrusted);

		// The rejection is made as bob, the delegatee.
		login("bob");
		deleg.rejectDelegatedWorkItem(wi);
		assertEquals(0, todo("bob", "DELEG", inst).size());
		assertEquals(1, todo("alice", "SELF", inst).size());
	}

	@Test
	public void unknownDelegateTypeIsRefused() throws Exception {
		long inst = startFill("delegation.type", "alice");
		try {
			client.getDelegateManager().delegateWorkItem(todo("alice", "SELF", inst).get(0).getWorkItemID(), persons("bob"), "PASS");
			fail("delegate type PASS was accepted");
		} catch (WFServiceException e) {
			// The refused call must not have moved the item away from alice.
			assertEquals(1, todo("alice", "SELF", inst).size());
		}
	}
}
