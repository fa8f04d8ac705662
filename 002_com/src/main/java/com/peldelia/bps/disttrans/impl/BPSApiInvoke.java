/*
 * Serializable record of one API call: interface and method names, parameter types and values, and
 * a return type with a value produced ahead of time. Setters keep the given arrays by reference,
 * so changing a passed array afterwards changes the record.
 */
package com.peldelia.bps.disttrans.impl;

import java.io.Serializable;

/**
 * 一次BPS API调用的记录：接口名、方法名、参数类型和参数值，
 * 以及创建类方法预先生成的返回值（提交全局事务时按记录重放）。
 */
public class BPSApiInvoke implements Serializable {

	private static final long serialVersionUID = -4392170645187345925L;

	private String className;

	private String methodName;

	private Class<?>[] paramTypes;

	/**
	 * Serializing the record also serializes these values and returnValue, so each must itself be
	 * serializable or writing the record fails.
	 */
	private Object[] paramValues;

	private Class<?> returnType;

	private Object returnValue;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Class<?>[] getParamTypes() {
		return paramTypes;
	}

	public void setParamTypes(Class<?>[] paramTypes) {
		this.paramTypes = paramTypes;
	}

	public Object[] getParamValues() {
		return paramValues;
	}

	public void setParamValues(Object[] paramValues) {
		this.paramValues = paramValues;
	}

	public Class<?> getReturnType() {
		return returnType;
	}

	public void setReturnType(Class<?> returnType) {
		this.returnType = returnType;
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(Object returnValue) {
		this.returnValue = returnValue;
	}
}
