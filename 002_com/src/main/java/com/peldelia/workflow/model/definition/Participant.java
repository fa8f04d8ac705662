/*
 * Identifies one workflow participant by id, type and display name, and converts it to and from
 * the WFParticipant form. equals, hashCode and getKey all ignore the name, so two entries that
 * differ only by name count as the same participant in sets and maps. getDataObject and
 * getUserObject copy the three fields out as an SDO object or a WFParticipant bean.
 */
package com.peldelia.workflow.model.definition;

import com.allavan.workflow.omservice.WFParticipant;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;

import java.io.Serializable;

/**
 * 参与者。
 */
public class Participant implements Serializable{

    private static final long serialVersionUID = -8381847117033941296L;
    
    private String participantID = "";// ID
    
	private String participantType =""; //类型
	
	private String participantName=""; //名稱
	
	/**
	 * 自己克隆
	 * 
	 */
	public Object clone(){
	    // Copies the three strings into a new instance; strings are immutable, so the copy is
	    // fully independent.
	    Participant p=new Participant();
	    p.participantID=this.participantID;
	    p.participantName=this.participantName;
	    p.participantType=this.participantType;
	    return p;
	}
	public Participant(){
		super();
	}

	public Participant(String id,String type,String participantName){
		participantID = id;
		this.participantName = participantName;
		participantType = type;
	}
	
	/**
	 * Maps id, name and typeCode from the WFParticipant; a null argument throws on the first call.
	 */
	public Participant(WFParticipant wfp){
		this.participantID = wfp.getId();
		this.participantName = wfp.getName();
		this.participantType = wfp.getTypeCode();
	}
	
	public String getParticipantID() {
		return participantID;
	}

	public String getParticipantName() {
		return participantName;
	}

	public String getParticipantType() {
		return participantType;
	}

	public void setParticipantID(String string) {
		participantID = string;
	}

	public void setParticipantName(String string) {
		participantName = string;
	}

	public void setParticipantType(String string) {
		participantType = string;
	}

	/**
	 * 生成一个id+类型的作为唯一的key
	 * @return
	 */
	public String getKey(){
		// Joins id and type with an underscore: id u1 and type person give u1_person, and a null
		// field shows as the text null.
		return participantID+"_"+participantType;
	}
	/**
	 * 打印输出，各字段用|分开。debug使用。
	 * @return
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append(participantID).append("|");
		sb.append(participantType).append("|");
		sb.append(participantName);
		return sb.toString();
	}
	public boolean equals(Object obj){
		if (obj == null) 
			return false;

		// Requires an exact class match, so a subclass instance never equals a plain Participant.
		if (obj.getClass() != this.getClass()) 
			return false;
		Participant part = (Participant) obj;
		if (this.participantID == null) {
			if (part. getParticipantID() != null) {
				return false;
			}
		} else if (!participantID.equals(part. getParticipantID())) {
			return false;
		}
		if (this.participantType == null) {
			if (part. getParticipantType() != null) {
				return false;
			}
		} else if (!participantType.equals(part.getParticipantType())) {
			return false;
		}
		return true;
	}

	public int hashCode(){
		int result = 17;
		// With both fields null the result is 31*(31*17) = 16337; otherwise each field's hash is
		// folded in, in the same order equals compares them.
		result = 31 * result + (participantID == null ? 0 : participantID.hashCode());
		result = 31 * result + (participantType == null ? 0 : participantType.hashCode());
		return result;
	}

	public DataObject getDataObject() {
		// Creates an SDO object of type WFParticipant in the com.allavan.workflow.data namespace
		// through the default DataFactory.
		DataObject data = DataFactory.INSTANCE.create("com.allavan.workflow.data","WFParticipant");
	
	
		data.setString("id",this.participantID);
		data.setString("typeCode",this.participantType);
		data.setString("name",this.participantName);
	    return data;
	}
	public WFParticipant getUserObject(){
		WFParticipant participant=new WFParticipant();
		participant.setId(participantID);
		participant.setName(participantName);
		participant.setTypeCode(participantType);
		
		return participant;
	}
}
