/*
 * Describes a primitive long variable under the alias "Long"; valueOf converts through
 * toPrimitiveObject, and WFNumberVariableType's validate accepts any Number.
 */
package com.peldelia.workflow.model.variable;

public class WFLongVariableType extends WFNumberVariableType {

	public String getEOSTypeAlias() {
		return "Long";
	}

	public Class getJavaTypeClass() {
		return long.class;
	}

	public String getJavaTypeName() {
		return long.class.getName();
	}

	@Override
	public Object valueOf(Object value) {
		return toPrimitiveObject(long.class, value);
	}

}
