/*
 * Reads and writes IBPSInvocationContext.INSTANCE in two settings. First, the engine calls the
 * static record method as a tool activity's logic while the instance starts. Second, the test puts
 * a process instance and a work item into the default data context under "thisProcessInst" and
 * "thisWorkItem". It then checks the current ids, relative data set, get and remove, and that
 * those two inner variables can be neither set nor removed.
 */
package com.allavan.workflow.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.IDataContext;
import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.WFRuntimeException;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The workflow context that business logic called by the engine reads and writes.
 */
public class BPSInvocationContextTest extends ClientTestBase {

	/**
	 * Static because the engine calls record statically; it holds what the last call read, for
	 * comparison after the instance has started.
	 */
	private static List<Object> read;

	/** The logic component of the tool activity: what it reads from the context. */
	public static void record() {
		IBPSInvocationContext c = IBPSInvocationContext.INSTANCE;
		// Order: process instance id, the activity instance's definition id, the activity
		// definition id, the process definition name.
		read = Arrays.asList((Object) c.getCurrentProcessInstID(), c.getCurrentActivityInst().getActivityDefID(), c.getCurrentActivityDefine()
				.getId(), c.getCurrentProcessDefine().getProcessDefName());
	}

	@After
	public void endCall() {
		// Clearing the data contexts keeps the objects set in the test from reaching later tests
		// on the same thread.
		DataContextManager.clear();
	}

	@Test
	public void readsTheCurrentInstancesAndGuardsTheInnerVariables() throws Exception {
		// the engine's part: the instances of the running call for a tool activity's logic, taken out afterwards
		String name = "context.tool";
		deployAndPublish(name, process(name, "<activity id=\"note\" type=\"toolapp\" name=\"note\" application=\""
				+ BPSInvocationContextTest.class.getName() + ".record\"/>", transition("start", "note") + transition("note", "finish")));
		long inst = client.getProcessInstManager().createAndStartProcessInstance(name, name, null);
		// read is filled by the time createAndStartProcessInstance returns; "note" appears twice
		// because the activity instance and the activity definition share that id.
		assertEquals(Arrays.asList((Object) inst, "note", "note", name), read);
		// After the engine's call, the context no longer holds the activity definition.
		assertNull(IBPSInvocationContext.INSTANCE.getCurrentActivityDefine());

		// the instances as the engine puts them
		IDataContext context = DataContextManager.current().getDefaultContext();
		WFProcessInst processInst = new WFProcessInst();
		processInst.setProcessInstID(71);
		WFWorkItem workItem = new WFWorkItem();
		workItem.setWorkItemID(73);
		context.set("thisProcessInst", processInst);
		context.set("thisWorkItem", workItem);

		IBPSInvocationContext invocation = IBPSInvocationContext.INSTANCE;
		assertEquals(71, invocation.getCurrentProcessInstID());
		assertEquals(73, invocation.getCurrentWorkItemID());
		// No activity instance is in the context, so its id reads 0 and the instance reads null.
		assertEquals(0, invocation.getCurrentActivityInstID());
		assertNull(invocation.getCurrentActivityInst());

		invocation.setRelativeData("order/amount", Integer.valueOf(5));
		assertEquals(Integer.valueOf(5), invocation.getRelativeData("order/amount"));
		invocation.removeRelativeData("order/amount");
		assertNull(invocation.getRelativeData("order/amount"));

		try {
			// Setting a path under an inner variable throws, and the process instance keeps its id
			// 71.
			invocation.setRelativeData("thisProcessInst/processInstName", "renamed");
			fail("an inner variable cannot be set");
		} catch (WFRuntimeException e) {
			assertEquals(71, invocation.getCurrentProcessInstID());
		}
		try {
			invocation.removeRelativeData("thisWorkItem");
			fail("an inner variable cannot be removed");
		} catch (WFRuntimeException e) {
			assertEquals(73, invocation.getCurrentWorkItemID());
		}
	}
}
