/*
 * Puts work into task pool queues and takes it out again. A work item added to a queue is handed
 * out once, after which the queue is empty. A task whose exclusion key lists bob is withheld from
 * bob but given to carol. A task without an exclusion key is refused.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFTaskPoolManager;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.bps.taskpool.api.DefaultTaskFilter;
import com.peldelia.bps.taskpool.api.TaskResource;
import com.peldelia.workflow.api.WFServiceException;

/**
 * Work put into a task pool queue is handed out once, never to an excluded participant.
 */
public class WFTaskPoolManagerTest extends ClientTestBase {

	@Test
	public void workItemPutInTheQueueIsHandedOutOnce() throws Exception {
		long inst = startFill("taskpool.pool", "alice");
		WFWorkItem wi = todo("alice", "SELF", inst).get(0);
		IWFTaskPoolManager pool = client.getTaskPoolManager();
		// The key includes the instance ID, so each run uses a fresh key.
		pool.addTaskResourceFromWorkItem("t6.queue", wi, "t6.fill." + inst, 5, null);
		TaskResource task = pool.getOneTask("t6.queue");
		// The task's ID is the work item's ID, and its instance is the one that was started.
		assertEquals(wi.getWorkItemID(), task.getTaskID());
		assertEquals(inst, task.getProcessInstID());
		// A second take finds nothing, because the first getOneTask already handed the task out.
		assertNull(pool.getOneTask("t6.queue"));
	}

	@Test
	public void excludedParticipantGetsNoTask() throws Exception {
		IWFTaskPoolManager pool = client.getTaskPoolManager();
		TaskResource task = new TaskResource();
		// A fixed task ID, checked again when carol takes the task.
		task.setTaskID(6100061L);
		task.setQueueName("t6.excluding");
		task.setExcludeUniqueID("t6.review.1");
		pool.addTaskResource(task);
		// Excludes bob under the same key that the task carries, which ties the exclusion to this
		// task.
		pool.appendExcludeParticipant("t6.review.1", "bob");
		login("bob");
		// The filtered take runs as the logged-in user, so the login decides who is excluded.
		assertNull(pool.getOneTaskWithFilter("t6.excluding", new DefaultTaskFilter()));
		login("carol");
		assertEquals(6100061L, pool.getOneTaskWithFilter("t6.excluding", new DefaultTaskFilter()).getTaskID());
	}

	@Test
	public void taskWithoutExclusionKeyIsRefused() throws Exception {
		TaskResource task = new TaskResource();
		task.setQueueName("t6.nokey");
		try {
			client.getTaskPoolManager().addTaskResource(task);
			fail("a task without exclusion key was added");
		} catch (WFServiceException e) {
			// Nothing can be taken from the queue after the refusal.
			assertNull(client.getTaskPoolManager().getOneTask("t6.nokey"));
		}
	}
}
