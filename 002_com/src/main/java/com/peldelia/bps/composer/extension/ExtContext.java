/*
 * Mutable holder of five string values (catalog UUID, process definition name, activity definition
 * ID, activity type, business resource ID) passed to extension handlers, providers and delete
 * callbacks. Callers fill it through the setters and can reuse one instance after calling clean().
 */
package com.peldelia.bps.composer.extension;

/**
 * 扩展点上下文，携带目录、流程定义、活动定义及业务资源等信息，供扩展点条件判断使用
 */
public class ExtContext {
	/**
	 * Possible activityType values; setActivityType does not check against them and accepts any
	 * string, including null.
	 */
	public static final String ActType_toolapp = "toolapp";
	public static final String ActType_manual = "manual";

	/**
	 * Resets all five fields to null, so a reused instance does not carry values from an earlier
	 * activity into the next check.
	 */
	public void clean() {
		catalogUUID = null;
		processDefName = null;
		activityDefID = null;
		activityType = null;
		bizResourceID = null;
	}

	public String getActivityDefID() {
		return activityDefID;
	}

	public void setActivityDefID(String activityDefID) {
		this.activityDefID = activityDefID;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public String getBizResourceID() {
		return bizResourceID;
	}

	public void setBizResourceID(String bizResourceID) {
		this.bizResourceID = bizResourceID;
	}

	public String getCatalogUUID() {
		return catalogUUID;
	}

	public void setCatalogUUID(String catalogUUID) {
		this.catalogUUID = catalogUUID;
	}

	public String getProcessDefName() {
		return processDefName;
	}

	public void setProcessDefName(String processDefName) {
		this.processDefName = processDefName;
	}

	private String catalogUUID;
	private String processDefName;
	private String activityDefID;
	private String activityType;
	private String bizResourceID;
}
