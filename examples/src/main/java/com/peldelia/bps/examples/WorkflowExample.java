package com.peldelia.bps.examples;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.api.IWFProcessInstManager;
import com.allavan.workflow.data.WFDeployeeOption;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.model.consts.ProcessState;
import com.peldelia.workflow.model.consts.WorkItemState;

/**
 * The caller's part of the workflow client library: binds a user, deploys and publishes the example
 * definition (example-process.xml), creates and starts an instance, lists the to-do work of a participant
 * and finishes it until the instance is done, printing what the engine answers at each step.
 */
public class WorkflowExample {

	/** The example definition's process name. */
	public static final String PROCESS_NAME = "example.leave";

	public static void main(String[] args) throws Exception {
		String user = args.length > 0 ? args[0] : "alice";
		// 1. bind the calling user to this thread
		BPSServiceClientFactory.getLoginManager().setCurrentUser(user, user);
		IBPSServiceClient client = BPSServiceClientFactory.getDefaultClient();

		// 2. deploy and publish the example definition
		long processDefID = deployAndPublish(client);
		WFProcessDefine define = client.getDefinitionQueryManager().queryProcessByID(processDefID);
		System.out.println("published: id=" + define.getProcessDefID() + " name=" + define.getProcessDefName() + " ("
				+ define.getProcessChName() + ") version=" + define.getVersionSign() + " state=" + define.getCurrentState());

		// 3. create and start an instance
		IWFProcessInstManager instManager = client.getProcessInstManager();
		long processInstID = instManager.createProcessInstance(PROCESS_NAME, "Leave request of " + user, null);
		printProcessInst(client, "created", processInstID);
		instManager.startProcessInstance(processInstID);
		printProcessInst(client, "started", processInstID);

		// 4. list the participant's to-do work items of the instance and finish one, until none is left
		WFWorkItem item;
		for (int round = 0; round < 10 && (item = printWorkList(client, user, processInstID)) != null; round++) {
			client.getWorkItemManager().finishWorkItem(item.getWorkItemID(), false);
			WFWorkItem done = client.getWorkItemManager().queryWorkItemDetail(item.getWorkItemID());
			System.out.println("finished work item " + done.getWorkItemID() + ": state=" + done.getCurrentState() + " "
					+ WorkItemState.convert(done.getCurrentState()));
			printProcessInst(client, "after finishing", processInstID);
		}
	}

	/** Deploys example-process.xml (a new version) and publishes it; returns the definition id. */
	public static long deployAndPublish(IBPSServiceClient client) throws Exception {
		WFDeployeeOption option = new WFDeployeeOption();
		option.setMode(WFDeployeeOption.MODE_CREAT_NEW_VERSION);
		option.setVersionDesc("the example definition");
		client.getDefinitionDeployeeManager().deployProcess(readExample(), PROCESS_NAME, null, option);
		long processDefID = 0;
		List<WFProcessDefine> defines = client.getDefinitionQueryManager().queryProcessesByName(PROCESS_NAME);
		for (WFProcessDefine define : defines) {
			System.out.println("deployed: id=" + define.getProcessDefID() + " version=" + define.getVersionSign() + " current="
					+ define.getCurrentFlag() + " state=" + define.getCurrentState());
			processDefID = Math.max(processDefID, define.getProcessDefID().longValue());
		}
		client.getDefinitionPublishManager().publishProcess(processDefID);
		return processDefID;
	}

	static String readExample() throws IOException {
		InputStream in = WorkflowExample.class.getResourceAsStream("/example-process.xml");
		if (in == null) {
			throw new IOException("example-process.xml is not on the classpath");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	static void printProcessInst(IBPSServiceClient client, String step, long processInstID) throws Exception {
		int state = client.getProcessInstManager().getProcessInstState(processInstID);
		System.out.println(step + ": process instance " + processInstID + " state=" + state + " " + ProcessState.getStateName(state));
	}

	/** Prints the person's to-do list; returns its first work item of the given instance, or null. */
	static WFWorkItem printWorkList(IBPSServiceClient client, String personID, long processInstID) throws Exception {
		List<WFWorkItem> items = client.getWorklistQueryManager().queryPersonWorkItems(personID, "ALL", null, null);
		System.out.println("to-do work items of " + personID + ": " + items.size());
		WFWorkItem first = null;
		for (WFWorkItem item : items) {
			System.out.println("  work item " + item.getWorkItemID() + " \"" + item.getWorkItemName() + "\" of process instance "
					+ item.getProcessInstID() + " state=" + item.getCurrentState() + " " + WorkItemState.convert(item.getCurrentState()));
			if (first == null && item.getProcessInstID() == processInstID) {
				first = item;
			}
		}
		return first;
	}
}
