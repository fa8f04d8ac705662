/*
 * Makes bob alice's agent over a window from an hour before to an hour after now. It checks that
 * bob's AGENT scope shows alice's work item while his SELF scope does not, and that bob can finish
 * an item as agent. After the agency is deleted, bob is refused. login switches the thread's user,
 * so the finally block logs tiger back in before deleting the agent.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFAgentManager;
import com.allavan.workflow.data.WFAgent;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.consts.IWFAgentConst;
import com.peldelia.workflow.model.consts.WorkItemState;

/**
 * An agent acts for a person over a period and scope; the agent's work list shows the person's work it covers, and the agent
 * finishes it.
 */
public class WFAgentManagerTest extends ClientTestBase {

	/**
	 * One hour in milliseconds; with now minus HOUR to now plus HOUR, the window contains the
	 * moment the test runs.
	 */
	private static final long HOUR = 3600000L;

	@Test
	public void agentSeesThePersonsWorkWithinItsPeriod() throws Exception {
		long inst = startFill("agents.agent", "alice");
		// A second instance lets bob finish one item while the first is still checked later.
		long other = client.getProcessInstManager().createAndStartProcessInstance("agents.agent", "other", null);
		IWFAgentManager agents = client.getAgentManager();
		long now = System.currentTimeMillis();
		// One agent person is given, so the first id is the only one needed.
		long id = agents.createAgent("alice", persons("bob"), IWFAgentConst.AGENT_TYPE_ALL, new Date(now - HOUR), new Date(now + HOUR),
				null, "holiday").get(0);
		try {
			assertEquals(1, todo("bob", "AGENT", inst).size());
			assertEquals(0, todo("bob", "SELF", inst).size());
			boolean listed = false;
			for (WFAgent a : agents.queryAgentByAgentTo("bob", false)) {
				// The flag is OR-ed over all of bob's agencies, so it is true if any matches both
				// id and alice.
				listed |= a.getAgentID() == id && "alice".equals(a.getAgentFrom());
			}
			assertTrue(listed);
			// the agent finishes the person's work item it sees
			long workItemID = todo("bob", "AGENT", other).get(0).getWorkItemID();
			login("bob");
			client.getWorkItemManager().finishWorkItem(workItemID, false);
			assertEquals(WorkItemState.COMPLETED, client.getWorkItemManager().queryWorkItemDetail(workItemID).getCurrentState());
		} finally {
			// Deletion runs as tiger again, the user bound in setup.
			login("tiger");
			agents.deleteAgentBatch(new long[] { id });
		}
		assertEquals(0, todo("bob", "AGENT", inst).size());
		// no longer the agent: refused
		long workItemID = todo("alice", "SELF", inst).get(0).getWorkItemID();
		login("bob");
		try {
			client.getWorkItemManager().finishWorkItem(workItemID, false);
			fail("a former agent finished the person's work item");
		} catch (WFServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("not a participant"));
		}
	}

	@Test
	public void agentEndingBeforeItStartsIsRefused() throws Exception {
		long now = System.currentTimeMillis();
		try {
			// The start, now plus an hour, lies after the end, now, so creation fails with a
			// message naming the start time.
			client.getAgentManager().createAgent("alice", persons("bob"), IWFAgentConst.AGENT_TYPE_ALL, new Date(now + HOUR),
					new Date(now), null, "backwards");
			fail("an agent ending before it starts was created");
		} catch (WFServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("start time"));
		}
	}
}
