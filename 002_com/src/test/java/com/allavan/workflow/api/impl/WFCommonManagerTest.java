package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFCommonManager;
import com.allavan.workflow.data.WFHandoverResult;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.WFServiceException;

/**
 * C18: handing a person's work over to another, the biz info of an instance and the transfer of finished instances to
 * history (the batched replay is tested with the global transaction of C23).
 */
public class WFCommonManagerTest extends ClientTestBase {

	private WFWorkItem openItem(long processInstID) throws Exception {
		return client.getWorkItemManager().queryNextWorkItemsByProcessInstID(processInstID, true).get(0);
	}

	private boolean inTodo(String personID, long processInstID) throws Exception {
		return todo(personID, "SELF", processInstID).size() > 0;
	}

	@Test
	public void handoverMovesThePersonsWorkAndDefinitions() throws Exception {
		String name = "t6.c18.handover";
		long inst = startFill(name, "carol");
		IWFCommonManager common = client.getCommonManager();
		WFHandoverResult r = common.handover("carol", "bob");
		assertTrue(r.getExecuteWICount() + r.getPublicWICount() >= 1);
		assertTrue(r.getProDefCount() >= 1);
		assertTrue(inTodo("bob", inst));
		assertTrue(!inTodo("carol", inst));
		List<String> names = new ArrayList<String>();
		for (WFProcessDefine d : common.queryHandoverableProcesses("carol")) {
			names.add(d.getProcessDefName());
		}
		assertTrue(!names.contains(name));
		assertTrue(inTodo("bob", client.getProcessInstManager().createAndStartProcessInstance(name, name, null)));
	}

	@Test
	public void singleWorkItemHandoverAndHandoverToOneselfIsRefused() throws Exception {
		long inst = startFill("t6.c18.workitem", "alice");
		client.getCommonManager().handoverWorkItem("alice", "bob", openItem(inst).getWorkItemID());
		assertTrue(inTodo("bob", inst));
		assertTrue(!inTodo("alice", inst));
		try {
			client.getCommonManager().handover("bob", "bob");
			fail("handed work over to the same person");
		} catch (WFServiceException e) {
			assertTrue(inTodo("bob", inst));
		}
	}

	@Test
	public void bizInfoIsKeptPerInstanceOnlyInItsColumns() throws Exception {
		long inst = startFill("t6.c18.bizinfo", "alice");
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("VCCOLUMN1", "order-7");
		client.getCommonManager().updateBizInfo(inst, info);
		List<WFWorkItem> items = new ArrayList<WFWorkItem>();
		items.add(openItem(inst));
		assertEquals("order-7", client.getWorklistQueryManager().queryWorkItemBizInfo(items, null).get(0).getBizObject().get("vccolumn1"));
		info.put("NOCOLUMN", "x");
		try {
			client.getCommonManager().updateBizInfo(inst, info);
			fail("biz info with an unknown column was kept");
		} catch (WFServiceException e) {
			// refused
		}
		client.getCommonManager().deleteBizInfo(inst);
		assertEquals(null, client.getWorklistQueryManager().queryWorkItemBizInfo(items, null).get(0).getBizObject().get("vccolumn1"));
	}

	@Test
	public void historyTransferMovesOnlyFinishedInstances() throws Exception {
		long finished = startFill("t6.c18.history", "alice");
		long open = client.getProcessInstManager().createAndStartProcessInstance("t6.c18.history", "open", null);
		login("alice");
		client.getWorkItemManager().finishWorkItem(openItem(finished).getWorkItemID(), false);
		assertTrue(client.getCommonManager().startTranHistory() >= 1);
		try {
			client.getProcessInstManager().getProcessInstState(finished);
			fail("a transferred instance is still running");
		} catch (WFServiceException e) {
			assertEquals(1, client.getWorkItemManager().queryNextWorkItemsByProcessInstID(open, true).size());
		}
	}
}
