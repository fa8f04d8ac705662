package com.allavan.workflow.api;

import com.allavan.workflow.data.WFDeployeeOption;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.omservice.WFParticipant;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

/**
 * Shared setup of the client API tests: binds user "tiger" to the thread, hands out the default client and
 * deploys and publishes definitions written in the engine stand-in's plain XML.
 */
public abstract class ClientTestBase {

	protected IBPSServiceClient client;

	/**
	 * Runs before every test, so each test starts as "tiger" even if the one before logged in as
	 * someone else.
	 */
	@Before
	public void bindUser() throws Exception {
		BPSServiceClientFactory.getLoginManager().setCurrentUser("tiger", "Tiger Wang");
		client = BPSServiceClientFactory.getDefaultClient();
	}

	/** Deploys a new version of the definition through IWFDefinitionDeployeeManager, publishes it; returns its id. */
	protected long deployAndPublish(String name, String xml) throws Exception {
		WFDeployeeOption option = new WFDeployeeOption();
		// New-version mode keeps earlier deployments of the same name, so repeated deployments of
		// one name pile up as versions.
		option.setMode(WFDeployeeOption.MODE_CREAT_NEW_VERSION);
		client.getDefinitionDeployeeManager().deployProcess(xml, name, null, option);
		// The newest version is taken to be the highest id of that name; for example, with ids 12
		// and 15, 15 is published. If the query finds nothing, id stays 0 and 0 is passed to
		// publishProcess.
		long id = 0;
		List<WFProcessDefine> defines = client.getDefinitionQueryManager().queryProcessesByName(name);
		for (WFProcessDefine define : defines) {
			id = Math.max(id, define.getProcessDefID().longValue());
		}
		client.getDefinitionPublishManager().publishProcess(id);
		return id;
	}

	/** A process "name" from its activities and transitions (the stand-in's XML elements). */
	protected static String process(String name, String activities, String transitions) {
		// Every process gets an int field "days" (initially 1), a start activity with an AND split
		// and a finish activity. Callers must supply the transitions out of "start" and into
		// "finish" themselves.
		return "<process name=\"" + name + "\" displayName=\"" + name + "\"><relativeData><field name=\"days\" type=\"int\" initial=\"1\"/>"
				+ "</relativeData><activities><activity id=\"start\" type=\"start\" split=\"AND\"/>" + activities
				+ "<activity id=\"finish\" type=\"finish\"/></activities><transitions>" + transitions + "</transitions></process>";
	}

	/** A manual activity whose work item goes to one person. */
	protected static String manual(String id, String person, String split) {
		// Ids and names are pasted in unescaped, so a quote or "<" in them breaks the XML.
		return "<activity id=\"" + id + "\" type=\"manual\" name=\"" + id + "\" split=\"" + split + "\"><participants type=\"organization-list\">"
				+ "<participant type=\"person\" id=\"" + person + "\" name=\"" + person + "\"/></participants></activity>";
	}

	protected static String transition(String from, String to) {
		return "<transition from=\"" + from + "\" to=\"" + to + "\"/>";
	}

	/** Deploys and publishes "name" (start, a work item "fill" for the person, finish) and starts an instance of it. */
	protected long startFill(String name, String person) throws Exception {
		deployAndPublish(name, process(name, manual("fill", person, "XOR"), transition("start", "fill") + transition("fill", "finish")));
		return client.getProcessInstManager().createAndStartProcessInstance(name, name, null);
	}

	/** Binds another user to the thread. */
	protected static void login(String userID) {
		BPSServiceClientFactory.getLoginManager().setCurrentUser(userID, userID);
	}

	/** The given persons as participants. */
	protected static WFParticipant[] persons(String... ids) {
		WFParticipant[] ps = new WFParticipant[ids.length];
		for (int i = 0; i < ids.length; i++) {
			ps[i] = new WFParticipant();
			ps[i].setId(ids[i]);
			ps[i].setTypeCode("person");
		}
		return ps;
	}

	/** The person's to-do work items of a process instance in the scope (SELF, AGENT, DELEG, HELP or ALL). */
	protected List<WFWorkItem> todo(String personID, String scope, long processInstID) throws Exception {
		List<WFWorkItem> l = new ArrayList<WFWorkItem>();
		// Fetches every item in the scope and keeps only those of the given instance. Items left
		// by other tests or instances therefore do not change the counts.
		for (WFWorkItem w : client.getWorklistQueryManager().queryPersonWorkItems(personID, "ALL", scope, null)) {
			if (w.getProcessInstID() == processInstID) {
				l.add(w);
			}
		}
		return l;
	}
}
