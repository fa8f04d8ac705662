/*
 * Covers the SDO forms of query answers and their conversion back to beans through
 * BPSDataConvertor. It also covers how PageCondFetcher finds the page condition of an SDO array, a
 * bean list or any other value. SDO page conditions and options are built with BPSDataFactory and
 * filled by property name. An option object is checked by deploying a new version with it, and
 * converting to an unsupported bean class must throw.
 */
package com.allavan.workflow.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.allavan.workflow.PageCondFetcher;
import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.api.IWFProcessInstManager;
import com.allavan.workflow.data.WFDeployeeOption;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFRuntimeException;

import commonj.sdo.DataObject;

import java.util.List;

import org.junit.Test;

/**
 * The SDO forms of the client's answers (…4SDO methods) with BPSDataFactory, BPSDataConvertor, ResultList and
 * PageCondFetcher.
 */
public class BPSDataConvertorTest extends ClientTestBase {

	private static final String NAME = "convertor.sdo";

	private long deploy() throws Exception {
		// Returns the definition id from deployAndPublish; the process has one manual activity
		// "sdo" for tiger.
		return deployAndPublish(NAME, process(NAME, manual("sdo", "tiger", "XOR"), transition("start", "sdo") + transition("sdo", "finish")));
	}

	@Test
	public void sdoAnswersConvertBackToBeans() throws Exception {
		long processDefID = deploy();
		IWFProcessInstManager manager = client.getProcessInstManager();
		long first = manager.createAndStartProcessInstance(NAME, "c28 first", null);
		manager.createAndStartProcessInstance(NAME, "c28 second", null);

		// Begin 1 with length 1 selects only the second record; isCount asks the query to fill
		// count, currentPage and isLast.
		DataObject pageCond = BPSDataFactory.createSDOPageCond();
		pageCond.setInt("length", 1);
		pageCond.setInt("begin", 1);
		pageCond.setBoolean("isCount", true);
		// The two instances started above give count 2, so the one-record page at offset 1 is page
		// 2 of 2 and therefore the last.
		DataObject[] page = manager.queryProcessInstsByProcessID4SDO(processDefID, pageCond);
		assertEquals(1, page.length);
		// fetchPageCond returns the same DataObject that was passed in the query.
		assertSame(pageCond, PageCondFetcher.fetchPageCond(page, null));
		assertEquals(2, pageCond.getInt("count"));
		assertEquals(2, pageCond.getInt("currentPage"));
		assertEquals(true, pageCond.getBoolean("isLast"));
		WFProcessInst inst = BPSDataConvertor.convertToUserObjectArray(page, WFProcessInst.class)[0];
		// The assertion expects the first-started instance at offset 1, so the query lists the
		// later instance first.
		assertEquals(first, inst.getProcessInstID());
		assertEquals("c28 first", inst.getProcessInstName());
		// The create time in the converted bean must equal the one in the bean detail query.
		assertEquals(manager.queryProcessInstDetail(first).getCreateTime(), inst.getCreateTime());

		WFWorkItem item = client.getWorkItemManager().queryNextWorkItemsByProcessInstID(first, false).get(0);
		WFWorkItem converted = BPSDataConvertor.convertToUserObject(client.getWorkItemManager().queryWorkItemDetail4SDO(
				item.getWorkItemID()), WFWorkItem.class);
		assertEquals(item.getWorkItemName(), converted.getWorkItemName());
		assertEquals(item.getCurrentState(), converted.getCurrentState());
	}

	@Test
	public void beanListsCarryTheirPageCondAndSdoOptionsDeploy() throws Exception {
		long processDefID = deploy();
		PageCond pc = new PageCond(0, 5, true);
		List<WFProcessInst> insts = client.getProcessInstManager().queryProcessInstsByProcessID(processDefID, pc);
		// A bean list result carries its PageCond too; for any value that is not a result,
		// fetchPageCond returns the given default.
		assertSame(pc, PageCondFetcher.fetchPageCond(insts, null));
		assertEquals("default", PageCondFetcher.fetchPageCond("not a result", "default"));

		// An SDO made for a bean class starts with the bean's defaults, here mode MODE_DEFAULT.
		DataObject option = BPSDataFactory.createWFDataObject(WFDeployeeOption.class);
		assertEquals(WFDeployeeOption.MODE_DEFAULT, option.getString("mode"));
		option.setString("mode", WFDeployeeOption.MODE_CREAT_NEW_VERSION);
		// Counting versions first keeps the check independent of versions left by other tests.
		int versions = client.getDefinitionQueryManager().queryProcessesByName(NAME).size();
		// Deploying the existing definition again under the same name, with the new-version mode,
		// must add exactly one version.
		client.getDefinitionDeployeeManager().deployProcess(client.getDefinitionQueryManager().getProcess(processDefID), NAME, null, option);
		List<WFProcessDefine> defines = client.getDefinitionQueryManager().queryProcessesByName(NAME);
		assertEquals(versions + 1, defines.size());
	}

	@Test
	public void unsupportedBeanClassIsRefused() throws Exception {
		try {
			// A page-condition SDO cannot be converted to WFProcessDefine; the WFRuntimeException
			// is the expected outcome.
			BPSDataConvertor.convertToUserObject(BPSDataFactory.createSDOPageCond(), WFProcessDefine.class);
			fail("converted to a class it does not know");
		} catch (WFRuntimeException expected) {
		}
	}
}
