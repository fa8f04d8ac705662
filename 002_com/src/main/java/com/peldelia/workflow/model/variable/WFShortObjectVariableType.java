/*
 * Boxed counterpart of the short type: it reports Short.class and converts values with
 * toPrimitiveObject targeting Short instead of short.
 */
package com.peldelia.workflow.model.variable;

public class WFShortObjectVariableType extends WFShortVariableType {


	@Override
	public Class getJavaTypeClass() {
		return Short.class;
	}

	@Override
	public String getJavaTypeName() {
		return Short.class.getName();
	}

	@Override
	public Object valueOf(Object value) {
		return toPrimitiveObject(Short.class, value);
	}

	
}
