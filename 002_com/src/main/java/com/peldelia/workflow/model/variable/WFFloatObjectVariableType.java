/*
 * Wrapper variant of the float type: class, name and conversion target become Float, while the
 * alias "Float" is inherited.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 浮点类型
 * </pre>
 */
public class WFFloatObjectVariableType extends WFFloatVariableType {

	public Class getJavaTypeClass() {
		return Float.class;
	}
	
	public String getJavaTypeName() {
		return Float.class.getName();
	}

	public Object valueOf(Object value) {
		return toPrimitiveObject(Float.class,value);
	}
	
}
