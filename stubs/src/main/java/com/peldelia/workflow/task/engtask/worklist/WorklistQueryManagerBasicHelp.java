/* Stand-in for the workflow engine: helpers of the work-list SQL (bound values, ORDER BY over the selected columns). */
package com.peldelia.workflow.task.engtask.worklist;

import com.peldelia.workflow.task.api.sqlparser.IDataObjectSqlParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorklistQueryManagerBasicHelp {

	/** 工作项条件的值在前，业务实体条件的值在后。 */
	public static List<Object> assemberParameters(Object[] workItemValues, Object[] bizEntityValues) {
		List<Object> l = new ArrayList<Object>();
		if (workItemValues != null) {
			l.addAll(Arrays.asList(workItemValues));
		}
		if (bizEntityValues != null) {
			l.addAll(Arrays.asList(bizEntityValues));
		}
		return l;
	}

	/** 外层查询（SELECT * FROM (...) this_）的排序：按内层查询列的别名。 */
	public static void assembleOrderBy4Hints(IDataObjectSqlParser wiParser, IDataObjectSqlParser bizParser, StringBuffer sql) {
		orderBy("this_.", wiParser, bizParser, sql);
	}

	/** 查询的排序：按查询列的别名。 */
	public static void assembleOrderBy(IDataObjectSqlParser wiParser, IDataObjectSqlParser bizParser, StringBuffer sql) {
		orderBy("", wiParser, bizParser, sql);
	}

	/** 先按两个条件中的排序，最后按工作项主键，使分页稳定。 */
	private static void orderBy(String prefix, IDataObjectSqlParser wiParser, IDataObjectSqlParser bizParser, StringBuffer sql) {
		String sep = " order by ";
		for (IDataObjectSqlParser p : new IDataObjectSqlParser[] { wiParser, bizParser }) {
			List<String> names = Arrays.asList(p.getSelectPropertyNames());
			String[][] orders = p.getOrderBy();
			for (int i = 0; i < orders.length; i++) {
				int c = names.indexOf(orders[i][0]);
				if (c < 0) {
					throw new IllegalArgumentException("order by " + orders[i][0] + ": not a selected property");
				}
				sql.append(sep).append(prefix).append(p.getSelectCols()[c]).append(" ").append(orders[i][1]);
				sep = ", ";
			}
		}
		int key = Arrays.asList(wiParser.getSelectPropertyNames()).indexOf(wiParser.getKeyPropertyName());
		if (key >= 0) {
			sql.append(sep).append(prefix).append(wiParser.getSelectCols()[key]);
		}
	}
}
