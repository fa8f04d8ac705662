/* Stand-in for the workflow engine: unique ids, one counter per key name in the table WFUniqueKey. */
package com.peldelia.workflow.engine.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.service.unique.IUniqueService;

/**
 * Counters are kept on a connection of their own (committed at once), so ids are never given twice
 * even when the caller's transaction rolls back.
 */
public class UniqueServiceImpl implements IUniqueService {

	public long getNextActivityInstID() {
		return getNextKeyValue("activityInstID");
	}

	public long getNextProcessInstID() {
		return getNextKeyValue("processInstID");
	}

	public long getNextShortProcesInstID() {
		return getNextKeyValue("processInstID");
	}

	public synchronized long getNextKeyValue(String keyName) {
		try {
			Connection c = EngineDB.open();
			try {
				PreparedStatement ps = EngineDB.prepare(c, "UPDATE WFUniqueKey SET KEYVALUE=KEYVALUE+1 WHERE KEYNAME=?", keyName);
				int n = ps.executeUpdate();
				ps.close();
				if (n == 0) {
					ps = EngineDB.prepare(c, "INSERT INTO WFUniqueKey (KEYNAME, KEYVALUE) VALUES (?, 1)", keyName);
					ps.executeUpdate();
					ps.close();
					return 1;
				}
				ps = EngineDB.prepare(c, "SELECT KEYVALUE FROM WFUniqueKey WHERE KEYNAME=?", keyName);
				ResultSet rs = ps.executeQuery();
				rs.next();
				long v = rs.getLong(1);
				ps.close();
				return v;
			} finally {
				c.close();
			}
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}
}
