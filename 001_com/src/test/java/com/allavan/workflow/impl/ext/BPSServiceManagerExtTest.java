/*
 * Tests that each extension service carries out its calls against a live engine, using the base
 * class's helpers to deploy and start definitions, create work items and business rows, and look
 * services up. Each test builds its own process instances or rows, calls one service method and
 * checks the engine's or the database's state afterwards. The execInstanceGlobal tests run once
 * for each of the five service interfaces. The query tests show that a paged result returns the
 * page condition object at index 0 with the rows after it, and fills in its count.
 */
package com.allavan.workflow.impl.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.workflow.api.ext.ExtTestBase;
import com.allavan.workflow.api.ext.IBPSManageProServiceManagerExt;
import com.allavan.workflow.api.ext.IBPSProcessServiceManagerExt;
import com.allavan.workflow.api.ext.IBPSQueryProServiceManagerExt;
import com.allavan.workflow.api.ext.IBPSServiceManagerExt;
import com.allavan.workflow.api.ext.IBPSWorkItemServiceManagerExt;
import com.peldelia.workflow.model.consts.ActivityState;

import com.allavan.foundation.data.DataObjectUtil;
import com.allavan.foundation.database.DatabaseUtil;
import com.allavan.workflow.api.ext.bizdataset.WFBusiinfo;
import com.allavan.workflow.api.ext.extdataset.WfWorkItemView;
import com.allavan.workflow.api.ext.extdataset.WfwaitView;
import com.allavan.workflow.helper.BPSDataFactory;
import com.allavan.workflow.impl.ext.bizinfo.wfbizinfo;
import com.peldelia.workflow.engine.common.EngineDB;

import commonj.sdo.DataObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The extension client's services: execInstanceGlobal, entity query and update, the named logic
 * components, the calendar look-up and a work item's business info.
 */
public class BPSServiceManagerExtTest extends ExtTestBase {

	/**
	 * Process name that startRoute deploys and starts.
	 */
	private static final String ROUTE = "ext.route";

	/**
	 * Three manual activities for the same participant; from "a" the route goes to "big" when days
	 * > 3 (priority 1), otherwise to "small" by the default transition, so days = 5 leads to "big"
	 * and days = 2 to "small". The ">" is escaped because the condition sits inside XML.
	 */
	private long startRoute() throws Exception {
		return start(ROUTE, manual("a", "person", "tiger") + manual("small", "person", "tiger")
				+ manual("big", "person", "tiger"), transition("start", "a")
				+ "<transition from=\"a\" to=\"big\" condition=\"days &gt; 3\" priority=\"1\"/><transition from=\"a\" to=\"small\" default=\"true\"/>"
				+ transition("small", "finish") + transition("big", "finish"));
	}

	/**
	 * One instance of each extension service interface; the array is typed Object, so the tests
	 * find execInstanceGlobal by reflection on each element's runtime class.
	 */
	private Object[] execServices() throws Exception {
		return new Object[] { service(IBPSServiceManagerExt.class), service(IBPSProcessServiceManagerExt.class),
				service(IBPSWorkItemServiceManagerExt.class), service(IBPSQueryProServiceManagerExt.class),
				service(IBPSManageProServiceManagerExt.class) };
	}

	@Test
	public void execInstanceGlobalSetsVariablesAndFinishesTheRunningActivity() throws Exception {
		// 5 is above the route's threshold of 3, so finishing "a" must lead on to "big".
		Map<String, Object> days = Collections.<String, Object> singletonMap("days", 5);
		for (Object service : execServices()) {
			// A fresh instance for each service, since the call below completes "a" and could not
			// be repeated on the same instance.
			long pid = startRoute();
			service.getClass().getMethod("execInstanceGlobal", String.class, String.class, Map.class).invoke(service, "" + pid, "a", days);
			assertEquals(5, ((Number) client.getRelativeDataManager().getRelativeData(pid, "days")).intValue());
			assertEquals(ActivityState.COMPLETED, client.getActivityInstManager().findLastActivityInstByActivityID(pid, "a").getCurrentState());
			assertEquals(ActivityState.RUNNING, client.getActivityInstManager().findLastActivityInstByActivityID(pid, "big").getCurrentState());
		}
	}

	@Test
	public void execInstanceGlobalFinishesTheNamedOneOfSeveralRunningActivities() throws Exception {
		for (Object service : execServices()) {
			long pid = start("ext.pair", manual("a", "person", "tiger") + manual("b", "person", "tiger") + manual("c", "person", "tiger"),
					transition("start", "a") + transition("start", "b") + transition("b", "c") + transition("a", "finish")
							+ transition("c", "finish"));
			// With no variables set, the call only finishes the named activity; it starts in
			// parallel with "a" because both leave the start.
			service.getClass().getMethod("execInstanceGlobal", String.class, String.class, Map.class).invoke(service, "" + pid, "b",
					Collections.<String, Object> emptyMap());
			// The other running branch is left untouched, so the activity is picked by its ID and
			// not by being the first running one.
			assertEquals(ActivityState.RUNNING, client.getActivityInstManager().findLastActivityInstByActivityID(pid, "a").getCurrentState());
			assertEquals(ActivityState.COMPLETED, client.getActivityInstManager().findLastActivityInstByActivityID(pid, "b").getCurrentState());
		}
	}

	@Test
	public void execInstanceGlobalReportsTheEngineRefusal() throws Exception {
		long pid = startRoute();
		// Terminating first makes the engine refuse the call; the assertion checks the error text
		// that the service hands back.
		client.getProcessInstManager().terminateProcessInstance(pid);
		try {
			service(IBPSServiceManagerExt.class).execInstanceGlobal("" + pid, "a", Collections.<String, Object> emptyMap());
			fail("finished an activity of a terminated process");
		} catch (Exception e) {
			// the refusal's own message, then those of its causes
			assertTrue(e.getMessage(), e.getMessage().startsWith("[21010004] [setRelativeDataBatch]") && e.getMessage().contains("is end"));
		}
	}

	/**
	 * Criteria for one entity with a single equality expression, _expr[1], on the given property.
	 */
	private static DataObject criteria(String entity, String property, Object value) {
		DataObject criteria = DataObjectUtil.createDataObject("com.peldelia.das.criteria.criteriaType");
		criteria.set("_entity", entity);
		criteria.set("_expr[1]/" + property, value);
		return criteria;
	}

	/**
	 * isCount asks the query to store the total number of matches in the condition's "count"
	 * field.
	 */
	private static DataObject page(int begin, int length) {
		DataObject pc = BPSDataFactory.createSDOPageCond();
		pc.setInt("begin", begin);
		pc.setInt("length", length);
		pc.setBoolean("isCount", true);
		return pc;
	}

	@Test
	public void entitiesAreQueriedByPageAndUpdated() throws Exception {
		// Three rows with IDs -9301 to -9303 under process -9300, all in tenant "ext.entities".
		for (int i = 1; i <= 3; i++) {
			busiinfo(-9300 - i, -9300, "ext.entities", "job3", "title " + i);
		}
		IBPSServiceManagerExt service = service(IBPSServiceManagerExt.class);
		DataObject pc = page(0, 2);
		// Page 0..2 of three matches: the result is the page condition itself followed by two
		// rows, so its length is 3, and count reports all 3 matches.
		DataObject[] rows = service.queryEntitiesByCriteriaEntity(criteria(WFBusiinfo.QNAME, "tenantId", "ext.entities"), pc);
		assertEquals(3, rows.length);
		assertSame(pc, rows[0]);
		assertEquals(3, pc.getInt("count"));
		// Starting at offset 2 leaves one of the three matches; subtracting 1 removes the page
		// condition at index 0.
		assertEquals(1, service.queryEntitiesByCriteriaEntity(criteria(WFBusiinfo.QNAME, "tenantId", "ext.entities"), page(2, 2)).length - 1);

		WFBusiinfo first = (WFBusiinfo) rows[1];
		first.setJobtitle("changed");
		// Writes back the single changed entity by its key.
		service.updateEntity(first);
		WFBusiinfo template = (WFBusiinfo) WFBusiinfo.FACTORY.create();
		template.setTenantId("ext.entities");
		WFBusiinfo change = (WFBusiinfo) WFBusiinfo.FACTORY.create();
		change.setJobtype("urgent");
		// Sets jobtype to "urgent" on every row whose tenantId equals the template's, here all
		// three.
		service.updateEntityByTemplate(change, template);
		// Queried without a page condition; the row is still read from index 1, as with the paged
		// queries.
		DataObject[] after = service.queryEntitiesByCriteriaEntity(criteria(WFBusiinfo.QNAME, "workItemID", first.getWorkItemID()), null);
		assertEquals("changed", ((WFBusiinfo) after[1]).getJobtitle());
		assertEquals("urgent", ((WFBusiinfo) after[1]).getJobtype());
		// All three rows now match a template with jobtype "urgent", confirming the template
		// update reached each of them.
		assertEquals(3, DatabaseUtil.queryEntitiesByTemplate("default", change).length);
	}

	@Test
	public void namedLogicComponentsAnswerFinishedAndWaitingJobs() throws Exception {
		String name = "ext.jobs.twosteps";
		long[] waiting = new long[2];
		long finished = 0;
		// Instance 0 finishes "a" and waits on "b"; instance 1 waits on "a". This leaves one
		// finished work item and two waiting ones, each with a business row.
		for (int i = 0; i < 2; i++) {
			long pid = start(name, manual("a", "person", "tiger") + manual("b", "person", "tiger"),
					transition("start", "a") + transition("a", "b") + transition("b", "finish"));
			long a = workItem(pid, "a");
			busiinfo(a, pid, "ext.jobs", "job4", "order " + i);
			if (i == 0) {
				client.getWorkItemManager().finishWorkItem(a, false);
				finished = a;
				waiting[i] = workItem(pid, "b");
				busiinfo(waiting[i], pid, "ext.jobs", "job4", "order " + i);
			} else {
				waiting[i] = a;
			}
		}
		IBPSServiceManagerExt service = service(IBPSServiceManagerExt.class);
		// Finished jobs of the participant in the tenant: only instance 0's "a".
		DataObject[] done = service.getJobExt("ext.jobs", "tiger");
		assertEquals(1, done.length);
		assertEquals(finished, ((WfWorkItemView) done[0]).getWorkItemID());
		assertEquals(0, service.getJobExt("ext.jobs", "alice").length);

		DataObject pc = page(0, 1);
		// Page length 1 gives the page condition plus one row, while the count of 2 shows both
		// waiting items matched; the blank and empty arguments did not narrow the result.
		DataObject[] todo = service.getnamingsql("ext.jobs", "tiger", name, "job4", " ", null, "", null, pc);
		assertEquals(2, todo.length);
		assertEquals(2, pc.getInt("count"));
		// No page condition; the fragment "der 1" together with activity "a" matches only instance
		// 1's waiting item, which is read from index 1.
		todo = service.getnamingsql("ext.jobs", "tiger", null, null, null, "der 1", null, "a", null);
		assertEquals(2, todo.length);
		assertEquals(BigDecimal.valueOf(waiting[1]), ((WfwaitView) todo[1]).getWorkItemID());
	}

	@Test
	public void calendarIsFoundByNameWithinItsTenant() throws Exception {
		// Two "work" calendars in different tenants and one "holiday" calendar, so a name alone is
		// not enough to pick a row.
		String[][] calendars = { { "ext.cal1", "work", "ext.calendars" }, { "ext.cal2", "work", "ext.calendars2" }, { "ext.cal3", "holiday", "ext.calendars" } };
		for (String[] c : calendars) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("CALENDARUUID", c[0]);
			row.put("CALENDARNAME", c[1]);
			row.put("TENANTID", c[2]);
			// Rows go straight into the engine table, with no calendar service involved.
			EngineDB.insert("WFBizCalendarInfo", row);
		}
		IBPSServiceManagerExt service = service(IBPSServiceManagerExt.class);
		assertEquals("ext.cal1", service.queryCalendaruuid("work", "ext.calendars"));
		assertEquals("ext.cal2", service.queryCalendaruuid("work", "ext.calendars2"));
		assertEquals("ext.cal3", service.queryCalendaruuid("holiday", "ext.calendars"));
		// "holiday" exists only in the first tenant, so the second tenant finds nothing and gets
		// null.
		assertNull(service.queryCalendaruuid("holiday", "ext.calendars2"));
	}

	@Test
	public void bizInfoOfAWorkItemIsThatOfItsProcess() throws Exception {
		String name = "ext.logic.order";
		// Deployed only; the instance is created and started by hand below so that business info
		// can be attached.
		deploy(name, manual("a", "person", "tiger"), transition("start", "a") + transition("a", "finish"));
		long pid = client.getProcessInstManager().createProcessInstance(name, "e6 instance", null);
		Map<String, Object> biz = new HashMap<String, Object>();
		biz.put("VCCOLUMN1", "order-6");
		biz.put("NMCOLUMN1", 6);
		// Stores the business row for table T_ORDER with one text and one number column at
		// start-up.
		client.getProcessInstManager().startProcessInstanceWithBizInfo(pid, false, null, "T_ORDER", biz);
		IBPSServiceManagerExt service = service(IBPSServiceManagerExt.class);
		// The business info is looked up by the work item's ID, given as a string, and comes from
		// the item's process instance.
		DataObject[] info = service.getBizInfo("" + workItem(pid, "a"));
		assertEquals(1, info.length);
		wfbizinfo row = (wfbizinfo) info[0];
		assertEquals(BigDecimal.valueOf(pid), row.getProcessInstID());
		assertEquals("T_ORDER", row.getBizTableName());
		assertEquals("order-6", row.getVcColumn1());
		assertEquals(6, row.getNmColumn1().intValue());
		// An unknown work item gives an empty array, not null.
		assertEquals(0, service.getBizInfo("-1").length);
	}
}
