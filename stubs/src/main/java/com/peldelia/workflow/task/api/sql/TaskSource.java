/* Stand-in for the workflow engine: whose work a work-list query takes, as the engine's work lists read "scope":
 * SELF (the person's own), AGENT (of the persons he is agent for now), DELEG (delegated to him), HELP (he is asked to help
 * with); ALL or empty: all of them. */
package com.peldelia.workflow.task.api.sql;

import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskSource {
	private static final String SOURCE_ALL = "ALL";
	public static final String SOURCE_SELF = "SELF";
	public static final String SOURCE_AGENT = "AGENT";
	public static final String SOURCE_DELEG = "DELEG";
	public static final String SOURCE_HELP = "HELP";
	private static final List<String> SOURCES = Arrays.asList(SOURCE_ALL, SOURCE_SELF, SOURCE_AGENT, SOURCE_DELEG, SOURCE_HELP);
	private Set<String> sourceSet = new HashSet<String>();

	/**
	 * 初始化来源，如 "SELF,AGENT"
	 */
	public void parse(String str) {
		String[] arr = StringUtil.splitStr(str == null ? null : str.toUpperCase(), ",");
		sourceSet = new HashSet<String>();
		for (int i = 0; i < arr.length; i++) {
			if (!SOURCES.contains(arr[i])) {
				throw new WFRuntimeException("Error TaskSource:" + arr[i]);
			}
			sourceSet.add(arr[i]);
		}
	}

	/**
	 * @param source SELF, AGENT, DELEG or HELP
	 */
	public boolean contains(String source) {
		return sourceSet.isEmpty() || sourceSet.contains(SOURCE_ALL) || sourceSet.contains(source);
	}
}
