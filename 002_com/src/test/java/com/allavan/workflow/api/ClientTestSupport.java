package com.allavan.workflow.api;

import java.util.ArrayList;
import java.util.List;

import com.allavan.workflow.data.WFDeployeeOption;
import com.allavan.workflow.data.WFWorkItem;

/**
 * Set-up shared by the client-API tests: binds a user the way a caller does and deploys definitions of the engine
 * stand-in under unique names (all tests share one in-memory database).
 */
public class ClientTestSupport {

	private static int seq;

	/** Binds the user to this thread and returns the default client. */
	public static IBPSServiceClient login(String userID) throws Exception {
		BPSServiceClientFactory.getLoginManager().setCurrentUser(userID, userID);
		return BPSServiceClientFactory.getDefaultClient();
	}

	/** Deploys and publishes a process with the given content (activities, transitions, …); returns its unique name. */
	public static synchronized String deploy(IBPSServiceClient client, String prefix, String content) throws Exception {
		String name = prefix + "." + System.currentTimeMillis() + "." + (++seq);
		WFDeployeeOption option = new WFDeployeeOption();
		option.setMode(WFDeployeeOption.MODE_CREAT_NEW_VERSION);
		client.getDefinitionDeployeeManager().deployProcess("<process name=\"" + name + "\">" + content + "</process>", name, null,
				option);
		client.getDefinitionPublishManager().publishProcess(
				client.getDefinitionQueryManager().queryProcessesByName(name).get(0).getProcessDefID());
		return name;
	}

	/** A manual activity for one person, followed by the next in a chain. */
	public static String manual(String id, String person) {
		return "<activity id=\"" + id + "\" type=\"manual\" name=\"" + id + "\"><participants><participant type=\"person\" id=\""
				+ person + "\"/></participants></activity>";
	}

	/** A process start → the given activities one after another → finish. */
	public static String chain(String... activities) {
		StringBuilder acts = new StringBuilder("<activities><activity id=\"start\" type=\"start\"/>");
		StringBuilder trans = new StringBuilder("<transitions>");
		String from = "start";
		for (String a : activities) {
			acts.append(a);
			String id = a.replaceFirst("^<activity id=\"([^\"]*)\".*", "$1");
			trans.append("<transition from=\"").append(from).append("\" to=\"").append(id).append("\"/>");
			from = id;
		}
		acts.append("<activity id=\"finish\" type=\"finish\"/></activities>");
		trans.append("<transition from=\"").append(from).append("\" to=\"finish\"/></transitions>");
		return acts.append(trans).toString();
	}

	/** Creates and starts an instance of the published process. */
	public static long start(IBPSServiceClient client, String processName) throws Exception {
		long id = client.getProcessInstManager().createProcessInstance(processName, processName, null);
		client.getProcessInstManager().startProcessInstance(id);
		return id;
	}

	/** The person's to-do work items of the instance, in the given scope (SELF, AGENT, DELEG, HELP, ALL). */
	public static List<WFWorkItem> todo(IBPSServiceClient client, String personID, String scope, long processInstID) throws Exception {
		List<WFWorkItem> l = new ArrayList<WFWorkItem>();
		for (WFWorkItem w : client.getWorklistQueryManager().queryPersonWorkItems(personID, "ALL", scope, null)) {
			if (w.getProcessInstID() == processInstID) {
				l.add(w);
			}
		}
		return l;
	}
}
