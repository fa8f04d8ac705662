/* Stand-in for the workflow engine: moves finished process instances and their rows to the history tables WF_H_... */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.allavan.workflow.data.TranHistoryResult;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.engine.transhistory.IHistoryTransManager;
import com.peldelia.workflow.model.consts.ProcessState;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * A transport moves the process instances that are completed, terminated or aborted, with their activity instances,
 * work items, work-item participants, transitions and relative data, in one transaction; each transport is written to
 * WFHistoryTrans (start and end time, counts). The result of a transport is that row (its columns fill the result's setters).
 */
public class HistoryTransManagerImpl implements IHistoryTransManager {

	private static final String FINISHED = "SELECT PROCESSINSTID FROM WFProcessInst WHERE CURRENTSTATE IN (" + ProcessState.COMPLETED + ","
			+ ProcessState.TERMINATED + "," + ProcessState.ABORTED + ")";

	private static final String[][] MOVES = {
			{ "WFWIParticipant", "WORKITEMID IN (SELECT WORKITEMID FROM WFWorkItem WHERE PROCESSINSTID IN (" + FINISHED + "))" },
			{ "WFWorkItem", "PROCESSINSTID IN (" + FINISHED + ")" }, { "WFActivityInst", "PROCESSINSTID IN (" + FINISHED + ")" },
			{ "WFTransition", "PROCESSINSTID IN (" + FINISHED + ")" }, { "WFRelativeData", "PROCESSINSTID IN (" + FINISHED + ")" },
			{ "WFProcessInst", "PROCESSINSTID IN (" + FINISHED + ")" } };

	public int startTransport(WFSessionHandle handle) throws WFServiceException {
		return ProcessEngine.intOf(transport(handle), "PROCESSINSTCOUNT");
	}

	public TranHistoryResult startTransportEx(WFSessionHandle handle) throws WFServiceException {
		return EngineDB.toBean(transport(handle), TranHistoryResult.class);
	}

	public TranHistoryResult getTransportResult(WFSessionHandle handle) throws WFServiceException {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT * FROM WFHistoryTrans ORDER BY TRANSID DESC");
			return r == null ? null : EngineDB.toBean(r, TranHistoryResult.class);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	private static Map<String, Object> transport(WFSessionHandle handle) throws WFServiceException {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("TRANSID", ProcessEngine.nextID("historyTransID"));
		r.put("STARTTIME", EngineDB.now());
		try {
			EngineDB.begin();
			Map<String, Integer> moved = new LinkedHashMap<String, Integer>();
			for (String[] m : MOVES) {
				String h = "WF_H_" + m[0].substring(2);
				EngineDB.update("INSERT INTO " + h + " SELECT * FROM " + m[0] + " WHERE " + m[1]);
				moved.put(m[0], EngineDB.update("DELETE FROM " + m[0] + " WHERE " + m[1]));
			}
			r.put("ENDTIME", EngineDB.now());
			r.put("PROCESSINSTCOUNT", moved.get("WFProcessInst"));
			r.put("ACTIVITYINSTCOUNT", moved.get("WFActivityInst"));
			r.put("WORKITEMCOUNT", moved.get("WFWorkItem"));
			r.put("OPERATOR", TaskRows.user(handle));
			EngineDB.insert("WFHistoryTrans", r);
			EngineDB.commit();
			return r;
		} catch (SQLException e) {
			EngineDB.rollback();
			throw TaskRows.fail(e);
		}
	}
}
