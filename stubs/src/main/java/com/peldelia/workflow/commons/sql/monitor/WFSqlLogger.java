/* Stand-in for the workflow engine: the log of the SQL the engine runs (statement, bound values, time, rows). */
package com.peldelia.workflow.commons.sql.monitor;

import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.LogServiceImpl;

import java.util.List;

public class WFSqlLogger {

	private LogService logService;

	private WFSqlLogger(LogService service) {
		logService = service;
	}

	public static WFSqlLogger getWFSqlLogger(Class clazz) {
		return new WFSqlLogger(new LogServiceImpl(LogService.WF_SqlLog + "." + clazz.getName(), clazz));
	}

	/**
	 * 记录查询SQL：出错时以ERROR级别记录（带异常），否则以DEBUG级别记录。
	 */
	public void logQuerySql(String sql, List params, long millis, int rows, Throwable t) {
		String msg = "[" + millis + "ms, " + rows + " rows] " + sql + " " + params;
		if (t != null) {
			logService.log(LogService.LEVEL_ERROR, msg, t);
		} else {
			logService.log(LogService.LEVEL_DEBUG, msg);
		}
	}
}
