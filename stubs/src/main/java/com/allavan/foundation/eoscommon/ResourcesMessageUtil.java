/* Stand-in for the application platform (EOS): the application's i18n messages, from the resource bundle named by
 * the setting "eos.i18n.bundle" (default "eos-messages") in the default locale; an unknown key gives the key. */
package com.allavan.foundation.eoscommon;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourcesMessageUtil {

	private ResourcesMessageUtil() {
	}

	public static String getI18nResourceMessage(String key) {
		try {
			return ResourceBundle.getBundle(System.getProperty("eos.i18n.bundle", "eos-messages")).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
