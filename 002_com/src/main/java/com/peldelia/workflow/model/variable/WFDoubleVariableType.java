/*
 * Describes primitive double variables as a number type under the alias "Double", using double as
 * class, name and toPrimitiveObject target.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 双精度浮点类型
 * </pre>
 */
public class WFDoubleVariableType extends WFNumberVariableType {

	public WFDoubleVariableType() {
		super();
	}

	public String getEOSTypeAlias() {
		return DOUBLE;
	}

	public String getJavaTypeName() {
		return double.class.getName();
	}

	public Class getJavaTypeClass() {
		return double.class;
	}

	public Object valueOf(Object value) {
		return toPrimitiveObject(double.class,value);
	}
	
}
