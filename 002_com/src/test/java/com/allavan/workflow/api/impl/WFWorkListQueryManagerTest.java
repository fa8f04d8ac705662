/*
 * Checks that a work item assigned to carol appears only in her to-do list, leaves it once she
 * finishes it and then shows in her finished list, and that paging the to-do list agrees with the
 * unpaged list. Each instance comes from the same one-activity process, deployed and published
 * through the ClientTestBase helpers. Because earlier instances stay in the lists, every assertion
 * either looks up the item of its own instance or compares against the whole list.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFWorklistQueryManager;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.helper.ResultList;
import com.peldelia.workflow.api.PageCond;

import java.util.List;

import org.junit.Test;

/**
 * A person's work lists through IWFWorklistQueryManager.
 */
public class WFWorkListQueryManagerTest extends ClientTestBase {

	private static final String NAME = "worklist.carol";

	private long startInstance() throws Exception {
		// The process runs start → check → finish, and "check" is manual for carol, so a new
		// instance waits at "check" with a work item for her.
		deployAndPublish(NAME, process(NAME, manual("check", "carol", "XOR"), transition("start", "check") + transition("check", "finish")));
		return client.getProcessInstManager().createAndStartProcessInstance(NAME, "c7 instance", null);
	}

	/**
	 * Linear search by instance id; items from other instances are skipped, and null means the
	 * instance has no item in the list, which the null assertions rely on.
	 */
	private static WFWorkItem itemOf(List<WFWorkItem> items, long processInstID) {
		for (WFWorkItem item : items) {
			if (item.getProcessInstID() == processInstID) {
				return item;
			}
		}
		return null;
	}

	@Test
	public void toDoItemMovesToTheDoneList() throws Exception {
		long processInstID = startInstance();
		IWFWorklistQueryManager manager = client.getWorklistQueryManager();
		WFWorkItem item = itemOf(manager.queryPersonWorkItems("carol", "ALL", null, null), processInstID);
		assertEquals("check", item.getActivityDefID());
		assertNull(itemOf(manager.queryPersonWorkItems("alice", "ALL", null, null), processInstID));

		// The work item is finished as carol, so the current user must be set before
		// finishWorkItem.
		BPSServiceClientFactory.getLoginManager().setCurrentUser("carol", "Carol Chen");
		client.getWorkItemManager().finishWorkItem(item.getWorkItemID(), false);
		assertNull(itemOf(manager.queryPersonWorkItems("carol", "ALL", null, null), processInstID));
		assertNotNull(itemOf(manager.queryPersonFinishedWorkItems("carol", "ALL", false, null), processInstID));
	}

	@Test
	public void pagesSplitTheWholeList() throws Exception {
		// Three new instances guarantee at least three items, so a page of length 2 is full and
		// index 2 exists in the whole list.
		for (int i = 0; i < 3; i++) {
			startInstance();
		}
		IWFWorklistQueryManager manager = client.getWorklistQueryManager();
		List<WFWorkItem> all = manager.queryPersonWorkItems("carol", "ALL", null, null);
		// Begin 0, length 2, with counting asked for; the query fills count and total pages into
		// this same object, e.g. 5 items give (5 + 1) / 2 = 3 pages.
		PageCond first = new PageCond(0, 2, true);
		List<WFWorkItem> page = manager.queryPersonWorkItems("carol", "ALL", null, first);
		assertEquals(2, page.size());
		assertEquals(all.size(), first.getCount());
		assertEquals((all.size() + 1) / 2, first.getTotalPage());
		// The returned list is a ResultList that carries the very PageCond passed in.
		assertSame(first, ((ResultList<WFWorkItem>) page).getPageCond());

		PageCond second = new PageCond(2, 2, true);
		page = manager.queryPersonWorkItems("carol", "ALL", null, second);
		// The page that begins at offset 2 starts with the third item of the unpaged list, so both
		// queries must return items in the same order.
		assertEquals(all.get(2).getWorkItemID(), page.get(0).getWorkItemID());
		// Begin 2 with length 2 is reported as page 2.
		assertEquals(2, second.getCurrentPage());
	}
}
