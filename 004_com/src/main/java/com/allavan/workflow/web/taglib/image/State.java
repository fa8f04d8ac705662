/*
 * One activity node of a flow chart: its position, name, type, icon, mouse events and extra
 * attributes are read through getters, and only name, icon and mouse events can be changed.
 */
package com.allavan.workflow.web.taglib.image;

import java.util.Map;

/**
 * 流程图中的一个活动节点
 */
public interface State {

	/** 节点标识：定义图为活动定义ID，实例图中已运行的活动为活动实例ID */
	public String getID();

	public int getX();

	public int getY();

	public String getName();

	public void setName(String name);

	/** 活动类型：start、manual、toolapp、subflow、route、finish */
	public String getType();

	/** 自定义图标，为空时按类型和状态取图标 */
	public String getImgSrc();

	public void setImgSrc(String imgSrc);

	/** 已拼好的鼠标事件属性，如 onClick="..." */
	public String getMouseEvents();

	public void setMouseEvents(String mouseEvents);

	/** 作为图标元素属性输出的扩展属性，含activityDefID */
	public Map getExtendAttribute();

	/** 是否开始活动 */
	public boolean isStart();

	/** 活动(实例)状态，见com.peldelia.workflow.model.consts.ActivityState */
	public int getCurrentState();
}
