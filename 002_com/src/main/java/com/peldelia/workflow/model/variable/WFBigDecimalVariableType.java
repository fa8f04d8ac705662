/*
 * Describes BigDecimal variables under the alias "Decimal", keeps the rest of its behaviour from
 * the Double object type, and converts values through toPrimitiveObject with BigDecimal as the
 * target.
 */
package com.peldelia.workflow.model.variable;

import java.math.BigDecimal;

/**
 * <pre>
 * 有理数类型
 * </pre>
 */
public class WFBigDecimalVariableType extends WFDoubleObjectVariableType{

	public String getEOSTypeAlias() {
		return BIGDECIMAL;
	}

	public Class getJavaTypeClass() {
		return BigDecimal.class;
	}

	public String getJavaTypeName() {
		return BigDecimal.class.getName();
	}
	
	public Object valueOf(Object value) {
		return toPrimitiveObject(BigDecimal.class,value);
	}
	
}
