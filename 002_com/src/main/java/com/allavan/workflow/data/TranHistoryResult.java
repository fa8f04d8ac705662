/*
 * Carries the outcome of one history dump: the dump number and how many process instances it
 * moved, both set through setters and zero until set.
 */
package com.allavan.workflow.data;

/**
 * 历史数据转储的结果。
 */
public class TranHistoryResult extends WFUserObject {

	private static final long serialVersionUID = 7739012480962209137L;

	private long transID; // 转储编号

	private int processInstCount; // 转储的流程实例数

	public long getTransID() {
		return transID;
	}

	public void setTransID(long transID) {
		this.transID = transID;
	}

	public int getProcessInstCount() {
		return processInstCount;
	}

	public void setProcessInstCount(int processInstCount) {
		this.processInstCount = processInstCount;
	}
}
