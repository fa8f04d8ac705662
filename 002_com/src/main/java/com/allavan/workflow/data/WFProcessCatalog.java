/*
 * A serializable catalog entry for one process definition, carrying its package, its English and
 * Chinese names, a count, and the latest published and last version strings. getDataObject copies
 * these fields into an SDO DataObject of type WFProcessCatalog in namespace
 * com.allavan.workflow.data. It relies on that type already being known to the SDO runtime when it
 * is called.
 */
package com.allavan.workflow.data;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;

public class WFProcessCatalog extends WFUserObject {

	private static final long serialVersionUID = -1415745629752537918L;

	String packageID;// 流程包id

	String packageName;// 流程包中文名称

	String processDefName;// 流程的英文名称

	String processChName;// 流程的中文名称

	int processCount;// 流程的个数

	String publishedVersion; // 已发布的最新版本

	String lastVersion; // 最后一个版本

	public String getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	public String getPublishedVersion() {
		return publishedVersion;
	}

	public void setPublishedVersion(String publishedVersion) {
		this.publishedVersion = publishedVersion;
	}

	public String getPackageID() {
		return packageID;
	}

	public void setPackageID(String packageID) {
		this.packageID = packageID;
	}

	public String getProcessChName() {
		return processChName;
	}

	public void setProcessChName(String processChName) {
		this.processChName = processChName;
	}

	public int getProcessCount() {
		return processCount;
	}

	public void setProcessCount(int processCount) {
		this.processCount = processCount;
	}

	public String getProcessDefName() {
		return processDefName;
	}

	public void setProcessDefName(String processDefName) {
		this.processDefName = processDefName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Builds a fresh DataObject on each call, so later setter calls on this bean do not change one
	 * already returned. Null string fields are passed to setString as null.
	 */
	public DataObject getDataObject() {
		DataObject data = DataFactory.INSTANCE.create(
				"com.allavan.workflow.data", "WFProcessCatalog");
		data.setString("packageID", packageID);
		data.setString("packageName", packageName);
		data.setString("processDefName", processDefName);
		data.setString("processChName", processChName);
		// The count is the only property written with setInt; every other property is a string.
		data.setInt("processCount", processCount);
		data.setString("publishedVersion", publishedVersion);
		data.setString("lastVersion", lastVersion);
		return data;
	}
}
