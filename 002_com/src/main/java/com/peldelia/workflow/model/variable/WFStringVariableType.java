/*
 * Variable type for strings: it reports the String alias and class, and validates and converts
 * values.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 字符串类型
 * </pre>
 */
public class WFStringVariableType extends WFPrimitiveVariableType {

	public String getEOSTypeAlias() {
		return STRING;
	}

	public Class getJavaTypeClass() {
		return String.class;
	}

	public String getJavaTypeName() {
		return String.class.getName();
	}

	public boolean validate(Object value) {
		// Null counts as valid; otherwise only a String passes.
		if(value==null) return true;
		return value instanceof String;
	}

	public Object valueOf(Object value) {
		return toPrimitiveObject(String.class,value);
	}

}
