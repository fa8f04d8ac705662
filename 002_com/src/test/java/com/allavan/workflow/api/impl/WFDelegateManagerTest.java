package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestSupport;
import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.api.IWFDelegateManager;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.consts.WorkItemState;

/**
 * C12: a person delegates a work item or asks for help; the delegatee rejects, the person withdraws or affirms.
 */
public class WFDelegateManagerTest {

	private static WFParticipant[] to(String personID) {
		WFParticipant p = new WFParticipant();
		p.setId(personID);
		p.setTypeCode("person");
		return new WFParticipant[] { p };
	}

	private static long openInstance(IBPSServiceClient client) throws Exception {
		return ClientTestSupport.start(client,
				ClientTestSupport.deploy(client, "deleg", ClientTestSupport.chain(ClientTestSupport.manual("fill", "alice"))));
	}

	@Test
	public void delegatedWorkItemMovesToTheDelegateeUntilRejected() throws Exception {
		IBPSServiceClient client = ClientTestSupport.login("alice");
		long inst = openInstance(client);
		long wi = ClientTestSupport.todo(client, "alice", "SELF", inst).get(0).getWorkItemID();
		IWFDelegateManager deleg = client.getDelegateManager();
		deleg.delegateWorkItem(wi, to("bob"), "DELEG");
		assertEquals(0, ClientTestSupport.todo(client, "alice", "SELF", inst).size());
		assertEquals(1, ClientTestSupport.todo(client, "bob", "DELEG", inst).size());
		assertEquals(wi, deleg.queryDelegationWorkItems("alice", (String) null, "DELEG", null).get(0).getWorkItemID());

		ClientTestSupport.login("bob");
		deleg.rejectDelegatedWorkItem(wi);
		assertEquals(0, ClientTestSupport.todo(client, "bob", "DELEG", inst).size());
		assertEquals(1, ClientTestSupport.todo(client, "alice", "SELF", inst).size());
	}

	@Test
	public void helpWaitsForTheAffirmationAndOnlyOpenDelegationsEnd() throws Exception {
		IBPSServiceClient client = ClientTestSupport.login("alice");
		long inst = openInstance(client);
		long wi = ClientTestSupport.todo(client, "alice", "SELF", inst).get(0).getWorkItemID();
		IWFDelegateManager deleg = client.getDelegateManager();
		deleg.delegateWorkItem(wi, to("carol"), "HELP");
		try {
			deleg.delegateWorkItem(wi, to("bob"), "DELEG");
			fail("a work item was delegated twice");
		} catch (WFServiceException e) {
			// already delegated
		}
		ClientTestSupport.login("carol");
		client.getWorkItemManager().finishWorkItem(wi, false);
		assertEquals(WorkItemState.RUNNING, client.getWorkItemManager().queryWorkItemDetail(wi).getCurrentState());
		assertEquals(WorkItemState.BizState.HELP_WAITAFFIRM, client.getWorkItemManager().queryWorkItemDetail(wi).getBizState());

		ClientTestSupport.login("alice");
		deleg.confirmDelegatedWorkItem(wi);
		try {
			deleg.withdrawDelegatedWorkItem(wi);
			fail("a delegation was withdrawn after it ended");
		} catch (WFServiceException e) {
			// nothing left to withdraw
		}
		client.getWorkItemManager().finishWorkItem(wi, false);
		assertEquals(WorkItemState.COMPLETED, client.getWorkItemManager().queryWorkItemDetail(wi).getCurrentState());
	}

	@Test
	public void unknownDelegateTypeIsRefused() throws Exception {
		IBPSServiceClient client = ClientTestSupport.login("alice");
		long inst = openInstance(client);
		long wi = ClientTestSupport.todo(client, "alice", "SELF", inst).get(0).getWorkItemID();
		try {
			client.getDelegateManager().delegateWorkItem(wi, to("bob"), "PASS");
			fail("delegate type PASS was accepted");
		} catch (WFServiceException e) {
			assertEquals(1, ClientTestSupport.todo(client, "alice", "SELF", inst).size());
		}
	}
}
