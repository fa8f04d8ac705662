/*
 * Serializable reference to a business resource in a process definition, made up of its ID, name
 * and type.
 */
package com.peldelia.workflow.model.definition.biz;

import java.io.Serializable;

/**
 * 流程定义中对业务资源(业务日历、业务变量、业务规则、人工任务、业务操作等)的引用
 */
public class BizResource implements Serializable {

	private static final long serialVersionUID = -2306181838645931447L;

	// 资源ID
	private String resourceID = "";

	// 资源名称
	private String resourceName = "";

	// 资源类型，见BizConst.RESOURCE_*
	private String resourceType = "";

	/**
	 * Leaves all three fields as "", so a default instance gives blank strings rather than null.
	 */
	public BizResource() {
	}

	/**
	 * Stores the arguments as given; null is kept, and nothing can change the fields afterwards.
	 */
	public BizResource(String resourceID, String resourceName, String resourceType) {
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
