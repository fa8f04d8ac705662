package com.peldelia.workflow.model.definition;

import java.io.Serializable;

/**
 * Reminder settings. They default to method "email", no message, and empty strategy and relevant
 * data. remindTime starts at 0 until set.
 */
public class RemindInfo implements Serializable{
	private static final long serialVersionUID = 5892387417853236290L;
	
	String remindMethod = "email";
	long remindTime;
	//true means send message for remind ,or no
	boolean isSendMessageForRemind = false;
	//the remind strategy
	String ls_RemindStrategy = "";
	//the relative data for remind
	String ls_RemindRelevantData = "";
	//get the remind strategy
	public String getRemindStrategy() {
		return ls_RemindStrategy;
	}//get the remind relative data
	public String getRemindRelevantData() {
		return ls_RemindRelevantData;
	}
	
	public void setRemindStrategy(String as_RemindStrategy) {
		this.ls_RemindStrategy =as_RemindStrategy;
	}//set the remind relative data
	public void setRemindRelevantData(String as_RemindRelevantData) {
		this.ls_RemindRelevantData =as_RemindRelevantData;
	}
	/**
	 * 得到催办方式
	 * @return
	 */
	public String getRemindMethod() {
		return remindMethod;
	}
	public long getRemindTime() {
		return remindTime;
	}
	public boolean isSendMessageForRemind() {
		return isSendMessageForRemind;
	}
	public void setSendMessageForRemind(boolean isSendMessageForRemind) {
		this.isSendMessageForRemind = isSendMessageForRemind;
	}
	public void setRemindMethod(String remindMethod) {
		this.remindMethod = remindMethod;
	}
	public void setRemindTime(long remindTime) {
		this.remindTime = remindTime;
	}
	
	
	
	
}
