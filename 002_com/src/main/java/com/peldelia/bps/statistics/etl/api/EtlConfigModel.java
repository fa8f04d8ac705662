package com.peldelia.bps.statistics.etl.api;

import java.io.Serializable;

/**
 * ETL配置信息Model类。
 * 
 *
 */
public final class EtlConfigModel implements Serializable {

	/**
	 * Defaults: the timer is off and fires on day 1 of each month at hour 2.
	 */
	public EtlConfigModel() {
		super();
	}

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -6347471577435855019L;

	/**
	 * 是否开启定时器
	 */
	private boolean openEtl = false;
	/**
	 * 定时器每月触发天数
	 */
	private int triggerDay = 1;
	/**
	 * 定时器每天的触发小时
	 */
	private int trggerHour = 2;

	/**
	 * @return the openEtl
	 */
	public boolean isOpenEtl() {
		return openEtl;
	}

	/**
	 * @param openEtl
	 *            the openEtl to set
	 */
	public void setOpenEtl(boolean openEtl) {
		this.openEtl = openEtl;
	}

	/**
	 * @return the trggerHour
	 */
	public int getTrggerHour() {
		return trggerHour;
	}

	/**
	 * @param trggerHour
	 *            the trggerHour to set
	 */
	public void setTrggerHour(int trggerHour) {
		// No range check is made here; the hour is stored as given.
		this.trggerHour = trggerHour;
	}

	/**
	 * @return the triggerDay
	 */
	public int getTriggerDay() {
		return triggerDay;
	}

	/**
	 * @param triggerDay
	 *            the triggerDay to set
	 */
	public void setTriggerDay(int triggerDay) {
		// No range check is made here; the day is stored as given.
		this.triggerDay = triggerDay;
	}

}
