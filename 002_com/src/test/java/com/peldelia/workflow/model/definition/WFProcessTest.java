/*
 * Tests that WFProcess builds, changes and guards a process definition in memory. createWFProcess
 * returns a process that already holds its start and end activities. Activities are then added by
 * type and linked by transitions, given either as objects or as activity IDs, and later removed.
 * Further tests show that copies of a manual activity keep its settings, and that the start, the
 * end and unknown activities cannot be removed.
 */
package com.peldelia.workflow.model.definition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peldelia.workflow.model.WFDefinitionException;

import org.junit.Test;

/**
 * Building a process definition with WFProcess.
 */
public class WFProcessTest {

	@Test
	public void buildProcessWithActivitiesAndTransitions() throws Exception {
		// A new process already holds two activities, the start and the end.
		WFProcess process = new WFProcess().createWFProcess("expense", "expense claim");
		assertEquals("expense", process.getId());
		assertEquals(2, process.getActivitys().size());
		Activity start = process.getStartActivity();
		Activity end = process.getEndActivity();
		assertTrue(start.isStartActivity());
		assertSame(process, start.getProcess());
		assertSame(process, end.getProcess());
		assertNotNull(start.getName());

		// The type "manual" yields a ManualActivity that is bound to this process.
		Activity approve = process.addActivity("approve", "Approve", "manual");
		assertTrue(approve instanceof ManualActivity);
		assertSame(process, approve.getProcess());
		process.addTransition(start, approve);
		// Transitions can also be named by activity ID, with "StartActivity" and "EndActivity" as
		// the fixed IDs.
		process.addTransition("approve", "EndActivity");

		assertEquals(3, process.getActivitys().size());
		assertEquals(2, process.getTransitions().size());
		assertEquals("approve", process.getNextTransitions("StartActivity")[0].getTo());
		// A transition's ID joins its source and target IDs with "-", and its user object carries
		// the source activity's name.
		assertEquals("approve-EndActivity", process.findTransition("approve", "EndActivity").getId());
		assertEquals("Approve", process.findTransition("approve", "EndActivity").getUserObject().getSrcActName());
		// Duplicate transitions are accepted, giving three from start to approve, and a single
		// removeTransition deletes all three.
		process.addTransition(start, approve);
		process.addTransition(start, approve);
		assertEquals(3, process.getNextTransitions("StartActivity").length);
		process.removeTransition(start, approve);
		assertEquals(0, process.getNextTransitions("StartActivity").length);

		process.removeActivity("approve");
		assertNull(process.findActivity("approve"));
		assertEquals(2, process.getActivitys().size());
	}

	@Test
	public void manualActivityCopyKeepsItsSettings() throws Exception {
		WFProcess process = new WFProcess().createWFProcess("p", "");
		ManualActivity approve = (ManualActivity) process.addActivity("approve", "Approve", "manual");
		approve.setAllowAgent(true);
		approve.setRestartUrl("redo.jsp");
		// The copy shares the same process and keeps its settings, but gets its own participant
		// info object.
		ManualActivity copy = (ManualActivity) approve.clone();
		assertEquals("Approve", copy.getName());
		assertSame(process, copy.getProcess());
		assertTrue(copy.isAllowAgent());
		assertEquals("redo.jsp", copy.getRestartUrl());
		assertNotSame(approve.getParticipantInfo(), copy.getParticipantInfo());
	}

	@Test
	public void startEndAndUnknownActivitiesCannotBeRemoved() {
		// Removing the start, the end or an unknown ID each throws, and the activity count stays
		// at 2.
		WFProcess process = new WFProcess().createWFProcess("p", "");
		assertRemoveRefused(process, "StartActivity");
		assertRemoveRefused(process, "EndActivity");
		assertRemoveRefused(process, "nope");
		assertEquals(2, process.getActivitys().size());
	}

	@Test(expected = WFDefinitionException.class)
	public void startActivityCannotBeAdded() throws Exception {
		// A second start activity is refused when it is added.
		new WFProcess().createWFProcess("p", "").addActivity("s2", "second start", "start");
	}

	/**
	 * Passes only when removeActivity throws WFDefinitionException.
	 */
	private static void assertRemoveRefused(WFProcess process, String actID) {
		try {
			process.removeActivity(actID);
			fail("removed " + actID);
		} catch (WFDefinitionException expected) {
		}
	}
}
