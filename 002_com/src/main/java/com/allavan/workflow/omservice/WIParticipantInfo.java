/*
 * Read-only view of a work item participant, with a flag for whether it is the current one, that
 * can be turned into an SDO DataObject. Identity rests on ID and type code only, so the name and
 * the flag take no part in equals or hashCode.
 */
package com.allavan.workflow.omservice;

import com.allavan.workflow.data.WFUserObject;
import com.allavan.workflow.helper.BPSDataFactory;

import commonj.sdo.DataObject;

/**
 * 工作项参与者信息：参与者以及它是否为当前参与者。
 * 同一参与者（编号和类型代码相同）视为相等。
 */
public class WIParticipantInfo extends WFUserObject {

	private static final long serialVersionUID = -5815960232452440307L;

	private String id;
	private String name;
	private String typeCode;
	private boolean currParticipant;

	public WIParticipantInfo(String id, String name, String typeCode, boolean currParticipant) {
		this.id = id;
		this.name = name;
		this.typeCode = typeCode;
		this.currParticipant = currParticipant;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public boolean isCurrParticipant() {
		return currParticipant;
	}

	/**
	 * 转换为SDO对象（类型com.allavan.workflow.data的WIParticipantInfo）。
	 */
	public DataObject getDataObject() {
		DataObject data = BPSDataFactory.createWFDataObject(WIParticipantInfo.class);
		data.setString("id", id);
		data.setString("name", name);
		data.setString("typeCode", typeCode);
		data.setBoolean("currParticipant", currParticipant);
		return data;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof WIParticipantInfo)) {
			return false;
		}
		WIParticipantInfo other = (WIParticipantInfo) obj;
		// Example: two infos with ID "u1" and type "person" are equal even if one has
		// currParticipant true and the other false, so a HashSet keeps only one of them.
		return same(id, other.id) && same(typeCode, other.typeCode);
	}

	public int hashCode() {
		return (id == null ? 0 : id.hashCode()) * 31 + (typeCode == null ? 0 : typeCode.hashCode());
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
