package com.allavan.workflow.web.taglib;

import static org.junit.Assert.assertEquals;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.workflow.data.WFWorkItem;

import java.util.Map;

import org.junit.Test;

/**
 * T10: the service facade as platform logic calls it (a Bizlet), with the calling user bound to the thread.
 */
public class ServiceClientManagerTest extends TagTestBase {

	@Test
	public void managersServeTheBoundUsersClient() throws Exception {
		long processDefID = deploy();
		WFWorkItem item = startForAlice();
		assertEquals(processName(), ServiceClientManager.getDefinitionQueryManager().queryProcessByID(processDefID).getProcessDefName());
		assertEquals(processName(), ServiceClientManager.getManagerServiceClient().getBPSWSManager().getWFProcess(processDefID).getName());
		// the user's client id names the client; one without an address in uddi-address.xml is the engine in this JVM
		Map attributes = DataContextManager.current().getMUODataContext().getUserObject().getAttributes();
		String[] clientIDs = { "default", "elsewhere" };
		for (String clientID : clientIDs) {
			attributes.put("clientId", clientID);
			assertEquals("Apply", ServiceClientManager.getWorkItemMananger().queryWorkItemDetail(item.getWorkItemID()).getWorkItemName());
		}
	}
}
