/* Stand-in for the application platform (EOS): the licence ("imprimatur") manager. This platform has no licence:
 * every question to it is refused with a licence error. There is no key, setting or start that changes that. */
package com.peldelia.ext.common.l7e;

import com.allavan.system.exception.EOSRuntimeException;

public class ImprimaturMgr {

	public static final String LICENSE_ERROR = "LICENSE";

	private ImprimaturMgr() {
	}

	/** 许可证内容 */
	public interface Imprimatur {

		String getEdition();
	}

	public static Imprimatur getImprimatur() {
		throw refuse("imprimatur");
	}

	public static String getImprimaturPropertyValue(String name) {
		throw refuse(name);
	}

	private static EOSRuntimeException refuse(String what) {
		return new EOSRuntimeException(LICENSE_ERROR, "No licence: the platform holds no licence for {0}",
				new Object[] { what });
	}
}
