/* Stand-in for the workflow engine: its data access service on the engine's H2 database. */
package com.peldelia.workflow.engine.impl;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.service.das.DataAccessService;
import com.peldelia.workflow.service.das.ResultDisposer;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;

public class DataAccessServiceImpl implements DataAccessService {

	public Connection getDBConnection() {
		try {
			return EngineDB.open();
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}

	public void freeDBConnection(Connection conn) {
		try {
			if (conn != null && !conn.isClosed()) {
				conn.close();
			}
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}

	public <T> List<T> findBeanList(T example, PageCond pageCond) {
		return findBeanList(example, pageCond, null, 0);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findBeanList(T example, PageCond pageCond, Object orderBy, int flag) {
		String table = tableOf(example.getClass());
		List<Object> args = new ArrayList<Object>();
		try {
			if (columns(table).isEmpty()) {
				return new ArrayList<T>();
			}
			String sql = "SELECT * FROM " + table + " WHERE " + exampleWhere(example, table, args)
					+ (orderBy != null ? " ORDER BY " + orderBy : "");
			return EngineDB.page((List<T>) EngineDB.toBeans(EngineDB.query(sql, args.toArray()), example.getClass()), pageCond);
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}

	public WFProcessDefineInternal findLastProcessDefineByName(String processDefName) {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT * FROM WFProcessDefine WHERE PROCESSDEFNAME=? ORDER BY PROCESSDEFID DESC",
					processDefName);
			return r == null ? null : EngineDB.toBean(r, WFProcessDefineInternal.class);
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}

	public WFProcessInstInternal findProcessInstanceByID(long processInstID, int flag) {
		try {
			// flag 1: an instance moved to history by the history transport
			Map<String, Object> r = EngineDB.queryRow("SELECT * FROM " + (flag == 1 ? "WF_H_ProcessInst" : "WFProcessInst")
					+ " WHERE PROCESSINSTID=?", processInstID);
			return r == null ? null : ProcessEngine.toProcessInst(r);
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}

	public void fetchSQLResult(ResultDisposer disposer, String sql, List<Object> binds, PageCond pageCond) {
		try {
			Connection c = EngineDB.getConnection();
			if (pageCond != null && pageCond.getIsCount()) {
				PreparedStatement ps = EngineDB.prepare(c, "SELECT COUNT(*) FROM (" + sql + ") c_", binds == null ? null : binds.toArray());
				ResultSet rs = ps.executeQuery();
				rs.next();
				pageCond.setCount(rs.getInt(1));
				ps.close();
			}
			String run = sql;
			if (pageCond != null && pageCond.getLength() > 0 && pageCond.getLength() < Integer.MAX_VALUE) {
				run = "SELECT * FROM (" + sql + ") p_ LIMIT " + pageCond.getLength() + " OFFSET " + Math.max(0, pageCond.getBeginIndex());
			}
			PreparedStatement ps = EngineDB.prepare(c, run, binds == null ? null : binds.toArray());
			try {
				disposer.disposeResultSet(ps.executeQuery());
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}

	/** The engine table of an entity or user-object class: its simple name without a trailing "Internal". */
	private static String tableOf(Class<?> cls) {
		String n = cls.getSimpleName();
		return n.endsWith("Internal") ? n.substring(0, n.length() - "Internal".length()) : n;
	}

	/** Upper-case column names of a table (empty when there is no such table). */
	public static Set<String> columns(String table) throws SQLException {
		Set<String> s = new HashSet<String>();
		for (Map<String, Object> r : EngineDB.query("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE UPPER(TABLE_NAME)=?",
				table.toUpperCase())) {
			s.add(((String) r.get("COLUMN_NAME")).toUpperCase());
		}
		return s;
	}

	/** "1=1 AND COL=? …" for every property of the example that is set (not null, "", 0 or false) and is a column of the table. */
	public static String exampleWhere(Object example, String table, List<Object> args) throws SQLException {
		Set<String> cols = columns(table);
		StringBuilder w = new StringBuilder("1=1");
		for (Method m : example.getClass().getMethods()) {
			String n = m.getName();
			if (m.getParameterTypes().length != 0 || !(n.startsWith("get") || n.startsWith("is")) || m.getDeclaringClass() == Object.class) {
				continue;
			}
			String col = n.substring(n.startsWith("get") ? 3 : 2).toUpperCase();
			if (!cols.contains(col)) {
				continue;
			}
			Object v;
			try {
				v = m.invoke(example);
			} catch (Exception e) {
				continue;
			}
			if (v == null || "".equals(v) || v instanceof Number && ((Number) v).doubleValue() == 0 || Boolean.FALSE.equals(v)) {
				continue;
			}
			w.append(" AND ").append(col).append("=?");
			args.add(v);
		}
		return w.toString();
	}
}
