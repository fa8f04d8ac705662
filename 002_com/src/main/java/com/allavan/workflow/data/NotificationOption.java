/*
 * Serializable holder of notification settings for timeout and reminder periods, a calendar ID, a
 * custom URL, a participant-expansion flag and a free-form attribute map.
 */
package com.allavan.workflow.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 通知选项。
 * 
 */
public class NotificationOption implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private WFTimePeriod		timeOutLimit;				// 超时提醒

	private WFTimePeriod		remindTimeLimit;			// 催办时间
	
	//应该是否展开参与者
	private boolean expandParticipant = false;

	private String				calendarID;					// 日历

	private String				specifyURL;					// 自定义URL

	/**
	 * Created eagerly, so getAttributes and setAttribute never meet a null map; values must
	 * themselves be serializable for the whole object to serialize.
	 */
	private Map<String,Object> attributes = new HashMap<String,Object>();// 各种属性

	// getters && setters----------------------------
	public Map<String,Object> getAttributes() {
		// Returns the live map, so changes made through it show in getAttribut.
		return attributes;
	}

	/**
	 * Returns null both for a missing key and for a key stored with a null value.
	 */
	public Object getAttribut(String key) {
		return attributes.get(key);
	}

	public void setAttribute(String key,Object value) {
		attributes.put(key, value);
	}

	public WFTimePeriod getTimeOutLimit() {
		return timeOutLimit;
	}

	public void setTimeOutLimit(WFTimePeriod timeOutLimit) {
		this.timeOutLimit = timeOutLimit;
	}

	public WFTimePeriod getRemindTimeLimit() {
		return remindTimeLimit;
	}

	public void setRemindTimeLimit(WFTimePeriod remindTimeLimit) {
		this.remindTimeLimit = remindTimeLimit;
	}

	public boolean isExpandParticipant() {
		return expandParticipant;
	}

	public void setExpandParticipant(boolean expandParticipant) {
		this.expandParticipant = expandParticipant;
	}

	public String getSpecifyURL() {
		return specifyURL;
	}
	public void setSpecifyURL(String specifyURL) {
		this.specifyURL = specifyURL;
	}

	public String getCalendarID() {
		return calendarID;
	}

	public void setCalendarID(String calendarID) {
		this.calendarID = calendarID;
	}
}
