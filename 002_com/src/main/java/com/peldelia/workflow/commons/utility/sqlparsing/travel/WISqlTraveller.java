/*
 * Rebuilds a work-item query condition but refuses any column whose name matches one of the
 * reserved keys, comparing without regard to case.
 */
package com.peldelia.workflow.commons.utility.sqlparsing.travel;

public class WISqlTraveller extends BaseSqlParsing {

	/**
	 * Six reserved names. A condition that names any of them, for example "CURRENTSTATE", makes
	 * parseColumn throw.
	 */
	public static String WIKEY_ARRAY[] = { "currentState", "participant", "bizState", "Assistant", "extend1", "extend2" };
	
	/**
	 * 解析遍历到列节点的时候的处理，检查此列是否可以使用。抛出异常。
	 * 
	 * @param sql
	 * @param text
	 * @return
	 * @throws RuntimeException
	 */
	public String parseColumn(String sql, String text) {
		boolean legal = checkWIColumn(text);
		if (!legal) {
			throw new RuntimeException("Can not use field of " + wiKeyMessage() + " in workitem query condition");
		} else {
			sql = sql + " " + text;
		}
		return sql;
	}

	/**
	 * 所有的客户自定义组件关键字 （提示给予用户）
	 * 
	 * @return @
	 */
	private String wiKeyMessage() {
		// Lists every key in single quotes after an opening brace, with a comma after each key,
		// for use in the exception message.
		StringBuffer keyMessage = new StringBuffer("{");
		for (int i = 0; i < WIKEY_ARRAY.length; i++) {
			keyMessage.append("'").append(WIKEY_ARRAY[i]).append("'").append(",");
		}
		return keyMessage.toString();
	}

	/**
	 * 检查text是否是用户自定义组件关键字
	 * 
	 * @param text
	 * @return true:表示非语法关键字,可用
	 */
	private boolean checkWIColumn(String text) {
		boolean legal = true;
		for (int i = 0; i < WIKEY_ARRAY.length; i++) {
			String keyColumn = WIKEY_ARRAY[i];
			if (text.equalsIgnoreCase(keyColumn)) {
				legal = false;
			}
		}
		return legal;
	}

}
