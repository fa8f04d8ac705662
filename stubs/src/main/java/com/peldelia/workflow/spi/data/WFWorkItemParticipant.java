/* Stand-in for the workflow engine: a participant of a work item as the engine hands it out (a row of WFWIParticipant). */
package com.peldelia.workflow.spi.data;

import com.allavan.workflow.data.WFUserObject;

public class WFWorkItemParticipant extends WFUserObject {

	private static final long serialVersionUID = 1L;

	private String catalogName;

	private String catalogUUID;

	private String dealOpinion;

	private String dealResult;

	private String delegateType;

	private String globalID;

	private String partiInType;

	private String participantID;

	private String participantName;

	private String participantType;

	private int participantIndex;

	private long wIParticID;

	private long workItemID;

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public String getCatalogUUID() {
		return catalogUUID;
	}

	public void setCatalogUUID(String catalogUUID) {
		this.catalogUUID = catalogUUID;
	}

	public String getDealOpinion() {
		return dealOpinion;
	}

	public void setDealOpinion(String dealOpinion) {
		this.dealOpinion = dealOpinion;
	}

	public String getDealResult() {
		return dealResult;
	}

	public void setDealResult(String dealResult) {
		this.dealResult = dealResult;
	}

	public String getDelegateType() {
		return delegateType;
	}

	public void setDelegateType(String delegateType) {
		this.delegateType = delegateType;
	}

	public String getGlobalID() {
		return globalID;
	}

	public void setGlobalID(String globalID) {
		this.globalID = globalID;
	}

	public String getPartiInType() {
		return partiInType;
	}

	public void setPartiInType(String partiInType) {
		this.partiInType = partiInType;
	}

	public String getParticipantID() {
		return participantID;
	}

	public void setParticipantID(String participantID) {
		this.participantID = participantID;
	}

	public String getParticipantName() {
		return participantName;
	}

	public void setParticipantName(String participantName) {
		this.participantName = participantName;
	}

	public String getParticipantType() {
		return participantType;
	}

	public void setParticipantType(String participantType) {
		this.participantType = participantType;
	}

	public int getParticipantIndex() {
		return participantIndex;
	}

	public void setParticipantIndex(int participantIndex) {
		this.participantIndex = participantIndex;
	}

	public long getWIParticID() {
		return wIParticID;
	}

	public void setWIParticID(long wIParticID) {
		this.wIParticID = wIParticID;
	}

	public long getWorkItemID() {
		return workItemID;
	}

	public void setWorkItemID(long workItemID) {
		this.workItemID = workItemID;
	}
}
