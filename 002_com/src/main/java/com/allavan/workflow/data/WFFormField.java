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
	private boolean required;

	public void setName(String name) {
		this.name = name;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
}
