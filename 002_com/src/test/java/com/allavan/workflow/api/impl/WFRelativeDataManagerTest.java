/*
 * Reads and writes an instance's relative data through the relative data manager. It covers the
 * initial value of days, single and batch sets including slash paths such as order/amount, an
 * ordered batch read, and removal. A batch set from an unpaired name/value list must fail with a
 * specific error number.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFRelativeDataManager;
import com.peldelia.workflow.api.WFServiceException;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * A process instance's relative data through IWFRelativeDataManager.
 */
public class WFRelativeDataManagerTest extends ClientTestBase {

	private static final String NAME = "relative.data";

	private long startInstance() throws Exception {
		// A one-step process, so the instance stays running while its data is read and written.
		deployAndPublish(NAME, process(NAME, manual("wait", "tiger", "XOR"), transition("start", "wait") + transition("wait", "finish")));
		return client.getProcessInstManager().createAndStartProcessInstance(NAME, "c14 instance", null);
	}

	@Test
	public void initialValueSetReadAndRemove() throws Exception {
		long id = startInstance();
		IWFRelativeDataManager manager = client.getRelativeDataManager();
		// Compared through String.valueOf, so both a String and an Integer 1 pass.
		assertEquals("1", String.valueOf(manager.getRelativeData(id, "days")));
		manager.setRelativeData(id, "days", 4);
		manager.setRelativeDataBatch(id, Collections.<String, Object> singletonMap("order/amount", 30));
		// Varargs form with names and values alternating, name first, so this sets reason and
		// order/priority.
		manager.setRelativeDataBatch(id, "reason", "holiday", "order/priority", 2);
		// Values come back in the order the names are asked for, not the order they were set: days
		// 4, order/amount 30, order/priority 2, reason holiday.
		assertEquals(Arrays.<Object> asList(4, 30, 2, "holiday"), manager.getRelativeDataBatch(id, "days", "order/amount", "order/priority",
				"reason"));
		manager.removeRelativeDataBatch(id, "reason");
		// After removal, the value reads back as null.
		assertNull(manager.getRelativeData(id, "reason"));
	}

	@Test
	public void unpairedNamesAndValuesAreRefused() throws Exception {
		try {
			// Three arguments follow the id: days pairs with 2 but reason has no value, so the
			// list is unpaired.
			client.getRelativeDataManager().setRelativeDataBatch(1L, "days", 2, "reason");
			fail("set relative data from an unpaired name");
		} catch (WFServiceException expected) {
			// The refusal must carry this exact error number, not just any WFServiceException.
			assertEquals(21010001, expected.getErrorNo());
		}
	}
}
