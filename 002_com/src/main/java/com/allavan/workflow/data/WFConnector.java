/*
 * Describes one connector between two activities: source and destination are each given by ID and
 * by name, and its condition is held either as a simple comparison or as a complex expression. The
 * class only stores these values; nothing here evaluates the condition or keeps the two forms
 * consistent.
 */
package com.allavan.workflow.data;

/**
 * 连接弧（活动之间的迁移）。
 */
public class WFConnector extends WFUserObject {

	private static final long serialVersionUID = -1580870326468447291L;

	private String srcActID;
	private String destActID;
	private String srcActName;
	private String destActName;
	private String displayName;
	/**
	 * priority is a String here, unlike the int priority of instances, so any ordering of
	 * connectors by it depends on the caller parsing the text.
	 */
	private String priority;
	private boolean isDefault;
	/**
	 * The setters don't clear one another, so the simple fields (leftValue, operator, rightValue,
	 * rightValueType) and complexExpression can all hold values at once whatever simpleExpression
	 * says; a reader has to choose by the flag.
	 */
	private boolean simpleExpression;
	private String leftValue;
	private String operator;
	private String rightValue;
	private String rightValueType;
	private String complexExpression;

	public String getSrcActID() {
		return srcActID;
	}

	public void setSrcActID(String srcActID) {
		this.srcActID = srcActID;
	}

	public String getDestActID() {
		return destActID;
	}

	public void setDestActID(String destActID) {
		this.destActID = destActID;
	}

	public String getSrcActName() {
		return srcActName;
	}

	public void setSrcActName(String srcActName) {
		this.srcActName = srcActName;
	}

	public String getDestActName() {
		return destActName;
	}

	public void setDestActName(String destActName) {
		this.destActName = destActName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean isSimpleExpression() {
		return simpleExpression;
	}

	public void setSimpleExpression(boolean simpleExpression) {
		this.simpleExpression = simpleExpression;
	}

	public String getLeftValue() {
		return leftValue;
	}

	public void setLeftValue(String leftValue) {
		this.leftValue = leftValue;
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

	public String getComplexExpression() {
		return complexExpression;
	}

	public void setComplexExpression(String complexExpression) {
		this.complexExpression = complexExpression;
	}
}
