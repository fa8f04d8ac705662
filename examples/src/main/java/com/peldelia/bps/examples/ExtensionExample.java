package com.peldelia.bps.examples;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.api.ext.BPSServiceClientFactoryExt;
import com.allavan.workflow.api.ext.IBPSServiceManagerExt;
import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.model.consts.ActivityState;

/**
 * The caller's part of the extensions library (001_com): binds a user, deploys and publishes the example
 * definition, creates and starts an instance, then through the extension client's service
 * (BPSServiceClientFactoryExt.getDefaultClient().getService(IBPSServiceManagerExt.class)) sets the relative data
 * given on the command line and finishes the running activity (execInstanceGlobal), printing what the engine answers.
 */
public class ExtensionExample {

	public static void main(String[] args) throws Exception {
		String user = args.length > 0 ? args[0] : "alice";
		Map<String, Object> data = new HashMap<String, Object>();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			data.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		if (data.isEmpty()) {
			data.put("days", "5");
		}
		// 1. bind the calling user, deploy and publish the example definition, create and start an instance
		BPSServiceClientFactory.getLoginManager().setCurrentUser(user, user);
		IBPSServiceClient client = BPSServiceClientFactory.getDefaultClient();
		WorkflowExample.deployAndPublish(client);
		long processInstID = client.getProcessInstManager().createProcessInstance(WorkflowExample.PROCESS_NAME,
				"Leave request of " + user, null);
		client.getProcessInstManager().startProcessInstance(processInstID);
		WorkflowExample.printProcessInst(client, "started", processInstID);

		// 2. the extension client's service sets the relative data and finishes the running activity
		IBPSServiceManagerExt service = BPSServiceClientFactoryExt.getDefaultClient().getService(IBPSServiceManagerExt.class);
		String running = null;
		List<WFActivityInst> acts = client.getActivityInstManager().queryActivityInstsByProcessInstID(processInstID, null);
		for (WFActivityInst act : acts) {
			if (act.getCurrentState() == ActivityState.RUNNING) {
				running = act.getActivityInstName();
			}
		}
		System.out.println("execInstanceGlobal(" + processInstID + ", " + running + ", " + data + ")");
		service.execInstanceGlobal(String.valueOf(processInstID), running, data);

		// 3. what the engine answers: the instance's state and its next work items with their participants
		WorkflowExample.printProcessInst(client, "after execInstanceGlobal", processInstID);
		for (WFWorkItem item : client.getWorkItemManager().queryNextWorkItemsByProcessInstID(processInstID, true)) {
			StringBuilder participants = new StringBuilder();
			for (WFParticipant p : item.getParticipants()) {
				participants.append(' ').append(p.getId()).append(" (").append(p.getName()).append(')');
			}
			System.out.println("next work item " + item.getWorkItemID() + " \"" + item.getWorkItemName() + "\" of activity "
					+ item.getActivityDefID() + ", participants:" + participants);
		}
	}
}
