/*
 * Holds one activity node of the drawn process, with plain getters and setters for its identity,
 * position, icon source, mouse events and run state. The constructor seeds the extended attributes
 * with the definition id, and getExtendAttribute returns that map itself rather than a copy.
 */
package com.allavan.workflow.web.taglib.image;

import com.peldelia.workflow.model.consts.ActivityState;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动节点
 */
public class StateImpl implements State {

	private String id;

	private String name;

	private String type;

	private boolean start;

	private int x;

	private int y;

	private String imgSrc = null;

	private String mouseEvents = null;

	/**
	 * Starts as ActivityState.NOTRUNNING until setCurrentState is called.
	 */
	private int currentState = ActivityState.NOTRUNNING;

	private Map<String, Object> extendAttribute = new HashMap<String, Object>();

	public StateImpl(String activityDefID, String name, String type, boolean start, int x, int y) {
		this.id = activityDefID;
		// A null name is stored as ""; setName has no such guard.
		this.name = name == null ? "" : name;
		this.type = type;
		this.start = start;
		setLocation(x, y);
		// This entry keeps the constructor's id, and setID does not update it.
		extendAttribute.put(ScriptGenerator.ACTIVITY_DEF_ID, activityDefID);
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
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

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	public String getMouseEvents() {
		return mouseEvents;
	}

	public void setMouseEvents(String mouseEvents) {
		this.mouseEvents = mouseEvents;
	}

	public Map getExtendAttribute() {
		return extendAttribute;
	}

	public boolean isStart() {
		return start;
	}

	public int getCurrentState() {
		return currentState;
	}

	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}
}
