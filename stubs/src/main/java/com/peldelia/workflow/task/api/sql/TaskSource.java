/* Stand-in for the workflow engine: whose work items a work-list query takes (SELF: the person's own, AGENT: those of
 * the persons he is agent for now, ALL: both). */
package com.peldelia.workflow.task.api.sql;

import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.util.HashSet;
import java.util.Set;

public class TaskSource {
	public static final String SOURCE_ALL = "ALL";
	public static final String SOURCE_SELF = "SELF";
	public static final String SOURCE_AGENT = "AGENT";
	private Set<String> sourceSet = new HashSet<String>();

	/**
	 * 初始化来源，如 "SELF,AGENT"；为空时只取本人的工作项
	 */
	public void parse(String str) {
		String[] arr = StringUtil.splitStr(str, ",");
		sourceSet = new HashSet<String>();
		for (int i = 0; i < arr.length; i++) {
			if (!SOURCE_ALL.equals(arr[i]) && !SOURCE_SELF.equals(arr[i]) && !SOURCE_AGENT.equals(arr[i])) {
				throw new WFRuntimeException("Error TaskSource:" + arr[i]);
			}
			sourceSet.add(arr[i]);
		}
	}

	public boolean isSelf() {
		return sourceSet.isEmpty() || sourceSet.contains(SOURCE_SELF) || sourceSet.contains(SOURCE_ALL);
	}

	public boolean isAgent() {
		return sourceSet.contains(SOURCE_AGENT) || sourceSet.contains(SOURCE_ALL);
	}
}
