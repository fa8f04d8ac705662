/*
 * Wrapper variant of the double type: class, name and conversion target become Double, while the
 * alias "Double" is inherited.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 双精度浮点类型
 * </pre>
 */
public class WFDoubleObjectVariableType extends WFDoubleVariableType {

	public Class getJavaTypeClass() {
		return Double.class;
	}

	public String getJavaTypeName() {
		return Double.class.getName();
	}
	
	public Object valueOf(Object value) {
		return toPrimitiveObject(Double.class,value);
	}
	
}
