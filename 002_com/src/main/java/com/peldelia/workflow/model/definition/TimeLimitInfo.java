/*
 * Groups an activity's time limit settings: a final limit, reminder settings and a calendar, each
 * created at construction, plus a flag saying whether a limit is set. The overtime and limit-value
 * accessors read and write through to the FinalLimitInfo rather than holding their own copies.
 */
package com.peldelia.workflow.model.definition;

import java.io.Serializable;

public class TimeLimitInfo implements Serializable{
	private static final long serialVersionUID = 5976241397022162233L;
	
   /**
    * Has no setter, so the delegating methods below always act on this same instance.
    */
   private  FinalLimitInfo finalLimitInfo = new FinalLimitInfo();
   private  RemindInfo remindInfo = new RemindInfo();
   /**
    * Package-private with no initializer, so it is false until setTimeLimitSet is called.
    */
   boolean isTimeLimitSet ;
   private  CalendarSet calendarSet = new CalendarSet();

   /**
	 * 设置催办信息
	 * 
	 * @param ri
	 *            催办信息
	 */
	public void setRemindInfo(RemindInfo ri) {
		// Replaces the reminder object; passing null makes getRemindInfo return null.
		this.remindInfo = ri;
	}
	public FinalLimitInfo getFinalLimitInfo() {
		return finalLimitInfo;
	}
	public RemindInfo getRemindInfo() {
		return remindInfo;
	}
	public boolean isTimeLimitSet() {
		return isTimeLimitSet;
	}
	public void setTimeLimitSet(boolean isTimeLimitSet) {
		this.isTimeLimitSet = isTimeLimitSet;
	}
	public boolean getIsSendMessageForOvertime() {
		return  finalLimitInfo.getIsSendMessageForOvertime();
	}
	public String getTimeLimitStrategy() {
		return  finalLimitInfo.getTimeLimitStrategy();
	}
	public long getTimeLimitValue() {
		return  finalLimitInfo.getTimeLimitValue();
	}
	public String  getTimeLimitValuePath() {
		return finalLimitInfo.getTimeLimitValuePath();
	}
	public void setSendMessageForOvertime(boolean isSendMessageForOvertime) {
		 finalLimitInfo.setSendMessageForOvertime(isSendMessageForOvertime);
	}
	public void setTimeLimitStrategy(String timeLimitStrategy) {
		finalLimitInfo.setTimeLimitStrategy(timeLimitStrategy);
	}
	public void setTimeLimitValue(long timeLimitValue) {
		finalLimitInfo.setTimeLimitValue(timeLimitValue);
	}
	public void setTimeLimitValuePath(String timeLimitValuePath) {
		finalLimitInfo.setTimeLimitValuePath(timeLimitValuePath);
	}
	public CalendarSet getCalendarSet() {
		return calendarSet;
	}
	public void setCalendarSet(CalendarSet calendarSet) {
		this.calendarSet = calendarSet;
	}
   
}
