/*
 * Business calendar record holding its UUID, name and owning catalog UUID; the generic primary-key
 * accessors map onto the calendar UUID.
 */
package com.peldelia.bps.data;

/**
 * 业务日历。
 */
public class WFBizCalendar extends WFBizResourceObject {

	private static final long serialVersionUID = -1219306823412565806L;

	/**
	 * 日历UUID
	 */
	private String calendarUUID;

	/**
	 * 日历名称
	 */
	private String calendarName;

	/**
	 * 所属目录UUID
	 */
	private String catalogUUID;

	public String getCalendarUUID() {
		return calendarUUID;
	}

	public void setCalendarUUID(String calendarUUID) {
		this.calendarUUID = calendarUUID;
	}

	public String getCalendarName() {
		return calendarName;
	}

	public void setCalendarName(String calendarName) {
		this.calendarName = calendarName;
	}

	public String getCatalogUUID() {
		return catalogUUID;
	}

	public void setCatalogUUID(String catalogUUID) {
		this.catalogUUID = catalogUUID;
	}

	/**
	 * The primary key is the calendar UUID itself, so setPKValue and setCalendarUUID write the
	 * same field.
	 */
	public String getPKValue() {
		return this.getCalendarUUID();
	}

	public void setPKValue(String pkvalue) {
		this.setCalendarUUID(pkvalue);
	}
}
