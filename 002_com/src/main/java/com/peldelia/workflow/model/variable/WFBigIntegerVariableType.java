/*
 * Describes BigInteger variables under the alias "Integer", keeps the rest of its behaviour from
 * the Long object type, and converts values through toPrimitiveObject with BigInteger as the
 * target.
 */
package com.peldelia.workflow.model.variable;

import java.math.BigInteger;

/**
 * <pre>
 * 整数类型
 * </pre>
 */
public class WFBigIntegerVariableType extends WFLongObjectVariableType {

	public String getEOSTypeAlias() {
		return BIGINTEGER;
	}

	public Class getJavaTypeClass() {
		return BigInteger.class;
	}

	public String getJavaTypeName() {
		return BigInteger.class.getName();
	}
	
	public Object valueOf(Object value) {
		return toPrimitiveObject(BigInteger.class,value);
	}
	
}
