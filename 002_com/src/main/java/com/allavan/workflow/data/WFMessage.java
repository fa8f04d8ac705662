/*
 * A serializable message record for the workflow data layer. It holds plain string fields for the
 * content, ordering, sender, operation code, activity ids, work item id and a timestamp, plus an
 * open-ended map of extra attributes.
 */
package com.allavan.workflow.data;

import java.util.HashMap;

public class WFMessage extends WFUserObject {

	private static final long serialVersionUID = -7077024540130977441L;
	String content; // 消息内容
	String index; // 消息序号，用于标识消息先后
	String from; // 消息发送方
	String operateType;// 操作码
	String actInstID;
	String actDefID;
	String workItemID;

	String time; // 时间 格式为20060101101010

	/**
	 * Returns the live map rather than a copy, so changes the caller makes show up in this
	 * message.
	 */
	public HashMap getExtendAttrs() {
		return extendAttrs;
	}

	/**
	 * Adds to the same map that getExtendAttrs returns; if the key is already present, its value
	 * is replaced, as HashMap does.
	 */
	public void addExtendAttrs(Object key, Object value) {
		extendAttrs.put(key, value);
	}
	
	/**
	 * Created along with the object, so both accessors above can use it without a null check.
	 */
	HashMap<Object, Object> extendAttrs = new HashMap<Object, Object>();

	public String getActDefID() {
		return actDefID;
	}

	public void setActDefID(String actDefID) {
		this.actDefID = actDefID;
	}

	public String getActInstID() {
		return actInstID;
	}

	public void setActInstID(String actInstID) {
		this.actInstID = actInstID;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getWorkItemID() {
		return workItemID;
	}

	public void setWorkItemID(String workItemID) {
		this.workItemID = workItemID;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
