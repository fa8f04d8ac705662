/*
 * Checks that three statistics calls of IBPSWSManager refuse without the licensed module, each in
 * its own way. Collecting throws EtlException and the time-out details throw
 * IllegalStateException. The MDX query returns the refusal as text.
 */
package com.peldelia.bps.statistics.etl.api;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.manager.api.IBPSWSManager;

import java.util.HashMap;

import org.junit.Test;

/**
 * The statistics (ETL, time-out details, MDX) that IBPSWSManager loads by name belong to a licensed module: refused here.
 */
public class StatisticsRefusedTest {

	/**
	 * Matched as a substring of the message or result.
	 */
	private static final String REFUSED = "Process statistics module unauthorized";

	@Test
	public void statisticsAreRefusedWithoutTheLicensedModule() throws Exception {
		IBPSWSManager ws = BPSMgrServiceClientFactory.getDefaultClient().getBPSWSManager();
		try {
			ws.collectCurrentMonthData("en");
			fail("collecting is licensed");
		} catch (EtlException e) {
			assertTrue(e.getMessage().contains(REFUSED));
		}
		try {
			ws.queryProcessTimeoutDetail(new ProcessCond(new PageCond(10), null, "statistics", null, null, null, null));
			fail("the time-out details are licensed");
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().contains(REFUSED));
		}
		// The MDX query does not throw; its result string carries the refusal.
		assertTrue(ws.executeMDXQuery(new HashMap<String, String>(), "statistics.query").contains(REFUSED));
	}
}
