package com.peldelia.eos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.web.taglib.ServiceClientManager;
import com.allavan.workflow.web.taglib.TagTestBase;
import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.ext.engine.component.LogicComponentFactory;
import com.peldelia.workflow.bizresource.manager.model.WFBizCatalogPerm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.Test;

/**
 * The Bizlets behind the selection dialogs, called as the platform calls logic: the user bound to the thread (some through the
 * platform's logic component).
 */
public class DialogBizletsTest extends TagTestBase {

	@Test
	public void dialogsListParticipantsActivitiesAndCatalogs() throws Throwable {
		long processDefID = deploy();
		WFWorkItem item = startForAlice();
		WFParticipantsMgr participants = new WFParticipantsMgr();
		// the root parameter as the participant button writes it
		assertEquals("[clerk, headoffice]", values(participants.selectParticipant("typeCode=role,id=clerk$typeCode=org"), "id").toString());
		// as the platform calls a Bizlet: the operation by name, on an instance of the class
		Object[] args = { String.valueOf(processDefID), "null", "apply", null, Boolean.FALSE };
		assertEquals("[alice]", values((List<?>) LogicComponentFactory.create(WFParticipantsMgr.class.getName()).invoke("selectActParticipant",
				args)[0], "id").toString());
		// Filtering by type role gives nothing, since apply has only a person participant.
		assertEquals("[]", values(participants.selectActParticipant("null", String.valueOf(item.getProcessInstID()), "apply", "role", false), "id")
				.toString());

		ProcessAndActivityMgr activities = new ProcessAndActivityMgr();
		// Uses contains, because other classes' definitions share the database.
		assertTrue(values(activities.getProcess(), "processDefID").contains(Long.valueOf(processDefID)));
		// The "manual" filter keeps apply and check and leaves out start and finish.
		assertEquals("[apply, check]", values(activities.getActivityByProcessId(true, String.valueOf(processDefID), "manual"), "id").toString());
		String[] check = { "check" };
		// each appointment appends to the earlier ones
		args = new Object[] { String.valueOf(item.getWorkItemID()), check };
		assertEquals(Boolean.TRUE, LogicComponentFactory.create(ProcessAndActivityMgr.class.getName()).invoke("appointActivity", args)[0]);
		assertTrue(activities.appointActivity(String.valueOf(item.getWorkItemID()), new String[] { "finish" }));
		// 2 = check + finish, appointed in two calls.
		assertEquals(2, client.getFreeFlowManager().queryAppointedNextActivities(item.getWorkItemID()).size());
		assertTrue(activities.removeAppointedActivity(String.valueOf(item.getWorkItemID()), new String[] { "check", "finish" }));
		assertEquals(0, client.getFreeFlowManager().queryAppointedNextActivities(item.getWorkItemID()).size());

		// catalogs: the two fixed roots; the roots a person may use and the children of one of them
		assertEquals("[-1, 1]", values(BizCatalogMgr.getRootBizCatalog(), "catalogUUID").toString());
		assertNotNull(BizCatalogMgr.getRootBizCatalog().get(0).getCatalogName());
		String parent = catalog(null);
		String child = catalog(parent);
		WFBizCatalogPerm perm = new WFBizCatalogPerm();
		perm.setCatalogUUID(parent);
		// Grants alice PERM_0 on the parent only; the child is reached through it.
		perm.setPermissionType(WFBizCatalog.PERM_0);
		perm.setPartiType("person");
		ServiceClientManager.getWFBizCatalogManager().saveCatalogPerms(new String[] { "alice" }, perm);
		assertTrue(values(BizCatalogMgr.getAreaRootBizCatalog("alice"), "catalogUUID").contains(parent));
		// Only the child created above is expected under parent.
		assertEquals("[" + child + "]", values(BizCatalogMgr.getAreaSubBizCatalog("alice", parent), "catalogUUID").toString());
	}

	/** Harmless mistakes of a dialog: no process, no work item, activities not asked for. */
	@Test
	public void missingKeysGiveNothing() throws Exception {
		// With neither a definition nor an instance the result is null, not an empty list.
		assertNull(new WFParticipantsMgr().selectActParticipant("null", "null", "apply", null, false));
		// A null root parameter gives an empty list, unlike the null above.
		assertEquals(0, new WFParticipantsMgr().selectParticipant(null).size());
		// An empty work item id returns false rather than throwing.
		assertFalse(new ProcessAndActivityMgr().appointActivity("", new String[] { "check" }));
		// With the first flag false the result is null.
		assertNull(new ProcessAndActivityMgr().getActivityByProcessId(false, "1", "manual"));
	}

	private String catalog(String parentUUID) {
		WFBizCatalog catalog = new WFBizCatalog();
		// Names follow the process name, so each class creates distinct catalogs.
		catalog.setCatalogName(processName() + (parentUUID == null ? ".parent" : ".child"));
		catalog.setParentCatalogUUID(parentUUID);
		assertTrue(ServiceClientManager.getWFBizCatalogManager().saveCatalogInfo(catalog));
		// The UUID is read from the same object after saveCatalogInfo; the save fills it in.
		return catalog.getCatalogUUID();
	}

	private static List<Object> values(List<?> beans, String property) throws Exception {
		List<Object> values = new ArrayList<Object>();
		for (Object bean : beans) {
			values.add(PropertyUtils.getProperty(bean, property));
		}
		return values;
	}
}
