/*
 * Serializable set of options for deploying a workflow package: package ID and name, version
 * description, a publish flag and a deployment mode chosen from three constants. It can be built
 * empty or filled from an SDO DataObject by key.
 */
package com.allavan.workflow.data;

import commonj.sdo.DataObject;

/**
 * wf工作流部署选项。
 * 
 */
public class WFDeployeeOption extends WFUserObject {

	private static final long	serialVersionUID		= 6285436628884589683L;

	/**
	 * The three mode strings are the values the mode field is meant to hold; MODE_DEFAULT is only
	 * the initial value for the no-argument constructor.
	 */
	public final static String	MODE_DEFAULT			= "default";					// 默认模式

	public final static String	MODE_CREAT_NEW_VERSION	= "new-version";				// 创建新版本

	public final static String	MODE_OVERLAP_OLD_VERSION	= "old-version";				// 替换老版本

	/** 流程包ID。 */
	private String				packageID;

	/** 流程包名称。 */
	private String				packageName;

	/** 流程包版本描述。 */
	private String				versionDesc;

	/** 是否发布。 */
	private boolean				isPublish;

	/** 部署模式。 */
	private String				mode					= MODE_DEFAULT;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * 构造器。
	 * 
	 * @param dataObject 数据对象
	 */
	public WFDeployeeOption(DataObject dataObject) {
		// Reads each field by its key name from the data object; no key is validated here.
		this.packageID = dataObject.getString("packageID");
		this.packageName = dataObject.getString("packageName");
		this.versionDesc = dataObject.getString("versionDesc");
		this.isPublish = dataObject.getBoolean("isPublish");
		// Overwrites the MODE_DEFAULT initializer with whatever the data object holds under
		// "mode".
		this.mode = dataObject.getString("mode");
	}

	/**
	 * 构造器。
	 */
	public WFDeployeeOption() {
	}

	/**
	 * @return 是否发布
	 */
	public boolean isPublish() {
		// isPublish/setPublish and getIsPublish/setIsPublish read and write the same field, so
		// either accessor naming sees the same value.
		return isPublish;
	}

	/**
	 * @param isPublish 是否发布
	 */
	public void setPublish(boolean isPublish) {
		this.isPublish = isPublish;
	}

	/**
	 * @return isPublish
	 */
	public boolean getIsPublish() {
		return isPublish;
	}

	/**
	 * @param isPublish isPublish
	 */
	public void setIsPublish(boolean isPublish) {
		this.isPublish = isPublish;
	}

	/**
	 * @return packageID
	 */
	public String getPackageID() {
		return packageID;
	}

	/**
	 * @param packageID packageID
	 */
	public void setPackageID(String packageID) {
		this.packageID = packageID;
	}

	/**
	 * @return packageName
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @param packageName packageName
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * @return versionDesc
	 */
	public String getVersionDesc() {
		return versionDesc;
	}

	/**
	 * @param versionDesc versionDesc
	 */
	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}
}
