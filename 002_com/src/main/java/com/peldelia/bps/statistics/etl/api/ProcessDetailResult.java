package com.peldelia.bps.statistics.etl.api;

import com.peldelia.workflow.api.PageCond;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页返回类
 * 
 *
 */
public class ProcessDetailResult implements Serializable {

	private static final long serialVersionUID = -4811147779354260494L;

	/**
	 * 构造函数
	 */
	public ProcessDetailResult() {

	}

	/**
	 * Starts as an empty list, so getList returns null only after setList(null).
	 */
	private List<ProcessDetail> list = new ArrayList<ProcessDetail>();
	/**
	 * Stays null until setPagecond is called.
	 */
	private PageCond pagecond = null;
	private String caption;

	/**
	 * @return the list
	 */
	public List<ProcessDetail> getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<ProcessDetail> list) {
		// Keeps the caller's list reference, so later changes to that list show up here.
		this.list = list;
	}

	/**
	 * @return the pagecond
	 */
	public PageCond getPagecond() {
		return pagecond;
	}

	/**
	 * @param pagecond
	 *            the pagecond to set
	 */
	public void setPagecond(PageCond pagecond) {
		this.pagecond = pagecond;
	}

	/**
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * @param caption
	 *            the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

}
