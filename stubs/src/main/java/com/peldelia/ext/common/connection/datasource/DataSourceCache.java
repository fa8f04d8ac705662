/* Stand-in for the application platform (EOS): the data sources by name. "default" is the embedded H2 database of the
 * system property bps.db.url (default an in-memory database), user sa, empty password. */
package com.peldelia.ext.common.connection.datasource;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

public class DataSourceCache {

	public static final String DEFAULT_URL = "jdbc:h2:mem:default;DB_CLOSE_DELAY=-1";

	private static volatile boolean platformTables = false;

	/** The platform's own table in its data source (its unique keys; a connection test selects from it), once. */
	private static void createPlatformTables(DataSource dataSource) {
		if (platformTables) {
			return;
		}
		try {
			Connection c = dataSource.getConnection();
			try {
				c.createStatement().execute("CREATE TABLE IF NOT EXISTS EOS_UNIQUE_TABLE (KEYNAME VARCHAR(128) PRIMARY KEY, KEYVALUE BIGINT)");
			} finally {
				c.close();
			}
			platformTables = true;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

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
		createPlatformTables(dataSource);
		return dataSource;
	}
}
