/* Stand-in for the workflow engine: database-specific fragments (hints) put into the work-list SQL, read from the system
 * properties bps.worklist.afterSelect, .beforeFrom, .afterFrom, .beforeWhere, .afterWhere (empty when not set). */
package com.peldelia.workflow.task.engtask.worklist;

public class SepcialQuerySqlHandler {

	private static String afterSelect = "";
	private static String beforeFrom = "";
	private static String afterFrom = "";
	private static String beforeWhere = "";
	private static String afterWhere = "";

	public static void initialize() {
		afterSelect = fragment("afterSelect");
		beforeFrom = fragment("beforeFrom");
		afterFrom = fragment("afterFrom");
		beforeWhere = fragment("beforeWhere");
		afterWhere = fragment("afterWhere");
	}

	private static String fragment(String name) {
		String s = System.getProperty("bps.worklist." + name, "").trim();
		return s.length() == 0 ? "" : " " + s + " ";
	}

	public static String getAfterSelect() {
		return afterSelect;
	}

	public static String getBeforeFrom() {
		return beforeFrom;
	}

	public static String getAfterFrom() {
		return afterFrom;
	}

	public static String getBeforeWhere() {
		return beforeWhere;
	}

	public static String getAfterWhere() {
		return afterWhere;
	}
}
