/*
 * Shared string constants for delegation rules: modify kinds, whole or partial agent scope, item
 * kinds, item access kinds and an activity id separator.
 */
package com.peldelia.workflow.model.consts;

/**
 * 委托规则使用的字段常量
 */

public interface IWFAgentConst {
	String MODIFY_TYPE_ADD = "ADD";
	String MODIFY_TYPE_SET = "SET";
	String MODIFY_TYPE_DEL = "DEL";

	String AGENT_TYPE_ALL = "ALL";
	String AGENT_TYPE_PART = "PART";

	String ITEM_TYPE_PROCESS = "PROCESS";
	String ITEM_TYPE_ACTIVITY = "ACTIVITY";
	String ITEM_ACCESS_TYPE_STARTPROC = "STARTPROC";
	String ITEM_ACCESS_TYPE_EXEWI = "EXEWI";
	/**
	 * The value "ALL" appears under both AGENT_TYPE_ALL and ITEM_ACCESS_TYPE_ALL, so the field
	 * read decides its meaning.
	 */
	String ITEM_ACCESS_TYPE_ALL = "ALL";
	String ITEM_ACTIVITY_ID_SPLIT = "$";
}
