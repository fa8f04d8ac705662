/*
 * Null-tolerant string helpers: null and blank tests, character get and set at a fixed position
 * with '0' padding, literal substring replacement, trimmed splitting and date parsing. Null
 * strings are accepted and are treated as empty or passed back as they are.
 */
package com.peldelia.workflow.commons.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 字符串工具类
 */
public class StringUtil {

	private StringUtil() {
	}

	/**
	 * null转为空串
	 */
	public static String ifNullToBlank(Object str) {
		return str == null ? "" : str.toString();
	}

	/**
	 * 是否为null或空串
	 */
	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotNull(String str) {
		return !isNull(str);
	}

	public static boolean isEmpty(String str) {
		return isNull(str);
	}

	/**
	 * 是否为null、空串或只含空白
	 */
	public static boolean isNullOrBlank(String str) {
		// trim() strips every char up to ' ', so "  \t" counts as blank, but a non-breaking space
		// does not.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotNullAndBlank(String str) {
		return !isNullOrBlank(str);
	}

	/**
	 * 取指定位置的字符，位置超出字符串长度时返回'0'
	 */
	public static char getCharAtPosDefaultZero(String str, int pos) {
		// Null, negative and past-the-end positions all give '0'; for example ("12", 5) returns
		// '0'.
		if (str == null || pos < 0 || pos >= str.length()) {
			return '0';
		}
		return str.charAt(pos);
	}

	/**
	 * 设置指定位置的字符，长度不足时以'0'补齐
	 */
	public static String setCharAtPosAppendZero(String str, int pos, char c) {
		StringBuilder sb = new StringBuilder(ifNullToBlank(str));
		// Pads with '0' until pos is a valid index: ("12", 4, 'x') becomes "1200x". pos must not
		// be negative, because setCharAt rejects a negative index.
		while (sb.length() <= pos) {
			sb.append('0');
		}
		sb.setCharAt(pos, c);
		return sb.toString();
	}

	/**
	 * 替换所有出现的子串(不按正则)
	 */
	public static String replaceStr(String src, String from, String to) {
		// An empty from would match at every index without advancing, so an empty from, like a
		// null src, returns src unchanged.
		if (src == null || isNull(from)) {
			return src;
		}
		StringBuilder sb = new StringBuilder();
		int start = 0;
		int idx;
		while ((idx = src.indexOf(from, start)) >= 0) {
			// A null to is treated as "", so matches are deleted: ("a.b.c", ".", null) gives
			// "abc".
			sb.append(src, start, idx).append(ifNullToBlank(to));
			start = idx + from.length();
		}
		return sb.append(src.substring(start)).toString();
	}

	/**
	 * 按分隔符拆分，各段去掉首尾空白，忽略空段
	 */
	public static String[] splitStr(String str, String delim) {
		List<String> list = new ArrayList<String>();
		if (isNotNullAndBlank(str)) {
			int start = 0;
			int idx;
			while (true) {
				// With a null or empty delimiter, idx stays -1, so the whole trimmed string
				// becomes the only element.
				idx = isNull(delim) ? -1 : str.indexOf(delim, start);
				// Each piece is trimmed and empty pieces are dropped: " a, ,b " split on "," gives
				// ["a", "b"].
				String part = (idx < 0 ? str.substring(start) : str.substring(start, idx)).trim();
				if (part.length() > 0) {
					list.add(part);
				}
				if (idx < 0) {
					break;
				}
				start = idx + delim.length();
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * 按格式把字符串转换为日期，空串返回null
	 */
	public static Date string2Date(String str, String pattern) {
		if (isNullOrBlank(str)) {
			return null;
		}
		try {
			// The input is trimmed before parsing. A ParseException is rethrown unchecked, with
			// the text and the pattern in the message.
			return new SimpleDateFormat(pattern).parse(str.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("Cannot parse date '" + str + "' with pattern '" + pattern + "'", e);
		}
	}
}
