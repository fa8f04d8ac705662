/* Stand-in for the application platform (EOS): the application's user configuration, read from the settings file
 * named by the system property "eos.user.config" (default "user-config.xml", a file or class-path resource).
 * Its module "DataSource" always holds the platform's data source "default": the embedded H2 database whose
 * JDBC URL is the system property "bps.db.url". */
package com.allavan.common.config;

import com.allavan.infra.config.Configuration;
import com.peldelia.ext.common.connection.datasource.DataSourceCache;

public class ConfigurationFactory {

	private static final String DATA_SOURCE = "DataSource";

	private static Configuration userConfiguration;

	private ConfigurationFactory() {
	}

	/**
	 * @deprecated 平台旧接口, 保留给调用方
	 */
	public static synchronized Configuration getUserConfiguration() {
		if (userConfiguration == null) {
			userConfiguration = Configuration.initConfiguration(System.getProperty("eos.user.config", "user-config.xml"));
			if (userConfiguration.getGroup(DATA_SOURCE, "default") == null) {
				userConfiguration.setValue(DATA_SOURCE, "default", "Database-Type", "H2");
				userConfiguration.setValue(DATA_SOURCE, "default", "Jdbc-Url",
						System.getProperty("bps.db.url", DataSourceCache.DEFAULT_URL));
				userConfiguration.setValue(DATA_SOURCE, "default", "User-Name", "sa");
			}
		}
		return userConfiguration;
	}
}
