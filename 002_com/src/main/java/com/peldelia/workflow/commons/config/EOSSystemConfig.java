/*
 * Hands out one lazily created instance through getInstance, whose isSingleConnection returns true
 * in every case.
 */
package com.peldelia.workflow.commons.config;

public class EOSSystemConfig {
	private static EOSSystemConfig inst;

	private EOSSystemConfig ()
	{
		
	}
	
	public static EOSSystemConfig getInstance()
	{
		if (inst==null)
		{
			inst = new EOSSystemConfig();
		}
		
		return inst;
	}
	
	public boolean isSingleConnection ()
	{
			return true;
	}

}
