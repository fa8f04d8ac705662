package com.allavan.workflow.data;

/**
 * 历史数据转储的结果。
 */
public class TranHistoryResult extends WFUserObject {

	private static final long serialVersionUID = 7739012480962209137L;

}
