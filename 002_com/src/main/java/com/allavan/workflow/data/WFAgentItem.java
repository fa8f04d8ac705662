/*
 * Serializable record of one agent scope entry: an item type and ID, a validity value, an access
 * type and the owning agent ID, each with a plain getter and setter.
 */
package com.allavan.workflow.data;

/**
 * 代理范围。
 * 
 */
public class WFAgentItem extends WFUserObject {

	private static final long	serialVersionUID	= -3876081676481730630L;

	long						agentItemID			= -9223372036854775807L;

	String						itemType			= null;

	String						itemID				= null;

	/**
	 * Kept as a string, so what counts as valid depends on the values callers store.
	 */
	String						valid				= null;

	String						accessType			= null;

	/**
	 * Starts at the same fixed value as agentItemID until set.
	 */
	long						agentID				= -9223372036854775807L;

	public String getAccessType() {
		return this.accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public long getAgentID() {
		return this.agentID;
	}

	public void setAgentID(long agentID) {
		this.agentID = agentID;
	}

	public long getAgentItemID() {
		return this.agentItemID;
	}

	public void setAgentItemID(long agentItemID) {
		this.agentItemID = agentItemID;
	}

	public String getItemID() {
		return this.itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public String getItemType() {
		return this.itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getValid() {
		return this.valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

}
