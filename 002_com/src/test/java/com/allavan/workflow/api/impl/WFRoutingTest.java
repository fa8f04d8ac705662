package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFFreeFlowManager;
import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.WFServiceException;

/**
 * C13: routing a process instance by appointed participants, free flow, roll back and draw back.
 */
public class WFRoutingTest extends ClientTestBase {

	/** Starts first (alice) → second (bob, participants may be appointed) → third (carol). */
	private long startChain(String name) throws Exception {
		deployAndPublish(name, process(name, manual("first", "alice", "XOR")
				+ manual("second", "bob", "XOR").replace("type=\"manual\"", "type=\"manual\" allowAppoint=\"true\"")
				+ manual("third", "carol", "XOR"), transition("start", "first") + transition("first", "second")
				+ transition("second", "third") + transition("third", "finish")));
		return client.getProcessInstManager().createAndStartProcessInstance(name, name, null);
	}

	/** The person's only to-do work item of the instance. */
	private WFWorkItem item(String personID, long inst) throws Exception {
		List<WFWorkItem> l = todo(personID, "SELF", inst);
		assertEquals(personID + "'s work items", 1, l.size());
		return l.get(0);
	}

	private void finish(String personID, long inst) throws Exception {
		login(personID);
		client.getWorkItemManager().finishWorkItem(item(personID, inst).getWorkItemID(), false);
	}

	@Test
	public void appointedParticipantGetsTheNextActivity() throws Exception {
		long inst = startChain("t6.c13.appoint");
		long wi = item("alice", inst).getWorkItemID();
		assertTrue(client.getAppointActivityManager().isNeedAppointNextActivityParticipant(wi));
		client.getAppointActivityManager().appointActivityParticipant(wi, "second", persons("carol"));
		assertEquals("carol", client.getAppointActivityManager().queryAppointedActivityParticipants(wi, "second").get(0).getId());

		finish("alice", inst);
		assertEquals(0, todo("bob", "SELF", inst).size());
		assertEquals("second", item("carol", inst).getActivityDefID());
	}

	@Test
	public void drawBackOnlyUntilTheNextActivityIsWorkedOn() throws Exception {
		long inst = startChain("t6.c13.drawback");
		long first = item("alice", inst).getWorkItemID();
		assertFalse("an open work item was drawn back", client.getWorkItemDrawbackManager().isDrawbackEnable(first));
		finish("alice", inst);
		assertTrue(client.getWorkItemDrawbackManager().isDrawbackEnable(first));
		client.getWorkItemDrawbackManager().drawbackWorkItem(first, false, false);
		assertEquals(0, todo("bob", "SELF", inst).size());
		assertEquals("first", item("alice", inst).getActivityDefID());

		finish("alice", inst);
		finish("bob", inst);
		assertFalse(client.getWorkItemDrawbackManager().isDrawbackEnable(first));
	}

	@Test
	public void rollBackGoesOnlyToAnActivityThatRan() throws Exception {
		long inst = startChain("t6.c13.rollback");
		finish("alice", inst);
		long second = item("bob", inst).getActivityInstID();
		List<WFActivityDefine> previous = client.getBackActivityManager().getPreviousActivities(second, null);
		assertEquals(1, previous.size());
		assertEquals("first", previous.get(0).getId());
		try {
			client.getBackActivityManager().backActivity(second, "third", "path");
			fail("rolled back to an activity that never ran");
		} catch (WFServiceException e) {
			assertEquals(second, item("bob", inst).getActivityInstID());
		}
		client.getBackActivityManager().backActivity(second, "first", "path");
		assertEquals(0, todo("bob", "SELF", inst).size());
		assertEquals("first", item("alice", inst).getActivityDefID());
	}

	@Test
	public void rollBackWithoutStrategyIsRefused() throws Exception {
		long inst = startChain("t6.c13.nostrategy");
		finish("alice", inst);
		long second = item("bob", inst).getActivityInstID();
		try {
			client.getBackActivityManager().backActivity(second, "first", "");
			fail("a roll back without strategy was accepted");
		} catch (WFServiceException e) {
			assertEquals(second, item("bob", inst).getActivityInstID());
		}
	}

	@Test
	public void freeActivityGoesToTheAppointedActivityWithinItsRange() throws Exception {
		String name = "t6.c13.free";
		deployAndPublish(name, process(name, manual("pick", "alice", "XOR").replace("type=\"manual\"",
				"type=\"manual\" free=\"freeWithinActivityList\" freeActivities=\"x,y\"") + manual("x", "bob", "XOR")
				+ manual("y", "carol", "XOR"), transition("start", "pick") + transition("pick", "x") + transition("x", "y")
				+ transition("y", "finish")));
		long inst = client.getProcessInstManager().createAndStartProcessInstance(name, name, null);
		long wi = item("alice", inst).getWorkItemID();
		IWFFreeFlowManager free = client.getFreeFlowManager();
		assertTrue(free.isFreeActivity(wi));
		assertEquals(2, free.queryNextFreeActivityScope(wi).size());
		try {
			free.appointNextActivities(wi, null, new String[] { "finish" });
			fail("appointed an activity outside the free range");
		} catch (WFServiceException e) {
			assertEquals(0, free.queryAppointedNextActivities(wi).size());
		}
		free.appointNextActivities(wi, "append", new String[] { "x" });
		free.appointNextActivities(wi, "append", new String[] { "y" });
		assertEquals(2, free.queryAppointedNextActivities(wi).size());
		free.removeAppointedNextActivities(wi, new String[] { "x" });
		assertEquals(1, free.queryAppointedNextActivities(wi).size());

		finish("alice", inst);
		assertEquals(0, todo("bob", "SELF", inst).size());
		assertEquals("y", item("carol", inst).getActivityDefID());
	}
}
