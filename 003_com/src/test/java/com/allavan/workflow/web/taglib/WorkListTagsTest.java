package com.allavan.workflow.web.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allavan.workflow.data.WFWorkItem;

import org.junit.Test;

/**
 * Work list, message list, work-item actions, participant type name: pages in embedded Tomcat.
 */
public class WorkListTagsTest extends TagTestBase {

	/** The logged-in person's to-do list, one body per work item, the item under the tag id. */
	@Test
	public void fetchTaskListIteratesTheSessionUsersWorkItems() throws Exception {
		deploy();
		WFWorkItem item = startForAlice();
		// A page length of 100 keeps the new item on the first page despite items left by earlier
		// tests.
		page("t1.jsp", "<workflow:fetchTaskList id=\"wi\" pageLength=\"100\">[${wi.workItemID}:${wi.workItemName}]</workflow:fetchTaskList>");
		String html = render("alice", "t1.jsp", null);
		assertTrue(html, html.startsWith("200") && html.contains("[" + item.getWorkItemID() + ":Apply]"));
		// the next request of another person on the same (pooled) handler lists that person's work, not alice's
		assertFalse(render("bob", "t1.jsp", null).contains("[" + item.getWorkItemID() + ":"));
	}

	/** The log messages of a process instance; a list without any key is refused. */
	@Test
	public void fetchMessageListIteratesTheProcessLog() throws Exception {
		deploy();
		WFWorkItem item = startForAlice();
		// The log entry is written against alice's work item, so it belongs to that item's process
		// instance.
		client.getProcessLogManager().addProcessLog(item.getWorkItemID(), "opinion", "alice", "agreed", null);
		page("t2.jsp", "<workflow:fetchMessageListTag id=\"m\" processInstID=\"@pi\">[${m.from}:${m.operateType}:${m.content}]"
				+ "</workflow:fetchMessageListTag>");
		// Exactly one message is expected, so the instance must have no other log entries.
		assertEquals("200\n[alice:opinion:agreed]", render("alice", "t2.jsp?pi=" + item.getProcessInstID(), null));
		page("t2none.jsp", "<workflow:fetchMessageListTag id=\"m\" activityID=\"apply\">${m.content}</workflow:fetchMessageListTag>");
		// An activity id alone names no process, so the list is refused with 500.
		assertTrue(render("alice", "t2none.jsp", null).startsWith("500"));
	}

	/** Bodies shown by the running work item's action flags (Y/N) and URL type for its participant; an unknown work item shows nothing. */
	@Test
	public void workItemActionShowsTheAllowedActions() throws Exception {
		deploy();
		WFWorkItem item = startForAlice();
		page("t4.jsp", "<workflow:workItemActionList workItemID=\"@wi\"><workflow:workitemActionTag type=\"SUBMIT\" value=\"Y\">submit;"
				+ "</workflow:workitemActionTag><workflow:workitemActionTag type=\"GET\" value=\"Y\">get;</workflow:workitemActionTag>"
				+ "<workflow:workitemActionTag type=\"delegate\" value=\"Y\">delegate;</workflow:workitemActionTag>"
				+ "<workflow:workitemActionTag type=\"URL_TYPE\" value=\"P\">logic page;</workflow:workitemActionTag>"
				+ "<workflow:workitemActionTag type=\"WITHDRAW\" value=\"N\">no withdraw;</workflow:workitemActionTag>"
				+ "<workflow:workitemActionTag type=\"NOSUCH\" value=\"0\">unknown;</workflow:workitemActionTag></workflow:workItemActionList>"
				+ "|<workflow:workItemActionList workItemID=\"0\">never</workflow:workItemActionList>|");
		// SUBMIT, delegate (in lower case), URL_TYPE P and WITHDRAW N print. GET and the unknown
		// NOSUCH print nothing. Work item 0 shows nothing, not even its body.
		assertEquals("200\nsubmit;delegate;logic page;no withdraw;||", render("alice", "t4.jsp?wi=" + item.getWorkItemID(), null));
	}

	/** The display name after the body; a type code resolving to nothing prints nothing (not the previous name). */
	@Test
	public void convertParticipantTypePrintsTheDisplayName() throws Exception {
		page("t5.jsp", "<workflow:convertParticipantType typeCode=\"@type\">type: </workflow:convertParticipantType>|"
				+ "<workflow:convertParticipantType typeCode=\"@nothing\">none: </workflow:convertParticipantType>|");
		// With no "nothing" parameter the second tag prints neither its body nor a name. A
		// leftover "Role" would break this.
		assertEquals("200\ntype: Role||", render("alice", "t5.jsp?type=role", null));
	}
}
