/*
 * Checks that the product information map has exactly two entries: the version taken from the
 * system property eos.product.version, and the product name "BPS".
 */
package com.peldelia.workflow.manager.api.impl;

import static org.junit.Assert.assertEquals;

import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.workflow.manager.api.IBPSProductInfoManager;

import java.util.Map;

import org.junit.Test;

/**
 * The product information of the platform.
 */
public class BPSProductInfoManagerImplTest {

	@Test
	public void productInformationComesFromThePlatform() throws Exception {
		IBPSProductInfoManager manager = BPSMgrServiceClientFactory.getDefaultClient().getProductInfoManager();
		// The property is set before the query so that the version comes from it, and it is
		// cleared in finally so other tests do not see it.
		System.setProperty("eos.product.version", "7.0.1");
		try {
			Map<String, String> info = manager.getProductInfo();
			assertEquals(2, info.size());
			assertEquals("7.0.1", info.get("ProductVersion"));
			assertEquals(manager.getProductName(), info.get("ProductName"));
			assertEquals("BPS", manager.getProductName());
		} finally {
			System.clearProperty("eos.product.version");
		}
	}
}
