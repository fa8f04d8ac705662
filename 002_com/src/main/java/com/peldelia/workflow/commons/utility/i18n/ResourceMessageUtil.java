/*
 * Looks up localized messages by key in one fixed resource bundle, using the default locale.
 */
package com.peldelia.workflow.commons.utility.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 读取国际化消息(资源包 com/peldelia/workflow/commons/utility/i18n/messages*.properties)
 */
public class ResourceMessageUtil {

	private static final String BUNDLE_NAME = "com.peldelia.workflow.commons.utility.i18n.messages";

	private ResourceMessageUtil() {
	}

	/**
	 * 按缺省区域取消息，没有该键时返回null
	 */
	public static String getResourceMessage(String key) {
		try {
			// A missing bundle and a missing key both raise MissingResourceException, so either
			// case returns null.
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
