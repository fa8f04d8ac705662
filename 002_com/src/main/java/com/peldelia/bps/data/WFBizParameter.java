/*
 * Serializable name and type pair describing one parameter of a business operation; both values
 * are free text with no checks.
 */
package com.peldelia.bps.data;

import java.io.Serializable;

/**
 * 业务操作的参数（名称、类型）。
 */
public class WFBizParameter implements Serializable {

	private static final long serialVersionUID = -8404640146916433470L;

	private String paramName;

	private String paramType;

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}
}
