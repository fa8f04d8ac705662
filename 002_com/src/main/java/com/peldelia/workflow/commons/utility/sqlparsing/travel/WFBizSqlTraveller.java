/*
 * Writes each column node of a business query as a bizInfo-qualified field name looked up in a
 * caller-supplied map, and rejects columns the map does not contain.
 */
package com.peldelia.workflow.commons.utility.sqlparsing.travel;

import java.util.Map;

public class WFBizSqlTraveller extends BaseSqlParsing {

	Map<String, String> bizMapping = null;

	/**
	 * @param bizMapping
	 */
	public void setBizMapping(Map<String, String> bizMapping) {
		this.bizMapping = bizMapping;
	}

	/**
	 * 将参数中key 为列的节点的名称的映射记录中的值，作为解析出来的sql的列名
	 * 
	 * @param sql
	 * @param text
	 * @return
	 * @throws RuntimeException
	 */
	public String parseColumn(String sql, String text) {
		// With no map set, column nodes add nothing and are not checked. With a map such as
		// {amount=field3}, the column amount becomes " bizInfo.field3".
		if (bizMapping != null) {
			if (bizMapping.containsKey(text)) {
				String wfFiledName = bizMapping.get(text);
				StringBuffer sb = new StringBuffer(" ");
				sb.append("bizInfo").append(".").append(wfFiledName); // WISqlBuilder.bizInfoAlias (WISqlBuilder needs the ANTLR parser)
				sql = sql + sb.toString();
			} else {
				// 如果客户录入条件列名在映射关系里面不存在，则抛出RuntimeException
				throw new RuntimeException("Business query condition" + text
						+ "does not config in business redundancy mapping relation");
			}
		}
		return sql;
	}
}
