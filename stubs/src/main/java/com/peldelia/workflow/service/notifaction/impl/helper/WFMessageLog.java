/* Stand-in for the workflow engine: the log of its notification messages (a trace logger of its own name). */
package com.peldelia.workflow.service.notifaction.impl.helper;

import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.LogServiceImpl;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;

public class WFMessageLog extends WFTraceLogger {

	private WFMessageLog(LogService service) {
		super(service);
	}

	public static WFMessageLog getWFMessageLogger(Class<?> clazz) {
		return new WFMessageLog(new LogServiceImpl(LogService.WF_TraceLog + ".message." + clazz.getName(), clazz));
	}
}
