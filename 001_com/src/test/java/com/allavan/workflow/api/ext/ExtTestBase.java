package com.allavan.workflow.api.ext;

import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.data.WFDeployeeOption;
import com.allavan.workflow.data.WFProcessDefine;
import com.peldelia.workflow.engine.common.EngineDB;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Shared setup of the extension's tests: the extension's tables and views made once in the data source "default" (as the
 * customer's DBA would), user "tiger" bound to the thread, definitions deployed through the client and business rows put in.
 */
public abstract class ExtTestBase {

	private static boolean schema = false;

	protected IBPSServiceClient client;

	@BeforeClass
	public static void extensionSchema() throws Exception {
		// The class lock keeps two test classes started in parallel from both running the script.
		synchronized (ExtTestBase.class) {
			if (!schema) {
				EngineDB.runScript(EngineDB.getConnection(), "bps-ext-schema.sql");
				schema = true;
			}
		}
	}

	@Before
	public void bindUser() throws Exception {
		// The user is bound before the client is taken, so engine calls run as "tiger", the
		// participant most tests assign work to.
		BPSServiceClientFactory.getLoginManager().setCurrentUser("tiger", "Tiger Wang");
		client = BPSServiceClientFactory.getDefaultClient();
	}

	/**
	 * Services come from the extension client, not from the plain client held in the field.
	 */
	protected <T> T service(Class<T> cls) throws Exception {
		return BPSServiceClientFactoryExt.getDefaultClient().getService(cls);
	}

	/** Deploys and publishes a definition in the engine stand-in's XML once (name = its unique name). */
	protected void deploy(String name, String activities, String transitions) throws Exception {
		List<WFProcessDefine> defines = client.getDefinitionQueryManager().queryProcessesByName(name);
		// Deploying is keyed by name only: once a definition of that name exists, nothing is
		// deployed again, so changing the activities for a name already used has no effect in the
		// same database.
		if (defines.isEmpty()) {
			WFDeployeeOption option = new WFDeployeeOption();
			option.setMode(WFDeployeeOption.MODE_CREAT_NEW_VERSION);
			// Start splits AND, so every transition out of it fires in parallel; relative data
			// "days" is an int starting at 1. Names and ids are put in unescaped.
			client.getDefinitionDeployeeManager().deployProcess("<process name=\"" + name + "\" displayName=\"" + name
					+ "\"><relativeData><field name=\"days\" type=\"int\" initial=\"1\"/></relativeData><activities>"
					+ "<activity id=\"start\" type=\"start\" split=\"AND\"/>" + activities + "<activity id=\"finish\" type=\"finish\"/>"
					+ "</activities><transitions>" + transitions + "</transitions></process>", name, null, option);
			// Queried again to get the new definition's id; the first match is published.
			defines = client.getDefinitionQueryManager().queryProcessesByName(name);
			client.getDefinitionPublishManager().publishProcess(defines.get(0).getProcessDefID().longValue());
		}
	}

	/** Deploys the definition if need be and starts an instance of it. */
	protected long start(String name, String activities, String transitions) throws Exception {
		deploy(name, activities, transitions);
		return client.getProcessInstManager().createAndStartProcessInstance(name, name + " instance", null);
	}

	/** A manual activity for a person or a role. */
	protected static String manual(String id, String type, String participant) {
		// Concatenated without escaping, so ids and participants must not contain quotes or '<'.
		return "<activity id=\"" + id + "\" type=\"manual\" name=\"" + id + "\"><participants type=\"organization-list\"><participant type=\""
				+ type + "\" id=\"" + participant + "\" name=\"" + participant + "\"/></participants></activity>";
	}

	protected static String transition(String from, String to) {
		return "<transition from=\"" + from + "\" to=\"" + to + "\"/>";
	}

	/** The id of the (first) work item of the last instance of an activity. */
	protected long workItem(long processInstID, String activityDefID) throws Exception {
		long act = client.getActivityInstManager().findLastActivityInstByActivityID(processInstID, activityDefID).getActivityInstID();
		// Takes only the first work item and fails with an index error if the activity has none.
		return client.getWorkItemManager().queryWorkItemsByActivityInstID(act, null).get(0).getWorkItemID();
	}

	/** A business row of WFBusiinfo (the customer's application writes these). */
	protected static void busiinfo(long workItemID, long processInstID, String tenant, String jobid, String jobtitle) throws Exception {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("WORKITEMID", workItemID);
		row.put("PROCESSINSTID", processInstID);
		// The root instance is the process itself, so these rows describe top-level instances.
		row.put("ROOTPROCINSTID", processInstID);
		row.put("TENANTID", tenant);
		row.put("JOBID", jobid);
		row.put("JOBTITLE", jobtitle);
		EngineDB.insert("WFBusiinfo", row);
	}
}
