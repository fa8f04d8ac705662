/*
 * Entry points that parse a condition string with the WISqlLexer and WISqlParser pair, then
 * rebuild it through a fresh traveller: WISqlTraveller for work-item conditions, and
 * WFBizSqlTraveller with a column mapping for business conditions.
 */
package com.peldelia.workflow.commons.utility.sqlparsing.travel;

import antlr.CommonAST;
import antlr.RecognitionException;
import antlr.TokenStreamException;
import antlr.collections.AST;

import com.peldelia.workflow.commons.utility.sqlparsing.WISqlLexer;
import com.peldelia.workflow.commons.utility.sqlparsing.WISqlParser;

import java.io.StringReader;
import java.util.Map;

public class WISqlBuilder {
	/**
	 * The same literal is hard-coded in WFBizSqlTraveller, so changing this value alone does not
	 * change the prefix that is emitted.
	 */
	public static String bizInfoAlias = "bizInfo";
	public static String workItemAlias = "workItem";

	public WISqlBuilder() {

	}

	/**
	 * 
	 * @param wiSql
	 * @return @
	 */
	public static String parsingWISql(String wiSql) {
		String legalSql = "";
		// Null or empty input returns an empty string without parsing; input made only of
		// whitespace is still handed to the parser.
		if (wiSql == null || wiSql.equals("")) {
		} else {
			AST ast = basicParsing(wiSql);
			WISqlTraveller traveller = new WISqlTraveller();
			legalSql = traveller.travelAst((CommonAST) ast);
		}
		return legalSql;
	}

	/**
	 * 业务条件查询转换成为预处理语句
	 * 
	 * @param bizSql
	 * @return @
	 */
	public static String parsingBizSql(Map<String, String> bizMapping, String bizSql) {
		String legalSql = "";
		if (bizSql == null || bizSql.equals("")) {
		} else {
			AST ast = basicParsing(bizSql);
			WFBizSqlTraveller traveller = new WFBizSqlTraveller();
			traveller.setBizMapping(bizMapping);
			String result = traveller.travelAst((CommonAST) ast);
			legalSql = result;
		}
		return legalSql;
	}

	/**
	 * 基本的条件解析，返回的是解析后的语法树
	 * 
	 * @param bizSql
	 * @return @
	 */
	private static AST basicParsing(String bizSql) {
		StringReader reader = new StringReader(bizSql);
		WISqlLexer lexer = new WISqlLexer(reader);
		WISqlParser parser = new WISqlParser(lexer);
		try {
			// Parses the input with the parser's expr rule. Recognition and token-stream errors
			// are rethrown unchecked, so callers see a RuntimeException that wraps the cause.
			parser.expr();
			AST ast = parser.getAST();
			return ast;
		} catch (RecognitionException e) {
			throw new RuntimeException(e);
		} catch (TokenStreamException e) {
			throw new RuntimeException(e);
		}
	}
}
