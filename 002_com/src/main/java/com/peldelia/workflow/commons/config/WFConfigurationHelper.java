/*
 * Keeps one process-wide WFConfiguration in a static field and fills in its cluster and system
 * parts on demand. Each load method builds its part from a Configuration or a path only while that
 * part is still null. Later calls instead reload the whole WFConfiguration and ignore the argument
 * they were given. mergeWFClusterConfiguration overlays values read from a path onto the cluster
 * part, so a cluster load must run first or the merge does nothing. retrieveWFConfiguration hands
 * out the shared instance itself.
 */
package com.peldelia.workflow.commons.config;

import com.allavan.infra.config.Configuration;

public class WFConfigurationHelper {
	/**
	 * Created at class load, so config is never null and the null check in reloadWFConfiguration
	 * always passes.
	 */
	private static WFConfiguration config = new WFConfiguration();
	private WFConfigurationHelper(){}

	public static void loadWFClusterConfiguration(Configuration conf) {
		if (config.getClusterConfig() == null) {
			WFClusterConfiguration clusterConfig = new WFClusterConfiguration(conf);
			config.setClusterConfig(clusterConfig);
		} else {
			config.reload();
		}
	}
	public static void loadWFSysConfiguration(Configuration conf) {
		if (config.getSysConfig() == null) {
			WFSysConfiguration sysConfig = new WFSysConfiguration(conf);
			config.setSysConfig(sysConfig);
		} else {
			config.reload();
		}
	}
	public static void loadWFSysConfiguration(String configPath) {
		if (config.getSysConfig() == null) {
			WFSysConfiguration sysConfig = new WFSysConfiguration(configPath);
			config.setSysConfig(sysConfig);
		} else {
			config.reload();
		}
	}
	
	public static void loadWFClusterConfiguration(String configPath) {
		if (config.getClusterConfig() == null) {
			WFClusterConfiguration clusterConfig = new WFClusterConfiguration(configPath);
			config.setClusterConfig(clusterConfig);
		} else {
			config.reload();
		}
	}
	
	public static void mergeWFClusterConfiguration(String configPath) {
		Configuration conf = Configuration.initConfiguration(configPath);
		// A path that yields no configuration leaves everything unchanged.
		if (conf != null) {
			WFClusterConfiguration defaultConfig = config.getClusterConfig();
			if (defaultConfig != null) {
				defaultConfig.merge(conf);
			}
		}
	}
	
	public static void reloadWFConfiguration() {
		if (config != null) {
			config.reload();
		}
	}
	
	public static WFConfiguration retrieveWFConfiguration() {
		return config;
	}
}
