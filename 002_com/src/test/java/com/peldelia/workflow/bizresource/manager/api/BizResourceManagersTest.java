package com.peldelia.workflow.bizresource.manager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.bps.data.WFBizCatalog;

import org.junit.Test;

/**
 * A business resource (a catalog) saved and read through the IWFBiz*Manager interfaces of the management client.
 */
public class BizResourceManagersTest {

	@Test
	public void catalogIsSavedAndReadBack() throws Exception {
		IWFBizCatalogManager catalogs = BPSMgrServiceClientFactory.getDefaultClient().getWFBizCatalogManager();
		WFBizCatalog root = new WFBizCatalog();
		root.setCatalogName("bizresource.root");
		assertTrue(catalogs.saveCatalogInfo(root));
		// Saving gives the passed catalog its UUID; a catalog with no parent has a path of just
		// its name.
		assertEquals("bizresource.root", catalogs.getCatalogPathNameByID(root.getCatalogUUID(), "/").getResult());
	}
}
