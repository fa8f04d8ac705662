package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFProcessInstManager;
import com.allavan.workflow.data.WFProcessInst;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.consts.ProcessState;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * C4: process instances through IWFProcessInstManager.
 */
public class WFProcessInstManagerImplTest extends ClientTestBase {

	private static final String NAME = "t5.c4.leave";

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
		assertEquals("tiger", inst.getCreator());
		assertEquals(id, manager.queryProcessInstsByProcessID(processDefID, null).get(0).getProcessInstID());

		manager.suspendProcessInstance(id);
		assertEquals(ProcessState.SUSPENDED, manager.getProcessInstState(id));
		manager.resumeProcessInstance(id);
		assertEquals(ProcessState.RUNNING, manager.getProcessInstState(id));
		manager.terminateProcessInstance(id);
		assertEquals(ProcessState.TERMINATED, manager.getProcessInstState(id));
		assertEquals(1, manager.deleteProcessInstance(id));
	}

	@Test
	public void stateTransitionsFollowTheConsts() throws Exception {
		deploy();
		IWFProcessInstManager manager = client.getProcessInstManager();
		long id = manager.createProcessInstance(NAME, "c4 states", null);
		assertEquals(Arrays.asList(ProcessState.RUNNING, ProcessState.TERMINATED), manager.getProcessInstNextStateList(id));
		try {
			manager.suspendProcessInstance(id);
			fail("suspended a process instance that has not started");
		} catch (WFServiceException expected) {
		}
		manager.startProcessInstance(id);
		try {
			manager.resumeProcessInstance(id);
			fail("resumed a running process instance");
		} catch (WFServiceException expected) {
		}
		manager.terminateProcessInstance(id);
		List<Integer> next = manager.getProcessInstNextStateList(id);
		assertTrue(next.toString(), next.isEmpty());
		try {
			manager.resumeProcessInstance(id);
			fail("resumed a terminated process instance");
		} catch (WFServiceException expected) {
		}
		assertEquals(ProcessState.TERMINATED, manager.getProcessInstState(id));
	}

	@Test
	public void parentWaitsForItsSubProcess() throws Exception {
		deploy();
		String parent = "t5.c4.parent";
		deployAndPublish(parent, process(parent, "<activity id=\"sub\" type=\"subflow\" subProcess=\"" + NAME + "\"/>",
				transition("start", "sub") + transition("sub", "finish")));
		IWFProcessInstManager manager = client.getProcessInstManager();
		long parentID = manager.createAndStartProcessInstance(parent, "c4 parent", null);
		long subActID = client.getActivityInstManager().findLastActivityInstByActivityID(parentID, "sub").getActivityInstID();
		long[] children = manager.querySubProcessInstIDsByActivityInstID(subActID);
		assertEquals(1, children.length);
		assertEquals(parentID, manager.queryProcessInstDetail(children[0]).getParentProcID());

		long workItemID = client.getWorkItemManager().queryNextWorkItemsByProcessInstID(children[0], false).get(0).getWorkItemID();
		assertEquals(ProcessState.RUNNING, manager.getProcessInstState(parentID));
		client.getWorkItemManager().finishWorkItem(workItemID, false);
		assertEquals(ProcessState.COMPLETED, manager.getProcessInstState(children[0]));
		assertEquals(ProcessState.COMPLETED, manager.getProcessInstState(parentID));
	}

	@Test
	public void blankProcessNameIsRefused() throws Exception {
		try {
			client.getProcessInstManager().createProcessInstance(" ", "c4 blank", null);
			fail("created an instance of a blank process name");
		} catch (WFServiceException expected) {
		}
	}
}
