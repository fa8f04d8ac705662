package com.allavan.workflow.web.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.bps.data.WFBizVar;
import com.peldelia.ext.engine.component.LogicComponentFactory;
import com.peldelia.workflow.bizresource.manager.api.IWFBizVarManager;

import java.util.Map;

import org.junit.Test;

/**
 * The service facade as platform logic calls it (a Bizlet), with the calling user bound to the thread.
 */
public class ServiceClientManagerTest extends TagTestBase {

	@Test
	public void managersServeTheBoundUsersClient() throws Throwable {
		long processDefID = deploy();
		WFWorkItem item = startForAlice();
		// Both facade routes must give the same definition for the id.
		assertEquals(processName(), ServiceClientManager.getDefinitionQueryManager().queryProcessByID(processDefID).getProcessDefName());
		assertEquals(processName(), ServiceClientManager.getManagerServiceClient().getBPSWSManager().getWFProcess(processDefID).getName());
		// the user's client id names the client; one without an address in uddi-address.xml is the engine in this JVM
		Map attributes = DataContextManager.current().getMUODataContext().getUserObject().getAttributes();
		String[] clientIDs = { "default", "elsewhere" };
		for (String clientID : clientIDs) {
			// The attribute goes into the live user object, so the last value stays bound for the
			// rest of the test.
			attributes.put("clientId", clientID);
			assertEquals("Apply", ServiceClientManager.getWorkItemMananger().queryWorkItemDetail(item.getWorkItemID()).getWorkItemName());
		}
		// an instance operation of the facade, called by the platform on an instance of the class
		IWFBizVarManager vars = (IWFBizVarManager) LogicComponentFactory.create(ServiceClientManager.class.getName()).invoke("getWFBizVarManager",
				null)[0];
		WFBizVar amount = new WFBizVar();
		// The variable is named under the process, as "tags.ServiceClientManagerTest.amount".
		amount.setBusivarName(processName() + ".amount");
		assertTrue(vars.canInsert(amount).isSuccess());
	}
}
