/*
 * Drives a three-step chain of alice, bob and carol to check routing controls. An appointment made
 * on the first work item sends the second activity to the appointed person instead of the declared
 * one. A roll back with an empty strategy is refused without moving the instance. The helpers log
 * in as a person and finish that person's single SELF work item, so each test advances the chain
 * one person at a time.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.WFServiceException;

/**
 * Routing a process instance by appointed participants, free flow, roll back and draw back.
 */
public class WFRoutingTest extends ClientTestBase {

	/** Starts first (alice) → second (bob, participants may be appointed) → third (carol). */
	private long startChain(String name) throws Exception {
		// Only second gets allowAppoint, inserted by replacing the type attribute in its fragment.
		deployAndPublish(name, process(name, manual("first", "alice", "XOR")
				+ manual("second", "bob", "XOR").replace("type=\"manual\"", "type=\"manual\" allowAppoint=\"true\"")
				+ manual("third", "carol", "XOR"), transition("start", "first") + transition("first", "second")
				+ transition("second", "third") + transition("third", "finish")));
		// The process name is also used as the instance name.
		return client.getProcessInstManager().createAndStartProcessInstance(name, name, null);
	}

	/** The person's only to-do work item of the instance. */
	private WFWorkItem item(String personID, long inst) throws Exception {
		List<WFWorkItem> l = todo(personID, "SELF", inst);
		// Fails with the person's ID in the message when they hold no item or several, so a
		// routing mistake shows who got the wrong count.
		assertEquals(personID + "'s work items", 1, l.size());
		return l.get(0);
	}

	private void finish(String personID, long inst) throws Exception {
		// Finishing is done as the logged-in user, so the person is logged in first.
		login(personID);
		client.getWorkItemManager().finishWorkItem(item(personID, inst).getWorkItemID(), false);
	}

	@Test
	public void appointedParticipantGetsTheNextActivity() throws Exception {
		long inst = startChain("routing.appoint");
		long wi = item("alice", inst).getWorkItemID();
		// The first work item leads to an activity that allows appointment, so the engine must ask
		// for a participant.
		assertTrue(client.getAppointActivityManager().isNeedAppointNextActivityParticipant(wi));
		// Appoints carol for second through the first work item, before that item is finished.
		client.getAppointActivityManager().appointActivityParticipant(wi, "second", persons("carol"));
		assertEquals("carol", client.getAppointActivityManager().queryAppointedActivityParticipants(wi, "second").get(0).getId());

		finish("alice", inst);
		// bob, the declared participant of second, gets nothing; carol holds second instead.
		assertEquals(0, todo("bob", "SELF", inst).size());
		assertEquals("second", item("carol", inst).getActivityDefID());
	}

	@Test
	public void rollBackWithoutStrategyIsRefused() throws Exception {
		long inst = startChain("routing.nostrategy");
		finish("alice", inst);
		long second = item("bob", inst).getActivityInstID();
		try {
			// Rolls second back to first with an empty strategy string.
			client.getBackActivityManager().backActivity(second, "first", "");
			fail("a roll back without strategy was accepted");
		} catch (WFServiceException e) {
			// The same activity instance is still bob's, so the refused call changed nothing.
			assertEquals(second, item("bob", inst).getActivityInstID());
		}
	}
}
