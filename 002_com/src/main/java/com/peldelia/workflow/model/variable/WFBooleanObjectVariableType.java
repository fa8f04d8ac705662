/*
 * Boxed variant of the boolean type: only the Java class becomes Boolean, and validate accepts
 * null or a Boolean just as the parent does.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 布尔类型
 * </pre>
 */
public class WFBooleanObjectVariableType extends WFBooleanVariableType{

	public Class getJavaTypeClass() {
		return Boolean.class;
	}

	public boolean validate(Object value) {
		if(value==null) return true;
		return Boolean.class.isAssignableFrom(value.getClass());
	}
	
}
