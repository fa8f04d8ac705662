/* Stand-in for the workflow engine: brings a process instance of the instance pool up to the version in the database.
 * The stand-in's pool reads every instance from the database, so a sync records the version (UPDATEVERSION) it saw. */
package com.peldelia.workflow.instpool.versionsync;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import com.peldelia.workflow.engine.common.EngineDB;

public class InstPoolSync {

	public static final InstPoolSync INSTANCE = new InstPoolSync();

	private final Map<Long, Object> versions = new HashMap<Long, Object>();

	private InstPoolSync() {
	}

	/** @return true when the instance changed in the database since the last sync of it */
	public synchronized boolean sync(long processInstID) {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT UPDATEVERSION FROM WFProcessInst WHERE PROCESSINSTID=?", processInstID);
			Object v = r == null ? null : r.get("UPDATEVERSION");
			Object old = versions.put(Long.valueOf(processInstID), v);
			return v == null ? old != null : !v.equals(old);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
