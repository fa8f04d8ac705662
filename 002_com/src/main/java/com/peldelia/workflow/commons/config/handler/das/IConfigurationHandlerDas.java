/*
 * Declares a contract with a no-argument saveConfig and a String-returning getConfig, neither
 * declaring checked exceptions.
 */
package com.peldelia.workflow.commons.config.handler.das;

public interface IConfigurationHandlerDas
{
	void saveConfig();

	String getConfig();
}
