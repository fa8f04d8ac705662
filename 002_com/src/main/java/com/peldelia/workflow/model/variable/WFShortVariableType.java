/*
 * Describes a primitive short variable under the alias "Short"; valueOf converts through
 * toPrimitiveObject, and WFNumberVariableType's validate accepts any Number.
 */
package com.peldelia.workflow.model.variable;

public class WFShortVariableType extends WFNumberVariableType {

	public String getEOSTypeAlias() {
		return "Short";
	}

	public Class getJavaTypeClass() {
		return short.class;
	}

	
	public String getJavaTypeName() {
		return short.class.getName();
	}

	@Override
	public Object valueOf(Object value) {
		return toPrimitiveObject(short.class, value);
	}

}
