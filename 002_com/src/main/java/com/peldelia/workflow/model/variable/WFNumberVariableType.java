/*
 * Base for numeric primitive types: validate accepts null or an instance of any Number subclass.
 */
package com.peldelia.workflow.model.variable;

/**
 * 数值类型
 *
 */
public abstract class WFNumberVariableType extends WFPrimitiveVariableType{

	public boolean validate(Object value) {
		if(value==null){
			return true;
		}
		return Number.class.isAssignableFrom(value.getClass());
	}
	
}
