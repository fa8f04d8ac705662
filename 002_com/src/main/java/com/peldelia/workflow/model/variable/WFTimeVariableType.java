/*
 * Describes a java.sql.Time variable under the alias "Time". Values convert through
 * toPrimitiveObject to Time, while validation accepts null or any java.util.Date, not only Time.
 */
package com.peldelia.workflow.model.variable;

import java.sql.Time;
import java.util.Date;

public class WFTimeVariableType extends WFPrimitiveVariableType {

	public String getEOSTypeAlias() {
		return "Time";
	}

	public Class getJavaTypeClass() {
		return Time.class;
	}

	public String getJavaTypeName() {
		return Time.class.getName();
	}

	
	public boolean validate(Object value) {
		if (value == null) {
			return true;
		}
		return Date.class.isAssignableFrom(value.getClass());
	}

	@Override
	public Object valueOf(Object value) {
		return toPrimitiveObject(Time.class, value);
	}

}
