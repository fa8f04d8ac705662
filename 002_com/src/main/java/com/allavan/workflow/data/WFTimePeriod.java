/*
 * Holds a duration as separate day, hour and minute counts, either set one by one or read from an
 * SDO DataObject.
 */
package com.allavan.workflow.data;

import commonj.sdo.DataObject;

/**
 * 时间段（天、小时、分钟）。
 */
public class WFTimePeriod extends WFUserObject {

	private static final long serialVersionUID = 5172863380405532137L;

	private int day;
	private int hour;
	private int minute;

	public WFTimePeriod() {
	}

	/**
	 * 从SDO对象（属性day、hour、minute）构造。
	 */
	public WFTimePeriod(DataObject data) {
		// A null DataObject leaves all three counts at 0, the same as the no-argument constructor;
		// values are copied as given, so minute can exceed 59 without carrying into hours.
		if (data != null) {
			day = data.getInt("day");
			hour = data.getInt("hour");
			minute = data.getInt("minute");
		}
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}
}
