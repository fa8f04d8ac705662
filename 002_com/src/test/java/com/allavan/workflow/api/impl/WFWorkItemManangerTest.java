/*
 * Deploys a single-activity process whose participant is the clerk role, then follows its work
 * item. The item waits to be received under the activity's name and lists both clerks as
 * participants. It moves to RUNNING once alice takes it. On finishing it is COMPLETED with alice
 * as participant, which also completes the instance, since fill leads straight to finish.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;

import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFWorkItemManager;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.omservice.WIParticipantInfo;
import com.peldelia.workflow.model.consts.ProcessState;
import com.peldelia.workflow.model.consts.WorkItemState;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Work items through IWFWorkItemManager, and the routing that finishing them sets off.
 */
public class WFWorkItemManangerTest extends ClientTestBase {

	/** The only open work item of a process instance. */
	private WFWorkItem openItem(long processInstID) throws Exception {
		// Fails unless exactly one open item is returned, then hands that item back.
		List<WFWorkItem> items = client.getWorkItemManager().queryNextWorkItemsByProcessInstID(processInstID, true);
		assertEquals(1, items.size());
		return items.get(0);
	}

	@Test
	public void roleWorkItemIsTakenAndFinished() throws Exception {
		String name = "workitems.clerks";
		// The participant list names the clerk role, so the role's members become candidates for
		// the item.
		deployAndPublish(name, process(name, "<activity id=\"fill\" type=\"manual\" name=\"Fill in\"><participants type=\"organization-list\">"
				+ "<participant type=\"role\" id=\"clerk\" name=\"Clerk\"/></participants></activity>",
				transition("start", "fill") + transition("fill", "finish")));
		long processInstID = client.getProcessInstManager().createAndStartProcessInstance(name, "c6 instance", null);
		IWFWorkItemManager manager = client.getWorkItemManager();
		WFWorkItem item = openItem(processInstID);
		assertEquals(WorkItemState.WAITING_RECEIVE, item.getCurrentState());
		assertEquals("Fill in", item.getWorkItemName());
		HashSet<String> ids = new HashSet<String>();
		for (WIParticipantInfo p : manager.queryWorkItemParticipantInfo(item.getWorkItemID())) {
			ids.add(p.getId());
		}
		// Compared as sets: both clerks must be listed, in any order, and no one else.
		assertEquals(new HashSet<String>(Arrays.asList("alice", "bob")), ids);

		// The current user is set on the login manager, so assignWorkItemToSelf gives the item to
		// alice.
		BPSServiceClientFactory.getLoginManager().setCurrentUser("alice", "Alice Li");
		manager.assignWorkItemToSelf(item.getWorkItemID());
		assertEquals(WorkItemState.RUNNING, manager.queryWorkItemDetail(item.getWorkItemID()).getCurrentState());
		manager.finishWorkItem(item.getWorkItemID(), false);
		WFWorkItem done = manager.queryWorkItemDetail(item.getWorkItemID());
		assertEquals(WorkItemState.COMPLETED, done.getCurrentState());
		assertEquals("alice", done.getParticipant());
		// fill leads straight to finish, so finishing its one item completes the instance.
		assertEquals(ProcessState.COMPLETED, client.getProcessInstManager().getProcessInstState(processInstID));
	}
}
