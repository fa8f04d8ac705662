/* Stand-in for the workflow engine: automatic activity instances whose application failed (state APP_EXCEPTION). */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.SupervisionManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.ActivityState;
import com.peldelia.workflow.model.consts.ActivityType;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import com.peldelia.workflow.task.engtask.TaskRows;

/** Filters: an id when &gt; 0, an activity id / name part when not null, a start time range when given. */
public class SupervisionManagerImpl implements SupervisionManager {

	public List<WFActivityInstInternal> queryAutoActivityInException(WFSessionHandle handle, long actInstID, long procInstID, String actDefID,
			String actInstName, Date startTimeMin, Date startTimeMax, PageCond pageCond) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("SELECT * FROM WFActivityInst WHERE CURRENTSTATE=? AND ACTIVITYTYPE IN (?,?,?)");
		args.add(ActivityState.APP_EXCEPTION);
		args.add(ActivityType.AT_TOOL);
		args.add(ActivityType.AT_WEBSERVICE);
		args.add(ActivityType.AT_SUBFLOW);
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
		Object[][] filters = { { " AND ACTIVITYINSTID=?", actInstID > 0 ? actInstID : null }, { " AND PROCESSINSTID=?", procInstID > 0 ? procInstID : null },
				{ " AND ACTIVITYDEFID=?", actDefID }, { " AND ACTIVITYINSTNAME LIKE ?", actInstName == null ? null : "%" + actInstName + "%" },
				{ " AND STARTTIME>=?", startTimeMin == null ? null : f.format(startTimeMin) },
				{ " AND STARTTIME<=?", startTimeMax == null ? null : f.format(startTimeMax) } };
		for (Object[] x : filters) {
			if (x[1] != null) {
				sql.append(x[0]);
				args.add(x[1]);
			}
		}
		try {
			return EngineDB.page(ProcessEngine.toActivityInsts(EngineDB.query(sql + " ORDER BY ACTIVITYINSTID", args.toArray())), pageCond);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}
}
