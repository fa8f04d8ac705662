/*
 * A serializable record for a process group: its id, its name and a count of processes of some
 * type under it.
 */
package com.allavan.workflow.data;

public class WFPackage extends WFUserObject {

	private static final long serialVersionUID = 334268599505216793L;
	String packageID = null;//流程分组id
	String packageName = null;//流程分组名称
	/**
	 * Holds -2147483647 until setProcessCount is called.
	 */
	int processCount = -2147483647;//流程分组下的该类型的流程个数.

	public int getProcessCount() {
		return processCount;
	}

	public void setProcessCount(int processCount) {
		this.processCount = processCount;
	}

	public String getPackageID() {
		return packageID;
	}

	public void setPackageID(String pkgID) {
		this.packageID = pkgID;
	}
	
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String pkgName) {
		this.packageName = pkgName;
	}
}
