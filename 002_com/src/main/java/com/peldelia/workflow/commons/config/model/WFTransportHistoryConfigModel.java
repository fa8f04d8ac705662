/*
 * Holds three String settings, transStrategy, timeList and parti_trans_strategy, and is embedded
 * in WFEngineConfigModel as its transportHistoryModel. Values are stored as given, with no
 * splitting, parsing or validation, and read back as null until set.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFTransportHistoryConfigModel implements IConfigModel {

	private static final long serialVersionUID = -375030854926547383L;
	
	private String transStrategy;
	private String timeList;
	private String parti_trans_strategy;
	
	public String getParti_trans_strategy() {
		return parti_trans_strategy;
	}
	
	public void setParti_trans_strategy(String parti_trans_strategy) {
		this.parti_trans_strategy = parti_trans_strategy;
	}

	public String getTimeList() {
		return timeList;
	}

	public void setTimeList(String timeList) {
		this.timeList = timeList;
	}

	public String getTransStrategy() {
		return transStrategy;
	}

	public void setTransStrategy(String transStrategy) {
		this.transStrategy = transStrategy;
	}

 
}
