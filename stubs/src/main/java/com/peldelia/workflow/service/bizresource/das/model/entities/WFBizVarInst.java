/* Stand-in for the workflow engine: a business variable resource (row of WFBizResource). */
package com.peldelia.workflow.service.bizresource.das.model.entities;

import java.io.Serializable;

public class WFBizVarInst implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resourceID;

	private String busivarName;

	private String busivarImpl;

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getBusivarName() {
		return busivarName;
	}

	public void setBusivarName(String busivarName) {
		this.busivarName = busivarName;
	}

	public String getBusivarImpl() {
		return busivarImpl;
	}

	public void setBusivarImpl(String busivarImpl) {
		this.busivarImpl = busivarImpl;
	}
}
