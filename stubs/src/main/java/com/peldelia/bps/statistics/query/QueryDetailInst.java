/* Stand-in for the BPS server's statistics module: the process and activity instances that ran over their time limit
 * (finished after, or still running past, their FINALTIME). Licensed module: refused unless the engine's
 * BPSEngineModuleManager says the process statistics module is licensed. */
package com.peldelia.bps.statistics.query;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.peldelia.bps.statistics.etl.api.IQueryDetailInst;
import com.peldelia.bps.statistics.etl.api.ProcessCond;
import com.peldelia.bps.statistics.etl.api.ProcessDetail;
import com.peldelia.bps.statistics.etl.api.ProcessDetailResult;
import com.peldelia.workflow.engine.common.BPSEngineModuleManager;
import com.peldelia.workflow.engine.common.EngineDB;

public class QueryDetailInst implements IQueryDetailInst {

	public ProcessDetailResult queryProcessDetail(ProcessCond cond) {
		return query(cond, "SELECT P.PROCESSDEFNAME AS NAME, P.PROCESSINSTNAME AS INST, P.CREATOR AS WHO, P.PROCESSINSTID AS ID, "
				+ "P.PROCESSINSTNAME AS TNAME, P.FINALTIME, P.ENDTIME FROM WFProcessInst P WHERE 1=1", "P", "Process instances over time");
	}

	public ProcessDetailResult queryActDetail(ProcessCond cond) {
		return query(cond, "SELECT P.PROCESSDEFNAME AS NAME, P.PROCESSINSTNAME AS INST, P.CREATOR AS WHO, A.ACTIVITYINSTID AS ID, "
				+ "A.ACTIVITYINSTNAME AS TNAME, A.FINALTIME, A.ENDTIME FROM WFActivityInst A JOIN WFProcessInst P "
				+ "ON P.PROCESSINSTID=A.PROCESSINSTID WHERE 1=1", "A", "Activity instances over time");
	}

	/** cond: processID = process definition ID, processName = its name, startTime/endTime = yyyyMMdd... bounds of the creation time. */
	private ProcessDetailResult query(ProcessCond cond, String sql, String alias, String caption) {
		if (!BPSEngineModuleManager.hasBizProcessStatisticsModule()) {
			throw new IllegalStateException("Process statistics module unauthorized !");
		}
		StringBuilder q = new StringBuilder(sql).append(" AND ").append(alias).append(".FINALTIME IS NOT NULL");
		List<Object> a = new ArrayList<Object>();
		if (cond.getProcessID() != null && cond.getProcessID().length() > 0) {
			q.append(" AND P.PROCESSDEFID=?");
			a.add(Long.valueOf(cond.getProcessID()));
		}
		if (cond.getProcessName() != null && cond.getProcessName().length() > 0) {
			q.append(" AND P.PROCESSDEFNAME=?");
			a.add(cond.getProcessName());
		}
		if (cond.getStartTime() != null && cond.getStartTime().length() > 0) {
			q.append(" AND ").append(alias).append(".CREATETIME>=?");
			a.add(cond.getStartTime());
		}
		if (cond.getEndTime() != null && cond.getEndTime().length() > 0) {
			q.append(" AND ").append(alias).append(".CREATETIME<=?");
			a.add(cond.getEndTime() + "999999");
		}
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
			String now = EngineDB.now();
			List<ProcessDetail> l = new ArrayList<ProcessDetail>();
			for (Map<String, Object> r : EngineDB.query(q.append(" ORDER BY ID").toString(), a.toArray())) {
				String end = r.get("ENDTIME") == null ? now : (String) r.get("ENDTIME");
				long over = (f.parse(end).getTime() - f.parse((String) r.get("FINALTIME")).getTime()) / 60000;
				if (over > 0) {
					l.add(new ProcessDetail(String.valueOf(r.get("ID")), (String) r.get("NAME"), (String) r.get("INST"),
							(String) r.get("WHO"), String.valueOf(r.get("ID")), (String) r.get("TNAME"), over));
				}
			}
			ProcessDetailResult res = new ProcessDetailResult();
			res.setList(EngineDB.page(l, cond.getPageCond()));
			res.setPagecond(cond.getPageCond());
			res.setCaption(caption);
			return res;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		} catch (ParseException e) {
			throw new IllegalStateException(e);
		}
	}
}
