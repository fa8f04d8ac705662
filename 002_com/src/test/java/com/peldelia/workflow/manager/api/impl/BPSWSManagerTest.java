/*
 * Exercises the workspace manager against a running engine. Each test deploys and publishes its
 * own named definition through the inherited helpers, starts instances with the client's
 * process-instance manager and moves them on with its work-item manager. It then checks what the
 * workspace reports: edited and validated definition text, catalog listings, definition and
 * instance graphs, form fields, relevant data and process logs. Further tests cover
 * business-variable references, refusal of invalid or unknown definitions, transport of finished
 * instances to history, and server settings and licensed modules.
 */
package com.peldelia.workflow.manager.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.system.ServerContext;
import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.data.TranHistoryResult;
import com.allavan.workflow.data.WFProcessCatalog;
import com.allavan.workflow.data.WFMessage;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.bps.data.WFBizProcessDef;
import com.peldelia.bps.data.WFBizVar;
import com.peldelia.workflow.bizresource.manager.api.IWFBizVarManager;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.manager.api.ActivityInstViewObject;
import com.peldelia.workflow.manager.api.AutoFormFieldTagBean;
import com.peldelia.workflow.manager.api.IBPSWSManager;
import com.peldelia.workflow.manager.api.ProcessInstViewObject;
import com.peldelia.workflow.manager.api.ProcessViewObject;
import com.peldelia.workflow.model.consts.ActivityState;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The workspace manager (IBPSWSManager) of the management client.
 */
public class BPSWSManagerTest extends ClientTestBase {

	/**
	 * Fetched anew before each test from the default management client.
	 */
	private IBPSWSManager ws;

	@Before
	public void getManager() throws Exception {
		ws = BPSMgrServiceClientFactory.getDefaultClient().getBPSWSManager();
	}

	/** A process whose activity "fill" goes to tiger with a form of the required int "days". */
	private String leave(String name, String activityName) {
		// The activity name is a parameter so that a saved edit can be told apart from the
		// deployed text. With start to fill to finish, the graph has 3 activities and 2
		// transitions.
		return process(name, "<activity id=\"fill\" type=\"manual\" name=\"" + activityName + "\"><participants type=\"organization-list\">"
				+ "<participant type=\"person\" id=\"tiger\" name=\"Tiger\"/></participants><form type=\"bps\"><field name=\"Days\" "
				+ "path=\"days\" dataType=\"int\" access=\"read-write\" required=\"true\"/></form></activity>",
				transition("start", "fill") + transition("fill", "finish"));
	}

	@Test
	public void definitionCatalogGraphsFormAndRelativeData() throws Exception {
		String name = "workspace.leave";
		long defID = deployAndPublish(name, leave(name, "Fill in"));
		// The catalog UUID set here is what the catalog queries below look up.
		client.getDefinitionDeployeeManager().updateProcessCatalogUUID(defID, "workspace.catalog");

		assertTrue(ws.validateProcessString(leave(name, "Fill in the form")).isSuccess());
		assertTrue(ws.saveProcess(defID, leave(name, "Fill in the form")).isSuccess());
		// The stored text comes back exactly as it was saved, including the new activity name.
		assertEquals(leave(name, "Fill in the form"), ws.getProcessDefinitionString(defID));
		assertEquals("Fill in the form", ws.getWFProcess(defID).findActivity("fill").getName());

		List<WFProcessCatalog> catalog = ws.queryProcessCatalogsBybizCatalogID("workspace.catalog");
		assertEquals(1, catalog.size());
		assertEquals(name, catalog.get(0).getProcessDefName());
		// One process is in the catalog, and its published version is "1.0" after a single
		// publish.
		assertEquals(1, catalog.get(0).getProcessCount());
		assertEquals("1.0", catalog.get(0).getPublishedVersion());
		assertEquals(1, ws.queryProcessesByBizCatalogUUID("workspace.catalog").size());

		ProcessViewObject graph = ws.queryProcessViewObject(name);
		assertEquals(3, graph.getActivityViewObjectList().size());
		assertEquals(2, graph.getTransactionViewObjectList().size());
		assertEquals("Fill in the form", graph.findActivity("fill").getName());

		long instID = client.getProcessInstManager().createAndStartProcessInstance(name, "m2", null);
		ProcessInstViewObject instGraph = ws.queryProcessInstViewObject(instID);
		assertEquals(defID, instGraph.getProcessDefID());
		// Right after the start, the instance waits at the manual activity "fill".
		assertEquals(ActivityState.RUNNING, find(instGraph, "fill").getCurrentState());
		// getTransCtrlBeans holds exactly one entry at this point.
		assertEquals(1, instGraph.getTransCtrlBeans().size());

		WFWorkItem item = client.getWorkItemManager().queryNextWorkItemsByProcessInstID(instID, true).get(0);
		// With these arguments the HTML of the required "days" field ends in a red asterisk.
		List<AutoFormFieldTagBean> fields = ws.getFormFieldByWorkItemID(item.getWorkItemID(), null, "f", null, true);
		assertEquals(1, fields.size());
		assertEquals("days", fields.get(0).getPath());
		assertEquals("int", fields.get(0).getDataType());
		assertTrue(fields.get(0).getHtmlComponentCode().contains("name=\"days\""));
		assertTrue(fields.get(0).getHtmlComponentCode().endsWith("<font style=\"color:red\">*</font>"));
		assertEquals(1, ws.getFormFieldByActivityInstID(item.getActivityInstID(), null, null, null, false).size());

		assertTrue(ws.getRelaDataString(instID).contains("days"));

		// The log entry is attached to the work item, and the query below finds it by instance ID
		// plus the work-item ID passed as a string.
		client.getProcessLogManager().addProcessLog(item.getWorkItemID(), "opinion", "tiger", "agreed", null);
		List<WFMessage> log = ws.getDelegateProcessLog(instID, null, String.valueOf(item.getWorkItemID()), null);
		assertEquals(1, log.size());
		assertEquals("agreed", log.get(0).getContent());
		assertEquals("fill", log.get(0).getActDefID());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void formFieldOfABusinessVariableTakesTheVariablesPath() throws Exception {
		// The implementation path "order/amount" is what a form field bound to this variable must
		// report as its path.
		WFBizVar amount = new WFBizVar();
		amount.setBusivarName("workspace.amount");
		amount.setBusivarImpl("order/amount");
		IWFBizVarManager vars = BPSMgrServiceClientFactory.getDefaultClient().getWFBizVarManager();
		assertTrue(vars.saveBizVar(amount).isSuccess());
		String name = "workspace.bizvar";
		long defID = deployAndPublish(name, process(name, "<activity id=\"fill\" type=\"manual\"><participants type=\"organization-list\">"
				+ "<participant type=\"person\" id=\"tiger\" name=\"Tiger\"/></participants><form type=\"bps\"><field name=\"Amount\" "
				+ "variable=\"" + amount.getBusivarUUID() + "\"/></form></activity>", transition("start", "fill") + transition("fill", "finish")));
		long instID = client.getProcessInstManager().createAndStartProcessInstance(name, "m2", null);
		WFWorkItem item = client.getWorkItemManager().queryNextWorkItemsByProcessInstID(instID, true).get(0);
		assertEquals("order/amount", ws.getFormFieldByWorkItemID(item.getWorkItemID(), null, "f", null, false).get(0).getPath());

		// the definition refers to the variable: it is listed for the definition and may not be deleted
		assertEquals("[order/amount]", ws.getProcessRefBizVars(defID).toString());
		// getResult returns an Object, so the list is cast before counting.
		assertEquals(1, ((List<?>) vars.queryBizVarsByProcessDefID(Long.valueOf(defID)).getResult()).size());
		assertEquals(name, ((List<WFBizProcessDef>) vars.getReferences(amount.getBusivarUUID()).getResult()).get(0).getProcessDefName());
		assertFalse(vars.deleteBizVar(amount).isSuccess());
	}

	/**
	 * Returns the first activity instance whose definition ID matches, or null when there is none.
	 */
	private static ActivityInstViewObject find(ProcessInstViewObject graph, String activityDefID) {
		for (ActivityInstViewObject a : graph.getActInstViewObjectList()) {
			if (activityDefID.equals(a.getActivityDefID())) {
				return a;
			}
		}
		return null;
	}

	@Test
	public void invalidDefinitionIsNotSavedAndUnknownOnesHaveNoGraph() throws Exception {
		String name = "workspace.invalid";
		long defID = deployAndPublish(name, leave(name, "Fill in"));
		// The text is unterminated XML, so validation fails and the save below is refused.
		assertFalse(ws.validateProcessString("<process name=\"x\">").isSuccess());
		assertFalse(ws.saveProcess(defID, "<process name=\"x\">").isSuccess());
		// A refused save leaves the stored definition as it was deployed.
		assertEquals(leave(name, "Fill in"), ws.getProcessDefinitionString(defID));
		try {
			// An unknown definition ID throws a WFServiceException, while an unknown name below
			// only gives an empty graph.
			ws.saveProcess(-1, leave(name, "Fill in"));
			fail("no definition -1");
		} catch (WFServiceException e) {
		}
		assertTrue(ws.queryProcessViewObject("workspace.no.such").getActivityViewObjectList().isEmpty());
		assertTrue(ws.queryProcessCatalogsBybizCatalogID("workspace.no.catalog").isEmpty());
		try {
			// An unknown instance ID throws, unlike the empty results for unknown names.
			ws.queryProcessInstViewObject(-1);
			fail("no instance -1");
		} catch (RuntimeException e) {
		}
	}

	@Test
	public void finishedInstanceIsTransportedToHistoryAndItsGraphStays() throws Exception {
		String name = "workspace.history";
		deployAndPublish(name, leave(name, "Fill in"));
		long instID = client.getProcessInstManager().createAndStartProcessInstance(name, "m2 history", null);
		WFWorkItem item = client.getWorkItemManager().queryNextWorkItemsByProcessInstID(instID, true).get(0);
		// Finishing the only manual work item lets the instance run on to finish, which makes it
		// eligible for transport.
		client.getWorkItemManager().finishWorkItem(item.getWorkItemID(), false);

		TranHistoryResult result = ws.startTransport();
		// The count is checked with >= because finished instances from other tests may be
		// transported in the same run.
		assertTrue(result.getProcessInstCount() >= 1);
		// getTransportResult reports the run just started, with the same transport ID.
		assertEquals(result.getTransID(), ws.getTransportResult().getTransID());
		ProcessInstViewObject graph = ws.queryProcessInstViewObject(instID);
		// The instance graph is still built after transport and is flagged as taken from history.
		assertTrue(graph.isTransHistoryed());
		assertEquals(ActivityState.COMPLETED, find(graph, "fill").getCurrentState());
	}

	@Test
	public void serverInfoSettingsAndLicensedModules() throws Exception {
		assertEquals(ServerContext.getInstance().getLocalIP(), ws.getSystemInfo().getProperty("SERVER_IP"));
		assertTrue(ws.isEmbeddedServer());
		assertFalse(ws.enableBPSCatalogPermission());
		assertFalse(ws.isMultiTenantMode());
		assertTrue(ws.getDatasource().containsKey("default"));
		// Both the empty name and the default tenant name are accepted as connections.
		assertTrue(ws.validateConnection(""));
		assertTrue(ws.validateConnection("BPS_DEFAULT_TENANT"));
		assertFalse(ws.hasBizProcessCustomizeModule());
		assertFalse(ws.hasBizFormCustomizeModule());
		assertFalse(ws.hasBizProcessStatisticsModule());
	}
}
