/*
 * Static checks on tag attribute strings, each returning true when the value is acceptable. The
 * numeric and hidden-type checks accept a blank value, while the split checks reject empty items.
 */
package com.peldelia.workflow.web.taglib.validator;

/**
 * <p>Description: 标签属性校验的公用方法</p>
 */
public class VUtils {

	/**
	 * 工作项操作类型
	 */
	public enum TYPE {
		CANCELGET, GET, SUBMIT, DELEGATE, WITHDRAW, HELP, REJECT, REDO, IS_ALLOW_SENDBACK, URL_TYPE
	}

	/**
	 * 数值(可带符号与小数)；空串视为未设置，通过
	 */
	public static boolean isNumeric(String value) {
		// Because the whole pattern is an optional group, a trimmed blank passes; "1.", ".5", "+1"
		// and null all fail.
		return value != null && value.trim().matches("(-?\\d+(\\.\\d+)?)?");
	}

	/**
	 * true 或 false
	 */
	public static boolean isBooleanValue(String value) {
		return "true".equals(value) || "false".equals(value);
	}

	/**
	 * 隐藏域类型：ID、PARTICIPANT(参与者类)或PROCESS、ACTIVITY(流程活动类)；未设置时通过
	 */
	public static boolean validateHiddenType(String value) {
		return value == null || value.trim().matches("(?i)(|id|participant|process|activity)");
	}

	/**
	 * 逗号分隔的非空项，如 xxx,xxx
	 */
	public static boolean isSplitWithComma(String value) {
		// Leading, trailing or doubled commas fail, e.g. ",a" or "a,,b"; spaces count as item
		// text.
		return value != null && value.matches("[^,]+(,[^,]+)*");
	}

	/**
	 * 斜杠分隔的非空项，如 xxx/xxx
	 */
	public static boolean isSplitWithSlash(String value) {
		return value != null && value.matches("[^/]+(/[^/]+)*");
	}
}
