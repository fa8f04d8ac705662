/*
 * Deploys a two-step process (a then b, both for tiger) and starts it. It drives activity a
 * through suspend, resume and finish, then finishes b by its activity id so the process completes.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFActivityInstManager;
import com.allavan.workflow.data.WFActivityInst;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.consts.ActivityState;
import com.peldelia.workflow.model.consts.ProcessState;

import org.junit.Test;

/**
 * Activity instances through IWFActivityInstManager.
 */
public class WFActivityInstManagerTest extends ClientTestBase {

	/**
	 * Used as both the definition name and the name passed when starting the instance.
	 */
	private static final String NAME = "activities.twosteps";

	private long startInstance() throws Exception {
		deployAndPublish(NAME, process(NAME, manual("a", "tiger", "XOR") + manual("b", "tiger", "XOR"),
				transition("start", "a") + transition("a", "b") + transition("b", "finish")));
		return client.getProcessInstManager().createAndStartProcessInstance(NAME, "c5 instance", null);
	}

	@Test
	public void suspendResumeAndFinishActivities() throws Exception {
		long processInstID = startInstance();
		IWFActivityInstManager manager = client.getActivityInstManager();
		// Two activity instances exist right after the start.
		assertEquals(2, manager.queryActivityInstsByProcessInstID(processInstID, null).size());
		WFActivityInst a = manager.findLastActivityInstByActivityID(processInstID, "a");
		assertEquals(ActivityState.RUNNING, a.getCurrentState());
		// The activity is suspended and then resumed before it is finished.
		manager.suspendActivityInstance(a.getActivityInstID());
		assertEquals(ActivityState.SUSPENDED, manager.getActivityInstState(a.getActivityInstID()));
		manager.resumeActivityInstance(a.getActivityInstID());

		manager.finishActivityInstance(a.getActivityInstID());
		assertEquals(ActivityState.COMPLETED, manager.getActivityInstState(a.getActivityInstID()));
		// The next activity instance after a is the one created by the transition from a to b.
		WFActivityInst b = manager.queryNextActInsts(a.getActivityInstID()).get(0);
		assertEquals("b", b.getActivityDefID());
		assertEquals(ActivityState.RUNNING, b.getCurrentState());
		// Finishing b follows the transition from b to finish, so the whole process completes.
		manager.finishActivityInstByActivityID(processInstID, "b");
		assertEquals(ProcessState.COMPLETED, client.getProcessInstManager().getProcessInstState(processInstID));
	}

	@Test
	public void blankActivityIDIsRefused() throws Exception {
		try {
			// A whitespace-only activity id must be refused with a WFServiceException.
			client.getActivityInstManager().finishActivityInstByActivityID(1L, " ");
			fail("finished an activity without an id");
		} catch (WFServiceException expected) {
		}
	}
}
