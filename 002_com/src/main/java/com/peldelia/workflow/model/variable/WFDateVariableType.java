/*
 * Describes java.util.Date variables under the alias "Date", treats them as a primitive type, and
 * converts values through toPrimitiveObject with Date.class.
 */
package com.peldelia.workflow.model.variable;

import java.util.Date;

/**
 * <pre>
 * 日期变量类型
 * </pre>
 */
public class WFDateVariableType extends WFPrimitiveVariableType{

	public String getEOSTypeAlias() {
		return DATE;
	}

	public Class getJavaTypeClass() {
		return Date.class;
	}

	public String getJavaTypeName() {
		return Date.class.getName();
	}

	public boolean validate(Object value) {
		if(value==null) return true;
		// isAssignableFrom also admits subclasses, so a java.sql.Timestamp passes too.
		return Date.class.isAssignableFrom(value.getClass());
	}
	
	public Object valueOf(Object value) {
		return toPrimitiveObject(Date.class,value);
	}
	
}
