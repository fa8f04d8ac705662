/*
 * Serializable definition of one form field. It holds the display name, the field kind, the data
 * path, the data type, the access mode, a required flag and a referenced business resource, and
 * can export its scalar parts as a WFFormField.
 */
package com.peldelia.workflow.model.definition;

import com.allavan.workflow.data.WFFormField;
import com.peldelia.workflow.model.definition.biz.BizResource;

import java.io.Serializable;

/**
 * 表单字段：一个相关数据(relevant-data)或业务变量(business-variable)在表单上的显示
 */
public class FormField implements Serializable {

	private static final long serialVersionUID = 3140580183052817227L;

	/**
	 * The string fields start as "" or a default kind or mode, so they are not null unless a
	 * setter stores null.
	 */
	private String name = "";

	// 字段类型：relevant-data、business-variable
	private String fieldType = "relevant-data";

	// 相关数据路径
	private String path = "";

	// 数据类型：String、date、user等
	private String dataType = "";

	// 访问权限：read、read-write
	private String accessType = "read-write";

	private boolean required;

	// 业务变量字段所引用的业务变量
	private BizResource variableName;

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

	/**
	 * Never returns null: an empty BizResource with blank fields is created on first access and
	 * kept for later calls.
	 */
	public BizResource getVariableName() {
		if (variableName == null) {
			variableName = new BizResource();
		}
		return variableName;
	}

	public void setVariableName(BizResource variableName) {
		this.variableName = variableName;
	}

	/**
	 * 转换为API数据对象
	 */
	public WFFormField getUserObject() {
		// Copies the six scalar fields only; variableName is not carried over, and this call does
		// not create one.
		WFFormField field = new WFFormField();
		field.setName(name);
		field.setFieldType(fieldType);
		field.setPath(path);
		field.setDataType(dataType);
		field.setAccessType(accessType);
		field.setRequired(required);
		return field;
	}
}
