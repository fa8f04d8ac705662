/*
 * Serializable bean for one activity of a process definition, as GraphicsImpl reads it to build a
 * graph node from the ID, name, type, start flag and position.
 */
package com.peldelia.workflow.manager.api;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 流程图中的活动(来自流程定义的Activity)
 */
public class ActivityViewObject implements Serializable {

	private static final long serialVersionUID = 2410967520981287753L;

	private String id;

	private String name;

	private String type;

	private String description;

	// 是否开始活动
	private boolean start;

	// 扩展属性(图形位置等)
	private HashMap<String, Object> extendAttribute = new HashMap<String, Object>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isStart() {
		return start;
	}

	public void setStart(boolean start) {
		this.start = start;
	}

	public HashMap<String, Object> getExtendAttribute() {
		return extendAttribute;
	}

	/**
	 * Replaces the map reference; entries are not copied.
	 */
	public void setExtendAttribute(HashMap<String, Object> extendAttribute) {
		this.extendAttribute = extendAttribute;
	}
}
