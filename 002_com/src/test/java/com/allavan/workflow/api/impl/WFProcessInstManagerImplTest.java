/*
 * Walks one process instance through its life cycle with the instance manager. Create leaves it
 * NOTSTARTED, and start makes it RUNNING with the given name, definition and creator. Suspend,
 * resume and terminate each change the state in turn, and delete reports one removed instance. A
 * second test expects a blank process name to be refused.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFProcessInstManager;
import com.allavan.workflow.data.WFProcessInst;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.consts.ProcessState;

import org.junit.Test;

/**
 * Process instances through IWFProcessInstManager.
 */
public class WFProcessInstManagerImplTest extends ClientTestBase {

	/**
	 * createProcessInstance looks the process up by this name, so it must be deployed and
	 * published first.
	 */
	private static final String NAME = "instances.leave";

	private long deploy() throws Exception {
		return deployAndPublish(NAME, process(NAME, manual("approve", "tiger", "XOR"),
				transition("start", "approve") + transition("approve", "finish")));
	}

	@Test
	public void createStartSuspendResumeTerminate() throws Exception {
		long processDefID = deploy();
		IWFProcessInstManager manager = client.getProcessInstManager();
		long id = manager.createProcessInstance(NAME, "c4 instance", null);
		assertEquals(ProcessState.NOTSTARTED, manager.getProcessInstState(id));
		manager.startProcessInstance(id);
		WFProcessInst inst = manager.queryProcessInstDetail(id);
		assertEquals(ProcessState.RUNNING, inst.getCurrentState());
		assertEquals("c4 instance", inst.getProcessInstName());
		assertEquals(processDefID, inst.getProcessDefID());
		// tiger must be the creator, so the client has to be acting as tiger when the instance is
		// created.
		assertEquals("tiger", inst.getCreator());
		// Taking get(0) requires this instance to be the first result for the definition.
		assertEquals(id, manager.queryProcessInstsByProcessID(processDefID, null).get(0).getProcessInstID());

		manager.suspendProcessInstance(id);
		assertEquals(ProcessState.SUSPENDED, manager.getProcessInstState(id));
		manager.resumeProcessInstance(id);
		assertEquals(ProcessState.RUNNING, manager.getProcessInstState(id));
		manager.terminateProcessInstance(id);
		assertEquals(ProcessState.TERMINATED, manager.getProcessInstState(id));
		// deleteProcessInstance returns a count; 1 means this instance was removed.
		assertEquals(1, manager.deleteProcessInstance(id));
	}

	@Test
	public void blankProcessNameIsRefused() throws Exception {
		try {
			// A name of a single space must be refused just like an empty one.
			client.getProcessInstManager().createProcessInstance(" ", "c4 blank", null);
			fail("created an instance of a blank process name");
		} catch (WFServiceException expected) {
		}
	}
}
