/* Stand-in for the application platform (EOS): string helpers. */
package com.allavan.system.utility;

public class StringUtil {

	private StringUtil() {
	}

	public static boolean isNotNullAndBlank(String str) {
		return str != null && str.trim().length() > 0;
	}

	public static String ifNullToBlank(String str) {
		return str == null ? "" : str;
	}

	/**
	 * 用参数替换信息中的 {0}, {1} ... 占位符
	 */
	public static String format(String msg, Object[] params) {
		if (msg == null || params == null || params.length == 0) {
			return msg;
		}
		StringBuilder buf = new StringBuilder(msg.length() + 16 * params.length);
		int pos = 0;
		while (pos < msg.length()) {
			int open = msg.indexOf('{', pos);
			int close = open < 0 ? -1 : msg.indexOf('}', open);
			if (close < 0) {
				buf.append(msg, pos, msg.length());
				break;
			}
			buf.append(msg, pos, open);
			String index = msg.substring(open + 1, close);
			int i = -1;
			if (index.length() > 0 && index.length() < 4 && index.matches("[0-9]+")) {
				i = Integer.parseInt(index);
			}
			if (i >= 0 && i < params.length) {
				buf.append(params[i]);
			} else {
				buf.append(msg, open, close + 1);
			}
			pos = close + 1;
		}
		return buf.toString();
	}
}
