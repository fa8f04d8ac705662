/* Stand-in for the workflow engine: the relative data of a process instance as a data context, read from the engine's
 * H2 table WFRelativeData (one row per top-level path; VALUEDATA = the Java-serialised value, else VALUETEXT). */
package com.peldelia.workflow.service.das.model.entities.relatedata;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.sql.SQLException;
import java.util.Map;

import com.allavan.data.datacontext.IDataContext;
import com.allavan.data.datacontext.MapDataContext;
import com.peldelia.workflow.engine.common.EngineDB;

public class WFRelativeDataContextEntity {

	private final long processInstID;

	public WFRelativeDataContextEntity(long processInstID) {
		this.processInstID = processInstID;
	}

	/** A new data context holding the instance's relative data as it is now in the database. */
	public IDataContext getDataContext() {
		MapDataContext ctx = new MapDataContext();
		try {
			for (Map<String, Object> r : EngineDB.query("SELECT * FROM WFRelativeData WHERE PROCESSINSTID=? ORDER BY PATH", processInstID)) {
				Object v = r.get("VALUETEXT");
				Object d = r.get("VALUEDATA");
				byte[] data = d instanceof java.sql.Blob ? ((java.sql.Blob) d).getBytes(1, (int) ((java.sql.Blob) d).length())
						: (byte[]) d;
				if (data != null) {
					ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
					v = in.readObject();
					in.close();
				}
				ctx.set((String) r.get("PATH"), v);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		} catch (Exception e) {
			throw new IllegalStateException("relative data of process instance " + processInstID + " unreadable", e);
		}
		return ctx;
	}
}
