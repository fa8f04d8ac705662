/*
 * Boxed counterpart of the long type: it reports Long.class and converts values with
 * toPrimitiveObject targeting Long instead of long.
 */
package com.peldelia.workflow.model.variable;

public class WFLongObjectVariableType extends WFLongVariableType {

	@Override
	public Class getJavaTypeClass() {
		return Long.class;
	}

	@Override
	public String getJavaTypeName() {
		return Long.class.getName();
	}

	@Override
	public Object valueOf(Object value) {
		return toPrimitiveObject(Long.class, value);
	}

}
