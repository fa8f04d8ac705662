/* Stand-in for the application platform (EOS): the running application; its name is the setting (system property)
 * "eos.app.name", default "default". */
package com.allavan.runtime.core;

public class ApplicationContext {

	private static final ApplicationContext INSTANCE = new ApplicationContext();

	private ApplicationContext() {
	}

	public static ApplicationContext getInstance() {
		return INSTANCE;
	}

	public String getAppName() {
		return System.getProperty("eos.app.name", "default");
	}
}
