/*
 * Holds the names of the engine's reserved context variables and decides whether a variable path
 * falls under one of them. isKeyWord treats null or blank names as reserved, drops one leading
 * slash, then does a prefix match against the nine names loaded into the set.
 */
package com.allavan.workflow.constant;

import java.util.HashSet;

/**
 * bps引擎系统变量。
 * 
 */
public class BPSInnerVariableDefine {

	/**
	 * Filled once in the static block with every constant below; isKeyWord only reads it.
	 */
	private static HashSet<String> keywords = new HashSet<String>();

	static {
		keywords.add(BPSInnerVariableDefine.SYSTEMCONTEXT);
		keywords.add(BPSInnerVariableDefine.PARENTCONTEXT);
		keywords.add(BPSInnerVariableDefine.WFPROCESSINST);
		keywords.add(BPSInnerVariableDefine.WFPROCESSDEFINE);
		keywords.add(BPSInnerVariableDefine.WFACTIVITYINST);
		keywords.add(BPSInnerVariableDefine.WFACTIVITYDEFINE);
		keywords.add(BPSInnerVariableDefine.WFWORKITEM);
		keywords.add(BPSInnerVariableDefine.FROMACTIVITYDEFINE);
		keywords.add(BPSInnerVariableDefine.TOACTIVITYDEFINE);
	}

	/**
	 * 判断是否为关键字
	 * 
	 * @param key 变量名称
	 * @return boolean
	 */
	public static boolean isKeyWord(String key) {
		// An empty or missing name is treated as reserved, so callers refuse it the same way as a
		// system variable.
		if ((key == null) || (key.trim().length() == 0)) {
			return true;
		}
		// Only one leading slash is removed: "/thisWorkItem" becomes "thisWorkItem", but
		// "//thisWorkItem" stays unmatched.
		if (key.startsWith("/")) {
			key = key.substring(1);
		}
		// The match is by prefix: "thisWorkItem/name" and "thisWorkItemX" both return true, while
		// "myWorkItem" returns false.
		for (String keyword : keywords) {
			if (key.startsWith(keyword) || key.startsWith(keyword + "/")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 流程系统上下文变量(系统变量)名称"systemContext"
	 */
	public static final String	SYSTEMCONTEXT		= "systemContext";

	/**
	 * 流程定义实例变量名称"thisProcessDefine"
	 */
	public static final String	WFPROCESSDEFINE		= "thisProcessDefine";

	/**
	 * 流程实例实例变量名称"thisProcessInst"
	 */
	public static final String	WFPROCESSINST		= "thisProcessInst";

	/**
	 * 活动实例实例变量名称"thisActivityInst"
	 */
	public static final String	WFACTIVITYINST		= "thisActivityInst";

	/**
	 * 活动定义实例变量名称"thisActivityDefine"
	 */
	public static final String	WFACTIVITYDEFINE	= "thisActivityDefine";

	/**
	 * 任务实例变量名称"thisWorkItem"
	 */
	public static final String	WFWORKITEM			= "thisWorkItem";

	public static final String	FROMACTIVITYDEFINE	= "fromActivityDefine";

	public static final String	TOACTIVITYDEFINE	= "toActivityDefine";

	/**
	 * 父上下文变量名称"parentContext"
	 */
	public static final String	PARENTCONTEXT		= "parentContext";
}
