/*
 * Parses a comma-separated task competition setting into a set of ALL, PUBLIC and PRIVATE, and
 * answers which of them apply, with ALL implying both public and private. parse must be called
 * before any query, because condSet is null until then.
 */
package com.allavan.workflow.web.taglib;

import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.util.HashSet;
import java.util.Set;

public class TaskProperty {
	public static final String COMPETE_ALL = "ALL";
	public static final String COMPETE_PUBLIC = "PUBLIC";
	public static final String COMPETE_PRIVATE = "PRIVATE";
	private Set condSet;

	/**
	 * 初始化属性
	 */
	public void parse(String str) {
		String[] condArr = StringUtil.splitStr(str, ",");
		condSet = new HashSet();
		for (int i = 0; i < condArr.length; i++) {
			String condi = condArr[i];
			// Tokens are matched case-sensitively, so "public" throws WFRuntimeException.
			// Duplicates collapse in the set.
			if (!COMPETE_ALL.equals(condi) && !COMPETE_PUBLIC.equals(condi)
					&& !COMPETE_PRIVATE.equals(condi)) {
				throw new WFRuntimeException("Error TaskProperty:" + condi);
			}
			condSet.add(condi);
		}
	}

	/**
	 * 判断属性中包含ALL
	 */
	public boolean isAll() {
		return condSet.contains(COMPETE_ALL);
	}

	/**
	 * 判断属性中包含PUBLIC
	 */
	public boolean isPublic() {
		// "PUBLIC" gives isPublic true and isPrivate false, while "ALL" makes all three queries
		// true.
		return condSet.contains(COMPETE_PUBLIC) || condSet.contains(COMPETE_ALL);
	}

	/**
	 * 判断属性中包含PRIVATE
	 */
	public boolean isPrivate() {
		return condSet.contains(COMPETE_PRIVATE) || condSet.contains(COMPETE_ALL);
	}

}
