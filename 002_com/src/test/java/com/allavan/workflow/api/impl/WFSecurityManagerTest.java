/*
 * Deploys a process whose starters are limited to the manager role, by inserting a starters
 * element before activities. It then checks, as carol and as bob, who may start it and which
 * processes each is listed as able to start.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.data.WFProcessDefine;

/**
 * Who may start a process (its starters through the organisation model) and who may open a work item.
 */
public class WFSecurityManagerTest extends ClientTestBase {

	/**
	 * Collects definition names, so the contains checks ignore every other startable process.
	 */
	private static List<String> names(List<WFProcessDefine> l) {
		List<String> names = new ArrayList<String>();
		for (WFProcessDefine d : l) {
			names.add(d.getProcessDefName());
		}
		return names;
	}

	@Test
	public void onlyTheStartersRoleMayStartTheProcess() throws Exception {
		String name = "security.managers";
		// The starter element is inserted only if the process text contains an activities tag; it
		// names the manager role.
		long defID = deployAndPublish(name, process(name, manual("fill", "alice", "XOR"), transition("start", "fill")
				+ transition("fill", "finish")).replace("<activities>", "<starters><starter type=\"role\" id=\"manager\"/></starters><activities>"));
		// The asserts expect carol to have access through the manager role and bob not to.
		login("carol");
		assertTrue(client.getSecurityManager().hasAccessProcessPermission(defID));
		assertTrue(names(client.getSecurityManager().querySelfStartableProcesses(null)).contains(name));
		// Queried while logged in as carol but about bob, so the person argument decides the
		// result, not the login.
		assertFalse(names(client.getSecurityManager().queryPersonStartableProcesses("bob", null)).contains(name));

		login("bob");
		assertFalse(client.getSecurityManager().hasAccessProcessPermission(defID));
	}
}
