/*
 * Exposes workflow settings as getters and setters over a Configuration, addressing each value by
 * module, group and value name. Most values are in module "wfmessage", group "wfcache"; the rest
 * are in access_authorization/rmi_access, wfcluster/wfcache, worklist_change_notify/thread_pool,
 * task_pool/pool and server_watcher/watcher. The Configuration is held in a static field, so every
 * instance reads and writes the same data. Values are stored as strings, and most boolean getters
 * compare text against "true". Setters change the shared configuration, save and reload pass
 * through to it, and merge copies another configuration's values into it.
 */
package com.peldelia.workflow.commons.config;

import com.allavan.infra.config.Configuration;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class WFSysConfiguration implements IWFSysConfiguration, Serializable {
	private static final long serialVersionUID = 1139632216088040953L;
	/**
	 * Static, so the Configuration constructor replaces it for every existing instance as well.
	 */
	private static Configuration config;
	/**
	 * Per-instance cache for getLongProcessOptimized; null means not read yet.
	 */
	private Boolean longprocessOptimized;
	
	/**
	 * Overwrites the shared configuration unconditionally, unlike the path constructor.
	 */
	public WFSysConfiguration(Configuration config) {
		WFSysConfiguration.config = config;
	}
	/**
	 * If a configuration is already set, the path is ignored and the existing one is kept.
	 */
	public WFSysConfiguration(String configPath) {
		if (config == null) {
			config = Configuration.initConfiguration(configPath);
		}
	}
	/**
	 * Does nothing when no configuration has been set; the cached longprocessOptimized flag is not
	 * cleared.
	 */
	public void reload() {
		if (config != null) {
			config.reload();
		}
	}
	/**
	 * Returns the stored text unparsed; turning it into a number and checking its range is left to
	 * the caller.
	 */
	public String getExecuter_assistant_checkDeadInterval() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"executer_assistant_checkDeadInterval");
	}
	public void setExecuter_assistant_checkDeadInterval(
			String executer_assistant_checkDeadInterval) {
		config.setValue("wfmessage", 
				"wfcache",
				"executer_assistant_checkDeadInterval", 
				executer_assistant_checkDeadInterval);
	}
	public String getExecuter_assistant_deemedDeadInterval() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"executer_assistant_deemedDeadInterval");
	}
	public void setExecuter_assistant_deemedDeadInterval(
			String executer_assistant_deemedDeadInterval) {
		config.setValue("wfmessage", 
				"wfcache",
				"executer_assistant_deemedDeadInterval", 
				executer_assistant_deemedDeadInterval);
	}
	/**
	 * True only when the stored text is exactly "true" (case-sensitive), so "TRUE", any other text
	 * or null gives false.
	 */
	public boolean isExecuter_consumer_deleteOnFinished() {
		String executer_consumer_deleteOnFinished = config.getConfigValue("wfmessage", 
				"wfcache",
				"executer_consumer_deleteOnFinished");
		if ("true".equals(executer_consumer_deleteOnFinished)) {
			return true;
		    }
		return false;
	}
	public void setExecuter_consumer_deleteOnFinished(
			boolean executer_consumer_deleteOnFinished) {
		// String.valueOf writes "true" or "false", which the matching is-getter reads back
		// correctly.
		config.setValue("wfmessage", 
				"wfcache",
				"executer_consumer_deleteOnFinished", 
				String.valueOf(executer_consumer_deleteOnFinished));
	}
	public String getExecuter_loader_loadMaxNum() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"executer_loader_loadMaxNum");
	}
	public void setExecuter_loader_loadMaxNum(String executer_loader_loadMaxNum) {
		config.setValue("wfmessage", 
				"wfcache",
				"executer_loader_loadMaxNum", 
				executer_loader_loadMaxNum);
	}
	public String getExecuter_loader_nodeIndex() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"executer_loader_nodeIndex");
	}
	public void setExecuter_loader_nodeIndex(String executer_loader_nodeIndex) {
		config.setValue("wfmessage", 
				"wfcache",
				"executer_loader_nodeIndex", 
				executer_loader_nodeIndex);
	}
	public String getExecuter_loader_reLoadWaitInterval() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"executer_loader_reLoadWaitInterval");
	}
	public void setExecuter_loader_reLoadWaitInterval(
			String executer_loader_reLoadWaitInterval) {
		config.setValue("wfmessage", 
				"wfcache",
				"executer_loader_reLoadWaitInterval", 
				executer_loader_reLoadWaitInterval);
	}
	public String getExecuter_nurse_checkHealthInterval() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"executer_nurse_checkHealthInterval");
	}
	public void setExecuter_nurse_checkHealthInterval(
			String executer_nurse_checkHealthInterval) {
		config.setValue("wfmessage", 
				"wfcache",
				"executer_nurse_checkHealthInterval", 
				executer_nurse_checkHealthInterval);
	}
	public String getExecuter_thread_maxQueueLength() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"executer_thread_maxQueueLength");
	}
	public void setExecuter_thread_maxQueueLength(
			String executer_thread_maxQueueLength) {
		config.setValue("wfmessage", 
				"wfcache",
				"executer_thread_maxQueueLength", 
				executer_thread_maxQueueLength);
	}
	public String getExecuter_thread_maxThreadNum() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"executer_thread_maxThreadNum");
	}
	public void setExecuter_thread_maxThreadNum(String executer_thread_maxThreadNum) {
		config.setValue("wfmessage", 
				"wfcache",
				"executer_thread_maxThreadNum", 
				executer_thread_maxThreadNum);
	}
	public String getExecuter_thread_retryWaitInterval() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"executer_thread_retryWaitInterval");
	}
	public void setExecuter_thread_retryWaitInterval(
			String executer_thread_retryWaitInterval) {
		config.setValue("wfmessage", 
				"wfcache",
				"executer_thread_retryWaitInterval", 
				executer_thread_retryWaitInterval);
	}
	
	
	public boolean isFrontend_enable() {
		String frontend_enable = config.getConfigValue("wfmessage", 
				"wfcache",
				"frontend_enable");
		if ("true".equals(frontend_enable)) {
			return true;
		    }
		return false;
	}
	public void setFrontend_enable(boolean frontend_enable) {
		config.setValue("wfmessage",
				"wfcache",
				"frontend_enable",
				String.valueOf(frontend_enable));
	}
	public boolean isExecuter_enable() {
		String executer_enable = config.getConfigValue("wfmessage", 
				"wfcache",
				"executer_enable");
		if ("true".equals(executer_enable)) {
			return true;
		    }
		return false;
	}
	public void setExecuter_enable(boolean executer_enable) {
		config.setValue("wfmessage",
				"wfcache",
				"executer_enable",
				String.valueOf(executer_enable));
	}
	public String getFrontend_dispatcher_checkFreeInterval() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"frontend_dispatcher_checkFreeInterval");
	}
	public void setFrontend_dispatcher_checkFreeInterval(
			String frontend_dispatcher_checkFreeInterval) {
		config.setValue("wfmessage", 
				"wfcache",
				"frontend_dispatcher_checkFreeInterval", 
				frontend_dispatcher_checkFreeInterval);
	}
	public String getFrontend_dispatcher_strategy() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"frontend_dispatcher_strategy");
	}
	public void setFrontend_dispatcher_strategy(String frontend_dispatcher_strategy) {
		config.setValue("wfmessage", 
				"wfcache",
				"frontend_dispatcher_strategy", 
				frontend_dispatcher_strategy);
	}
	/**
	 * The value name must match the stored entry exactly; changing the text here changes which
	 * entry is read.
	 */
	public String getFrontend_executerCoun() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"frontend_executerCoun");
	}
	public void setFrontend_executerCoun(String frontend_executerCoun) {
		config.setValue("wfmessage", 
				"wfcache",
				"frontend_executerCoun", 
				frontend_executerCoun);
	}
	public String getFrontend_tablePrefix() {
		return config.getConfigValue("wfmessage", 
				"wfcache",
				"frontend_tablePrefix");
	}
	public void setFrontend_tablePrefix(String frontend_tablePrefix) {
		config.setValue("wfmessage", 
				"wfcache",
				"frontend_tablePrefix", 
				frontend_tablePrefix);
	}
	public boolean isMessage_enable() {
		String message_enable = config.getConfigValue("wfmessage", "wfcache",
				"message_enable");
		if ("true".equals(message_enable)) {
			return true;
		}
		return false;
	}
	public void setMessage_enable(boolean message_enable) {
		config.setValue("wfmessage",
				"wfcache",
				"message_enable",
				String.valueOf(message_enable));
	}
	/**
	 * Despite the is-prefix, this returns the raw string, so callers must interpret it themselves.
	 */
	public String isAssistantThreadRun() {
		String assistant_thread_enable = config.getConfigValue("wfmessage", 
				"wfcache",
				"assistant_thread_enable");
		
		return assistant_thread_enable;
	}
	public String getAccessorName() {
		return config.getConfigValue("access_authorization", 
				"rmi_access",
				"name");
	}
	public String getAccessorPassword() {
		return config.getConfigValue("access_authorization", 
				"rmi_access",
				"password");
	}
	/**
	 * Same exact "true" test: a missing or differently cased value reads as false.
	 */
	public boolean needRMIAuthorValidate() {
		String validate = config.getConfigValue("access_authorization", 
				"rmi_access",
				"validate");
		if ("true".equals(validate)) {
			return true;
		    }
		
		return false;
	}
	public boolean allowRMIAccess() {
		String allow = config.getConfigValue("access_authorization", 
				"rmi_access",
				"allow");
		if ("true".equals(allow)) {
			return true;
		    }
		
		return false;
	}
	
	/**
	 * Only the password has a setter; the name, validate and allow flags are read-only here.
	 */
	public void setAccessPassword(String configValue) {
		config.setValue("access_authorization", 
				"rmi_access",
				"password",
				configValue);
	}
	
	/**
	 * These read module "wfcluster", not "wfmessage", through this class's shared configuration.
	 */
	public String getClusterMaxMessageCacheSize(){
		return config.getConfigValue("wfcluster","wfcache",
				"max_message_size");
	}
	
	public String getClusterDefStoreStrategy(){
		return config.getConfigValue("wfcluster","wfcache",
				"def_store_strategy");
	}
	
	public String getClusterHearbeatInterval() {
		return config.getConfigValue("wfcluster","wfcache",
				"heartbeat_interval");
	}
	
	/**
	 * Read once per instance, so later reloads or setValue calls do not change what this instance
	 * returns.
	 */
	public boolean getLongProcessOptimized() {
		if(longprocessOptimized == null){
			// Boolean.valueOf ignores case, so "TRUE" gives true here, unlike the exact "true"
			// match used in the other boolean getters; null gives false.
			longprocessOptimized = Boolean.valueOf(config.getConfigValue("wfcluster","wfcache",
					"longprocess_optimized"));
		}
		return longprocessOptimized;
	}
	
	/**
	 * Pool sizes and keep-alive time stay strings; no unit or range is applied here.
	 */
	public String getCorePoolSize() {
		return config.getConfigValue("worklist_change_notify", 
				"thread_pool",
				"corePoolSize");
	}
	
	public void setCorePoolSize(String corePoolSize) {
		config.setValue("worklist_change_notify", 
				"thread_pool",
				"corePoolSize", 
				corePoolSize);
	}
	
	public String getMaximumPoolSize() {
		return config.getConfigValue("worklist_change_notify", 
				"thread_pool",
				"maximumPoolSize");
	}
	
	public void setMaximumPoolSize(String maximumPoolSize) {
		config.setValue("worklist_change_notify", 
				"thread_pool",
				"maximumPoolSize", 
				maximumPoolSize);
	}
	
	public String getKeepAliveTime() {
		return config.getConfigValue("worklist_change_notify", 
				"thread_pool",
				"keepAliveTime");
	}
	
	public void setKeepAliveTime(String keepAliveTime) {
		config.setValue("worklist_change_notify", 
				"thread_pool",
				"keepAliveTime", 
				keepAliveTime);
	}
	

	/**
	 * Skips silently when no configuration has been set.
	 */
	public void save() {
		if (config != null) {
			config.save();
		}
	}
	
	/**
	 * Copies every value of every group of every module in conf into the shared configuration. The
	 * loop only calls setValue and removes nothing, so entries that conf lacks keep their current
	 * values.
	 */
	public void merge(Configuration conf) {
		if (config != null && conf != null) {
			Map<String,Configuration.Module> mergeModules = conf.getModules();
			// A conf with no modules leaves the shared configuration unchanged.
			if (mergeModules != null && !mergeModules.isEmpty()) {
				
				Iterator moduleIt = mergeModules.values().iterator();
				while (moduleIt.hasNext()) {
					Configuration.Module module = (Configuration.Module) moduleIt.next();
					
					Iterator groupIt = module.getGroups().values().iterator();
					while (groupIt.hasNext()) {
						Configuration.Group group = (Configuration.Group) groupIt.next();
						Iterator valueIt = group.getValues().values().iterator();
						
						while (valueIt.hasNext()) {
							Configuration.Value value = (Configuration.Value) valueIt.next();
							// For example, value "frontend_enable" = "true" in module "wfmessage",
							// group "wfcache" of conf is written to the same three-part key,
							// replacing any earlier value there.
							config.setValue(module.getName(), group.getName(), value.getName(), value.getValue());
						}
					}
				}
			}
		}
	}
	/**
	 * Returns the shared static instance, so changes made through it affect every
	 * WFSysConfiguration.
	 */
	public Configuration getConfiguration() {
		return config;
	}
	@Override
	public String getDefaultTaskPoolFilter() {
		return config.getConfigValue("task_pool", "pool", 
				"defaultFilterClass");
	}
	@Override
	public String getServerJudgmentDownTime() {
		return config.getConfigValue("server_watcher", "watcher", 
				"judgmentDownTime");
	}
	@Override
	public String getTaskQueueMaxCapacity() {
		return config.getConfigValue("task_pool", "pool", 
				"maxCapacity");
	}
	@Override
	public String getTimeoutTask4ReceivedTask() {
		return config.getConfigValue("task_pool", "pool", 
				"taskTimeout");
	}
	@Override
	public boolean isCheckTimeout() {
		// Exact "true" match, so a missing value disables timeout checking.
		return "true".equals(config.getConfigValue("task_pool", "pool", 
				"checkTimeout"));
	}
	@Override
	public String getWatcherDelay() {
		return config.getConfigValue("server_watcher", "watcher", 
				"watcherDelay");
	}
	@Override
	public String getWatcherPeriod() {
		return config.getConfigValue("server_watcher", "watcher", 
				"watcherPeriod");
	}
	@Override
	public boolean isProcessDowntimeServer() {
		return "true".equals(config.getConfigValue("server_watcher", "watcher", 
				"downtimeServerProcess"));
	}
	@Override
	public String getServerID() {
		return config.getConfigValue("server_watcher", "watcher", 
				"serverID");
	}
	@Override
	public boolean isAcrossReceive() {
		return "true".equals(config.getConfigValue("task_pool", "pool", 
				"acrossReceive"));
	}
	@Override
	public String getDefaultTaskLoaderOrder() {
		return config.getConfigValue("task_pool", "pool", 
				"defaultTaskLoader_order");
	}
	@Override
	public String getTaskLoaderByQueueName(String qname) {
		return config.getConfigValue("task_pool", "pool", 
				qname);
	}
}
