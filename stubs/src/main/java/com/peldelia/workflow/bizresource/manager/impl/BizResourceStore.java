/* Stand-in for the BPS server: the business-resource managers' way to their H2 tables (engine-schema-ms.sql, WFBizCatalog). */
package com.peldelia.workflow.bizresource.manager.impl;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;
import com.peldelia.workflow.engine.common.EngineDB;

/**
 * A bean is stored in a table whose columns are named after its properties (upper case); an example bean selects the rows
 * whose columns equal its non-null String properties (LIKE when the value holds a '%').
 */
class BizResourceStore {

	private static final Map<String, Set<String>> COLUMNS = new HashMap<String, Set<String>>();

	static WFBizResponse ok(Object result) {
		WFBizResponse r = new WFBizResponse();
		r.setSuccessResponse(result);
		return r;
	}

	static WFBizResponse fail(String msg) {
		WFBizResponse r = new WFBizResponse();
		r.setFailureMsg(msg);
		return r;
	}

	static WFBizResponse error(Throwable t) {
		t.printStackTrace();
		WFBizResponse r = new WFBizResponse();
		r.setFailureResponse(t.toString(), WFBizResponse.MSG_ERROR_2CLOG());
		return r;
	}

	static String uuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	static synchronized Set<String> columns(String table) throws SQLException {
		Set<String> s = COLUMNS.get(table);
		if (s == null) {
			s = new HashSet<String>();
			for (Map<String, Object> r : EngineDB.query(
					"SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME=?", table.toUpperCase())) {
				s.add(String.valueOf(r.get("COLUMN_NAME")));
			}
			COLUMNS.put(table, s);
		}
		return s;
	}

	/** The bean's readable properties that the table has as columns (column name upper case to value). */
	static Map<String, Object> values(String table, Object bean) throws SQLException {
		Set<String> cols = columns(table);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (Method g : bean.getClass().getMethods()) {
			String n = g.getName();
			int p = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
			if (p == 0 || g.getParameterTypes().length != 0) {
				continue;
			}
			String col = n.substring(p).toUpperCase();
			if (cols.contains(col)) {
				try {
					m.put(col, g.invoke(bean));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return m;
	}

	/** A property of the bean by its column name (any case), or null. */
	static Object prop(Object bean, String col) {
		for (Method g : bean.getClass().getMethods()) {
			if (g.getParameterTypes().length == 0 && g.getName().equalsIgnoreCase("get" + col)) {
				try {
					return g.invoke(bean);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return null;
	}

	/** Inserts or replaces the row of the bean (key column pk). */
	static void save(String table, String pk, Map<String, Object> cols) throws SQLException {
		StringBuilder n = new StringBuilder();
		StringBuilder q = new StringBuilder();
		for (String k : cols.keySet()) {
			n.append(n.length() == 0 ? "" : ",").append(k);
			q.append(q.length() == 0 ? "?" : ",?");
		}
		EngineDB.update("MERGE INTO " + table + " (" + n + ") KEY(" + pk + ") VALUES (" + q + ")", cols.values().toArray());
	}

	/** Rows of the table equal to the example's non-null String properties (all rows for a null example). */
	static List<Map<String, Object>> rows(String table, Object example, String orderBy) throws SQLException {
		StringBuilder w = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		if (example != null) {
			for (Map.Entry<String, Object> e : values(table, example).entrySet()) {
				if (e.getValue() instanceof String && ((String) e.getValue()).length() > 0) {
					String v = (String) e.getValue();
					w.append(w.length() == 0 ? " WHERE " : " AND ").append(e.getKey()).append(v.indexOf('%') >= 0 ? " LIKE ?" : "=?");
					args.add(v);
				}
			}
		}
		return EngineDB.query("SELECT * FROM " + table + w + (orderBy == null ? "" : " ORDER BY " + orderBy), args.toArray());
	}

	static <T> List<T> find(String table, Class<T> cls, Object example, String orderBy) throws SQLException {
		return EngineDB.toBeans(rows(table, example, orderBy), cls);
	}
}
