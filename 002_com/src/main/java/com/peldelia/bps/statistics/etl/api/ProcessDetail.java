package com.peldelia.bps.statistics.etl.api;

import java.io.Serializable;

/**
 * 效率统计明细Model类
 * 
 * 
 */
public class ProcessDetail implements Serializable {

	private static final long serialVersionUID = -4811148559114260494L;

	public ProcessDetail() {

	}

	/**
	 * 构造函数
	 * 
	 * @param processID
	 * @param processName
	 * @param instanceName
	 * @param originator
	 * @param timeID
	 * @param timeName
	 * @param timeoutNum
	 */
	public ProcessDetail(String processID, String processName,
			String instanceName, String originator, String timeID,
			String timeName, long timeoutNum) {
		this.processID = processID;
		this.processName = processName;
		this.instanceName = instanceName;
		this.originator = originator;
		this.timeID = timeID;
		this.timeName = timeName;
		this.timeoutNum = timeoutNum;

	}

	/**
	 * Formats a minute count using 60 minutes per hour and 1440 per day, leaving out zero parts.
	 * For example, 45 gives 45分钟, 90 gives 1小时30分钟, 1441 gives 1天1分钟 and 1500 gives 1天1小时.
	 */
	private static String convert(long minute){
		String time = "";
		// Values below 60, including zero and negatives, come out as plain minutes.
		if (minute < 60) {
			time = minute+"分钟";
			return time;
		} else if (minute < 1440) {
			time = time + minute / 60 + "小时";
			if(minute % 60 != 0){
				time = time + minute % 60 +"分钟";
			}
			return time;
		} else {
			time = time + minute / 1440 + "天";
			// The hour part is printed only when the hours left within the last day are nonzero.
			// minute % 60 below equals the minutes left within the last hour.
			if (minute % 1440 != 0 && minute % 1440 / 60 != 0)
				time = time + minute % 1440 / 60 + "小时";
			if(minute % 60 != 0){
				time = time + minute % 60 + "分钟";
			}
			return time;
		}
	}
	/**
	 * 流程实例名
	 */
	private String instanceName;
	/**
	 * 流程启动人
	 */
	private String originator;

	private String processID;
	private String processName;
	private String timeID;
	private String timeName;
	/**
	 * getTimeHour reads this value as a count of minutes.
	 */
	private long timeoutNum;
	private String timeHour;

	/**
	 * @return the instanceName
	 */
	public String getInstanceName() {
		return instanceName;
	}

	/**
	 * @param instanceName
	 *            the instanceName to set
	 */
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	/**
	 * @return the originator
	 */
	public String getOriginator() {
		return originator;
	}

	/**
	 * @param originator
	 *            the originator to set
	 */
	public void setOriginator(String originator) {
		this.originator = originator;
	}

	/**
	 * @return the processID
	 */
	public String getProcessID() {
		return processID;
	}

	/**
	 * @param processID
	 *            the processID to set
	 */
	public void setProcessID(String processID) {
		this.processID = processID;
	}

	/**
	 * @return the processName
	 */
	public String getProcessName() {
		return processName;
	}

	/**
	 * @param processName
	 *            the processName to set
	 */
	public void setProcessName(String processName) {
		this.processName = processName;
	}

	/**
	 * @return the timeID
	 */
	public String getTimeID() {
		return timeID;
	}

	/**
	 * @param timeID
	 *            the timeID to set
	 */
	public void setTimeID(String timeID) {
		this.timeID = timeID;
	}

	/**
	 * @return the timeName
	 */
	public String getTimeName() {
		return timeName;
	}

	/**
	 * @param timeName
	 *            the timeName to set
	 */
	public void setTimeName(String timeName) {
		this.timeName = timeName;
	}
	/**
	 * @return the timeoutNum
	 */
	public long getTimeoutNum() {
		return timeoutNum;
	}

	/**
	 * @param timeoutNum
	 *            the timeoutNum to set
	 */
	public void setTimeoutNum(long timeoutNum) {
		this.timeoutNum = timeoutNum;
	}
	/**
	 * @return the timeHour
	 */
	public String getTimeHour() {
		// The value is recomputed from timeoutNum on every call, so a value stored through
		// setTimeHour is replaced on the next read.
		timeHour = convert(timeoutNum);
		return timeHour;
	}

	/**
	 * @param timeHour
	 *            the timeHour to set
	 */
	public void setTimeHour(String timeHour) {
		this.timeHour = timeHour;
	}

}
