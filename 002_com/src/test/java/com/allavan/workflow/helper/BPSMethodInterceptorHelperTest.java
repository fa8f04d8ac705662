/*
 * Checks that a method interceptor named in the workflow configuration runs around only the API
 * methods listed for it. The test writes a configuration with entries for deployProcess,
 * unpublishProcess and terminateProcessInstanceAndCompensate and merges it into the running
 * configuration. It then calls these methods through the client, along with other calls that have
 * no entry, and compares the recorded calls.
 */
package com.allavan.workflow.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.allavan.workflow.api.ClientTestBase;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The interceptor class named in the workflow configuration is called around the API methods that ask for it.
 */
public class BPSMethodInterceptorHelperTest extends ClientTestBase {

	/**
	 * Static because the configuration creates Recorder from its class name; each call appends its
	 * phase, method key, definition id and instance id. It is cleared only after the merge.
	 */
	private static final List<String> CALLS = new ArrayList<String>();

	/** The interceptor the test configures. */
	public static class Recorder implements IBPSMethodInterceptor {

		public void beforeMethod(long procDefID, long procInstID, long actInstID, long workItemID, Object[] args, String methodKey) {
			CALLS.add("before " + methodKey + " " + procDefID + " " + procInstID);
		}

		public void afterMethod(long procDefID, long procInstID, long actInstID, long workItemID, Object[] args, String methodKey) {
			CALLS.add("after " + methodKey + " " + procDefID + " " + procInstID);
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void configuredInterceptorIsCalledBeforeAndAfter() throws Exception {
		// Precondition: deployProcess has no interceptor before the merge.
		assertNull(WFConfigurationHelper.retrieveWFConfiguration().getBPSMethodInterceptor("deployProcess"));
		File config = folder.newFile("interceptors.xml");
		OutputStream out = new FileOutputStream(config);
		out.write(("<configuration><module name=\"APIExtention\"><group name=\"MethodInterceptor\">"
				+ entry("deployProcess") + entry("unpublishProcess") + entry("terminateProcessInstanceAndCompensate")
				+ "</group></module></configuration>").getBytes("UTF-8"));
		out.close();
		WFConfigurationHelper.mergeWFClusterConfiguration(config.getPath());
		// Cleared after the merge so only the calls made below are recorded.
		CALLS.clear();

		long defID = deployAndPublish("interceptor.process", process("interceptor.process", manual("work", "tiger", "AND"),
				transition("start", "work") + transition("work", "finish")));
		long instID = client.getProcessInstManager().createAndStartProcessInstance("interceptor.process", "interceptor", null);
		client.getProcessInstManager().terminateProcessInstanceAndCompensate(instID);
		client.getDefinitionPublishManager().unpublishProcess(defID);

		// An id is -1 where the call does not know it: deployProcess has no definition id before
		// it runs, but has one after. The terminate call knows only the instance and unpublish
		// only the definition. Publishing and starting have no entry, so they leave no record.
		assertEquals(Arrays.asList("before deployProcess -1 -1", "after deployProcess " + defID + " -1",
				"before terminateProcessInstanceAndCompensate -1 " + instID, "after terminateProcessInstanceAndCompensate -1 " + instID,
				"before unpublishProcess " + defID + " -1", "after unpublishProcess " + defID + " -1"), CALLS);
	}

	private static String entry(String methodKey) {
		// getName gives the binary name of the nested class, the form that loading by name needs.
		return "<configValue key=\"" + methodKey + "\">" + Recorder.class.getName() + "</configValue>";
	}
}
