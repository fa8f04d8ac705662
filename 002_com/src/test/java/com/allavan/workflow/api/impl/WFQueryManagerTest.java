/*
 * Exercises the common query manager with two kinds of criteria over instances of one small
 * process. The first kind is DAS criteria built with ExpressionHelper, for process instances and
 * work items. The second is SDO criteria DataObjects built by criteria(), whose _expr child
 * carries an operator and a property value. twoInstances supplies one started and one merely
 * created instance, so the state filter and the comparison operators have something to tell apart.
 * An unknown operator must be refused.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.allavan.das.entity.DASManager;
import com.allavan.das.entity.ExpressionHelper;
import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFQueryManager;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.helper.BPSDataFactory;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.consts.ProcessState;

import commonj.sdo.DataObject;

import java.util.List;

import org.junit.Test;

/**
 * Criteria queries through IWFQueryManager.
 */
public class WFQueryManagerTest extends ClientTestBase {

	private static final String NAME = "criteria.query";

	/** Two instances of the test's process: the first started, the second not. */
	private long[] twoInstances() throws Exception {
		// Every call deploys again and adds two instances, so queries can also see instances from
		// earlier calls.
		deployAndPublish(NAME, process(NAME, manual("look", "tiger", "XOR"), transition("start", "look") + transition("look", "finish")));
		long started = client.getProcessInstManager().createAndStartProcessInstance(NAME, "c8 started", null);
		// The second ID comes from createProcessInstance without a start, so it stays out of the
		// RUNNING filter.
		return new long[] { started, client.getProcessInstManager().createProcessInstance(NAME, "c8 created", null) };
	}

	/**
	 * Builds a criteria DataObject for the entity with one _expr child that holds the operator
	 * under _op and the value under the named property, for example processInstID >= 42.
	 */
	private static DataObject criteria(Class<WFProcessInst> entity, String property, String op, Object value) {
		DataObject criteria = BPSDataFactory.createWFSDOCriteria(entity);
		// The child is created through criteria itself, so returning criteria carries the
		// expression with it.
		DataObject expr = criteria.createDataObject("_expr");
		expr.set("_op", op);
		expr.set(property, value);
		return criteria;
	}

	@Test
	public void dasCriteriaSelectInstancesAndWorkItems() throws Exception {
		long[] ids = twoInstances();
		IWFQueryManager manager = client.getCommonQueryManage();
		List<WFProcessInst> insts = manager.queryProcessInstancesCriteria(DASManager.createCriteria(WFProcessInst.class.getName()).add(
				ExpressionHelper.and(ExpressionHelper.eq("processDefName", NAME), ExpressionHelper.eq("currentState", ProcessState.RUNNING))),
				null);
		// Reads the last element, which relies on the result placing this run's started instance
		// at the end.
		assertEquals(ids[0], insts.get(insts.size() - 1).getProcessInstID());
		List<WFWorkItem> items = manager.queryWorkItemsCriteria(DASManager.createCriteria(WFWorkItem.class.getName()).add(
				ExpressionHelper.eq("processInstID", ids[0])), null);
		// Only the started instance has entered look, so it has exactly one work item.
		assertEquals(1, items.size());
		assertEquals("look", items.get(0).getActivityDefID());
	}

	@Test
	public void criteriaDataObjectWithOperator() throws Exception {
		long[] ids = twoInstances();
		List<DataObject> found = client.getCommonQueryManage().queryProcessInstances(criteria(WFProcessInst.class, "processInstID", ">=",
				ids[0]), BPSDataFactory.createSDOPageCond());
		// >= the started ID must match exactly two instances, which needs the created instance to
		// have a larger ID and no later instances to exist.
		assertEquals(2, found.size());
		// <> must exclude the started instance; the loop fails if it appears at all.
		found = client.getCommonQueryManage().queryProcessInstances(criteria(WFProcessInst.class, "processInstID", "<>", ids[0]), null);
		for (DataObject inst : found) {
			if (inst.getLong("processInstID") == ids[0]) {
				fail("<> let the instance through");
			}
		}
	}

	@Test
	public void unknownOperatorIsRefused() throws Exception {
		try {
			// ~ must not be accepted as an operator; 1L is only the value compared against.
			client.getCommonQueryManage().queryProcessInstances(criteria(WFProcessInst.class, "processInstID", "~", 1L), null);
			fail("ran a criteria with an unknown operator");
		} catch (WFServiceException expected) {
		}
	}
}
