/*
 * Describes primitive byte variables under the alias "Byte", reporting byte as both class and name
 * and converting values through toPrimitiveObject with byte.class.
 */
package com.peldelia.workflow.model.variable;

/**
 * <pre>
 * 字节类型
 * </pre>
 */
public class WFByteVariableType extends WFPrimitiveVariableType {

	public WFByteVariableType() {
		super();
	}

	public String getEOSTypeAlias() {
		return BYTE;
	}

	public Class getJavaTypeClass() {
		return byte.class;
	}

	public String getJavaTypeName() {
		return byte.class.getName();
	}

	/**
	 * A byte reaches this check boxed, so the test is against Byte; null passes.
	 */
	public boolean validate(Object value) {
		if(value==null) return true;
		return Byte.class.isAssignableFrom(value.getClass());
	}

	public Object valueOf(Object value) {
		return toPrimitiveObject(byte.class,value);
	}
}
