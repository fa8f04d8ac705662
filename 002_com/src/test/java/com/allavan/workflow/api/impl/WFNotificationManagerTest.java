/*
 * Checks task notifications end to end with a Recorder registered as the current tenant's remind
 * hook. A notification to bob is sent, then reminded once when he first lists his unviewed
 * notifications after the remind limit, then confirmed, after which it moves to his viewed list.
 * The recorder must see send, remind and confirm in that order. The registration is undone in a
 * finally block, and afterwards the provider must hand back a DefaultNotificationRemindImpl. A
 * second test expects an empty recipient array to raise IllegalArgumentException and store
 * nothing.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.INotificationStateListener;
import com.allavan.workflow.api.IWFNotificationManager;
import com.allavan.workflow.api.NotificationRemindProvider;
import com.allavan.workflow.data.NotificationOption;
import com.allavan.workflow.data.WFNotificationInst;
import com.allavan.workflow.data.WFTimePeriod;
import com.peldelia.workflow.api.engine.EngineContextManager;
import com.peldelia.workflow.notification.impl.DefaultNotificationRemindImpl;

/**
 * Notifications and their states, handed to the tenant's registered state listener (the remind hook).
 */
public class WFNotificationManagerTest extends ClientTestBase {

	/** Records the events: "send:title", "remind:title", "confirm:title". */
	static class Recorder implements INotificationStateListener {

		/**
		 * Filled by the engine's callbacks; the test compares its toString, so both the order and
		 * the number of callbacks matter.
		 */
		final List<String> events = new ArrayList<String>();

		/**
		 * Returns null; the tenant is given to the provider explicitly when the recorder is
		 * registered.
		 */
		public String getTenantToken() {
			return null;
		}

		public void afterRemind(WFNotificationInst n) {
			events.add("remind:" + n.getTitle());
		}

		public void afterSend(WFNotificationInst n) {
			events.add("send:" + n.getTitle());
		}

		/**
		 * Timeouts are not recorded, so a timeout callback leaves no entry in events.
		 */
		public void afterTimeout(WFNotificationInst n) {
		}

		public void afterConfirm(WFNotificationInst n) {
			events.add("confirm:" + n.getTitle());
		}
	}

	/**
	 * Turns notifications into titles, so contains checks ignore any other notifications the
	 * person already has.
	 */
	private static List<String> titles(List<WFNotificationInst> l) {
		List<String> titles = new ArrayList<String>();
		for (WFNotificationInst n : l) {
			titles.add(n.getTitle());
		}
		return titles;
	}

	@Test
	public void notificationIsSentRemindedAndConfirmed() throws Exception {
		// The recorder is registered for the tenant of the current engine context, the same one
		// the client calls run under.
		String tenant = EngineContextManager.current().getTenantIDSilence();
		Recorder recorder = new Recorder();
		NotificationRemindProvider.getInstance().registerNotificationRemindImpl(tenant, recorder);
		try {
			NotificationOption option = new NotificationOption();
			// Uses a fresh WFTimePeriod as the remind limit; the sleep below waits 1100 ms so that
			// the limit has passed when bob first queries.
			option.setRemindTimeLimit(new WFTimePeriod());
			IWFNotificationManager notes = client.getNotificationManager();
			notes.sendTaskNotificationToPerson("tiger", new String[] { "bob" }, "t6 remind", "please look", null, option);
			Thread.sleep(1100);
			List<WFNotificationInst> unviewed = notes.queryUnViewedTaskNotifications("bob", null, null);
			assertTrue(titles(unviewed).contains("t6 remind"));
			// A second reminder here would add another remind entry and break the final assert.
			notes.queryUnViewedTaskNotifications("bob", null, null); // a second look reminds no more
			for (WFNotificationInst n : unviewed) {
				if ("t6 remind".equals(n.getTitle())) {
					// Confirms only the notification sent by this test, found by title in bob's
					// unviewed list.
					notes.confirmNotification(n.getNotificationID());
				}
			}
			assertTrue(titles(notes.queryViewedTaskNotifications("bob", null, null)).contains("t6 remind"));
			assertTrue(!titles(notes.queryUnViewedTaskNotifications("bob", null, null)).contains("t6 remind"));
			// One send, one remind despite two queries, and one confirm, in that order.
			assertEquals("[send:t6 remind, remind:t6 remind, confirm:t6 remind]", recorder.events.toString());
		} finally {
			// Registering null restores the default implementation, which is checked after the
			// finally. Doing it in finally keeps a failed assert from leaving the recorder on the
			// tenant.
			NotificationRemindProvider.getInstance().registerNotificationRemindImpl(tenant, null);
		}
		assertTrue(NotificationRemindProvider.getInstance().getNotificationRemindImpl(tenant) instanceof DefaultNotificationRemindImpl);
	}

	@Test
	public void notificationWithoutRecipientIsRefused() throws Exception {
		try {
			// An empty recipient array with a null option.
			client.getNotificationManager().sendTaskNotificationToPerson("tiger", new String[0], "t6 nobody", "", null, null);
			fail("a notification without recipient was sent");
		} catch (IllegalArgumentException e) {
			// The sender tiger must not have received a notification with this title either.
			assertTrue(!titles(client.getNotificationManager().queryUnViewedTaskNotifications("tiger", null, null)).contains("t6 nobody"));
		}
	}
}
