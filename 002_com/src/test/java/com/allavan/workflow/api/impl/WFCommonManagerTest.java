/*
 * Starts a process whose fill item goes to carol, then hands carol's work to bob. It checks that
 * the item moved, that carol no longer has the definition to hand over, and that a new instance
 * routes the item to bob.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFCommonManager;
import com.allavan.workflow.data.WFHandoverResult;
import com.allavan.workflow.data.WFProcessDefine;

/**
 * Handing a person's work over to another (the batched replay is tested with the global transaction in BPSClientGlobalTransactionManagerTest).
 */
public class WFCommonManagerTest extends ClientTestBase {

	/**
	 * True when the person has at least one SELF to-do item for the instance.
	 */
	private boolean inTodo(String personID, long processInstID) throws Exception {
		return todo(personID, "SELF", processInstID).size() > 0;
	}

	@Test
	public void handoverMovesThePersonsWorkAndDefinitions() throws Exception {
		String name = "common.handover";
		long inst = startFill(name, "carol");
		IWFCommonManager common = client.getCommonManager();
		WFHandoverResult r = common.handover("carol", "bob");
		// The two counts are summed, so the test passes whichever kind the moved item is counted
		// as.
		assertTrue(r.getExecuteWICount() + r.getPublicWICount() >= 1);
		assertTrue(r.getProDefCount() >= 1);
		assertTrue(inTodo("bob", inst));
		assertTrue(!inTodo("carol", inst));
		List<String> names = new ArrayList<String>();
		for (WFProcessDefine d : common.queryHandoverableProcesses("carol")) {
			names.add(d.getProcessDefName());
		}
		assertTrue(!names.contains(name));
		// A fresh instance goes to bob, so the handover changed the definition's participant as
		// well as existing items.
		assertTrue(inTodo("bob", client.getProcessInstManager().createAndStartProcessInstance(name, name, null)));
	}
}
