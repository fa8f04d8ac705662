/*
 * Checks a person's finished business work-item query, where finished here means suspended, joined
 * with one tenant's business rows; it also checks the to-do query. The @Before builds data only
 * once, through static ids. Tiger gets one suspended and one running work item, and carol one
 * suspended item, each with a business row. Join fields choose how work items and business rows
 * are matched, and a "default" join on an entity without a key throws WFServiceException.
 */
package com.allavan.workflow.impl.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.allavan.foundation.data.DataObjectUtil;
import com.allavan.workflow.api.ext.ExtTestBase;
import com.allavan.workflow.api.ext.IBPSServiceManagerExt;
import com.allavan.workflow.api.ext.bizdataset.WFBusiinfo;
import com.allavan.workflow.api.ext.extdataset.WfWorkItemView;
import com.allavan.workflow.helper.BPSDataFactory;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import org.junit.Before;
import org.junit.Test;

/**
 * A person's "finished" business work items (work items of his that are suspended, as TS rewrites the engine's
 * condition) joined with their business rows, through BPSWorkItemQueryManagerExt and TS; and the same person's to-do ones.
 */
public class BPSWorkItemQueryManagerExtTest extends ExtTestBase {

	private static final String TENANT = "ext.finished";

	/**
	 * Kept static so that data built before the first test serves the others; zero means not yet
	 * built.
	 */
	private static long suspended, running;

	@Before
	public void oneSuspendedOneRunning() throws Exception {
		// JUnit makes a new instance for each test, so this guard stops the processes and rows
		// being made again, which would change the expected counts.
		if (suspended != 0) {
			return;
		}
		long[] pids = new long[2];
		for (int i = 0; i < 2; i++) {
			pids[i] = start("ext.finished.order", manual("a", "person", "tiger"), transition("start", "a") + transition("a", "finish"));
			busiinfo(workItem(pids[i], "a"), pids[i], TENANT, "job7", "order " + i);
		}
		suspended = workItem(pids[0], "a");
		running = workItem(pids[1], "a");
		// Suspending the first instance puts its work item among the finished ones, while the
		// second stays running for the to-do query.
		client.getProcessInstManager().suspendProcessInstance(pids[0]);
		// another person's suspended work item of the same tenant
		long other = start("ext.finished.other", manual("a", "person", "carol"), transition("start", "a") + transition("a", "finish"));
		busiinfo(workItem(other, "a"), other, TENANT, "job7", "carol's order");
		client.getProcessInstManager().suspendProcessInstance(other);
	}

	/**
	 * Only the business entity gets the tenant filter; the work item criteria set no condition.
	 */
	private static DataObject criteria(String entity) {
		DataObject criteria = DataObjectUtil.createDataObject("com.peldelia.das.criteria.criteriaType");
		criteria.set("_entity", entity);
		if (entity.equals(WFBusiinfo.QNAME)) {
			criteria.set("_expr[1]/tenantId", TENANT);
		}
		return criteria;
	}

	private DataObject[] finished(String personID, String joinField) throws Exception {
		DataObject pc = BPSDataFactory.createSDOPageCond();
		// Length 10 with counting on, so the page condition's count gives the total number of
		// matches.
		pc.setInt("length", 10);
		pc.setBoolean("isCount", true);
		return service(IBPSServiceManagerExt.class).queryPersonFinishedBizEntities4SDO(personID, "ALL", criteria(WFBusiinfo.QNAME),
				criteria("com.allavan.workflow.data.WFWorkItem"), joinField, false, pc);
	}

	@Test
	public void finishedBizWorkItemsOfAPerson() throws Exception {
		// Carol's suspended item shares the tenant but belongs to another person, so tiger gets
		// exactly one.
		DataObject[] items = finished("tiger", "processinstid");
		assertEquals(1, items.length);
		assertEquals(suspended, items[0].getLong("workItemID"));
		assertEquals("order 0", ((WFBusiinfo) items[0].get("bizObject")).getJobtitle());
		// Each result carries the page condition under "_pageCond".
		assertEquals(1, items[0].getDataObject("_pageCond").getInt("count"));
		assertEquals("bob has none", 0, finished("bob", "processinstid").length);
	}

	@Test
	public void joinFieldsAndTheToDoSibling() throws Exception {
		// "default": the business entity's key, here joined with the work item's own id
		DataObject[] items = finished("tiger", "default,workItemID");
		assertEquals(1, items.length);
		assertEquals(suspended, items[0].getLong("workItemID"));

		// The to-do query joins work item id to work item id and takes no paging; only tiger's
		// running item comes back.
		items = service(IBPSServiceManagerExt.class).queryPersonBizEntities4SDO("tiger", "ALL", "ALL", criteria(WFBusiinfo.QNAME),
				criteria("com.allavan.workflow.data.WFWorkItem"), "workItemID,workItemID", null);
		assertEquals(1, items.length);
		assertEquals(running, items[0].getLong("workItemID"));
	}

	@Test
	public void defaultJoinOnAKeylessEntityIsRefused() throws Exception {
		try {
			service(IBPSServiceManagerExt.class).queryPersonFinishedBizEntities4SDO("tiger", "ALL", criteria(WfWorkItemView.QNAME),
					criteria("com.allavan.workflow.data.WFWorkItem"), "default", false, null);
			fail("joined on the key of an entity without one");
		} catch (WFServiceException expected) {
		}
	}
}
