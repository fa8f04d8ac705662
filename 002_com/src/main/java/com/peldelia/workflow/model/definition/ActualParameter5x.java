/*
 * Plain holder for one actual parameter of an activity call: value, mode, data type, formal
 * parameter id, name and destination path, all strings that default to empty.
 */
package com.peldelia.workflow.model.definition;

/**
 * 活动实际参数类
 * 
 */
public class ActualParameter5x {
	public ActualParameter5x() {
	}

	/**
	 * Sets only value, mode and data type, in that argument order; formalParameterID, paraName and
	 * destPath keep their empty defaults and must be set separately.
	 */
	public ActualParameter5x(String value, String mode, String dataType) {
		this.value = value;
		this.mode = mode;
		this.dataType = dataType;
	}

	/**
	 * 形式参数的ID
	 */
	String formalParameterID = "";
	/**
	 * 参数设定类型
	 */
	String mode = "";
	/**
	 * 参数数据类型
	 */
	String dataType = "";
	/**
	 * 参数设定值
	 */
	String value = "";
	/**
	 * 实际参数名称
	 */
	String paraName = "";
	/**
	 * 目标参数路径
	 */
	String destPath = "";

	/**
	 * 取参数数据类型
	 */
	public String getDataType() {
		return dataType;
	}

	/**
	 * 取目标参数路径
	 */
	public String getDestPath() {
		return destPath;
	}

	/**
	 * 取形式参数的ID
	 */
	public String getFormalParameterID() {
		return formalParameterID;
	}

	/**
	 * 取参数设定类型
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * 取参数名称
	 */
	public String getParaName() {
		return paraName;
	}

	/**
	 * 取参数设定值
	 */
	public String getValue() {
		return value;
	}

	/**
	 * 设置参数数据类型
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/**
	 * 设置目标参数路径
	 */
	public void setDestPath(String destPath) {
		this.destPath = destPath;
	}

	/**
	 * 设置形式参数的ID
	 */
	public void setFormalParameterID(String formalParameterID) {
		this.formalParameterID = formalParameterID;
	}

	/**
	 * 设置参数设定类型
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * 设置参数名称
	 */
	public void setParaName(String paraName) {
		this.paraName = paraName;
	}

	/**
	 * 设置参数设定值
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
