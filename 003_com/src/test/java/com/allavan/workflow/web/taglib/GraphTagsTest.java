package com.allavan.workflow.web.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allavan.workflow.data.WFWorkItem;

import org.junit.Test;

/**
 * Process graph (definition and instance) with activity graphs, temporary process graph: pages in embedded Tomcat.
 */
public class GraphTagsTest extends TagTestBase {

	/** Icons and labels per activity, the activity tags' events and titles, transitions as drawing calls. */
	@Test
	public void processGraphDrawsDefinitionAndInstance() throws Exception {
		long processDefID = deploy();
		WFWorkItem item = startForAlice();
		// One page serves both graphs. Which is drawn depends only on whether def, pi or name is
		// passed.
		page("t7.jsp", "<workflow:processGraph processID=\"@def\" processInstID=\"@pi\" processName=\"@name\" onmouseover=\"over(this)\">"
				+ "<workflow:activityGraph activityType=\"manual\" activityName=\"Apply\" title=\"Fill it\" onclick=\"show(this)\"/>"
				+ "</workflow:processGraph>");
		String html = render("alice", "t7.jsp?def=" + processDefID, null);
		// A definition graph uses the processDef_graph icons, manual_1 for a manual activity. The
		// tag's onclick and the process tag's onmouseover land on the same IMG.
		assertTrue(html, html.startsWith("200") && html.contains("<IMG id=\"apply\" SRC=\"/workflow/wfcomponent/web/images/processDef_graph/"
				+ "manual_1.gif\"  onClick=\"show(this)\" onMouseOver=\"over(this)\" style=\"position:absolute;border:0;left:200.0;top:40.0;"));
		// The activity tag's title "Fill it" replaces the name Apply, both as label and in the
		// transition comment. The transition name "to check" is drawn as its label.
		assertTrue(html, html.contains("value=\"Fill it\">") && html.contains("value=\"Check\">") && html.contains("/*From:Start;To:Fill it*/")
				&& html.contains("Line(72,56,191,56);") && html.contains("fillPolygon(arrX,arrY)") && html.contains("value=\"to check\">"));
		// the icons the page refers to are served from the library
		assertTrue(render("alice", "workflow/wfcomponent/web/images/processDef_graph/manual_1.gif", null).startsWith("200"));

		// An instance graph switches to processInst_graph icons (manual_2 here). Each activity
		// then carries activityDefID and activityInstID attributes.
		html = render("alice", "t7.jsp?pi=" + item.getProcessInstID(), null);
		assertTrue(html, html.contains("processInst_graph/manual_2.gif\"  onClick=\"show(this)\" onMouseOver=\"over(this)\"")
				&& html.contains("activityDefID=\"apply\"") && html.contains("activityInstID="));
		// a page given no process, or the name of none, draws nothing
		assertEquals("200\n", render("alice", "t7.jsp", null));
		html = render("alice", "t7.jsp?name=no.such.process", null);
		assertTrue(html, html.startsWith("200") && !html.contains("<IMG"));
	}

	/** The stored definition drawn before publishing: connections first, then the activities. */
	@Test
	public void tempProcessGraphDrawsTheStoredDefinition() throws Exception {
		long processDefID = deploy();
		page("t8.jsp", "<workflow:tempProcessGraph processID=\"@def\" onclick=\"show(this)\"/>");
		String html = render("alice", "t8.jsp?def=" + processDefID, null);
		// The temporary graph writes the connections before the activity icons, so the
		// Apply-to-Check line precedes the start icon.
		assertTrue(html, html.startsWith("200\n<script") && html.indexOf("/*From:Apply;To:Check*/") < html.indexOf("<IMG id=\"start\"")
				&& html.contains("processDef_graph/manual_1.gif\"  onClick=\"show(this)\""));
	}
}
