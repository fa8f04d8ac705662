/* Stand-in for the application platform (EOS): the checked base exception, carrying an error code,
 * an optional extra message and message parameters. */
package com.allavan.system.exception;

import java.util.Arrays;

import com.allavan.system.utility.StringUtil;

public class EOSException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String code;

	public EOSException(String code) {
		this(code, null, null, null);
	}

	public EOSException(String code, String extraMSG) {
		this(code, extraMSG, null, null);
	}

	public EOSException(String code, Object[] params) {
		this(code, null, params, null);
	}

	public EOSException(String code, Throwable cause) {
		this(code, null, null, cause);
	}

	public EOSException(String code, Object[] params, Throwable cause) {
		this(code, null, params, cause);
	}

	public EOSException(String code, String extraMSG, Throwable cause) {
		this(code, extraMSG, null, cause);
	}

	public EOSException(String code, String extraMSG, Object[] params) {
		this(code, extraMSG, params, null);
	}

	public EOSException(String code, String extraMSG, Object[] params, Throwable cause) {
		super(message(code, extraMSG, params, cause), cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * 组装异常信息: "[code] 信息", 信息中的 {0} 等由参数替换
	 */
	static String message(String code, String extraMSG, Object[] params, Throwable cause) {
		StringBuilder buf = new StringBuilder("[").append(code).append("]");
		if (extraMSG != null) {
			buf.append(' ').append(StringUtil.format(extraMSG, params));
		} else if (params != null && params.length > 0) {
			buf.append(' ').append(Arrays.asList(params));
		} else if (cause != null) {
			buf.append(' ').append(cause.toString());
		}
		return buf.toString();
	}
}
