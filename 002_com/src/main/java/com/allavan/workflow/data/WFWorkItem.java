/*
 * Describes one work item as a mutable bean: its own ID, name, type and state, together with the
 * IDs and names of the activity instance, process instance, root process instance, process
 * definition and catalog it belongs to. Besides plain getters and setters it holds a participant
 * list that is created with the object and has no setter, and a raw Map of business data.
 */
package com.allavan.workflow.data;

import com.allavan.workflow.omservice.WFParticipant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 工作项。时间为yyyyMMddHHmmss格式的字符串。
 */
public class WFWorkItem extends WFUserObject {

	private static final long serialVersionUID = -3418571956437457154L;

	/**
	 * actionMask, actionURL and urlType are stored as given; nothing here builds or checks the URL
	 * from the mask or type.
	 */
	private String actionMask;
	private String actionURL;
	private String activityDefID;
	private String activityInstName;
	/**
	 * allowAgent is a String flag, not a boolean, and is returned exactly as set.
	 */
	private String allowAgent;
	/**
	 * assistant and assistantName, like participant and partiName, are separate fields that
	 * nothing here keeps in step.
	 */
	private String assistant;
	private String assistantName;
	private String catalogName;
	private String catalogUUID;
	/**
	 * Time fields are fixed-width yyyyMMddHHmmss strings, so string comparison orders them by
	 * time; endTime, finalTime and remindTime remain null until set.
	 */
	private String createTime;
	private String dealOpinion;
	private String dealResult;
	private String endTime;
	private String finalTime;
	/**
	 * isTimeOut is not computed from finalTime or the current time; it holds only what a setter
	 * stored.
	 */
	private String isTimeOut;
	/**
	 * limitNumDesc and timeOutNumDesc are text fields beside limitNum and timeOutNum and are not
	 * updated when those numbers change.
	 */
	private String limitNumDesc;
	private String partiName;
	private String participant;
	private String processChName;
	private String processDefName;
	private String processInstName;
	private String remindTime;
	private String startTime;
	/**
	 * statesList is a single String; any list structure inside it is left to whoever sets and
	 * reads it.
	 */
	private String statesList;
	private String timeOutNumDesc;
	private String urlType;
	private String workItemDesc;
	private String workItemName;
	private String workItemType;
	/**
	 * All IDs here are primitive longs, so an unset ID reads as 0; rootProcInstID is set
	 * independently of processInstID and is never derived from it here.
	 */
	private long activityInstID;
	/**
	 * limitNum is a primitive long here, while WFProcessInst uses a Long, so a work item cannot
	 * hold a null limit and reads 0 when unset.
	 */
	private long limitNum;
	private long processDefID;
	private long processInstID;
	private long rootProcInstID;
	private long workItemID;
	private int bizState;
	private int currentState;
	private int priority;
	private int timeOutNum;
	/**
	 * bizObject is a raw Map with no key or value types; the getter returns the same map reference
	 * that was set, so changes made through either reference are seen by both.
	 */
	private Map bizObject;

	/**
	 * The list is created with the object and no method here reassigns it, so it is never null;
	 * participants are added or removed through the list returned by getParticipants.
	 */
	private List<WFParticipant> participants = new ArrayList<WFParticipant>();

	/**
	 * 工作项的参与者，不会为null。
	 */
	public List<WFParticipant> getParticipants() {
		// Returns the live list rather than a copy, so changes by the caller alter this work
		// item's participants; ArrayList is not synchronized, so concurrent use needs outside
		// locking.
		return participants;
	}

	public String getActionMask() {
		return actionMask;
	}

	public void setActionMask(String actionMask) {
		this.actionMask = actionMask;
	}

	public String getActionURL() {
		return actionURL;
	}

	public void setActionURL(String actionURL) {
		this.actionURL = actionURL;
	}

	public String getActivityDefID() {
		return activityDefID;
	}

	public void setActivityDefID(String activityDefID) {
		this.activityDefID = activityDefID;
	}

	public String getActivityInstName() {
		return activityInstName;
	}

	public void setActivityInstName(String activityInstName) {
		this.activityInstName = activityInstName;
	}

	public String getAllowAgent() {
		return allowAgent;
	}

	public void setAllowAgent(String allowAgent) {
		this.allowAgent = allowAgent;
	}

	public String getAssistant() {
		return assistant;
	}

	public void setAssistant(String assistant) {
		this.assistant = assistant;
	}

	public String getAssistantName() {
		return assistantName;
	}

	public void setAssistantName(String assistantName) {
		this.assistantName = assistantName;
	}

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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getFinalTime() {
		return finalTime;
	}

	public void setFinalTime(String finalTime) {
		this.finalTime = finalTime;
	}

	public String getIsTimeOut() {
		return isTimeOut;
	}

	public void setIsTimeOut(String isTimeOut) {
		this.isTimeOut = isTimeOut;
	}

	public String getLimitNumDesc() {
		return limitNumDesc;
	}

	public void setLimitNumDesc(String limitNumDesc) {
		this.limitNumDesc = limitNumDesc;
	}

	public String getPartiName() {
		return partiName;
	}

	public void setPartiName(String partiName) {
		this.partiName = partiName;
	}

	public String getParticipant() {
		return participant;
	}

	public void setParticipant(String participant) {
		this.participant = participant;
	}

	public String getProcessChName() {
		return processChName;
	}

	public void setProcessChName(String processChName) {
		this.processChName = processChName;
	}

	public String getProcessDefName() {
		return processDefName;
	}

	public void setProcessDefName(String processDefName) {
		this.processDefName = processDefName;
	}

	public String getProcessInstName() {
		return processInstName;
	}

	public void setProcessInstName(String processInstName) {
		this.processInstName = processInstName;
	}

	public String getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(String remindTime) {
		this.remindTime = remindTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStatesList() {
		return statesList;
	}

	public void setStatesList(String statesList) {
		this.statesList = statesList;
	}

	public String getTimeOutNumDesc() {
		return timeOutNumDesc;
	}

	public void setTimeOutNumDesc(String timeOutNumDesc) {
		this.timeOutNumDesc = timeOutNumDesc;
	}

	public String getUrlType() {
		return urlType;
	}

	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}

	public String getWorkItemDesc() {
		return workItemDesc;
	}

	public void setWorkItemDesc(String workItemDesc) {
		this.workItemDesc = workItemDesc;
	}

	public String getWorkItemName() {
		return workItemName;
	}

	public void setWorkItemName(String workItemName) {
		this.workItemName = workItemName;
	}

	public String getWorkItemType() {
		return workItemType;
	}

	public void setWorkItemType(String workItemType) {
		this.workItemType = workItemType;
	}

	public long getActivityInstID() {
		return activityInstID;
	}

	public void setActivityInstID(long activityInstID) {
		this.activityInstID = activityInstID;
	}

	public long getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(long limitNum) {
		this.limitNum = limitNum;
	}

	public long getProcessDefID() {
		return processDefID;
	}

	public void setProcessDefID(long processDefID) {
		this.processDefID = processDefID;
	}

	public long getProcessInstID() {
		return processInstID;
	}

	public void setProcessInstID(long processInstID) {
		this.processInstID = processInstID;
	}

	public long getRootProcInstID() {
		return rootProcInstID;
	}

	public void setRootProcInstID(long rootProcInstID) {
		this.rootProcInstID = rootProcInstID;
	}

	public long getWorkItemID() {
		return workItemID;
	}

	public void setWorkItemID(long workItemID) {
		this.workItemID = workItemID;
	}

	public int getBizState() {
		return bizState;
	}

	public void setBizState(int bizState) {
		this.bizState = bizState;
	}

	public int getCurrentState() {
		return currentState;
	}

	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getTimeOutNum() {
		return timeOutNum;
	}

	public void setTimeOutNum(int timeOutNum) {
		this.timeOutNum = timeOutNum;
	}

	public Map getBizObject() {
		return bizObject;
	}

	public void setBizObject(Map bizObject) {
		this.bizObject = bizObject;
	}
}
