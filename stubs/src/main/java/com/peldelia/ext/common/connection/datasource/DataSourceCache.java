/* Stand-in for the application platform (EOS): the data sources by name. "default" is the embedded H2 database of the
 * system property bps.db.url (default an in-memory database), user sa, empty password. */
package com.peldelia.ext.common.connection.datasource;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

public class DataSourceCache {

	public static final String DEFAULT_URL = "jdbc:h2:mem:default;DB_CLOSE_DELAY=-1";

	/**
	 * @return the data source of that name, null when there is none
	 */
	public static DataSource getDataSource(String name) {
		if (!"default".equals(name)) {
			return null;
		}
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL(System.getProperty("bps.db.url", DEFAULT_URL));
		dataSource.setUser("sa");
		dataSource.setPassword("");
		return dataSource;
	}
}
