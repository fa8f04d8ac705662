/*
 * Starts an instance whose start node splits into two parallel manual activities, x and y, both
 * for tiger. It adds one opinion to each work item and reads the log back by work item, by
 * activity definition within the instance, by activity instance and by process instance. The
 * process-wide read must hold both entries, while each narrower read sees one. Adding an empty
 * opinion must be refused.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFProcessLogManager;
import com.allavan.workflow.data.WFMessage;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.WFServiceException;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The process log (opinions on work items) through IWFProcessLogManager.
 */
public class WFProcessLogManagerTest extends ClientTestBase {

	private static final String NAME = "processlog.log";

	/** The two open work items (activities x and y) of a new instance. */
	private List<WFWorkItem> startInstance() throws Exception {
		// start fans out to x and y and both join at finish, so right after start two work items
		// are open at once.
		deployAndPublish(NAME, process(NAME, manual("x", "tiger", "XOR") + manual("y", "tiger", "XOR"), transition("start", "x")
				+ transition("start", "y") + transition("x", "finish") + transition("y", "finish")));
		long id = client.getProcessInstManager().createAndStartProcessInstance(NAME, "c15 instance", null);
		return client.getWorkItemManager().queryNextWorkItemsByProcessInstID(id, false);
	}

	@Test
	public void logsAreKeptPerWorkItemActivityAndInstance() throws Exception {
		List<WFWorkItem> items = startInstance();
		// The two items are named by position only. Logs are added through these variables, so the
		// asserts hold whichever activity comes first.
		WFWorkItem x = items.get(0);
		WFWorkItem y = items.get(1);
		IWFProcessLogManager manager = client.getProcessLogManager();
		// The map becomes the log's extend attributes, read back below under mood.
		manager.addProcessLog(x.getWorkItemID(), "approve", "tiger", "agreed", Collections.singletonMap("mood", "good"));
		// A null map of extend attributes is accepted.
		manager.addProcessLog(y.getWorkItemID(), "reject", "tiger", "too long", null);

		List<WFMessage> logs = manager.getProcessLogByWorkItemID(x.getWorkItemID());
		assertEquals(1, logs.size());
		assertEquals("agreed", logs.get(0).getContent());
		assertEquals("approve", logs.get(0).getOperateType());
		assertEquals("good", logs.get(0).getExtendAttrs().get("mood"));
		assertEquals("too long", manager.getProcessLogByActivityID(y.getProcessInstID(), y.getActivityDefID()).get(0).getContent());
		assertEquals(1, manager.getProcessLogByActivityInstID(y.getActivityInstID()).size());
		// Both logs belong to one instance, since x and y share their processInstID.
		assertEquals(2, manager.getProcessLogByProcessInstID(x.getProcessInstID()).size());
	}

	@Test
	public void emptyContentIsRefused() throws Exception {
		try {
			// An empty string as content must end in a WFServiceException.
			client.getProcessLogManager().addProcessLog(1L, "approve", "tiger", "", null);
			fail("logged an empty opinion");
		} catch (WFServiceException expected) {
		}
	}
}
