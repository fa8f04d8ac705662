/*
 * Serializable simple condition of the form left operator right, with the types of both sides and
 * optional business-variable references for each side.
 */
package com.peldelia.workflow.model.definition;

import com.peldelia.workflow.model.definition.biz.BizResource;

import java.io.Serializable;

/**
 * 简单条件：左值 操作符 右值，也用作自动活动的赋值项
 */
public class SimpleCondition implements Serializable {

	private static final long serialVersionUID = -5326004312178419538L;

	/**
	 * All string parts start as "" rather than null.
	 */
	private String leftValue = "";

	private String leftValueType = "";

	private String operator = "";

	private String rightValue = "";

	private String rightValueType = "";

	// 左值、右值为业务变量时的引用
	private BizResource leftBizVariable;

	private BizResource rightBizVariable;

	public String getLeftValue() {
		return leftValue;
	}

	public void setLeftValue(String leftValue) {
		this.leftValue = leftValue;
	}

	public String getLeftValueType() {
		return leftValueType;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getRightValue() {
		return rightValue;
	}

	public void setRightValue(String rightValue) {
		this.rightValue = rightValue;
	}

	public String getRightValueType() {
		return rightValueType;
	}

	public void setRightValueType(String rightValueType) {
		this.rightValueType = rightValueType;
	}

	/**
	 * Never returns null: an empty BizResource with blank fields is created on first access and
	 * reused after that; the right-hand getter works the same way.
	 */
	public BizResource getLeftBizVariable() {
		if (leftBizVariable == null) {
			leftBizVariable = new BizResource();
		}
		return leftBizVariable;
	}

	public BizResource getRightBizVariable() {
		if (rightBizVariable == null) {
			rightBizVariable = new BizResource();
		}
		return rightBizVariable;
	}
}
