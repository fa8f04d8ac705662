/*
 * Runs a tool activity whose application is this class's static check method. Instances started
 * with 2 days pass through it; those with 5 make it throw, which leaves the activity in
 * APP_EXCEPTION with no open work item. The supervision query must list that activity instance for
 * the failed instance only. Filtering by another activity, or by a start time in the future, must
 * return nothing.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.data.WFActivityInst;
import com.peldelia.workflow.model.consts.ActivityState;

/**
 * Automatic activities whose application failed wait in APP_EXCEPTION and are listed for supervision.
 */
public class WFSupervisionManagerTest extends ClientTestBase {

	/** The application of the tool activity: refuses more than 3 days. */
	public static void check(Object days) {
		// Parses days through its string form, so an Integer and a String both work. 3 passes and
		// 4 or more throw, e.g. 5 throws; non-numeric text throws NumberFormatException, itself an
		// IllegalArgumentException.
		if (Integer.parseInt(String.valueOf(days)) > 3) {
			throw new IllegalArgumentException("too many days: " + days);
		}
	}

	private static final String NAME = "supervision.tool";

	/**
	 * days is set before start, because the tool activity right after start reads it.
	 */
	private long start(int days) throws Exception {
		long inst = client.getProcessInstManager().createProcessInstance(NAME, NAME, null);
		client.getRelativeDataManager().setRelativeData(inst, "days", Integer.valueOf(days));
		client.getProcessInstManager().startProcessInstance(inst);
		return inst;
	}

	private List<WFActivityInst> failed(long processInstID, String activityDefID, Date from) throws Exception {
		// The helper fixes the other arguments at 0 and null and varies only the instance, the
		// activity and from.
		return client.getSupervisionManager().queryAutoActivityInstsWithException(0, processInstID, activityDefID, null, from, null, null);
	}

	@Test
	public void failedToolActivityIsListedForSupervision() throws Exception {
		deployAndPublish(NAME, process(NAME, "<activity id=\"check\" type=\"toolapp\" name=\"check\" application=\""
				+ WFSupervisionManagerTest.class.getName() + ".check\" parameters=\"days\"/>" + manual("fill", "alice", "XOR"),
				transition("start", "check") + transition("check", "fill") + transition("fill", "finish")));
		long ok = start(2);
		long refused = start(5);
		assertEquals(0, failed(ok, null, null).size());
		List<WFActivityInst> l = failed(refused, null, null);
		assertEquals(1, l.size());
		assertEquals("check", l.get(0).getActivityDefID());
		assertEquals(ActivityState.APP_EXCEPTION, l.get(0).getCurrentState());
		// The failed activity stops routing, so fill never gets a work item.
		assertEquals(0, client.getWorkItemManager().queryNextWorkItemsByProcessInstID(refused, true).size());

		assertEquals(0, failed(refused, "fill", null).size());
		// A from time one hour ahead excludes the failure that just happened.
		assertEquals(0, failed(refused, null, new Date(System.currentTimeMillis() + 3600000L)).size());
	}
}
