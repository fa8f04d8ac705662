/*
 * Plain bean for one filter rule: an id plus catalog, process definition, activity definition and
 * activity type values. It holds no matching logic; comparing a rule against an ExtContext happens
 * elsewhere.
 */
package com.peldelia.bps.composer.extension;

/**
 * 表示配置文件中的一个扩展点过滤规则
 * 
 */
public class ExtensionFilter {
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

	public String getCatalogUUID() {
		return catalogUUID;
	}

	public void setCatalogUUID(String catalogUUID) {
		this.catalogUUID = catalogUUID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProcessDefName() {
		return processDefName;
	}

	public void setProcessDefName(String processDefName) {
		this.processDefName = processDefName;
	}

	/**
	 * Apart from id, these four fields share names with ExtContext fields; ExtContext's
	 * bizResourceID has no counterpart here.
	 */
	private String id;
	private String catalogUUID;
	private String processDefName;
	private String activityDefID;
	private String activityType;
}
