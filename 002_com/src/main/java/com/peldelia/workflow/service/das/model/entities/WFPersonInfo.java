/*
 * Holds a person's ID and a useDefAgtScope string as a persistent record whose table name is
 * WFPersonInfo and whose key is the person ID.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFUserObject;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;

public class WFPersonInfo extends PersistentObject {
	String personID;
	String useDefAgtScope;
	
	/**
	 * Both fields are already null by default, so this returns a new instance with no field values
	 * set.
	 */
	public static WFPersonInfo getCriteriaObject(){
		WFPersonInfo o = new WFPersonInfo();
		o.personID = null;
		o.useDefAgtScope = null;
		return o;
	}	
	public String getPersonID() {
		return personID;
	}
	public void setPersonID(String personID) {
		this.personID = personID;
	}
	public String getUseDefAgtScope() {
		return useDefAgtScope;
	}
	public void setUseDefAgtScope(String useDefAgtScope) {
		this.useDefAgtScope = useDefAgtScope;
	}
	public String getTableName() {
		return "WFPersonInfo";
	}
	/**
	 * A null personID yields a null key.
	 */
	public Object getKeyValue() {
		return getPersonID();
	}
	@Override
	public DataObject convert2DataObject() {
		return null;
	}
	@Override
	public WFUserObject getUserObject() {
		return null;
	}
}
