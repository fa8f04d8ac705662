/*
 * Holds the two configuration objects under the instance's lock. Explicit getters and setters pass
 * the fields through. Every configuration-backed read or write goes through cluster() or sys(),
 * which builds the object from the configured path on first need. Cluster settings cover tenancy,
 * interceptors, catalog permission, clustering, group name, persistence flags, colours and
 * thickness; system settings cover task pool defaults.
 */
package com.peldelia.workflow.commons.config;

/**
 * 工作流配置的门面：集群配置（WFClusterConfiguration）和系统配置（WFSysConfiguration）。
 * getClusterConfig()/getSysConfig()在装载（WFConfigurationHelper.load*）之前为null；
 * 其余的读写方法在未装载时装载缺省的配置文件：系统属性"bps.workflow.config"指定的文件或类路径资源，
 * 缺省为"workflow-config.xml"。
 */
public class WFConfiguration {

	/**
	 * 指定配置文件的系统属性
	 */
	private static final String CONFIG_PATH_PROPERTY = "bps.workflow.config";

	/**
	 * 缺省的配置文件
	 */
	private static final String DEFAULT_CONFIG_PATH = "workflow-config.xml";

	private WFClusterConfiguration clusterConfig;

	private WFSysConfiguration sysConfig;

	public synchronized WFClusterConfiguration getClusterConfig() {
		return clusterConfig;
	}

	public synchronized void setClusterConfig(WFClusterConfiguration clusterConfig) {
		this.clusterConfig = clusterConfig;
	}

	public synchronized WFSysConfiguration getSysConfig() {
		return sysConfig;
	}

	public synchronized void setSysConfig(WFSysConfiguration sysConfig) {
		this.sysConfig = sysConfig;
	}

	/**
	 * 集群配置，未装载时装载缺省的配置文件
	 */
	private synchronized WFClusterConfiguration cluster() {
		// Built at most once under the lock. A setter call afterwards replaces it, and setting
		// null makes the next read load the default file again.
		if (clusterConfig == null) {
			clusterConfig = new WFClusterConfiguration(configPath());
		}
		return clusterConfig;
	}

	/**
	 * 系统配置，未装载时装载缺省的配置文件
	 */
	private synchronized WFSysConfiguration sys() {
		if (sysConfig == null) {
			sysConfig = new WFSysConfiguration(configPath());
		}
		return sysConfig;
	}

	/**
	 * 重新装载已装载的配置
	 */
	public synchronized void reload() {
		// Only objects already built are reloaded; nothing is built here, so calling reload before
		// any read does nothing.
		if (clusterConfig != null) {
			clusterConfig.reload();
		}
		if (sysConfig != null) {
			sysConfig.reload();
		}
	}

	private static String configPath() {
		// Example: with -Dbps.workflow.config=conf/wf.xml this yields "conf/wf.xml", otherwise
		// "workflow-config.xml".
		return System.getProperty(CONFIG_PATH_PROPERTY, DEFAULT_CONFIG_PATH);
	}

	/**
	 * These delegating methods are not synchronized themselves, but cluster() and sys() are, so
	 * creation happens once even under concurrent first calls.
	 */
	public boolean isMultiTenancy() {
		return cluster().isMultiTenancy();
	}

	public String getBPSMethodInterceptor(String methodKey) {
		return cluster().getBPSMethodInterceptor(methodKey);
	}

	public boolean enableBPSCatalogPermission() {
		return cluster().enableBPSCatalogPermission();
	}

	/**
	 * 是否启用集群（由集群配置检查许可）
	 */
	public String getClusterEnabled() {
		return cluster().getClusterEnabled();
	}

	public String getGroupName() {
		return cluster().getGroupName();
	}

	public void setAlwaysPersistentProcessInst(String configValue) {
		cluster().setAlwaysPersistentProcessInst(configValue);
	}

	public void setAlwaysPersistentActivityInst(String configValue) {
		cluster().setAlwaysPersistentActivityInst(configValue);
	}

	public String getRuntimeColor() {
		return cluster().getRuntimeColor();
	}

	public String getFinishedColor() {
		return cluster().getFinishedColor();
	}

	public String getUnstartColor() {
		return cluster().getUnstartColor();
	}

	public String getThicknessDegree() {
		return cluster().getThicknessDegree();
	}

	public String getDefaultTaskPoolFilter() {
		return sys().getDefaultTaskPoolFilter();
	}

	public String getTaskQueueMaxCapacity() {
		return sys().getTaskQueueMaxCapacity();
	}
}
