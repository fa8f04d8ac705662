/*
 * Describes one business resource as an immutable value: ID, name and type are fixed by the
 * constructor, which accepts nulls, and there are no setters.
 */
package com.allavan.workflow.data;

/**
 * 业务资源（编号、名称、类型）。
 */
public class WFBizResource extends WFUserObject {

	private static final long serialVersionUID = -4533395924542880826L;

	private String resourceID;
	private String resourceName;
	private String resourceType;

	public WFBizResource(String resourceID, String resourceName, String resourceType) {
		this.resourceID = resourceID;
		this.resourceName = resourceName;
		this.resourceType = resourceType;
	}

	public String getResourceID() {
		return resourceID;
	}

	public String getResourceName() {
		return resourceName;
	}

	public String getResourceType() {
		return resourceType;
	}
}
