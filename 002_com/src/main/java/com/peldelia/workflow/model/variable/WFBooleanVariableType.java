/*
 * Describes boolean variables under the alias "Boolean", reporting the primitive class boolean but
 * the wrapper's name java.lang.Boolean.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 布尔类型
 * </pre>
 */
public class WFBooleanVariableType extends WFPrimitiveVariableType {

	public String getEOSTypeAlias() {
		return BOOLEAN;
	}

	public Class getJavaTypeClass() {
		return boolean.class;
	}

	public String getJavaTypeName() {
		return Boolean.class.getName();
	}

	/**
	 * Values arrive boxed, so null or a Boolean passes and anything else, such as the string
	 * "true", fails.
	 */
	public boolean validate(Object value) {
		if(value==null) return true;
		return Boolean.class.isAssignableFrom(value.getClass());
	}

	public Object valueOf(Object value) {
		return toPrimitiveObject(boolean.class,value);
	}
	
}
