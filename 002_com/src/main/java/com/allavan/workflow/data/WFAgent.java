/*
 * Serializable record of one agent arrangement: an ID, who delegates to whom with the target's
 * type, the agent type, a reason, and start and end times. The class only stores values; it does
 * no checks or conversion.
 */
package com.allavan.workflow.data;

/**
 * 代理信息。
 * 
 */
public class WFAgent extends WFUserObject {

	private static final long	serialVersionUID	= -7144557406486049258L;

	/**
	 * Starts at this fixed value rather than zero until an ID is set.
	 */
	long						agentID				= -9223372036854775807L;

	String						agentFrom			= null;

	String						agentTo				= null;

	String						agentToType			= null;

	String						agentType			= null;

	/**
	 * Start and end times are kept as strings, so no format or ordering between them is enforced
	 * here.
	 */
	String						startTime			= null;

	String						endTime				= null;

	String						agentReason			= null;

	public String getAgentFrom() {
		return agentFrom;
	}

	public void setAgentFrom(String agentFrom) {
		this.agentFrom = agentFrom;
	}

	public long getAgentID() {
		return agentID;
	}

	public void setAgentID(long agentID) {
		this.agentID = agentID;
	}

	public String getAgentReason() {
		return agentReason;
	}

	public void setAgentReason(String agentReason) {
		this.agentReason = agentReason;
	}

	public String getAgentTo() {
		return agentTo;
	}

	public void setAgentTo(String agentTo) {
		this.agentTo = agentTo;
	}

	public String getAgentToType() {
		return agentToType;
	}

	public void setAgentToType(String agentToType) {
		this.agentToType = agentToType;
	}

	public String getAgentType() {
		return agentType;
	}

	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

}
