/*
 * Serializable bean for one transition of a process definition, as GraphicsImpl reads it to
 * connect two graph nodes.
 */
package com.peldelia.workflow.manager.api;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 流程图中的连线(来自流程定义的Transition)
 */
public class TransactionViewObject implements Serializable {

	private static final long serialVersionUID = -7702436178016734260L;

	// 出发活动ID
	private String from;

	// 目标活动ID
	private String to;

	private String name;

	// 扩展属性(折点等)
	private HashMap<String, Object> extendAttribute = new HashMap<String, Object>();

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HashMap<String, Object> getExtendAttribute() {
		return extendAttribute;
	}

	public void setExtendAttribute(HashMap<String, Object> extendAttribute) {
		this.extendAttribute = extendAttribute;
	}
}
