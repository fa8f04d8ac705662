/*
 * Describes Byte wrapper variables under the alias "Byte" as a number type, unlike
 * WFByteVariableType, and converts values through toPrimitiveObject with Byte.class.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 字节类型
 * </pre>
 */
public class WFByteObjectVariableType extends WFNumberVariableType {

	public WFByteObjectVariableType() {
		super();
	}

	public String getEOSTypeAlias() {
		return BYTE;
	}

	public Class getJavaTypeClass() {
		return Byte.class;
	}

	public String getJavaTypeName() {
		return Byte.class.getName();
	}
	
	public Object valueOf(Object value) {
		return toPrimitiveObject(Byte.class,value);
	}
	
}
