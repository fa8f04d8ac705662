/*
 * Small string builders used by toString methods: the platform line separator, a "name=value; "
 * fragment, and a multi-line dump of a list.
 */
package com.peldelia.workflow.commons.utility;

import java.util.List;

/**
 * 对象toString的辅助方法
 */
public class ToStringHelp {

	/**
	 * Falls back to "\n" when the property is missing.
	 */
	private static final String LINE = System.getProperty("line.separator", "\n");

	private ToStringHelp() {
	}

	/**
	 * 换行符
	 */
	public static String getPreLineString() {
		return LINE;
	}

	/**
	 * 形如 name=value;
	 */
	public static String getFieldString(String name, Object value) {
		return name + "=" + value + "; ";
	}

	/**
	 * 列表的每个元素各占一段
	 */
	public static String getListStringPro(String name, List<?> list) {
		// For name "acts" and list [a, b], the output is LINE + "acts: size=2" + LINE + "  a" +
		// LINE + "  b"; a null list gives "acts: null".
		StringBuilder sb = new StringBuilder(LINE).append(name).append(":");
		if (list == null) {
			return sb.append(" null").toString();
		}
		sb.append(" size=").append(list.size());
		for (Object o : list) {
			sb.append(LINE).append("  ").append(o);
		}
		return sb.toString();
	}
}
