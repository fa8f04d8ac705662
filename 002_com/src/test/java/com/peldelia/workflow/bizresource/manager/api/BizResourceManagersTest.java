package com.peldelia.workflow.bizresource.manager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.bps.component.manager.api.IBPSMgrServiceClient;
import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.bps.data.WFBizVar;
import com.peldelia.workflow.bizresource.manager.model.WFBizCatalogPerm;

import java.util.List;

import org.junit.Test;

/**
 * M5: business resources (catalogs, their permissions, variables) through the IWFBiz*Manager interfaces of the management client.
 */
public class BizResourceManagersTest {

	private static WFBizCatalog catalog(String name, String parentID) {
		WFBizCatalog c = new WFBizCatalog();
		c.setCatalogName(name);
		c.setParentCatalogUUID(parentID);
		return c;
	}

	private static WFBizVar variable(String name, String catalogID) {
		WFBizVar v = new WFBizVar();
		v.setBusivarName(name);
		v.setBusivarImpl("order/" + name);
		v.setCatalogUUID(catalogID);
		return v;
	}

	@Test
	public void catalogTreeHoldsVariablesAndPermissions() throws Exception {
		IBPSMgrServiceClient client = BPSMgrServiceClientFactory.getDefaultClient();
		IWFBizCatalogManager catalogs = client.getWFBizCatalogManager();
		WFBizCatalog root = catalog("t7.m5.root", null);
		assertTrue(catalogs.saveCatalogInfo(root));
		WFBizCatalog child = catalog("orders", root.getCatalogUUID());
		assertTrue(catalogs.saveCatalogInfo(child));
		assertFalse("a sibling of the same name", catalogs.saveCatalogInfo(catalog("orders", root.getCatalogUUID())));
		assertEquals("t7.m5.root/orders", catalogs.getCatalogPathNameByID(child.getCatalogUUID(), "/").getResult());

		IWFBizVarManager vars = client.getWFBizVarManager();
		assertTrue(vars.saveBizVar(variable("amount", root.getCatalogUUID())).isSuccess());
		assertFalse("a variable of the same name in the catalog", vars.saveBizVar(variable("amount", root.getCatalogUUID())).isSuccess());
		assertFalse(vars.canInsert(variable("amount", root.getCatalogUUID())).isSuccess());
		assertTrue(vars.canInsert(variable("amount", child.getCatalogUUID())).isSuccess());
		List<?> usable = (List<?>) catalogs.getUseableBizResourcesByCurCID(child.getCatalogUUID(), "var", null, null).getResult();
		assertEquals(1, usable.size());
		assertEquals("order/amount", ((WFBizVar) usable.get(0)).getBusivarImpl());
		assertFalse("the catalog holds a sub-catalog and a variable", catalogs.deleteCatalogInfo(root));
		assertTrue(catalogs.deleteCatalogInfo(child));

		WFBizCatalogPerm perm = new WFBizCatalogPerm();
		perm.setCatalogUUID(root.getCatalogUUID());
		perm.setPermissionType(IWFBizCatalog4PermManager.permType_ResMgr);
		perm.setPartiType("person");
		assertTrue(catalogs.saveCatalogPerms(new String[] { "t7.m5.lion" }, perm).isSuccess());
		List<WFBizCatalogPerm> perms = client.getWFBizCatalog4PermManager().getAllCatalogPermByParti("t7.m5.lion", "person");
		assertEquals(1, perms.size());
		assertEquals(root.getCatalogUUID(), perms.get(0).getCatalogUUID());
	}
}
