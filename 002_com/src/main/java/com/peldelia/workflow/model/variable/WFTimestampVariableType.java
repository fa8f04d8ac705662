/*
 * Describes a java.sql.Timestamp variable under the alias "DateTime". validate admits null or any
 * java.util.Date instance, and valueOf converts input to Timestamp via toPrimitiveObject.
 * Serialization uses the inherited yyyy-MM-dd HH:mm:ss pattern.
 */
package com.peldelia.workflow.model.variable;

import java.sql.Timestamp;
import java.util.Date;

/**
 * 时间戳变量类型，基于sql.TimeStamp的封装
 * 
 *
 */
public class WFTimestampVariableType extends WFPrimitiveVariableType {

	public String getEOSTypeAlias() {
		return "DateTime";
	}

	public Class getJavaTypeClass() {
		return Timestamp.class;
	}

	public String getJavaTypeName() {
		return Timestamp.class.getName();
	}

	public boolean validate(Object value) {
		if (value == null) {
			return true;
		}
		return Date.class.isAssignableFrom(value.getClass());
	}

	@Override
	public Object valueOf(Object value) {
		return toPrimitiveObject(Timestamp.class, value);
	}

}
