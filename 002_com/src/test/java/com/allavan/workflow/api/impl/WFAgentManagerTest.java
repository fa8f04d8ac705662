package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestSupport;
import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.api.IWFAgentManager;
import com.allavan.workflow.data.WFAgent;
import com.allavan.workflow.data.WFAgentItem;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.consts.IWFAgentConst;

/**
 * C11: an agent acts for a person over a period and scope; the agent's work list shows the person's work it covers.
 */
public class WFAgentManagerTest {

	private static final long HOUR = 3600000L;

	private static WFParticipant person(String id) {
		WFParticipant p = new WFParticipant();
		p.setId(id);
		p.setTypeCode("person");
		return p;
	}

	private static WFAgentItem processItem(String processName) {
		WFAgentItem item = new WFAgentItem();
		item.setItemType(IWFAgentConst.ITEM_TYPE_PROCESS);
		item.setItemID(processName);
		item.setAccessType(IWFAgentConst.ITEM_ACCESS_TYPE_EXEWI);
		return item;
	}

	@Test
	public void agentSeesThePersonsWorkWithinItsPeriod() throws Exception {
		IBPSServiceClient client = ClientTestSupport.login("alice");
		String name = ClientTestSupport.deploy(client, "agent", ClientTestSupport.chain(ClientTestSupport.manual("fill", "alice")));
		long inst = ClientTestSupport.start(client, name);
		IWFAgentManager agents = client.getAgentManager();
		long now = System.currentTimeMillis();
		List<Long> ids = agents.createAgent("alice", new WFParticipant[] { person("bob") }, IWFAgentConst.AGENT_TYPE_ALL,
				new Date(now - HOUR), new Date(now + HOUR), null, "holiday");
		try {
			assertEquals(1, ClientTestSupport.todo(client, "bob", "AGENT", inst).size());
			assertEquals(0, ClientTestSupport.todo(client, "bob", "SELF", inst).size());
			assertEquals("bob", agents.queryAgentDetail(ids.get(0)).getAgentTo());
			assertTrue(agentIDs(agents.queryAgentByAgentTo("bob", false)).contains(ids.get(0)));
		} finally {
			agents.deleteAgentBatch(new long[] { ids.get(0) });
		}
		assertEquals(0, ClientTestSupport.todo(client, "bob", "AGENT", inst).size());
	}

	private static List<Long> agentIDs(List<WFAgent> l) {
		List<Long> ids = new ArrayList<Long>();
		for (WFAgent a : l) {
			ids.add(a.getAgentID());
		}
		return ids;
	}

	@Test
	public void agentOutsideItsPeriodOrScopeSeesNothing() throws Exception {
		IBPSServiceClient client = ClientTestSupport.login("alice");
		String name = ClientTestSupport.deploy(client, "agent", ClientTestSupport.chain(ClientTestSupport.manual("fill", "alice")));
		long inst = ClientTestSupport.start(client, name);
		IWFAgentManager agents = client.getAgentManager();
		long now = System.currentTimeMillis();
		WFParticipant[] carol = { person("carol") };
		long later = agents.createAgent("alice", carol, IWFAgentConst.AGENT_TYPE_ALL, new Date(now + HOUR), new Date(now + 2 * HOUR),
				null, "next week").get(0);
		long otherProcess = agents.createAgent("alice", carol, IWFAgentConst.AGENT_TYPE_PART, new Date(now - HOUR),
				new Date(now + HOUR), new WFAgentItem[] { processItem("agent.other") }, "other work").get(0);
		try {
			assertEquals(0, ClientTestSupport.todo(client, "carol", "AGENT", inst).size());
			// the part agent's scope widened to this process covers the work item
			agents.modifyAgentItem(otherProcess, IWFAgentConst.MODIFY_TYPE_ADD, new WFAgentItem[] { processItem(name) });
			assertEquals(1, ClientTestSupport.todo(client, "carol", "AGENT", inst).size());
		} finally {
			agents.deleteAgentBatch(new long[] { later, otherProcess });
		}
	}

	@Test
	public void agentEndingBeforeItStartsIsRefused() throws Exception {
		IBPSServiceClient client = ClientTestSupport.login("alice");
		long now = System.currentTimeMillis();
		try {
			client.getAgentManager().createAgent("alice", new WFParticipant[] { person("bob") }, IWFAgentConst.AGENT_TYPE_ALL,
					new Date(now + HOUR), new Date(now), null, "backwards");
			fail("an agent ending before it starts was created");
		} catch (WFServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("start time"));
		}
	}
}
