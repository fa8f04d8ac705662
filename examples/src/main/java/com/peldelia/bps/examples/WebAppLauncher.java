package com.peldelia.bps.examples;

import java.io.File;

import org.apache.catalina.startup.Tomcat;

import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IBPSServiceClient;

/**
 * Starts embedded Tomcat on 127.0.0.1 (port: system property bps.http.port, default 8080) with the example
 * web app (the JSP pages of src/main/webapp, or the folder given as first argument), after deploying and
 * publishing the example definition and starting one instance of it, so the pages have data.
 */
public class WebAppLauncher {

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(System.getProperty("bps.http.port", "8080"));
		File docBase = new File(args.length > 0 ? args[0] : "src/main/webapp");
		if (!docBase.isDirectory()) {
			docBase = new File("examples/src/main/webapp");
		}

		// the example data, through the client API as user "alice"
		BPSServiceClientFactory.getLoginManager().setCurrentUser("alice", "alice");
		IBPSServiceClient client = BPSServiceClientFactory.getDefaultClient();
		WorkflowExample.deployAndPublish(client);
		long processInstID = client.getProcessInstManager().createProcessInstance(WorkflowExample.PROCESS_NAME, "Leave request of alice", null);
		client.getProcessInstManager().startProcessInstance(processInstID);
		System.out.println("started process instance " + processInstID);

		Tomcat tomcat = new Tomcat();
		File base = new File(System.getProperty("java.io.tmpdir"), "bps-examples-tomcat." + port);
		tomcat.setBaseDir(base.getAbsolutePath());
		tomcat.setHostname("127.0.0.1");
		tomcat.setPort(port);
		tomcat.getConnector().setProperty("address", "127.0.0.1");
		tomcat.addWebapp("", docBase.getAbsolutePath());
		tomcat.start();
		System.out.println("example web app: http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/");
		tomcat.getServer().await();
	}
}
