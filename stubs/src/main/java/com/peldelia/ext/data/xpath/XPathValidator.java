/* Stand-in for the application platform (EOS): checks the paths used as data context keys ("a/b[2]/c"). */
package com.peldelia.ext.data.xpath;

import java.util.regex.Pattern;

public class XPathValidator {

	private static final String STEP = "@?[\\p{L}_][\\p{L}\\p{N}_.\\-]*(\\[\\d+\\])?";

	private static final Pattern PATH = Pattern.compile("/?" + STEP + "(/" + STEP + ")*");

	public static void validateThrowException(String xpath) {
		if (xpath == null || !PATH.matcher(xpath).matches()) {
			throw new IllegalArgumentException("invalid xpath: " + xpath);
		}
	}
}
