/*
 * Describes an Integer-typed variable: it reports the boxed Integer class and its name, and
 * converts a string with toPrimitiveObject targeting Integer.class.
 */
package com.peldelia.workflow.model.variable;

public class WFIntegerVariableType extends WFIntVariable {

	@Override
	public Class getJavaTypeClass() {
		return Integer.class;
	}

	@Override
	public String getJavaTypeName() {
		return Integer.class.getName();
	}

	public Object valueOf(String value) {
		return toPrimitiveObject(Integer.class, value);
	}
	
}
