/*
 * Queries the organisation model and the permission service that the client hands out, against the
 * engine's fixed model data. It covers participant lookup by type and ID, the children of a role,
 * all parents of a person, the roots of the org type and paging of persons. It also covers
 * permission checks, permission lists and password validation. ids() sorts the result IDs, so the
 * asserts do not depend on the order the services return.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.IWFPermissionService;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The organisation model and the permission service the client hands out (WFOMServiceImpl, WFPermissionServiceImpl),
 * on the engine's model engine-om.txt.
 */
public class WFOMServiceImplTest extends ClientTestBase {

	/**
	 * Sorts the collected IDs so that equality with Arrays.asList holds whatever order the model
	 * returns; duplicates are kept.
	 */
	private static List<String> ids(List<WFParticipant> participants) {
		List<String> ids = new ArrayList<String>();
		for (WFParticipant p : participants) {
			ids.add(p.getId());
		}
		Collections.sort(ids);
		return ids;
	}

	@Test
	public void participantsMembersAndPermissions() throws Exception {
		IWFOMService om = client.getOMService();
		assertEquals("Alice Li", om.findParticipantByID("person", "alice").getName());
		assertEquals(Arrays.asList("alice", "bob"), ids(om.getChildParticipants("role", "clerk", "person")));
		// The result includes headoffice, the root org, so all ancestors are returned and not only
		// direct parents.
		assertEquals(Arrays.asList("clerk", "headoffice", "sales"), ids(om.getAllParentParticipants("person", "alice")));
		// An unknown ID yields null rather than an exception.
		assertNull(om.findParticipantByID("person", "nobody"));

		IWFPermissionService permissions = client.getWFPermissionService();
		assertTrue(permissions.hasPermission("tiger", "admin"));
		assertFalse(permissions.hasPermission("alice", "admin"));
		assertEquals(Arrays.asList("process_start"), permissions.getPermissionList("carol"));
		// validate checks the person's password against the model; the same person with a wrong
		// one fails.
		assertTrue(permissions.validate("alice", "000000", null));
		assertFalse(permissions.validate("alice", "wrong", null));
	}

	@Test
	public void rootsAndPagesOfParticipants() throws Exception {
		IWFOMService om = client.getOMService();
		assertEquals(Arrays.asList("headoffice"), ids(om.findRootParticipants("org")));
		List<WFParticipant> all = om.getParticipants("person", null);
		// Asks for a second page of two rows; for example, with five persons it must hold the rows
		// at index 2 and 3 of the unpaged list. ids() sorts only within each list, so the paged
		// query must use the same order as the unpaged one.
		PageCond page = new PageCond(2, 2, true);
		List<WFParticipant> second = om.getParticipants("person", page);
		assertEquals(ids(all.subList(2, 4)), ids(second));
		// The paged call fills count with the total number of persons, not the page size.
		assertEquals(all.size(), page.getCount());
	}
}
