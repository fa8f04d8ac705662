/*
 * Plain serializable participant record of ID, display name and type code, filled through setters
 * or copied from an SDO DataObject.
 */
package com.allavan.workflow.omservice;

import com.allavan.workflow.data.WFUserObject;

import commonj.sdo.DataObject;

/**
 * 参与者（编号、名称、类型代码）。
 */
public class WFParticipant extends WFUserObject {

	private static final long serialVersionUID = 8606395398306104425L;

	private String id;
	private String name;
	private String typeCode;

	public WFParticipant() {
	}

	/**
	 * 从SDO对象（属性id、name、typeCode）构造。
	 */
	public WFParticipant(DataObject data) {
		// Reads the same three property names that WIParticipantInfo.getDataObject writes; data
		// must not be null, since it is dereferenced at once.
		this.id = data.getString("id");
		this.name = data.getString("name");
		this.typeCode = data.getString("typeCode");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
}
