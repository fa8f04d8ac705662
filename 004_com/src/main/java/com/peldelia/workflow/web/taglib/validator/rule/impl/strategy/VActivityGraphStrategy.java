/*
 * Accepts an activityType value only if it exactly matches one of six fixed names, and rejects
 * null.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl.strategy;

/**
 * 验证流程活动图标签的策略。
 */
public class VActivityGraphStrategy {

	/**
	 * 对 activityType 进行的约束。
	 */
	public boolean validateActivityType(String value) {
		// activityType
		if (value == null) {
			return false;
		}
		// Matching is exact and case-sensitive, so "Start" or " start" yields false.
		boolean regex = ((value.equals("start")) || (value.equals("manual")) || (value.equals("toolapp"))
				|| (value.equals("subflow")) || (value.equals("route")) || (value.equals("finish")));
		if (regex) {
			return true;
		}
		return false;
	}
}
