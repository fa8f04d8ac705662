/*
 * Serializable description of one workflow activity: identity, type, split and join modes,
 * priority, agent setting, participants, URL settings, and flags for appointing participants,
 * multi-person work and sub-processes. Fields are package-private with plain accessors. equals
 * compares a chosen subset of them, with order-independent participant lists.
 */
package com.allavan.workflow.data;

import com.peldelia.workflow.model.definition.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动定义。
 * 
 */
public class WFActivityDefine extends WFUserObject {

	private static final long serialVersionUID	= -3236952749923057941L;

	String					id						= "";

	String					name					= "";

	String					type					= "";

	long						processDefId;

	/**
	 * Both split and join modes default to "AND" until set.
	 */
	String					splitMode				= "AND";

	String					joinMode				= "AND";

	String					priority				= "";

	String					allowAgent				= "";

	/**
	 * Defaults to "organization-list"; the setter takes its value under the parameter name
	 * participantFilter.
	 */
	String					participantType			= "organization-list";			// 参与者配置方式

	/**
	 * Null by default, unlike appointedParticipants, which starts as an empty list; equals treats
	 * the two cases differently.
	 */
	List<Participant>		participants;					// 参与者

	String					urlType					= "";

	String					urlID					= "";

	String					reStartUrlType			= "";

	String					reStartUrlID			= "";

	boolean					isSpecifyURL			= false;

	List<Participant>		appointedParticipants	= new ArrayList<Participant>();// 可指定参与者信息

	boolean					allowAppoint;											// 是否可指定参与者

	boolean 				multiWorkItem;             // 是否支持多人协同

	boolean                 subProcess = false;        // 是否是子流程

    String                  subProcessDefName = "";    // 子流程定义名称

	public String getReStartUrlID() {
		return reStartUrlID;
	}

	public void setReStartUrlID(String reStartUrlID) {
		this.reStartUrlID = reStartUrlID;
	}

	public String getReStartUrlType() {
		return reStartUrlType;
	}

	public void setReStartUrlType(String reStartUrlType) {
		this.reStartUrlType = reStartUrlType;
	}

	public boolean isAllowAppoint() {
		return allowAppoint;
	}

	public void setAllowAppoint(boolean allowAppoint) {
		this.allowAppoint = allowAppoint;
	}

	public List<Participant> getAppointedParticipants() {
		return appointedParticipants;
	}

	public void setAppointedParticipants(List<Participant> appointedParticipants) {
		this.appointedParticipants = appointedParticipants;
	}

	public String getAllowAgent() {
		return allowAgent;
	}

	public void setAllowAgent(String allowAgent) {
		this.allowAgent = allowAgent;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSpecifyURL() {
		return this.isSpecifyURL;
	}

	public void setSpecifyURL(boolean isSpecifyURL) {
		this.isSpecifyURL = isSpecifyURL;
	}

	public String getJoinMode() {
		return this.joinMode;
	}

	public void setJoinMode(String joinMode) {
		this.joinMode = joinMode;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Participant> getParticipants() {
		return this.participants;
	}

	public void setParticipants(List<Participant> participants) {
		this.participants = participants;
	}

	public java.lang.String getParticipantType() {
		return this.participantType;
	}

	/**
	 * Writes participantType despite its parameter name.
	 */
	public void setParticipantType(java.lang.String participantFilter) {
		this.participantType = participantFilter;
	}

	public String getPriority() {
		return this.priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getSplitMode() {
		return this.splitMode;
	}

	public void setSplitMode(String splitMode) {
		this.splitMode = splitMode;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrlID() {
		return this.urlID;
	}

	public void setUrlID(String urlID) {
		this.urlID = urlID;
	}

	public String getUrlType() {
		return this.urlType;
	}

	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}

	public long getProcessDefId() {
		return processDefId;
	}

	public void setProcessDefId(long processDefId) {
		this.processDefId = processDefId;
	}

    public boolean isSubProcess() {
        return subProcess;
    }

    public void setSubProcess(boolean subProcess) {
        this.subProcess = subProcess;
    }

    public String getSubProcessDefName() {
        return subProcessDefName;
    }

    public void setSubProcessDefName(String subProcessDefName) {
        this.subProcessDefName = subProcessDefName;
    }

    /**
     * Fields left out here, such as splitMode, joinMode, participantType, the restart URL fields,
     * allowAppoint, multiWorkItem and the sub-process fields, do not affect equality.
     */
    public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		// Exact class match, so an instance of a subclass never equals a plain WFActivityDefine
		// even with identical fields.
		if (obj.getClass() != this.getClass()) {
			return false;
		}

		WFActivityDefine temp = (WFActivityDefine) obj;
		// Each string field is equal when both are null or both hold equal text.
		if (this.id == null) {
			if (temp.getId() != null) return false;
		} else {
			if (!this.id.equals(temp.getId())) return false;
		}

		if (this.name == null) {
			if (temp.getName() != null) return false;
		} else {
			if (!this.name.equals(temp.getName())) return false;
		}

		if (this.type == null) {
			if (temp.getType() != null) return false;
		} else {
			if (!this.type.equals(temp.getType())) return false;
		}

		if (this.priority == null) {
			if (temp.getPriority() != null) return false;
		} else {
			if (!this.priority.equals(temp.getPriority())) return false;
		}

		if (this.allowAgent == null) {
			if (temp.getAllowAgent() != null) return false;
		} else {
			if (!this.allowAgent.equals(temp.getAllowAgent())) return false;
		}

		if (this.urlType == null) {
			if (temp.getUrlType() != null) return false;
		} else {
			if (!this.urlType.equals(temp.getUrlType())) return false;
		}

		if (this.urlID == null) {
			if (temp.getUrlID() != null) return false;
		} else {
			if (!this.urlID.equals(temp.getUrlID())) return false;
		}

		// Lists compare as sets via mutual containsAll: [a, b] equals [b, a, a], but a null list
		// only equals another null list, never an empty one.
		if (this.participants == null) {
			if (temp.getParticipants() != null) return false;
		} else {
			if (temp.getParticipants() == null) return false;
			if (!this.participants.containsAll(temp.getParticipants())) return false;
			if (!temp.getParticipants().containsAll(this.participants)) return false;
		}

		if (this.appointedParticipants == null) {
			if (temp.getAppointedParticipants() != null) return false;
		} else {
			if (temp.getAppointedParticipants() == null) return false;
			if (!this.appointedParticipants.containsAll(temp.getAppointedParticipants())) return false;
			if (!temp.getAppointedParticipants().containsAll(this.appointedParticipants)) return false;
		}

		// The two primitive fields are checked last, and only after every reference field has
		// matched.
		if (this.processDefId == temp.getProcessDefId() && this.isSpecifyURL == temp.isSpecifyURL()) {
			return true;
		}

		return false;
	}

    public boolean isMultiWorkItem() {
        return multiWorkItem;
    }

    /**
     * 设置是否支持多人协同。
     * @param multiWorkItem 是否支持多人协同
     */
    public void setMultiWorkItem(boolean multiWorkItem) {
        this.multiWorkItem = multiWorkItem;
    }
}
