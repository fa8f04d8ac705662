/*
 * Builds a three-level catalog tree and gives tiger a catalog permission on its root through the
 * management client. With the permission check switched on in the shared cluster configuration, it
 * then checks sub-catalog queries and process queries for tiger and for bob, who has no
 * permission. The flag lives on a shared configuration object, so the finally block switches it
 * off again. The tree is deleted at the end, and the count of removed catalogs is checked.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IBPSBusinessCatalogManager;
import com.allavan.workflow.data.WFBusinessCatalog;
import com.allavan.workflow.data.WFProcessDefine;
import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.bizresource.manager.model.WFBizCatalogPerm;
import com.peldelia.workflow.commons.config.WFClusterConfiguration;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;

/**
 * Business catalogs, their sub-catalogs for a person with a permission, and the processes filed in them.
 */
public class BPSBusinessCatalogManagerImplTest extends ClientTestBase {

	/**
	 * Saves a catalog with the given parent (null makes it a root) and returns the UUID assigned
	 * by saveCatalogInfo, which later calls use as a parent or a look-up key.
	 */
	private static String save(IBPSBusinessCatalogManager catalogs, String name, String parentUUID) {
		WFBizCatalog c = new WFBizCatalog();
		c.setCatalogName(name);
		c.setParentCatalogUUID(parentUUID);
		return catalogs.saveCatalogInfo(c);
	}

	/**
	 * Keeps the definition names in list order, so a toString comparison also catches order and
	 * duplicates.
	 */
	private static List<String> names(List<WFProcessDefine> l) {
		List<String> names = new ArrayList<String>();
		for (WFProcessDefine d : l) {
			names.add(d.getProcessDefName());
		}
		return names;
	}

	@Test
	public void catalogTreeAndItsProcesses() throws Exception {
		IBPSBusinessCatalogManager catalogs = client.getBusinessCatalogManager();
		// The chain is root, then child, then grandchild, so direct and recursive sub-catalog
		// queries give different counts.
		String root = save(catalogs, "t6 root", null);
		String child = save(catalogs, "t6 child", root);
		save(catalogs, "t6 grandchild", child);
		// the management side gives tiger the catalog permission "process maintainer" on the root; the check is switched on
		WFBizCatalogPerm perm = new WFBizCatalogPerm();
		perm.setCatalogUUID(root);
		perm.setPermissionType(WFBizCatalog.PERM_0);
		perm.setPartiType("person");
		// Only tiger is granted the permission, which gives bob's empty results below.
		BPSMgrServiceClientFactory.getDefaultClient().getWFBizCatalogManager().saveCatalogPerms(new String[] { "tiger" }, perm);
		WFClusterConfiguration config = WFConfigurationHelper.retrieveWFConfiguration().getClusterConfig();
		// Without the reset in finally, later tests would run with the catalog permission check
		// still on.
		config.setBPSCatalogPermission(true);
		try {
			// With the last argument false, only direct children come back, which is the child
			// alone; with true, as on the next check, the grandchild is counted too, giving 2.
			List<WFBusinessCatalog> subs = catalogs.querySubCatalogs("tiger", IBPSBusinessCatalogManager.permType_FlowMgr, root, false);
			assertEquals(1, subs.size());
			assertEquals("t6 child", subs.get(0).getCatalogName());
			assertEquals(2, catalogs.querySubCatalogs("tiger", IBPSBusinessCatalogManager.permType_FlowMgr, root, true).size());
			// bob holds no permission on the root, so even the recursive query finds nothing.
			assertEquals(0, catalogs.querySubCatalogs("bob", IBPSBusinessCatalogManager.permType_FlowMgr, root, true).size());

			String name = "catalogs.filed";
			long defID = deployAndPublish(name, process(name, manual("fill", "alice", "XOR"), transition("start", "fill")
					+ transition("fill", "finish")));
			// Filing the definition under child lets the by-catalog query on child find it. It
			// also lets tiger's recursive permission query from the root find it.
			client.getDefinitionDeployeeManager().updateProcessCatalogUUID(defID, child);
			// Exactly one definition is filed in child, so the list prints as "[catalogs.filed]".
			assertEquals(names(client.getDefinitionQueryManager().queryProcessesByBizCatalogUUID(child, null)).toString(), "[" + name + "]");
			assertTrue(names(client.getDefinitionQueryManager().queryProcessesByBizCatalogUUIDWithPermission("tiger",
					IBPSBusinessCatalogManager.permType_FlowMgr, root, true, null)).contains(name));
			assertFalse(names(client.getDefinitionQueryManager().queryProcessesByBizCatalogUUIDWithPermission("bob",
					IBPSBusinessCatalogManager.permType_FlowMgr, root, true, null)).contains(name));
			// the data-object form checks the rights of one catalog as the list form does
			for (String person : new String[] { "tiger", "bob" }) {
				// For each person, the list count must equal the array length; the person's id
				// serves as the assertion message.
				assertEquals(person, client.getDefinitionQueryManager().queryProcessesByBizCatalogUUIDWithPermission(person,
						IBPSBusinessCatalogManager.permType_FlowMgr, child, false, null).size(), client.getDefinitionQueryManager()
						.queryProcessesByBizCatalogUUIDWithPermission4SDO(person, IBPSBusinessCatalogManager.permType_FlowMgr, child, false, null).length);
			}
		} finally {
			config.setBPSCatalogPermission(false);
		}

		// Deleting the root also removes its two descendants, so the count is 3.
		assertEquals(3, catalogs.deleteCatalogInfo(root));
		assertNull(catalogs.findCatalogInfo(child));
	}

	@Test
	public void catalogWithoutNameIsRefused() throws Exception {
		try {
			// An empty WFBizCatalog has no name and must be refused with a WFRuntimeException.
			client.getBusinessCatalogManager().saveCatalogInfo(new WFBizCatalog());
			fail("a catalog without name was saved");
		} catch (WFRuntimeException e) {
			// refused
		}
	}
}
