/*
 * Directed edge between two graph states, with a label, bend points and a run status that the
 * process-instance graph sets.
 */
package com.allavan.workflow.web.taglib.image;

import java.util.HashMap;

/**
 * 两个活动节点间的连线
 */
public class ConnectionImpl {

	/** 未运行 */
	public static final int NOT_RUN = 0;

	/** 运行过 */
	public static final int FINISHED = 1;

	/** 运行中 */
	public static final int RUNNING = 2;

	private StateImpl fromState;

	private StateImpl toState;

	private String description;

	/**
	 * Held by reference, not copied; an empty map means a straight line.
	 */
	private HashMap<String, String> hm;

	private int type = NOT_RUN;

	/**
	 * @param hm 折点，每个折点4项：j+"w1"、j+"h1"(相对起点中心的偏移)、j+"w2"、j+"h2"，j从1起
	 */
	public ConnectionImpl(StateImpl fromState, StateImpl toState, String description, HashMap<String, String> hm) {
		this.fromState = fromState;
		this.toState = toState;
		// A null description becomes "" so that rendering code gets a string.
		this.description = description == null ? "" : description;
		this.hm = hm;
	}

	public StateImpl getFromState() {
		return fromState;
	}

	public StateImpl getToState() {
		return toState;
	}

	public String getDescription() {
		return description;
	}

	public HashMap getHm() {
		return hm;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
