/*
 * Gives typed read and write access to workflow engine settings kept in one Configuration object
 * that every instance shares through a static field. Each getter looks up a module, group and key
 * triple and either returns the raw string or parses it into a boolean or int, each with its own
 * default rule. Most setters write a matching triple back. One of the constructors must set the
 * static config before any accessor runs. A few flags are cached per instance after their first
 * read and change afterwards only through their own setters, not through reload() or merge().
 */
package com.peldelia.workflow.commons.config;

import com.allavan.infra.config.Configuration;
import com.peldelia.ext.common.l7e.ImprimaturMgr;
import com.peldelia.workflow.commons.logging.impl.WFSysLogger;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * Only the instance fields are serialized. The static config, logger and edition flag are not, so
 * a deserialized instance works against whatever Configuration is already loaded in the receiving
 * JVM, and getters throw NullPointerException if none is.
 */
public class WFClusterConfiguration implements IWFClusterConfiguration, Serializable {

	private static final long serialVersionUID = -7799248620963228346L;

	private static transient WFSysLogger logger;

	/**
	 * Shared by all instances. The Configuration constructor replaces it every time, and the path
	 * constructor sets it only while it is still null, so the last Configuration handed to a
	 * constructor is what every existing instance reads and writes.
	 */
	private static Configuration config;

	/**
	 * Computed once per JVM on the first getClusterEnabled call and then reused, so a later change
	 * of edition is not picked up.
	 */
	private static Boolean isExpressEdition;

	/**
	 * Null means the value has not been read yet. The getter fills it from config on first use,
	 * and the matching setter overwrites both config and this cache.
	 */
	private Boolean alwaysPersistentProcessInst;

	private Boolean alwaysPersistentActivityInst;

	/**
	 * When it is first read, a missing or blank stored value caches true rather than false; see
	 * getAutoDeleteProcessInst.
	 */
	private Boolean autoDeleteProcessInst;

	/**
	 * The color and thickness fields are reassigned by every getter and setter call, so they only
	 * mirror the last value seen and are never read back in place of config.
	 */
	private String runtimeColor;

	private String finishedColor;

	private String unstartColor;

	private String thicknessDegree;

	/**
	 * BPS WS Servie启用情况.
	 */
	public String securityEnable;

	/**
	 * BPS WS Servie鉴权中用户名.
	 */
	public String user;

	/**
	 * BPS WS Servie鉴权中密码.
	 */
	public String password;

	/**
	 * Replaces the shared config even if one is already set, which also redirects every instance
	 * created earlier. The logger is created only once.
	 */
	public WFClusterConfiguration(Configuration config) {
		WFClusterConfiguration.config = config;
		if (logger == null) {
			logger = WFSysLogger.getWFSysLogger(WFClusterConfiguration.class);
		}
	}

	/**
	 * 从指定的ConfigPath初始化配置
	 */
	public WFClusterConfiguration(String configPath) {
		// If any earlier constructor already set the shared config, configPath is ignored and the
		// existing object is kept.
		if (config == null) {
			config = Configuration.initConfiguration(configPath);
		}

		if (logger == null) {
			logger = WFSysLogger.getWFSysLogger(WFClusterConfiguration.class);
		}
	}

	/**
	 * 设置邮件账户SMTP验证用户名
	 * 
	 * @param configValue 邮件账户SMTP验证用户名
	 */
	public void setMailAuthLogin(String configValue) {
		config.setValue("wfengine", "mail", "authLogin", configValue);
	}

	/**
	 * 设置发件人邮箱
	 * 
	 * @param configValue 发件人邮箱
	 */
	public void setMailFrom(String configValue) {
		config.setValue("wfengine", "mail", "fromMail", configValue);
	}

	/**
	 * 邮件发送者名称设置
	 * 
	 * @param configValue 发件人名称
	 */
	public void setMailFromName(String configValue) {
		config.setValue("wfengine", "mail", "fromName", configValue);
	}

	/**
	 * 邮件账户用户密码设置
	 * 
	 * @param configValue
	 */
	public void setMailPassword(String configValue) {
		config.setValue("wfengine", "mail", "password", configValue);
	}

	/**
	 * 邮件发送端口号设置
	 * 
	 * @param configValue 端口号
	 */
	public void setMailPort(String configValue) {
		config.setValue("wfengine", "mail", "mailPort", configValue);
	}

	/**
	 * 邮件发送服务器设置
	 * 
	 * @param configValue 服务器地址
	 */
	public void setMailServer(String configValue) {
		config.setValue("wfengine", "mail", "mailServer", configValue);
	}

	/**
	 * 邮件发送用户名设置
	 * 
	 * @param configValue
	 */
	public void setMailUserName(String configValue) {
		config.setValue("wfengine", "mail", "username", configValue);
	}

	/**
	 * 设置转储的策略
	 * 
	 * @param configValue
	 */
	public void setTransportStategy(String configValue) {
		config.setValue("wfengine", "transport_history", "trans_strategy", configValue);
	}

	/**
	 * 设置参与者的转储策略
	 * 
	 * @param configValue
	 */
	public void setParticipantTransportStategy(String configValue) {
		config.setValue("wfengine", "transport_history", "parti_trans_strategy", configValue);
	}

	/**
	 * 设置转储的时间列表
	 * 
	 * @param configValue
	 */
	public void setTransportTimeList(String configValue) {
		config.setValue("wfengine", "transport_history", "time_list", configValue);
	}

	public String getConnectionClass() {
		return config.getConfigValue("wfdatabase", "connection_provider", "class");
	}

	public String getDB2Appender() {
		return config.getConfigValue("wfdatabase", "feature", "db2appender");
	}

	public boolean getIsLoadProcess() {
		String value = config.getConfigValue("wfengine", "startup", "is_load_process");// 从配置文件获得是否载入参数
		// Boolean.parseBoolean returns true only for "true" in any letter case; a missing key
		// gives null and therefore false.
		return Boolean.parseBoolean(value);
	}

	public String getIsLoadRelativeData() {
		// Returns the unparsed string of the same startup key that getIsLoadProcess turns into a
		// boolean.
		return config.getConfigValue("wfengine", "startup", "is_load_process");
	}

	public String getIsQryDefsCheckRight() {
		return config.getConfigValue("wfclient", "permission", "is_qry_defs_check_right");
	}

	/**
	 * 获取邮件账户SMTP验证用户名
	 * 
	 * @return
	 */
	public String getMailAuthLogin() {
		return config.getConfigValue("wfengine", "mail", "authLogin");
	}

	/**
	 * 获取发件邮箱
	 * 
	 * @return
	 */
	public String getMailFrom() {
		return config.getConfigValue("wfengine", "mail", "fromMail");
	}

	/**
	 * 获取发件人名称
	 * 
	 * @return
	 */
	public String getMailFromName() {
		return config.getConfigValue("wfengine", "mail", "fromName");
	}

	/**
	 * 获取邮件账户用户密码
	 * 
	 * @return
	 */
	public String getMailPassword() {
		return config.getConfigValue("wfengine", "mail", "password");
	}

	/**
	 * 获取邮件服务器端口
	 * 
	 * @return
	 */
	public String getMailPort() {
		return config.getConfigValue("wfengine", "mail", "mailPort");
	}

	/**
	 * 获取邮件服务器地址
	 * 
	 * @return
	 */
	public String getMailServer() {
		return config.getConfigValue("wfengine", "mail", "mailServer");
	}

	/**
	 * 获取邮件账户用户名
	 * 
	 * @return
	 */
	public String getMailUserName() {
		return config.getConfigValue("wfengine", "mail", "username");
	}

	public int getMaxDirectParticipantNum() {

		String value = config.getConfigValue("wfengine", "event", "max_direct_parti_num");

		// No default applies: a missing key (null) or a non-numeric value makes Integer.parseInt
		// throw NumberFormatException to the caller.
		return Integer.parseInt(value);
	}
	
	public int getMaxWorkItemNum() {
		String value = config.getConfigValue("wfengine", "event", "max_wi_num");
		// Same parsing rule as getMaxDirectParticipantNum; a missing key throws.
		return Integer.parseInt(value);
	}
	
	public int getMaxEventNum() {
		String value = config.getConfigValue("wfengine", "event", "max_event_num");
		// Same parsing rule; a missing key throws NumberFormatException.
		return Integer.parseInt(value);
	}
	public String getOMServiceClass() {
		return config.getConfigValue("wfomservice", "omservice_provider", "class");
	}

	/**
	 * 获取Order类型
	 * 
	 * @return
	 */
	public String getOrderType() {
		return config.getConfigValue("wfclient", "worklist", "orderType");
	}

	/**
	 * 判断是否按正序排工作列表, 缺省false
	 * 
	 * @return
	 */
	public boolean isWorkItemOrderAsc() {
		// The comparison is exact and case-sensitive, so "asc", "Asc" or a missing orderType all
		// give false, meaning descending.
		if ("ASC".equals(getOrderType())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获得流程模板图路径
	 * 
	 * @return String 流程模板图路径
	 */
	public String getProcessGraphImagePath() {
		return config.getConfigValue("wfclient", "processDefgraph", "image_path");
	}

	/**
	 * 获得流程模板图后缀名
	 * 
	 * @return String 流程模板图后缀名
	 */
	public String getProcessGraphImagePostfix() {
		return config.getConfigValue("wfclient", "processDefgraph", "postfix");
	}
	public String getProcessGraphImageSeparator() {
		return config.getConfigValue("wfclient", "processDefgraph", "separator");
	}

	/**
	 * 获得流程实例图路径
	 * 
	 * @return String 流程实例图路径
	 */
	public String getProcessInstGraphImagePath() {
		return config.getConfigValue("wfclient", "processInstgraph", "image_path");
	}

	/**
	 * 获得流程实例图后缀名
	 * 
	 * @return String 流程实例图后缀名
	 */
	public String getProcessInstGraphImagePostfix() {
		return config.getConfigValue("wfclient", "processInstgraph", "postfix");
	}

	/**
	 * 获得流程实例图分隔符
	 * 
	 * @return String 流程实例图分隔符
	 */
	public String getProcessInstGraphImageSeparator() {
		return config.getConfigValue("wfclient", "processInstgraph", "separator");
	}

	public boolean getSinglePersonCheck() {

		String value = config.getConfigValue("wfengine", "event", "single_person_check");

		// Same boolean rule as getIsLoadProcess: only a case-insensitive "true" counts and a
		// missing key gives false.
		return Boolean.parseBoolean(value);
	}

	public String getResetParticipantStrategy() {
		return config.getConfigValue("wfengine", "event", "reset_participant_strategy");
	}

	public String getTimeList() {
		return config.getConfigValue("wfengine", "transport_history", "time_list");
	}

	/**
	 * 获取超时SPI实现类
	 * 
	 * @return
	 */
	public String getTimerServiceClass() {
		return config.getConfigValue("wfengine", "timer", "time_service_provider");
	}

	/**
	 * 获取时限计算器实现类
	 * 
	 * @return
	 */
	public String getTimeLimitCalculatorClass() {
		return config.getConfigValue("wfengine", "timer", "timelimit_calculator_provider");
	}

	/**
	 * 获取转储的策略
	 * 
	 * @return
	 */
	public String getTransStrategy() {
		return config.getConfigValue("wfengine", "transport_history", "trans_strategy");
	}

	/**
	 * 获取参与者转储的策略
	 * 
	 * @return
	 */
	public String getParticipantTransStrategy() {
		return config.getConfigValue("wfengine", "transport_history", "parti_trans_strategy");
	}

	/**
	 * 获取用户Id 的xpath
	 * 
	 * @return
	 */
	public String getUserIdXpath() {
		return config.getConfigValue("wfclient", "session", "user_id_xpath");
	}
	
	/**
	 * Reloads the shared config for all instances, but the per-instance cached persistence and
	 * auto-delete flags are not cleared, so their getters keep returning values read earlier.
	 */
	public void reload() {
		if (config != null) {
			config.reload();
		}
	}

	/**
	 * Does nothing when no config has been set yet.
	 */
	public void save() {
		if (config != null) {
			config.save();
		}
	}

	/**
	 * Copies every value from every group of every module in conf into the shared config,
	 * overwriting entries that have the same triple. Entries present only in the shared config are
	 * left untouched. A null argument, a null config or an empty module map makes this a no-op.
	 */
	public void merge(Configuration conf) {
		if (config != null && conf != null) {
			Map<String, Configuration.Module> mergeModules = conf.getModules();
			if (mergeModules != null && !mergeModules.isEmpty()) {
				Iterator modules = mergeModules.values().iterator();
				while (modules.hasNext()) {
					Configuration.Module module = (Configuration.Module) modules.next();
					Iterator groups = module.getGroups().values().iterator();
					while (groups.hasNext()) {
						Configuration.Group group = (Configuration.Group) groups.next();
						Iterator values = group.getValues().values().iterator();
						while (values.hasNext()) {
							Configuration.Value value = (Configuration.Value) values.next();
							// Goes through setValue one entry at a time, so merged values land in
							// exactly the same place a setter call would have written them.
							config.setValue(module.getName(), group.getName(), value.getName(), value.getValue());
						}
					}
				}
			}
		}
	}

	/**
	 * Returns up to nine extra SQL fragments for a database type. The type name is first mapped to
	 * a group name under dbtype2group, and that group's keys extend1 to extend9 are read in order.
	 */
	public String[] getExtends4sql(IWFConfigConst.DB_TYPE db_type) {
		String[] ret = null;
		String extendsGroupName = config.getConfigValue("extend_worklist_query", "dbtype2group", db_type.toString());
		if (StringUtil.isNullOrBlank(extendsGroupName)) {
			// No group is configured for this database type, so the caller gets null rather than
			// an empty array.
			return null;
		}

		boolean allNull = true;
		// The array always has nine slots and keeps the positions of the keys. For example, if
		// only extend2 and extend5 are set, ret[1] and ret[4] hold their values and the other
		// seven slots stay null.
		ret = new String[9];
		for (int i = 0; i < ret.length; i++) {
			String cfgVal = config.getConfigValue("extend_worklist_query", extendsGroupName, "extend" + (i + 1));
			if (StringUtil.isNotNullAndBlank(cfgVal)) {
				allNull = false;
				ret[i] = cfgVal;
			}
		}
		// If all nine keys are missing or blank, the result is null, the same as when no group is
		// configured.
		if (allNull) {
			return null;
		}

		return ret;
	}

	/**
	 * 获取是否WorkItem权限检查
	 * 
	 * @return
	 */
	public String getIsCheckWIPermission() {
		return config.getConfigValue("wfclient", "permission", "check_all_workitem_right");
	}

	public int getMaxnodes() {
		String value = config.getConfigValue("wfomservice", "ommodel", "maxnodes");
		// No default: a missing or non-numeric maxnodes makes Integer.parseInt throw
		// NumberFormatException.
		return Integer.parseInt(value);
	}

	/**
	 * 获取代理人触发器IMPL
	 * 
	 */
	public String getClassName4AgentHandler() {
		return config.getConfigValue("wfagent_trigger", "agent_trigger_provider", "class");
	}

	public void setOMServiceProvider(String configValue) {
	}

	public void setMaxnodes(String configValue) {
		config.setValue("wfomservice", "ommodel", "maxnodes", configValue);

	}

	public String getMaxTier() {
		return config.getConfigValue("wfomservice", "fetch_leaf_participant", "max_tier");
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMaxVarchar() {
		String value = config.getConfigValue("wfengine", "relativedata", "varchar_max");
		try {
			// Integer.valueOf throws NumberFormatException for null as well as for non-numeric
			// text, so a missing key also falls through to the catch branch.
			return Integer.valueOf(value);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// Fallback limit used whenever varchar_max cannot be parsed. For example, "abc" or an
			// absent key both give 2000 after the stack trace is printed.
			return 2000;
		}
	}

	/**
	 * 设置relativedata 的 varchar_max
	 * 
	 * @param configValue
	 */
	public void setVarcharMax(String configValue) {
		config.setValue("wfengine", "relativedata", "varchar_max", configValue);
	}

	/**
	 * 获取listener_class 属性is_notify
	 */
	public String getWorkListNotifyEnabled() {
		return config.getConfigValue("worklist_change_notify", "listener_class", "is_notify");
	}

	/**
	 * 获取listener_class 属性name
	 */
	public String getWorkListChangeClass() {
		return config.getConfigValue("worklist_change_notify", "listener_class", "name");
	}

	public String getWFEventExceptionInterceptor() {
		// Fixed class names that do not come from config, so changing the configuration files
		// cannot replace these three interceptors.
		return "com.peldelia.workflow.engine.scheduler.event.base.WFEventExceptionInterceptor";
	}

	public String getWFTxSplitInterceptor() {
		return "com.peldelia.workflow.engine.scheduler.event.base.WFTxSplitInterceptor";
	}

	public String getWFAuditLogInterceptor() {
		return "com.peldelia.workflow.engine.scheduler.event.base.WFEventAuditLogInterceptor";
	}

	public Configuration getConfiguration() {
		// Exposes the static object shared by all instances, so changes made through it are
		// visible to every instance.
		return config;
	}

	/**
	 * 设置是否启用集群
	 * */
	public void setClusterEnabled(String configValue) {
		config.setValue("wfcluster", "wfcache", "enable", configValue);
	}

	/**
	 * 获取ClusterEnabled
	 * */
	public String getClusterEnabled() {
		// Reads the edition from ImprimaturMgr only on the first call; the result is cached in the
		// static field for all instances.
		if (isExpressEdition == null) {
			String edition = ImprimaturMgr.getImprimatur().getEdition();
			// Exact, case-sensitive comparison with "Express"; any other edition string counts as
			// not Express.
			isExpressEdition = edition.equals("Express") ? Boolean.TRUE : Boolean.FALSE;
		}

		// For the Express edition with the ImprimaturMgr property cluster equal to "true" in any
		// case, clustering is reported as disabled no matter what wfcache enable holds, and the
		// notice is written both to the logger and to standard output.
		if (isExpressEdition && ImprimaturMgr.getImprimaturPropertyValue("cluster").equalsIgnoreCase("true")) {
			logger.log("Notice:Unsuppoted cluster in BPS Express version");
			System.out.println("Notice:Unsuppoted cluster in BPS Express version");
			return "false";
		}
		// In every other case the stored value is returned as is, without any parsing.
		return config.getConfigValue("wfcluster", "wfcache", "enable");
	}

	/**
	 * 获取流程实例池的最大节点数
	 * */
	public String getClusterInstPoolMaxNodes() {
		return config.getConfigValue("wfcluster", "wfcache", "inst_cache_max_nodes");
	}

	/**
	 * 获取agent池的最大节点数
	 * */
	public String getClusterAgentCacheMaxNodes() {
		return config.getConfigValue("wfcluster", "wfcache", "agent_cache_max_nodes");
	}

	/**
	 * 工作流引擎组名
	 * 
	 * @see IWFClusterConfiguration#getGroupName()
	 */
	public String getGroupName() {
		String groupName = config.getConfigValue("wfengine", "startup", "group_name");
		// Falls back to engine_name when group_name is missing or blank. For example, with
		// group_name blank and engine_name "E1", the result is "E1".
		if (StringUtil.isNullOrBlank(groupName)) {
			groupName = config.getConfigValue("wfengine", "startup", "engine_name");
		}
		return groupName;
	}

	/**
	 * @see IWFClusterConfiguration#getMailReceiver()
	 */
	public String getMailReceiver() {
		return config.getConfigValue("wfengine", "mail", "emailReceiver");
	}

	/**
	 * @see IWFClusterConfiguration#setMailReceiver(java.lang.String)
	 */
	public void setMailReceiver(String configValue) {
		config.setValue("wfengine", "mail", "emailReceiver", configValue);
	}

	/**
	 * @see IWFClusterConfiguration#setEngineName(java.lang.String)
	 */
	public void setEngineName(String configValue) {
		config.setValue("wfengine", "startup", "engine_name", configValue);
	}

	/* 是否启用活动审计日志 */
	public boolean isActivityRecordEnable() {
		// The audit flags match only a lowercase "true"; "TRUE" or a missing key both read as
		// disabled.
		return "true".equals(config.getConfigValue("audit_log", "record_opt", "activity"));
	}

	/* 是否启用 查询审计日志 */
	public boolean isQueryRecordEnable() {
		return "true".equals(config.getConfigValue("audit_log", "record_opt", "query"));
	}

	/* 是否启用 任务审计日志 */
	public boolean isWorkItemRecordEnable() {
		return "true".equals(config.getConfigValue("audit_log", "record_opt", "workItem"));
	}

	public void setActivityRecordEnable(boolean bool) {
		config.setValue("audit_log", "record_opt", "activity", String.valueOf(bool));
	}

	public void setQueryRecordEnable(boolean bool) {
		config.setValue("audit_log", "record_opt", "query", String.valueOf(bool));
	}

	public void setWorkItemRecordEnable(boolean bool) {
		config.setValue("audit_log", "record_opt", "workItem", String.valueOf(bool));
	}

	public boolean isBPSCatalogPermissionInherited() {
		// Same exact lowercase "true" match; any other value or a missing key means the permission
		// is not inherited.
		return "true".equals(config.getConfigValue("bps_composer", "catalog_cfg", "permission_inherited"));
	}

	public boolean enableBPSCatalogPermission() {
		// Same exact lowercase "true" match as the audit flags; a missing key leaves catalog
		// permission disabled.
		return "true".equals(config.getConfigValue("bps_composer", "catalog_cfg", "permission_enable"));
	}

	public String getBPSMethodInterceptor(String key) {
		return config.getConfigValue("APIExtention", "MethodInterceptor", key);
	}

	public void setBPSCatalogPermission(boolean bool) {
		config.setValue("bps_composer", "catalog_cfg", "permission_enable", String.valueOf(bool));
	}

	/**
	 * 获取权限的IMPL
	 * 
	 */
	public String getPermServiceProvider() {
		return config.getConfigValue("wfomservice", "permission_provider", "class");
	}

	public void setPermServiceProvider(String clazz) {

	}

	public boolean getGeneratePublicWI() {
		// Same exact lowercase "true" match; a missing key means no public work item is generated.
		return "true".equals(config.getConfigValue("wfengine", "generateWorkItem", "generate_public"));
	}

	public boolean getAlwaysPersistentProcessInst() {
		if (alwaysPersistentProcessInst == null) {
			// Boolean.valueOf treats null or anything other than a case-insensitive "true" as
			// false. That value is cached until setAlwaysPersistentProcessInst is called.
			alwaysPersistentProcessInst = Boolean.valueOf(config.getConfigValue("wfcluster", "wfcache", "always_persistent_processinst"));
		}
		return alwaysPersistentProcessInst;
	}

	public boolean getAutoDeleteProcessInst() {
		if (autoDeleteProcessInst == null) {
			String s = config.getConfigValue("wfcluster", "wfcache", "auto_delete_processinst");
			// A missing or blank key defaults to true, unlike the two always-persistent flags,
			// which default to false.
			if (StringUtil.isNullOrBlank(s)) {
				autoDeleteProcessInst = true;
			} else {
				autoDeleteProcessInst = Boolean.valueOf(s);
			}

		}
		return autoDeleteProcessInst;
	}

	public boolean getAlwaysPersistentActivityInst() {
		if (alwaysPersistentActivityInst == null) {
			// Same caching and Boolean.valueOf rule as getAlwaysPersistentProcessInst; a missing
			// key caches false.
			alwaysPersistentActivityInst = Boolean.valueOf(config.getConfigValue("wfcluster", "wfcache", "always_persistent_activityinst"));
		}
		return alwaysPersistentActivityInst;
	}

	public void setAlwaysPersistentProcessInst(String configValue) {
		config.setValue("wfcluster", "wfcache", "always_persistent_processinst", configValue);
		// The cache is updated together with config so that this instance sees the new value
		// without rereading. Other instances keep whatever they cached earlier.
		alwaysPersistentProcessInst = Boolean.valueOf(configValue);
	}

	public void setAlwaysPersistentActivityInst(String configValue) {
		config.setValue("wfcluster", "wfcache", "always_persistent_activityinst", configValue);
		alwaysPersistentActivityInst = Boolean.valueOf(configValue);
	}

	public void setAutoDeleteProcessInst(String configValue) {
		config.setValue("wfcluster", "wfcache", "auto_delete_processinst", configValue);
		// The cache takes Boolean.valueOf of the argument directly, so a blank argument caches
		// false here, whereas a first read of a blank stored value gives true.
		autoDeleteProcessInst = Boolean.valueOf(configValue);
	}

	/* 获取finished_color */
	@Override
	public String getFinishedColor() {
		// Reread from config on every call; the field only keeps a copy of the last result.
		finishedColor = config.getConfigValue("wflinkcolor", "wfcache", "finished_color");
		return finishedColor;
	}

	public void setFinishedColor(String finishedColor) {
		config.setValue("wflinkcolor", "wfcache", "finished_color", finishedColor);
		this.finishedColor = finishedColor;
	}

	/* 获取runtime_color */
	@Override
	public String getRuntimeColor() {
		runtimeColor = config.getConfigValue("wflinkcolor", "wfcache", "runtime_color");
		return runtimeColor;
	}

	@Override
	public void setRuntimeColor(String runtimeColor) {
		config.setValue("wflinkcolor", "wfcache", "runtime_color", runtimeColor);
		this.runtimeColor = runtimeColor;

	}

	/* 获取thickness_degree */
	@Override
	public String getThicknessDegree() {
		thicknessDegree = config.getConfigValue("wflinkcolor", "wfcache", "thickness_degree");
		return thicknessDegree;
	}

	@Override
	public void setThicknessDegree(String thicknessDegree) {
		config.setValue("wflinkcolor", "wfcache", "thickness_degree", thicknessDegree);
		this.thicknessDegree = thicknessDegree;
	}

	/* 获取unstart_color */
	@Override
	public String getUnstartColor() {
		unstartColor = config.getConfigValue("wflinkcolor", "wfcache", "unstart_color");
		return unstartColor;

	}

	@Override
	public void setUnstartColor(String unstartColor) {
		config.setValue("wflinkcolor", "wfcache", "unstart_color", unstartColor);
		this.unstartColor = unstartColor;
	}

	public String getPassword() {
		// The public fields user, password and securityEnable are overwritten by every getter and
		// setter call, so direct reads of them show only the last value seen through these
		// methods.
		password = config.getConfigValue("bps_webservice", "ws_security", "password");
		return password;
	}

	public void setPassword(String password) {
		config.setValue("bps_webservice", "ws_security", "password", password);
		this.password = password;
	}

	public String getSecurityEnable() {
		securityEnable = config.getConfigValue("bps_webservice", "ws_security", "security_enable");
		return securityEnable;
	}

	public void setSecurityEnable(String securityEnable) {
		config.setValue("bps_webservice", "ws_security", "security_enable", securityEnable);
		this.securityEnable = securityEnable;
	}

	public String getUser() {
		user = config.getConfigValue("bps_webservice", "ws_security", "user");
		return user;
	}

	public void setUser(String user) {
		config.setValue("bps_webservice", "ws_security", "user", user);
		this.user = user;
	}

	public boolean isMultiTenancy() {
		return "true".equals(config.getConfigValue("multitenancy", "tenancy", "is_multi_tenant"));
	}

	public void setMultiTenancy(boolean mt) {
		config.setValue("multitenancy", "tenancy", "is_multi_tenant", String.valueOf(mt));
	}

	public boolean isGlobalProcessDef() {
		return "true".equals(config.getConfigValue("multitenancy", "tenancy", "is_global_process"));
	}

	public void setGlobalProcessDef(boolean b) {
		config.setValue("multitenancy", "tenancy", "is_global_process", String.valueOf(b));
	}

	public boolean isAuthTenancy() {
		return "true".equals(config.getConfigValue("multitenancy", "tenancy", "is_auth_tenant"));
	}

	public void setAuthTenancy(boolean b) {
		config.setValue("multitenancy", "tenancy", "is_auth_tenant", String.valueOf(b));
	}

	public String getCorePoolSize() {
		return config.getConfigValue("worklist_change_notify", "thread_pool", "corePoolSize");
	}

	public void setCorePoolSize(String corePoolSize) {
		config.setValue("worklist_change_notify", "thread_pool", "corePoolSize", corePoolSize);
	}

	public String getMaximumPoolSize() {
		return config.getConfigValue("worklist_change_notify", "thread_pool", "maximumPoolSize");
	}

	public void setMaximumPoolSize(String maximumPoolSize) {
		config.setValue("worklist_change_notify", "thread_pool", "maximumPoolSize", maximumPoolSize);
	}

	public String getKeepAliveTime() {
		return config.getConfigValue("worklist_change_notify", "thread_pool", "keepAliveTime");
	}

	public void setKeepAliveTime(String keepAliveTime) {
		config.setValue("worklist_change_notify", "thread_pool", "keepAliveTime", keepAliveTime);
	}

	public String getUrl() {
		return config.getConfigValue("worklist_change_notify", "remote", "url");
	}

	public void setUrl(String url) {
		config.setValue("worklist_change_notify", "remote", "url", url);
	}

	public String getRetryTimes() {
		return config.getConfigValue("worklist_change_notify", "reliableRetryPush", "retryTimes");
	}

	public void setRetryTimes(String retryTimes) {
		config.setValue("worklist_change_notify", "reliableRetryPush", "retryTimes", retryTimes);
	}

	public String getDefaultUrl() {
		return config.getConfigValue("worklist_change_notify", "taskUrl", "defaultUrl");
	}

	public void setDefaultUrl(String defaultUrl) {
		config.setValue("worklist_change_notify", "taskUrl", "defaultUrl", defaultUrl);
	}

	public Map getTaskUrl() {
		// Returns the group's whole value map, which also holds the defaultUrl entry. As merge
		// shows, its values are Configuration.Value objects, not plain strings.
		return config.getGroup("worklist_change_notify", "taskUrl").getValues();
	}

	public String getDefaultConvertImp() {
		return config.getConfigValue("worklist_change_notify", "taskConvertor", "defaultConvertImp");
	}

	public void setDefaultConvertImp(String defaultConvertImp) {
		config.setValue("worklist_change_notify", "taskConvertor", "defaultConvertImp", defaultConvertImp);
	}
	

	@Override
	public String[] getClasses() {
		String classStr  = config.getConfigValue("wfengine", "notification", "class");
		// Splits on commas without trimming. For example, "a.X, b.Y" yields "a.X" and " b.Y", the
		// second with a leading space. A missing or blank value gives an empty array, never null.
		if(StringUtil.isNotNullAndBlank(classStr)){
			return classStr.split(",");
		}
		return new String[0];
	}

	@Override
	public boolean isExpandAllParticipant() {
		String value =  config.getConfigValue("wfengine", "notification", "is_expand_all_participant");
		// A missing or blank value defaults to true. Otherwise Boolean.valueOf applies, so any
		// text other than a case-insensitive "true", such as "yes", gives false.
		if(StringUtil.isNotNullAndBlank(value)){
			return Boolean.valueOf(value);
		}
		return true;
	}

	@Override
	public boolean isDistinctParticipant() {
		// Distinct handling is on unless the value is exactly lowercase "false"; a missing key,
		// "FALSE" or any other text all give true.
		return !"false".equals(config.getConfigValue("wfengine", "event", "distinct_participant"));
	}

}
