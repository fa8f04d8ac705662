/* Stand-in for the workflow engine: tells whether the engine has started (its services are registered). */
package com.peldelia.workflow.api.listener;

import com.peldelia.workflow.service.framework.WFServiceFactory;

public class WFStartUpListener {

	/** True once the engine's services are up (loading this class starts them). */
	public static boolean isStarted = WFServiceFactory.isStarted;
}
