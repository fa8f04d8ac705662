package com.allavan.workflow.web.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allavan.workflow.data.WFWorkItem;

import org.junit.Test;

/**
 * Appoint-activity list and button, selection buttons: pages in embedded Tomcat.
 */
public class ButtonTagsTest extends TagTestBase {

	/** The free-flow work item's possible next activities, minus those appointed; the button calls appointActivity. */
	@Test
	public void appointActivityListsAndAppoints() throws Exception {
		// The listed activities carry this definition ID.
		long processDefID = deploy();
		WFWorkItem item = startForAlice();
		String query = "t3.jsp?wi=" + item.getWorkItemID();
		page("t3.jsp", "<workflow:showAppointActivityList id=\"a\" workItemID=\"@wi\">[${a.id}:${a.name}:${a.processDefId}]"
				+ "</workflow:showAppointActivityList>|<workflow:showAppointActivityList id=\"b\" workItemID=\"@wi\" appointed=\"true\">"
				+ "[${b.id}]</workflow:showAppointActivityList>|<workflow:appointActivity id=\"ap\" workItemID=\"@wi\"/>");
		// Before any appointment both next activities are offered and the appointed list is empty.
		assertEquals("200\n[check:Check:" + processDefID + "][finish:Finish:" + processDefID + "]||<input type=\"button\" id=\"ap\" onclick=\"appointActivity('workItemId="
				+ item.getWorkItemID() + "&amp;appointType=FREE_FLOW')\">", render("alice", query, null));
		// Appointing "check" moves it from the offered list to the appointed list.
		client.getFreeFlowManager().appointNextActivities(item.getWorkItemID(), "append", new String[] { "check" });
		String html = render("alice", query, null);
		assertTrue(html, html.startsWith("200\n[finish:Finish:" + processDefID + "]|[check]|"));
		// the pooled tag keeps no type of the last item when the look-up fails
		assertEquals("200\n||<input type=\"button\" id=\"ap\" onclick=\"appointActivity('workItemId=0')\">",
				render("alice", "t3.jsp?wi=0", null));
	}

	/** The buttons write their own id and the dialog call with its parameters, or (genScript) the call alone. */
	@Test
	public void selectionButtonsWriteTheDialogCall() throws Exception {
		deploy();
		WFWorkItem item = startForAlice();
		page("t6.jsp", "<workflow:selectParticipantTag id=\"sel\" name=\"sel\" value=\"Choose\" root=\"role{clerk}|org\" maxNum=\"2\""
				+ " selectTypes=\"person\" form=\"f\" output=\"names\" hidden=\"ids\" hiddenType=\"id\" styleClass=\"b\">Choose</workflow:selectParticipantTag>\n"
				+ "<workflow:selectBizCatalog id=\"cat\" maxNum=\"1\" genScript=\"true\"/>\n"
				+ "<workflow:setParticipant id=\"next\" workItemID=\"@wi\" activityID=\"check\"/>\n"
				+ "<workflow:setParticipant id=\"self\" workItemID=\"@wi\" activityID=\"apply\"/>");
		String html = render("alice", "t6.jsp?wi=" + item.getWorkItemID(), null);
		// The root "role{clerk}|org" is written as "typeCode=role,id=clerk$typeCode=org", and
		// hiddenType "id" as 'ID'. Without a form the catalog call gets 'null' for each form part.
		assertEquals("200\n<input type=\"button\" id=\"sel\" name=\"sel\" value=\"Choose\" onclick=\"selectParticipant ('sel',"
				+ "'root=typeCode=role,id=clerk$typeCode=org&amp;maxNum=2&amp;selectTypes=person',new FormElement('f','names','ids','ID'))\""
				+ " class=\"b\">\nselectBizCataLog('cat','maxNum=1',new FormElement('null','null','null','null'))\n"
				// setting participants is offered only for a next activity whose participants may be appointed
				+ "<input type=\"button\" id=\"next\" onclick=\"setParticipant('workItemId=" + item.getWorkItemID() + "&amp;processDefId="
				+ item.getProcessDefID() + "&amp;activityDefId=check&amp;maxNum=')\">\n"
				+ "<input type=\"button\" id=\"self\" onclick=\"\" disabled=\"disabled\">", html);
	}
}
