/*
 * Keeps one shared IConfigurationHandlerDas in a static field; registering replaces any earlier
 * one, and the getter returns null until something is registered.
 */
package com.peldelia.workflow.commons.config.handler.das;

public class ConfigurationHandlerDasHolder
{

	private static IConfigurationHandlerDas iConfigurationHandlerDas;

	public static IConfigurationHandlerDas getIConfigurationHandlerDas()
	{
		return iConfigurationHandlerDas;
	}

	public static void registIConfigurationHandlerDas(
			IConfigurationHandlerDas impl)
	{
		iConfigurationHandlerDas = impl;
	}
}
