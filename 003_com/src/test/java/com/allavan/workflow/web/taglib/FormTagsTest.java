package com.allavan.workflow.web.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allavan.workflow.data.WFWorkItem;

import org.junit.Test;

/**
 * Auto forms of a work item and of a process start, and the decoding of their submit (TagUtil.getAutoFormSubmitData).
 */
public class FormTagsTest extends TagTestBase {

	@Test
	public void autoFormRoundTrip() throws Exception {
		long processDefID = deploy();
		WFWorkItem item = startForAlice();
		// The work item form gets prefix "p" and the start form none. The "@wi" and "@def"
		// attributes take the request parameters wi and def that the URL below supplies.
		page("t9.jsp", "<workflow:showWorkItemForm id=\"f\" workItemID=\"@wi\" prefix=\"p\">[${f.name}:${f.dataType}:${f.htmlComponentCode}]"
				+ "</workflow:showWorkItemForm>|<workflow:showProcessStartForm id=\"s\" processID=\"@def\">[${s.path}]</workflow:showProcessStartForm>");
		String html = render("alice", "t9.jsp?wi=" + item.getWorkItemID() + "&def=" + processDefID, null);
		// The work item form opens with two hidden fields, the work item id and the prefix. Its
		// first field is the form's "days" of type int.
		assertTrue(html, html.startsWith("200\n<input type='hidden' name='workitemID4AutoForm' value='" + item.getWorkItemID() + "'>"
				+ "<input type='hidden' name='__wf_auto_form_tag_prefix' value='p'>[days:int:"));
		// With prefix "p" the field is named "p/days". The start form carries an empty prefix
		// value.
		assertTrue(html, html.contains("name=\"p/days\"") && html.endsWith("|<input type='hidden' name='processDefID4AutoForm' value='"
				+ processDefID + "'><input type='hidden' name='__wf_auto_form_tag_prefix' value=''>[days]"));

		// the page the form posts to reads the fields back by the work item's form
		page("t9submit.jsp", "<%= com.allavan.workflow.web.taglib.TagUtil.getAutoFormSubmitData(request) %>");
		// "p%2Fdays" is the encoded "p/days". "other" is no field of the form, so only days comes
		// back.
		assertEquals("200\n{days=5}", render("alice", "t9submit.jsp", "workitemID4AutoForm=" + item.getWorkItemID()
				+ "&__wf_auto_form_tag_prefix=p&p%2Fdays=5&other=1"));
		// a form for neither a work item nor an activity instance is refused
		page("t9none.jsp", "<workflow:showWorkItemForm id=\"f\" formName=\"x\">${f.name}</workflow:showWorkItemForm>");
		// Only a form name is given here, with no work item or activity instance, so the page
		// fails with 500.
		assertTrue(render("alice", "t9none.jsp", null).startsWith("500"));
	}
}
