/* Stand-in for the workflow engine: which licensed modules the engine may use. It asks the platform's licence,
 * which this platform does not hold: every module is refused. */
package com.peldelia.workflow.engine.common;

import com.peldelia.ext.common.l7e.ImprimaturMgr;

public class BPSEngineModuleManager {

	public static boolean hasBizProcessCustomizeModule() {
		return licensed("bps.module.bizProcessCustomize");
	}

	public static boolean hasBizFormCustomizeModule() {
		return licensed("bps.module.bizFormCustomize");
	}

	public static boolean hasBizProcessStatisticsModule() {
		return licensed("bps.module.bizProcessStatistics");
	}

	/** True only when the licence names the module with "true"; no licence (a refusal) means false. */
	private static boolean licensed(String module) {
		try {
			return "true".equalsIgnoreCase(ImprimaturMgr.getImprimaturPropertyValue(module));
		} catch (RuntimeException refused) {
			return false;
		}
	}
}
