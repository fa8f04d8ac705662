/*
 * Holds calendar settings: an init type that defaults to "appoint", a calendar path and a
 * BizResource with calendar details.
 */
package com.peldelia.workflow.model.definition;

import com.peldelia.workflow.model.definition.biz.BizResource;

import java.io.Serializable;

public class CalendarSet implements Serializable {
	private static final long serialVersionUID = -2514743366619997552L;

	private String initType = "appoint";

	private String calendarPath = "";

	private BizResource calendarInfo;

	/**
	 * Creates an empty BizResource on first read, so this getter never returns null, even after
	 * setCalendarInfo(null).
	 */
	public BizResource getCalendarInfo() {
		if (calendarInfo != null) {
			return calendarInfo;
		} else {
			calendarInfo = new BizResource();
			return calendarInfo;
		}
	}

	public void setCalendarInfo(BizResource calendarInfo) {
		this.calendarInfo = calendarInfo;
	}

	public String getCalendarPath() {
		return calendarPath;
	}

	public void setCalendarPath(String calendarPath) {
		this.calendarPath = calendarPath;
	}

	public String getInitType() {
		return initType;
	}

	public void setInitType(String initType) {
		this.initType = initType;
	}
}
