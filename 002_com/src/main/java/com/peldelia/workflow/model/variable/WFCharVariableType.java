/*
 * Describes primitive char variables under the alias "Char" and converts values through
 * toPrimitiveObject with char.class.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 字符类型
 * </pre>
 */
public class WFCharVariableType extends WFPrimitiveVariableType {

	public WFCharVariableType() {
		super();
	}

	public String getEOSTypeAlias() {
		return CHAR;
	}

	public Class getJavaTypeClass() {
		return char.class;
	}

	public String getJavaTypeName() {
		return char.class.getName();
	}

	public boolean validate(Object value) {
		if(value==null) return true;
		// The value is checked in boxed form, so null or a Character passes, while a one-letter
		// String does not.
		return Character.class.isAssignableFrom(value.getClass());
	}
	
	public Object valueOf(Object value) {
		return toPrimitiveObject(char.class,value);
	}
	
}
