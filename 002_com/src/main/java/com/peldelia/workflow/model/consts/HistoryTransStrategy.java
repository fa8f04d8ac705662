/*
 * Holds four strategy names for history handling, each a public static String equal to its own
 * field name.
 */
package com.peldelia.workflow.model.consts;

public class HistoryTransStrategy {
	public static String TIME_BASED = "TIME_BASED";
	public static String ON_FINISH = "ON_FINISH";
	public static String NEVER = "NEVER";
	public static String ON_START = "ON_START";
}
