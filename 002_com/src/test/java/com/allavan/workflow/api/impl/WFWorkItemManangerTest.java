package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFWorkItemManager;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.omservice.WIParticipantInfo;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.consts.ProcessState;
import com.peldelia.workflow.model.consts.WorkItemState;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * C6: work items through IWFWorkItemManager, and the routing that finishing them sets off.
 */
public class WFWorkItemManangerTest extends ClientTestBase {

	/** The only open work item of a process instance. */
	private WFWorkItem openItem(long processInstID) throws Exception {
		List<WFWorkItem> items = client.getWorkItemManager().queryNextWorkItemsByProcessInstID(processInstID, true);
		assertEquals(1, items.size());
		return items.get(0);
	}

	@Test
	public void roleWorkItemIsTakenAndFinished() throws Exception {
		String name = "t5.c6.clerks";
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
		assertEquals(new HashSet<String>(Arrays.asList("alice", "bob")), ids);

		BPSServiceClientFactory.getLoginManager().setCurrentUser("alice", "Alice Li");
		manager.assignWorkItemToSelf(item.getWorkItemID());
		assertEquals(WorkItemState.RUNNING, manager.queryWorkItemDetail(item.getWorkItemID()).getCurrentState());
		manager.finishWorkItem(item.getWorkItemID(), false);
		WFWorkItem done = manager.queryWorkItemDetail(item.getWorkItemID());
		assertEquals(WorkItemState.COMPLETED, done.getCurrentState());
		assertEquals("alice", done.getParticipant());
		assertEquals(ProcessState.COMPLETED, client.getProcessInstManager().getProcessInstState(processInstID));
	}

	@Test
	public void xorTakesTheFirstHoldingTransitionAndAndWaitsForAll() throws Exception {
		String xor = "t5.c6.xor";
		deployAndPublish(xor, process(xor, manual("pick", "tiger", "XOR") + manual("big", "tiger", "XOR") + manual("small", "tiger", "XOR"),
				transition("start", "pick") + "<transition from=\"pick\" to=\"big\" condition=\"days &gt; 3\" priority=\"1\"/>"
						+ "<transition from=\"pick\" to=\"small\" default=\"true\"/>" + transition("big", "finish") + transition("small", "finish")));
		IWFWorkItemManager manager = client.getWorkItemManager();
		long longLeave = client.getProcessInstManager().createAndStartProcessInstance(xor, "c6 five days", null);
		manager.finishWorkItemWithRelativeData(openItem(longLeave).getWorkItemID(), Collections.<String, Object> singletonMap("days", 5), false);
		assertEquals("big", openItem(longLeave).getActivityDefID());
		long shortLeave = client.getProcessInstManager().createAndStartProcessInstance(xor, "c6 one day", null);
		manager.finishWorkItem(openItem(shortLeave).getWorkItemID(), false);
		assertEquals("small", openItem(shortLeave).getActivityDefID());

		String and = "t5.c6.and";
		deployAndPublish(and, process(and, manual("x", "tiger", "XOR") + manual("y", "tiger", "XOR")
				+ "<activity id=\"join\" type=\"route\" join=\"AND\"/>", transition("start", "x") + transition("start", "y")
				+ transition("x", "join") + transition("y", "join") + transition("join", "finish")));
		long both = client.getProcessInstManager().createAndStartProcessInstance(and, "c6 both", null);
		List<WFWorkItem> items = manager.queryNextWorkItemsByProcessInstID(both, false);
		assertEquals(2, items.size());
		manager.finishWorkItem(items.get(0).getWorkItemID(), false);
		assertEquals(ProcessState.RUNNING, client.getProcessInstManager().getProcessInstState(both));
		manager.finishWorkItem(items.get(1).getWorkItemID(), false);
		assertEquals(ProcessState.COMPLETED, client.getProcessInstManager().getProcessInstState(both));
	}

	@Test
	public void finishedWorkItemCannotBeFinishedAgain() throws Exception {
		String name = "t5.c6.once";
		deployAndPublish(name, process(name, manual("once", "tiger", "XOR"), transition("start", "once") + transition("once", "finish")));
		long processInstID = client.getProcessInstManager().createAndStartProcessInstance(name, "c6 once", null);
		long workItemID = openItem(processInstID).getWorkItemID();
		client.getWorkItemManager().finishWorkItem(workItemID, false);
		try {
			client.getWorkItemManager().finishWorkItem(workItemID, false);
			fail("finished a work item twice");
		} catch (WFServiceException expected) {
		}
	}
}
