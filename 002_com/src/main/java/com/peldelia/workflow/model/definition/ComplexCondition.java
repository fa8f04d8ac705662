/*
 * Holds one condition of a workflow definition as a serializable bean: an expression string, a
 * type string and a BooleanExpression object, each read and replaced through its own getter and
 * setter with no checks.
 */
package com.peldelia.workflow.model.definition;

import com.peldelia.workflow.model.exp.BooleanExpression;

import java.io.Serializable;

/**
 * 与条件有关的对象。
 */
public class ComplexCondition implements  Serializable{
	private static final long serialVersionUID = -3781736913617469701L;
	private String complexExpressionValue=""; //条件表达式
	private String complexExpressionType=""; //条件类型
	/**
	 * Starts null and changes only through setComplexBooleanExp; nothing here builds it from the
	 * expression string.
	 */
	private BooleanExpression complexBooleanExp=null;

	public BooleanExpression getComplexBooleanExp() {
		return complexBooleanExp;
	}

	public void setComplexBooleanExp(BooleanExpression exp) {
		complexBooleanExp = exp;
	}

	public String getComplexExpressionType() {
		return complexExpressionType;
	}

	public void setComplexExpressionType(String string) {
		complexExpressionType = string;
	}

	public String getComplexExpressionValue() {
		return complexExpressionValue;
	}

	public void setComplexExpressionValue(String string) {
		complexExpressionValue = string;
	}
	
}
