package com.peldelia.bps.statistics.etl.api;

import com.peldelia.workflow.api.PageCond;

import java.io.Serializable;

/**
 * 查询条件对象
 * 
 *
 */
public class ProcessCond implements Serializable {
	private static final long serialVersionUID = -4811199559354260494L;
	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it directly.
	 */
	PageCond pageCond = null;
	private String processID;
	private String processName;
	/**
	 * The start and end times are plain strings, and no format is checked in this class.
	 */
	private String startTime;
	private String endTime;
	private String isLeaf;
	private String timeID;

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the pageCond
	 */
	public PageCond getPageCond() {
		return pageCond;
	}

	/**
	 * @param pageCond
	 *            the pageCond to set
	 */
	public void setPageCond(PageCond pageCond) {
		this.pageCond = pageCond;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the isLeaf
	 */
	public String getIsLeaf() {
		return isLeaf;
	}

	/**
	 * @param isLeaf
	 *            the isLeaf to set
	 */
	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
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
	 * 构造函数
	 * 
	 * @param pageCond
	 *            分页对象
	 * @param processID
	 *            processID
	 * @param processName
	 *            processName
	 * @param startTime
	 *            startTime
	 * @param endTime
	 *            endTime
	 *            
	 * @param isLeaf
	 *            isLeaf
	 * @param timeID
	 *            timeID
	 * 
	 */
	public ProcessCond(PageCond pageCond, String processID, String processName,
			String startTime, String endTime, String isLeaf, String timeID) {
		// This is the only constructor, so every instance is built with all seven values. Any of
		// them may be null, and nothing is validated or defaulted.
		this.pageCond = pageCond;
		this.processID = processID;
		this.processName = processName;
		this.startTime = startTime;
		this.endTime = endTime;
		this.isLeaf = isLeaf;
		this.timeID = timeID;
	}
}
