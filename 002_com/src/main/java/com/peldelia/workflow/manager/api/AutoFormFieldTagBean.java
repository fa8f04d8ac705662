/*
 * Serializable holder for one field tag on an auto form: its name, data path, access type, data
 * type and the HTML component code used to show the bound data.
 */
package com.peldelia.workflow.manager.api;

import java.io.Serializable;

/**
 * @className   AutoFormFieldTagBean
 * @description 自动表单中用到的自定义标签bean
 */

public class AutoFormFieldTagBean implements Serializable{
	
	/**
	 * A fixed value, so serialized instances stay readable as long as the field set is unchanged.
	 */
	private static final long serialVersionUID = -3088098306396001434L;
	
	private String name;
	
	private String path;
	
	/**
	 * Starts as an empty string, unlike the other fields, which stay null until they are set.
	 */
	private String accessType = "";

	private String dataType;
	
	//自动表单中将绑定数据投影到表单上所用的组件
	
	private String htmlComponentCode;

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public String getHtmlComponentCode() {
		return htmlComponentCode;
	}

	public void setHtmlComponentCode(String htmlComponentCode) {
		this.htmlComponentCode = htmlComponentCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String relativeDataPath) {
		this.path = relativeDataPath;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

}
