package com.allavan.workflow.web.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allavan.workflow.data.WFWorkItem;

import org.junit.Test;

/**
 * T1 work list, T2 message list, T4 work-item actions, T5 participant type name: pages in embedded Tomcat.
 */
public class WorkListTagsTest extends TagTestBase {

	/** T1: the logged-in person's to-do list, one body per work item, the item under the tag id. */
	@Test
	public void fetchTaskListIteratesTheSessionUsersWorkItems() throws Exception {
		deploy();
		WFWorkItem item = startForAlice();
		page("t1.jsp", "<workflow:fetchTaskList id=\"wi\" pageLength=\"100\">[${wi.workItemID}:${wi.workItemName}]</workflow:fetchTaskList>");
		String html = render("alice", "t1.jsp", null);
		assertTrue(html, html.startsWith("200") && html.contains("[" + item.getWorkItemID() + ":Apply]"));
		// the next request of another person on the same (pooled) handler lists that person's work, not alice's
		assertFalse(render("bob", "t1.jsp", null).contains("[" + item.getWorkItemID() + ":"));
	}
}
