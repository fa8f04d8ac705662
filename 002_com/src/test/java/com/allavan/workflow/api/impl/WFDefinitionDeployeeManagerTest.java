/*
 * Uses deployAndPublish to make versions of a one-step definition, and checks that publishing the
 * newer version takes the published state from the older. It updates and unpublishes a version,
 * then deletes definitions by name, and by id with and without their instances.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFDefinitionDeployeeManager;
import com.allavan.workflow.data.WFDeployeeOption;
import com.allavan.workflow.data.WFProcessDefine;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.consts.DefineConst;

import java.util.List;

import org.junit.Test;

/**
 * Deploy, update, publish, unpublish and delete definitions through IWFDefinitionDeployeeManager and
 * IWFDefinitionPublishManager.
 */
public class WFDefinitionDeployeeManagerTest extends ClientTestBase {

	/**
	 * The activity is named "do" so that the update below can replace its name attribute.
	 */
	private static String xml(String name) {
		return process(name, manual("do", "tiger", "XOR"), transition("start", "do") + transition("do", "finish"));
	}

	/**
	 * Reads the definition's current state as an int for comparison with the DefineConst values.
	 */
	private int stateOf(long processDefID) throws Exception {
		return client.getDefinitionQueryManager().queryProcessByID(processDefID).getCurrentState().intValue();
	}

	@Test
	public void deployUpdatePublishUnpublishDelete() throws Exception {
		String name = "deploy.cycle";
		long v1 = deployAndPublish(name, xml(name));
		assertEquals(DefineConst.WFPRO_CURRENTSTATE_PUBLISH, stateOf(v1));
		// deployAndPublish deploys in new-version mode and publishes the highest id, so v2 is the
		// newer version.
		long v2 = deployAndPublish(name, xml(name));
		List<WFProcessDefine> versions = client.getDefinitionQueryManager().queryProcessesByName(name);
		assertEquals(2, versions.size());
		// Publishing v2 leaves v1 no longer in the published state.
		assertTrue(stateOf(v1) != DefineConst.WFPRO_CURRENTSTATE_PUBLISH);
		assertEquals(DefineConst.WFPRO_CURRENTSTATE_PUBLISH, stateOf(v2));

		IWFDefinitionDeployeeManager manager = client.getDefinitionDeployeeManager();
		// Only the name attribute changes; the activity id stays "do", so getActivity still finds
		// it.
		assertTrue(manager.updateProcess(v2, xml(name).replace("name=\"do\"", "name=\"Do it\"")).isSuccess());
		assertEquals("Do it", client.getDefinitionQueryManager().getActivity(v2, "do").getName());
		// A process without start, finish or transitions is not accepted: updateProcess reports
		// failure rather than throwing.
		assertFalse(manager.updateProcess(v2, "<process name=\"" + name + "\"><activities/></process>").isSuccess());

		client.getDefinitionPublishManager().unpublishProcess(v2);
		// Unpublishing freezes v2, and v1 is no longer published either, so creating an instance
		// by name is refused.
		assertEquals(DefineConst.WFPRO_CURRENTSTATE_FROZEN, stateOf(v2));
		try {
			client.getProcessInstManager().createProcessInstance(name, "c10 frozen", null);
			fail("started an instance of an unpublished process");
		} catch (WFServiceException expected) {
		}
		// Deleting by name with true removes both versions and returns 2.
		assertEquals(2, manager.deleteProcessesByName(name, true));
		assertTrue(client.getDefinitionQueryManager().queryProcessesByName(name).isEmpty());
	}

	@Test
	public void definitionWithInstancesIsKeptUnlessTheyGoToo() throws Exception {
		String name = "deploy.used";
		long id = deployAndPublish(name, xml(name));
		long processInstID = client.getProcessInstManager().createProcessInstance(name, "c10 used", null);
		IWFDefinitionDeployeeManager manager = client.getDefinitionDeployeeManager();
		try {
			// Passing false refuses the deletion because an instance exists.
			manager.deleteProcessByID(id, false);
			fail("deleted a definition that has an instance");
		} catch (WFServiceException expected) {
		}
		// Passing true deletes the definition together with its instance, so the instance detail
		// becomes null.
		assertEquals(1, manager.deleteProcessByID(id, true));
		assertNull(client.getProcessInstManager().queryProcessInstDetail(processInstID));
	}

	@Test
	public void blankProcessNameIsRefused() throws Exception {
		try {
			// A whitespace-only process name must be refused with a WFServiceException.
			client.getDefinitionDeployeeManager().deployProcess(xml("deploy.blank"), " ", null, new WFDeployeeOption());
			fail("deployed without a process name");
		} catch (WFServiceException expected) {
		}
	}
}
