package com.peldelia.workflow.model.definition;

import com.peldelia.workflow.commons.utility.ToStringHelp;

import java.io.Serializable;

/**
 * Definition of one trigger event. The fields start as empty strings and a new ToolAppInfo, so the
 * getters never return null unless a setter passes one.
 */
public class TriggerEvent implements Serializable {
	private static final long serialVersionUID = -623543870158887364L;
	
	String eventType="";

	String description="";

	ToolAppInfo toolAppInfo = new ToolAppInfo();

	/**
	 * Only eventType is printed. The description and toolAppInfo fields are left out.
	 */
	public String toString() {
		String ret="";
		ret += ToStringHelp.getPreLineString() +"TriggerEvent:   " ;
		ret += ToStringHelp.getFieldString("eventType",eventType);
		return ret;
		
	}
	
	/**
	 * @return Returns the eventType.
	 */
	public String getEventType() {
		return eventType;
	}

	/**
	 * @return Returns the toolAppInfo.
	 */
	public ToolAppInfo getToolAppInfo() {
		return toolAppInfo;
	}

	/**
	 * @param eventType The eventType to set.
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}



	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

}
