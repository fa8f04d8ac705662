/*
 * Rebuilds SQL text from a parsed expression by walking a chain of sibling nodes and appending
 * each node's text to one accumulated string. Subclasses decide through parseColumn how column
 * nodes are written.
 */
package com.peldelia.workflow.commons.utility.sqlparsing.travel;

import antlr.CommonAST;
import antlr.collections.AST;

/**
 * @className BaseSqlParsing
 * @description 多个antlr基础例子处理子类的父类
 *              例如：worklist中，流程实例字段查询语句，业务查询语句。
 *              本类负责遍历ast树，遍历到列节点时候，调用此时的继承子类关于列操作的 程序
 */

public abstract class BaseSqlParsing {
	/*
	 * 最后生成的sql语句
	 */
	private String sql = "";

	/*
	 * 遍历到列的时候的处理
	 */
	abstract String parseColumn(String sql, String text);

	/**
	 * 
	 * 获取生成的sql语句
	 * 
	 * @return <code>string<code>
	 */
	public String getSql() {
		return this.sql;
	}

	/**
	 * Only getNextSibling is followed, so just the top-level chain is visited. The result is kept
	 * in the sql field, which is never reset, so a second call on the same instance appends to the
	 * first result.
	 */
	public String travelAst(CommonAST t) throws RuntimeException {
		String text = t.getText();
		int astType = t.getType();
		switch (astType) {
		// 列节点
		case 4:
			sql = parseColumn(sql, text);
			break;
		case 17:
			sql = sql + " " + text;
			break;
		// Type 17 and 18 nodes keep their text untrimmed; every other node is trimmed before a
		// single space is put in front of it.
		case 18:
			sql = sql + " " + text;
			break;
		default:
			sql = sql + " " + text.trim();
			break;
		}
		AST childAst = t.getNextSibling();
		if (childAst != null) {
			travelAst((CommonAST) childAst);
		} else {
			return sql;
		}
		return sql;
	}
}
