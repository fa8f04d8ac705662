/*
 * Deploys a small two-step process definition and checks what the definition query manager reports
 * about it: the definition and its XML, its activities and their order, a form field, a business
 * resource and participants. It then checks versions filtered by publish state and paging, the
 * catalog of a package, and the refusal of an unknown publish state. The deploy helper is the
 * common entry point, and every call deploys again under the same name. For that reason the
 * version test measures the total in the same run instead of expecting a fixed count.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFDefinitionQueryManager;
import com.allavan.workflow.data.WFDeployeeOption;
import com.allavan.workflow.data.WFProcessCatalog;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;

import org.junit.Test;

/**
 * Process-definition queries through IWFDefinitionQueryManager.
 */
public class WFDefinitionQueryManagerTest extends ClientTestBase {

	/**
	 * Every call of deploy uses this one name, so repeated deploys pile up under it.
	 */
	private static final String NAME = "definitions.defs";

	private long deploy() throws Exception {
		// Adds a task attribute and a form with one int field named days to activity a; the
		// asserts on queryActivityBizResource and getActivityForm read exactly these values. If
		// the fragment lacks the replaced substrings, replace leaves it unchanged and those
		// asserts fail.
		String a = manual("a", "alice", "XOR").replace("type=\"manual\"", "type=\"manual\" task=\"review\"").replace("</activity>",
				"<form type=\"bps\"><field name=\"days\" path=\"days\" dataType=\"int\"/></form></activity>");
		// Chain start → a → b → finish, with alice on a and bob on b; queryNextActivities and
		// queryPreviousActivities check it from both ends.
		return deployAndPublish(NAME, process(NAME, a + manual("b", "bob", "XOR"),
				transition("start", "a") + transition("a", "b") + transition("b", "finish")));
	}

	@Test
	public void definitionActivitiesAndParticipants() throws Exception {
		long id = deploy();
		IWFDefinitionQueryManager manager = client.getDefinitionQueryManager();
		assertEquals(NAME, manager.queryProcessByID(id).getProcessDefName());
		assertTrue(manager.getProcess(id).contains("name=\"" + NAME + "\""));
		// Four activities: a and b plus the start and finish ends that the transitions refer to.
		assertEquals(4, manager.queryActivitiesOfProcess(id).size());
		assertEquals("a", manager.queryNextActivities(id, "start").get(0).getId());
		// The SDO variant returns DataObjects whose processDefID property must equal the id from
		// deploy.
		assertEquals(id, manager.queryNextActivities4SDO(id, "start")[0].getLong("processDefID"));
		assertEquals("b", manager.queryPreviousActivities(id, "finish").get(0).getId());
		assertEquals("int", manager.getActivityForm(id, "a").getFormFields().get(0).getDataType());
		assertEquals("review", manager.queryActivityBizResource(id, "a").getResourceID());
		// Only b's participants are read; the list must hold exactly the bob entry declared for
		// it.
		List<WFParticipant> participants = manager.getActivityParticipants(id, "b", false);
		assertEquals(1, participants.size());
		assertEquals("bob", participants.get(0).getId());
	}

	@Test
	public void versionsByPublishStateAndPage() throws Exception {
		// Two deploys give at least two versions under NAME, and other tests may have added more,
		// so the total is read back below.
		deploy();
		deploy();
		IWFDefinitionQueryManager manager = client.getDefinitionQueryManager();
		int all = manager.queryProcessesByName(NAME, "all", null).size();
		assertEquals(1, manager.queryProcessesByName(NAME, "published", null).size());
		// Published plus unpublished must add up to all: exactly one version counts as published
		// and every other one as unpublished.
		assertEquals(all - 1, manager.queryProcessesByName(NAME, "unpublished", null).size());
		// The asserts below show this page holds one row. The query fills count and totalPage,
		// which are equal at one row per page; for example, 3 versions give count 3 and 3 pages.
		PageCond page = new PageCond(1, 1, true);
		assertEquals(1, manager.queryProcessesByName(NAME, "all", page).size());
		assertEquals(all, page.getCount());
		assertEquals(all, page.getTotalPage());
	}

	@Test
	public void packageCatalogNamesEachProcessOnceWithItsLastVersion() throws Exception {
		String name = "definitions.packaged";
		WFDeployeeOption option = new WFDeployeeOption();
		// New-version mode makes the second deploy in the loop add a version to the package, which
		// is what makes processCount 2.
		option.setMode(WFDeployeeOption.MODE_CREAT_NEW_VERSION);
		option.setPackageID("definitions.package");
		// Deploys the same definition twice into one package, through deployProcess directly
		// rather than deployAndPublish.
		for (int i = 0; i < 2; i++) {
			client.getDefinitionDeployeeManager().deployProcess(process(name, manual("a", "alice", "XOR"),
					transition("start", "a") + transition("a", "finish")), name, null, option);
		}
		IWFDefinitionQueryManager manager = client.getDefinitionQueryManager();
		WFProcessCatalog catalog = manager.queryProcessCatalogsByPkgID("definitions.package").get(0);
		DataObject[] catalogs = manager.queryProcessCatalogsByPkgID4SDO("definitions.package");
		// One catalog entry for the package, even though two versions were deployed.
		assertEquals(1, catalogs.length);
		assertEquals(2, catalogs[0].getInt("processCount"));
		// The typed catalog and the SDO catalog must agree on the last version.
		assertEquals(catalog.getLastVersion(), catalogs[0].getString("lastVersion"));
	}

	@Test
	public void unknownPublishStateIsRefused() throws Exception {
		try {
			// frozen is none of all, published or unpublished, so the call must throw
			// WFServiceException; reaching fail means it returned normally.
			client.getDefinitionQueryManager().queryProcessesByName(NAME, "frozen", null);
			fail("queried by an unknown publish state");
		} catch (WFServiceException expected) {
		}
	}
}
