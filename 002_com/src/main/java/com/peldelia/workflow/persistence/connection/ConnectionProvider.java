package com.peldelia.workflow.persistence.connection;

import java.sql.Connection;
import java.util.Properties;

/**
 * Provides access to SQL connections. This is an extension point, that
 * allows various implementations of connection provision strategies.
 */
public interface ConnectionProvider {
	
	/**
	 * Configure the provider using the provided properties.
	 */
	public abstract void configure(Properties config) throws Exception;

	/**
	 * Grab a connection
	 *
	 * @return a JDBC connection
	 */
	public abstract Connection getConnection() throws Exception;

	/**
	 * Release a connection from use
	 *
	 * @param conn The connection to release
	 * @throws Exception Indicates a problem closing the connection
	 */
	public abstract void closeConnection(Connection conn) throws Exception;

	/**
	 * Release all resources held by this provider.
	 *
	 */
	public abstract void close() throws Exception;
}
