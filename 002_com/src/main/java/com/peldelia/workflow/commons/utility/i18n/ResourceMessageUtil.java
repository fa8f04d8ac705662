package com.peldelia.workflow.commons.utility.i18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 读取国际化消息(资源包 com/peldelia/workflow/commons/utility/i18n/messages*.properties)
 */
public class ResourceMessageUtil {

	public static final String BUNDLE_NAME = "com.peldelia.workflow.commons.utility.i18n.messages";

	private ResourceMessageUtil() {
	}

	/**
	 * 按缺省区域取消息，没有该键时返回null
	 */
	public static String getResourceMessage(String key) {
		return getResourceMessage(key, Locale.getDefault());
	}

	public static String getResourceMessage(String key, Locale locale) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME, locale).getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
