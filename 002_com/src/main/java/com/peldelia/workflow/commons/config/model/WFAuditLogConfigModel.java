/*
 * Groups three String settings named activity, workItem and query behind getters and setters;
 * nothing is validated or defaulted, so each getter returns null until its setter runs and then
 * returns exactly the stored reference.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFAuditLogConfigModel implements IConfigModel {
    private static final long serialVersionUID = 3766856653978727506L;
	private String activity;
	private String workItem;
	private String query;
	
	public String getActivity() {
		return activity;
	}
	public void setActivity(String activity) {
		this.activity = activity;
	}
	public String getQuery() {
		return query;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	public String getWorkItem() {
		return workItem;
	}
	public void setWorkItem(String workItem) {
		this.workItem = workItem;
	}
}
