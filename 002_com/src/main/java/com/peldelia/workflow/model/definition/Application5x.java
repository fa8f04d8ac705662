package com.peldelia.workflow.model.definition;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用信息定义
 * 
 */
public class Application5x {
	/** 应用ID */
	String appID = "";
	/** 同步异步类型 */
	String syncType = "synchronous";
	/** 调用类型 */
	String appType = "business-logic";
	/** 描述信息 */
	String description = "";
	/** 参数 */
	List<ActualParameter5x> acturalParameters = new ArrayList<ActualParameter5x>();

	/** 是否接受(返回)业务逻辑的返回值 */
	boolean isReturnBizLogicResult = false;

	/**
	 * Output looks like ToolAppInfo:{  appID=[..]  syncType=[..]  appType=[..]  desc=[..]
	 * paras=[..]}. isReturnBizLogicResult is not printed.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("ToolAppInfo:{");
		sb.append("  appID=[" + appID + "]");
		sb.append("  syncType=[" + syncType + "]");
		sb.append("  appType=[" + appType + "]");
		sb.append("  desc=[" + description + "]");
		sb.append("  paras=" + acturalParameters);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * @return Returns the acturalParameters.
	 */
	public List<ActualParameter5x> getActuralParameters() {
		// Returns the live list. There is no setter, so parameters are added to it directly.
		return acturalParameters;
	}

	/**
	 * @return Returns the appID.
	 */
	public String getAppID() {
		return appID;
	}

	/**
	 * @return Returns the appType.
	 */
	public String getAppType() {
		// Defaults to "business-logic" until setAppType is called.
		return appType;
	}

	/**
	 * @return Returns the syncType.
	 */
	public String getSyncType() {
		// Defaults to "synchronous" until setSyncType is called.
		return syncType;
	}

	/**
	 * @return Returns the isReturnBizLogicResult.
	 */
	public boolean isReturnBizLogicResult() {
		return isReturnBizLogicResult;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param appID
	 *            The appID to set.
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	/**
	 * @param appType
	 *            The appType to set.
	 */
	public void setAppType(String appType) {
		this.appType = appType;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param isReturnBizLogicResult
	 *            The isReturnBizLogicResult to set.
	 */
	public void setReturnBizLogicResult(boolean isReturnBizLogicResult) {
		// Sets isReturnBizLogicResult, which defaults to false.
		this.isReturnBizLogicResult = isReturnBizLogicResult;
	}

	/**
	 * @param syncType
	 *            The syncType to set.
	 */
	public void setSyncType(String syncType) {
		this.syncType = syncType;
	}
}
