/*
 * Serializable settings for a free activity: whether it is free, whether it is limited to manual
 * activities, a range strategy that defaults to freeWithinProcess, a list of next activity ids and
 * a map of extra string attributes. Both collections are created lazily by their getters and have
 * no setters, so callers change them in place.
 */
package com.peldelia.workflow.model.definition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表示自由活动的相关设置。
 */
public class FreeActivityInfo implements Serializable{
	
	private static final long serialVersionUID = -8438614256791193074L;
	
	boolean isFreeActivity=false;//是否自由活动
	boolean  isOnlyLimitedManualActivity=false;//是否仅限制到手工活动
	String  freeRangeStrategy="freeWithinProcess";
	/**
	 * 自由活动的下游手工环节。
	 */
	List<String> nextActivities;
	/**
	 * 其他执行时候要用到的属性。
	 */
	HashMap<String,String> extendsAttr;

	public String getFreeRangeStrategy() {
		return freeRangeStrategy;
	}

	public boolean isFreeActivity() {
		return isFreeActivity;
	}

	public boolean isOnlyLimitedManualActivity() {
		return isOnlyLimitedManualActivity;
	}

	/**
	 * 为空时创建一个新的列表。
	 */
	public List<String> getNextActivities() {
		// Once created, the same list comes back on every later call, so additions by one caller
		// are seen by all.
		if(this.nextActivities!=null)return this.nextActivities;
		nextActivities=new ArrayList<String>();
		return nextActivities;
	}

	public void setFreeRangeStrategy(String string) {
		freeRangeStrategy = string;
	}

	public void setFreeActivity(boolean b) {
		isFreeActivity = b;
	}

	public void setOnlyLimitedManualActivity(boolean b) {
		isOnlyLimitedManualActivity = b;
	}

	/**
	 * 其他执行时候要用到的属性。
	 */
	public HashMap<String, String> getExtendsAttr() {
		if(this.extendsAttr!=null)return this.extendsAttr;
		this.extendsAttr=new HashMap<String, String>();
		return extendsAttr;
	}

	
}
