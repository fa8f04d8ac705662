/*
 * Checks that the default client's cluster manager reports a started engine but refuses cluster
 * questions. Each refusal is an EOSRuntimeException whose code is ImprimaturMgr.LICENSE_ERROR.
 */
package com.peldelia.workflow.manager.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.system.exception.EOSRuntimeException;
import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.ext.common.l7e.ImprimaturMgr;
import com.peldelia.workflow.manager.api.IBPSClusterManager;

import org.junit.Test;

/**
 * The cluster manager; whether the cluster is enabled is a licence question, refused here.
 */
public class BPSClusterManagerTest {

	@Test
	public void clusterQuestionsAreRefusedWithoutLicence() throws Exception {
		IBPSClusterManager manager = BPSMgrServiceClientFactory.getDefaultClient().getBPSClusterManager();
		// The engine must be running, so the refusals below come from the licence check and not
		// from a stopped engine.
		assertTrue(manager.isEngineStarted());
		try {
			manager.getClusterEnabled();
			fail("the edition is a licence question");
		} catch (EOSRuntimeException e) {
			assertEquals(ImprimaturMgr.LICENSE_ERROR, e.getCode());
		}
		try {
			// This call fails the same way, because refreshing asks the same licence question
			// first.
			manager.refreshMemberManagerList();
			fail("refreshing the members asks whether the cluster is enabled");
		} catch (EOSRuntimeException e) {
			assertEquals(ImprimaturMgr.LICENSE_ERROR, e.getCode());
		}
	}
}
