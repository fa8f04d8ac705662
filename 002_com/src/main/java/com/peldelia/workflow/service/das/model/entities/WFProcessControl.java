/*
 * Persistent entity for the WFProcessControl table that links a process definition name to a
 * resource type, a resource value and an access type, keyed by the int controlItemID. The string
 * setters store values as given, null included, while the string getters pass them through
 * StringUtil.ifNullToBlank. getCriteriaObject returns a template with every field cleared.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFUserObject;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;

public class WFProcessControl extends PersistentObject{
	int controlItemID;
	String processDefName;
	String resourceType;
	String resourceValue;
	String accessType;
	
	public static WFProcessControl getCriteriaObject () {
		WFProcessControl o = new WFProcessControl();
		o.processDefName=null;
		o.resourceType=null;
		o.accessType=null;
		o.resourceValue=null;
		// An int cannot be null, so in the template the ID gets the fixed value -2147483647
		// instead of its default 0.
		o.controlItemID=-2147483647;
		
		return o;
		
	}
	
	public java.lang.String getAccessType() {
		return StringUtil.ifNullToBlank(accessType);
	}


	public int getControlItemID() {
		return controlItemID;
	}


	public java.lang.String getProcessDefName() {
		return StringUtil.ifNullToBlank(processDefName);
	}


	public java.lang.String getResourceType() {
		return StringUtil.ifNullToBlank(resourceType);
	}


	public java.lang.String getResourceValue() {
		return StringUtil.ifNullToBlank(resourceValue);
	}


	public void setAccessType(java.lang.String accessType) {
		this.accessType = accessType;
	}


	public void setControlItemID(int controlItemID) {
		this.controlItemID = controlItemID;
	}


	public void setProcessDefName(java.lang.String processDefName) {
		this.processDefName = processDefName;
	}


	public void setResourceType(java.lang.String resourceType) {
		this.resourceType = resourceType;
	}


	public void setResourceValue(java.lang.String resourceValue) {
		this.resourceValue = resourceValue;
	}

	


	public String getTableName() {
		return "WFProcessControl";
	}
	public Object getKeyValue() {
		// The primitive ID is boxed into a fresh Integer to serve as the row key.
		return new Integer(getControlItemID());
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
