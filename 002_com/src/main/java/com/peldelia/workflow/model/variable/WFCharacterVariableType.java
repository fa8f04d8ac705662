/*
 * Wrapper variant of the char type: the Java class becomes Character, while alias, name and
 * conversion stay those of the parent.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 字符类型
 * </pre>
 */
public class WFCharacterVariableType extends WFCharVariableType {

	public Class getJavaTypeClass() {
		return Character.class;
	}

	public boolean validate(Object value) {
		if(value==null) return true;
		return Character.class.isAssignableFrom(value.getClass());
	}
	
}
