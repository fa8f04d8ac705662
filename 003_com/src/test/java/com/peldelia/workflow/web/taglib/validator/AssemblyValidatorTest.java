/*
 * Tests that a tag's attributes are checked before it runs. A page with two tags is rendered with
 * request parameters, and the result holds the status code followed by the output. Each bad render
 * changes exactly one parameter, so its 500 response and message point to that attribute. Two tags
 * are also passed straight to the validator, together with their serialVersionUID.
 */
package com.peldelia.workflow.web.taglib.validator;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.workflow.web.taglib.ProcessGraphTag;
import com.allavan.workflow.web.taglib.TagTestBase;
import com.allavan.workflow.web.taglib.WorkItemActionTag;

import org.junit.Test;

/**
 * A tag's attributes are checked by its rule before it runs; a bad value stops the page with the rule's message.
 */
public class AssemblyValidatorTest extends TagTestBase {

	@Test
	public void badAttributeValuesAreRefused() throws Exception {
		// The two tags are separated and ended by "|", and their attributes come from request
		// parameters.
		page("t11.jsp", "<workflow:selectParticipantTag id=\"p\" maxNum=\"${param.max}\"/>|<workflow:fetchTaskList id=\"w\""
				+ " workListType=\"${param.type}\" pageLength=\"${param.length}\"/>|");
		// All values valid: status 200, the participant button, and nothing written by the task
		// list tag between the last two bars.
		String html = render("alice", "t11.jsp?max=3&type=finished&length=5", null);
		assertTrue(html, html.startsWith("200\n<input type=\"button\" id=\"p\"") && html.endsWith("||"));
		// Only max is bad here, since "ALL" and 5 are accepted in the other renders.
		html = render("alice", "t11.jsp?max=many&type=ALL&length=5", null);
		assertTrue(html, html.startsWith("500") && html.contains("the value of attribute maxNum must be a number."));
		html = render("alice", "t11.jsp?max=3&type=LATER&length=5", null);
		assertTrue(html, html.startsWith("500") && html.contains("attribute workListType must match"));
		html = render("alice", "t11.jsp?max=3&type=ALL&length=ten", null);
		assertTrue(html, html.startsWith("500") && html.contains("attribute pageLength is not"));

		// the process graph tag and the work-item action tag are checked by rules of their own
		AssemblyValidator.getInstance().validate(new ProcessGraphTag(), ProcessGraphTag.serialVersionUID);
		WorkItemActionTag action = new WorkItemActionTag();
		action.setType("SUBMIT");
		AssemblyValidator.getInstance().validate(action, WorkItemActionTag.serialVersionUID);
		action.setType("CANCEL");
		// "SUBMIT" passed above, while "CANCEL" is refused with a DataValidateException naming the
		// type attribute.
		try {
			AssemblyValidator.getInstance().validate(action, WorkItemActionTag.serialVersionUID);
			fail("an unknown action passed");
		} catch (DataValidateException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("the value of attribute type must match"));
		}
	}
}
