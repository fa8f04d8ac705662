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

/**
 * C11: an agent acts for a person over a period and scope; the agent's work list shows the person's work it covers.
 */
public class WFAgentManagerTest extends ClientTestBase {

	private static final long HOUR = 3600000L;

	@Test
	public void agentSeesThePersonsWorkWithinItsPeriod() throws Exception {
		long inst = startFill("t6.c11.agent", "alice");
		IWFAgentManager agents = client.getAgentManager();
		long now = System.currentTimeMillis();
		long id = agents.createAgent("alice", persons("bob"), IWFAgentConst.AGENT_TYPE_ALL, new Date(now - HOUR), new Date(now + HOUR),
				null, "holiday").get(0);
		try {
			assertEquals(1, todo("bob", "AGENT", inst).size());
			assertEquals(0, todo("bob", "SELF", inst).size());
			boolean listed = false;
			for (WFAgent a : agents.queryAgentByAgentTo("bob", false)) {
				listed |= a.getAgentID() == id && "alice".equals(a.getAgentFrom());
			}
			assertTrue(listed);
		} finally {
			agents.deleteAgentBatch(new long[] { id });
		}
		assertEquals(0, todo("bob", "AGENT", inst).size());
	}

	@Test
	public void agentEndingBeforeItStartsIsRefused() throws Exception {
		long now = System.currentTimeMillis();
		try {
			client.getAgentManager().createAgent("alice", persons("bob"), IWFAgentConst.AGENT_TYPE_ALL, new Date(now + HOUR),
					new Date(now), null, "backwards");
			fail("an agent ending before it starts was created");
		} catch (WFServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("start time"));
		}
	}
}
