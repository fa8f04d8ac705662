/*
 * Declares how engine settings are read and changed: work item and event limits, interceptor and
 * provider class names, mail, instance persistence, graph images and colours, cluster, audit
 * recording, tenancy, thread pool and task URLs. It extends IWFConfigConst, so implementers see
 * the key names and DB_TYPE. Many settings travel as strings even where a getter returns a number
 * or a flag, so each implementation has to convert between the two forms.
 */
package com.peldelia.workflow.commons.config;

import java.util.Map;

public interface IWFClusterConfiguration extends IWFConfigConst {

	void save();

	String getMaxTier();

	String getWorkListNotifyEnabled();

	String getWorkListChangeClass();

	String getWFEventExceptionInterceptor();

	String getWFTxSplitInterceptor();

	String getWFAuditLogInterceptor();
	int getMaxWorkItemNum();

	int getMaxDirectParticipantNum();

	boolean getSinglePersonCheck();

	String getResetParticipantStrategy();

	int getMaxEventNum();

	boolean getIsLoadProcess();

	String getGroupName();

	String getTimerServiceClass();

	String getTimeLimitCalculatorClass();

	String getTransStrategy();

	String getTimeList();

	void setTransportStategy(String strategy);

	void setTransportTimeList(String timeList);

	String getMailUserName();

	String getMailPassword();

	String getMailServer();

	String getMailPort();

	String getMailFrom();

	String getMailFromName();

	String getMailAuthLogin();

	String getMailReceiver();

	void setMailUserName(String mailUserName);

	void setMailPassword(String mailPassword);

	void setMailPort(String mailPort);

	void setMailServer(String mailServer);

	void setMailFrom(String mailFrom);

	void setMailFromName(String mailFromName);

	void setMailAuthLogin(String mailAuthLogin);

	String[] getClasses();

	boolean isExpandAllParticipant();

	int getMaxVarchar();

	/**
	 * Takes text while getMaxVarchar returns an int; the conversion between the two happens in the
	 * implementation.
	 */
	void setVarcharMax(String varcharMax);

	String getConnectionClass();

	boolean getAlwaysPersistentProcessInst();

	boolean getAutoDeleteProcessInst();

	boolean getAlwaysPersistentActivityInst();

	/**
	 * Takes text although getAlwaysPersistentProcessInst returns a boolean; the two other
	 * persistence setters below follow the same pattern.
	 */
	void setAlwaysPersistentProcessInst(String alwaysPersistentProcessInst);

	void setAlwaysPersistentActivityInst(String alwaysPersistentActivityInst);

	void setAutoDeleteProcessInst(String autoDeleteProcessInst);

	String getOMServiceClass();

	/**
	 * This node count is an int, unlike the cluster cache node counts further down, which are
	 * strings.
	 */
	int getMaxnodes();

	void setOMServiceProvider(String omServiceProvider);

	String getUserIdXpath();

	String getProcessGraphImagePath();

	String getProcessGraphImagePostfix();

	String getProcessGraphImageSeparator();

	String getProcessInstGraphImagePath();

	String getProcessInstGraphImagePostfix();

	String getProcessInstGraphImageSeparator();

	String getIsQryDefsCheckRight();

	String getIsLoadRelativeData();

	String getOrderType();

	boolean isWorkItemOrderAsc();

	/**
	 * 获取特定数据库的扩展sql配置
	 */
	String[] getExtends4sql(DB_TYPE database);

	String getClassName4AgentHandler();
	/**
	 * The cluster switch and cache sizes come back as text rather than a boolean or ints, and
	 * setClusterEnabled likewise takes text.
	 */
	String getClusterEnabled();
	String getClusterAgentCacheMaxNodes();
	String getClusterInstPoolMaxNodes();

	void setClusterEnabled(String isClusterEnabled);

	boolean isActivityRecordEnable();

	boolean isWorkItemRecordEnable();

	boolean isQueryRecordEnable();

	/**
	 * These audit switches take and return real booleans, unlike the persistence switches above.
	 */
	void setActivityRecordEnable(boolean activityRecord);

	void setWorkItemRecordEnable(boolean workItemRecord);

	void setQueryRecordEnable(boolean queryRecord);

	String getDB2Appender();

	String getParticipantTransStrategy();

	String getIsCheckWIPermission();

	boolean isBPSCatalogPermissionInherited();

	/**
	 * Looks an interceptor up by the name passed in, whereas the event, split and audit log
	 * interceptors each have a fixed getter.
	 */
	String getBPSMethodInterceptor(String interceptorName);
	boolean getGeneratePublicWI();
	
	String getFinishedColor();
	void setFinishedColor(String finishColor);
	String getRuntimeColor();
	void setRuntimeColor(String runtimeColor);
	String getThicknessDegree();
	void setThicknessDegree (String thicknessDegree);
	String getUnstartColor ();
    void setUnstartColor(String unstartColor);
    
	String getPassword();

	void setPassword(String password);

	String getSecurityEnable();

	void setSecurityEnable(String securityEnable);

	String getUser();

	void setUser(String user);
    
	boolean isMultiTenancy();
	void setMultiTenancy(boolean isMultiTenancy);
	
	boolean isAuthTenancy();
	void setAuthTenancy(boolean isAuthTenancy);
	
	boolean isGlobalProcessDef();
	void setGlobalProcessDef(boolean isGlobalProcessDef);
	
	/**
	 * Pool sizes and keep-alive time are strings, so a caller building a thread pool must parse
	 * them first.
	 */
	String getCorePoolSize();	
	void setCorePoolSize(String corePoolSize);
	String getMaximumPoolSize();
	void setMaximumPoolSize(String maximumPoolSize);
	String getKeepAliveTime();
	void setKeepAliveTime(String keepAliveTime);
	
	String getUrl();
	void setUrl(String url);
	String getRetryTimes();
	void setRetryTimes(String retryTimes);
	
	void setDefaultUrl(String url);
	String getDefaultUrl();
	/**
	 * A raw Map, so keys and values carry no compile-time types and readers must cast them.
	 */
	Map getTaskUrl();
	
	String getDefaultConvertImp();
	void setDefaultConvertImp(String impName);
	
	boolean isDistinctParticipant(); 
}
