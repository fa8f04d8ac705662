/*
 * Checks that at least one of two tag attributes has a value.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl.strategy;

/**
 * 验证显示工作项信息的标签的策略。
 */
public class VShowWorkItemFormStrategy {

	/**
	 * 两个属性必填其一：至少一个不为 null 且不为空字符串时返回 true。
	 */
	public boolean alternative(String value1, String value2) {
		// A string of only spaces counts as filled, since only null and the empty string are
		// rejected.
		boolean regex1 = ((value1 != null) && (!value1.equals("")));
		boolean regex2 = ((value2 != null) && (!value2.equals("")));
		if (regex1 || regex2) {
			return true;
		}
		return false;
	}
}
