/* Stand-in for the workflow engine: the pieces of a select over the table of an entity, read from a criteria or entity
 * DataObject; the table's alias is "this_", the selected columns are named y0_, y1_, ... */
package com.peldelia.workflow.task.api.sqlparser;

public interface IDataObjectSqlParser {

	/** 实体对应的表名 */
	String getTableName();

	/** "this_.COL as y0_, this_.COL2 as y1_, ..." */
	String getSelectColStr();

	/** 查询列的别名 y0_, y1_, ...（调用者可改写其元素） */
	String[] getSelectCols();

	/** "TABLE this_" */
	String getFrom();

	/** 条件（不含 WHERE），无条件时为 null */
	String getWhere();

	/** 条件中 '?' 的值 */
	Object[] getParaValues();

	/** 查询列对应的实体属性名 */
	String[] getSelectPropertyNames();

	/** 查询列："this_.COL" */
	String[] getSelectColNames();

	/** 主键对应的实体属性名，无主键时为 null */
	String getKeyPropertyName();

	/** 排序的属性名与方向 {property, "asc"|"desc"}，无排序时为空 */
	String[][] getOrderBy();
}
