/*
 * Describes primitive float variables as a number type under the alias "Float", using float as
 * class, name and toPrimitiveObject target.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 浮点类型
 * </pre>
 */
public class WFFloatVariableType extends WFNumberVariableType{

	public String getEOSTypeAlias() {
		return FLOAT;
	}
	
	public Class getJavaTypeClass() {
		return float.class;
	}

	public String getJavaTypeName() {
		return float.class.getName();
	}

	public Object valueOf(Object value) {
		return toPrimitiveObject(float.class,value);
	}
	
}
