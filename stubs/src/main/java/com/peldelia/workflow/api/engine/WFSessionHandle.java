/* Stand-in for the workflow engine: the session handle handed out by ConnectManager.connect. */
package com.peldelia.workflow.api.engine;

import com.peldelia.workflow.model.engine.WFPrivateInfo;

/**
 * A connected user of the engine; every manager method takes it first.
 */
public interface WFSessionHandle {

	/** Name of the API method being served (kept for the log). */
	void setMethodName(String methodName);

	/** The user bound to this session. */
	WFPrivateInfo getPrivateInfo();
}
