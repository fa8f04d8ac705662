/*
 * Describes one web service endpoint by URL, name and type code. The static STATIC_WS_MAP pairs
 * the names of the fixed workflow services with Chinese display labels, and every instance and
 * caller shares that one map.
 */
package com.peldelia.workflow.bizresource.manager.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WFWebServiceURL implements Serializable {
	private static final long serialVersionUID = -8528625620862838886L;

	public static final int STATIC_WS = 0;
	public static final int DYNAMIC_WS = 1;
	public static final int OTHER_WS = 2;

	/**
	 * The keys are the service names and the values are labels. The map is filled once when the
	 * class loads, and since it is public and mutable, any change to it is visible to all code.
	 */
	public static final Map<String, String> STATIC_WS_MAP = new HashMap<String, String>();
	static {
		STATIC_WS_MAP.put("WSActivityInstManagerService", "活动实例管理");
		STATIC_WS_MAP.put("WSAgentManagerService", "代理管理");
		STATIC_WS_MAP.put("WSAppointActivityManagerService",
				"指派后继活动管理");
		STATIC_WS_MAP.put("WSBackActivityManagerService", "活动回退管理");
		STATIC_WS_MAP.put("WSDefinitionQueryManagerService", "流程定义查询");
		STATIC_WS_MAP.put("WSDelegateManagerService", "代办管理");
		STATIC_WS_MAP.put("WSFreeFlowManagerService", "自由流管理");
		STATIC_WS_MAP.put("WSProcessInstManagerService", "流程实例管理");
		STATIC_WS_MAP.put("WSRelativeDataManagerService", "流程相关数据管理");
		STATIC_WS_MAP.put("WSWorkItemDrawbackManagerService", "工作项拽回管理");
		STATIC_WS_MAP.put("WSWorkItemManagerService", "工作项管理");
		STATIC_WS_MAP.put("WSWorklistQueryManagerService", "工作项查询");
		STATIC_WS_MAP.put("WSGlobalTransactionManagerService", "分布式事务管理");
	}

	private String url;

	private String wsName;

	/**
	 * The class does not check this against STATIC_WS, DYNAMIC_WS or OTHER_WS; setWsType accepts
	 * any int, and a new object starts at 0, which equals STATIC_WS.
	 */
	private int wsType;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getWsName() {
		return wsName;
	}

	public void setWsName(String wsName) {
		this.wsName = wsName;
	}

	public int getWsType() {
		return wsType;
	}

	public void setWsType(int wsType) {
		this.wsType = wsType;
	}
}
