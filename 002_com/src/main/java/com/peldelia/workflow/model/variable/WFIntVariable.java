/*
 * Describes primitive int variables as a number type under the alias "Int", using int as class,
 * name and toPrimitiveObject target.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 整数类型
 * </pre>
 */
public class WFIntVariable extends WFNumberVariableType {

	public WFIntVariable() {
		super();
	}

	public String getEOSTypeAlias() {
		return INT;
	}

	public Class getJavaTypeClass() {
		return int.class;
	}

	public String getJavaTypeName() {
		return int.class.getName();
	}

	public Object valueOf(Object value) {
		return toPrimitiveObject(int.class,value);
	}
	
}
