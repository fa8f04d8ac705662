/*
 * Describes one form field of a process definition, copied by name from the definition's field
 * attributes, as a mutable bean with no logic.
 */
package com.allavan.workflow.data;

/**
 * 表单字段（由流程定义的表单字段同名属性复制而来）。
 */
public class WFFormField extends WFUserObject {

	private static final long serialVersionUID = -6064815617745917870L;

	private String name;
	private String fieldType;
	private String path;
	private String dataType;
	private String accessType;
	/**
	 * required is a primitive boolean, so a field whose required flag was never set reads as not
	 * required.
	 */
	private boolean required;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
}
