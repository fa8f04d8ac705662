/*
 * Describes byte-array variables under the alias "Bytes", treats them as a primitive type, and
 * converts values through toPrimitiveObject with byte[].class.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 字节数组类型
 * </pre>
 */
public class WFBytesVariableType extends WFPrimitiveVariableType {

	public WFBytesVariableType() {
		super();
	}

	public String getEOSTypeAlias() {
		return BYTES;
	}

	public Class getJavaTypeClass() {
		return byte[].class;
	}

	public String getJavaTypeName() {
		// getCanonicalName gives "byte[]", where getName would give the JVM form "[B".
		return byte[].class.getCanonicalName();
	}

	public boolean validate(Object value) {
		if(value==null) return true;
		// Only a byte[] or null passes; a Byte[] does not.
		return byte[].class.isAssignableFrom(value.getClass());
	}

	public Object valueOf(Object value) {
		return toPrimitiveObject(byte[].class,value);
	}
}
