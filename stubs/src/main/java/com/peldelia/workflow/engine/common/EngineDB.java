/* Stand-in for the workflow engine: its JDBC helper on the shared embedded H2 database (state of the engine). */
package com.peldelia.workflow.engine.common;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.peldelia.ext.common.connection.datasource.DataSourceCache;

/**
 * The engine's way to the database: URL from the system property <code>bps.db.url</code>
 * (default <code>jdbc:h2:mem:default;DB_CLOSE_DELAY=-1</code>), user sa, empty password.
 * Each thread has one connection: the one begun by {@link #begin()} (TransactionService), else an auto-commit one.
 * On first use every resource listed in <code>engine-schemas.txt</code> is run as SQL script.
 */
public class EngineDB {

	private static final ThreadLocal<Connection> CONN = new ThreadLocal<Connection>();

	private static final ThreadLocal<int[]> DEPTH = new ThreadLocal<int[]>();

	private static volatile boolean schemaReady = false;

	private static String getURL() {
		return System.getProperty("bps.db.url", DataSourceCache.DEFAULT_URL);
	}

	/** A new connection of its own (the caller closes it). */
	public static Connection open() throws SQLException {
		ensureSchema();
		return DriverManager.getConnection(getURL(), "sa", "");
	}

	/** The connection of the current thread (in the transaction begun by {@link #begin()} if any). */
	public static Connection getConnection() throws SQLException {
		ensureSchema();
		Connection c = CONN.get();
		if (c == null || c.isClosed()) {
			c = DriverManager.getConnection(getURL(), "sa", "");
			c.setAutoCommit(true);
			CONN.set(c);
		}
		return c;
	}

	/** Begins a transaction on the thread's connection; nested begins join the outer one. */
	public static void begin() throws SQLException {
		int[] d = DEPTH.get();
		if (d == null) {
			d = new int[1];
			DEPTH.set(d);
		}
		if (d[0]++ == 0) {
			getConnection().setAutoCommit(false);
		}
	}

	public static boolean inTransaction() {
		int[] d = DEPTH.get();
		return d != null && d[0] > 0;
	}

	public static void commit() throws SQLException {
		int[] d = DEPTH.get();
		if (d == null || d[0] == 0) {
			return;
		}
		if (--d[0] == 0) {
			Connection c = getConnection();
			try {
				c.commit();
			} catch (SQLException e) {
				c.rollback();
				throw e;
			} finally {
				c.setAutoCommit(true);
			}
		}
	}

	/** Rolls the whole transaction of the thread back (whatever the nesting). */
	public static void rollback() {
		int[] d = DEPTH.get();
		if (d == null || d[0] == 0) {
			return;
		}
		d[0] = 0;
		try {
			Connection c = getConnection();
			c.rollback();
			c.setAutoCommit(true);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs a query; each row is a map from the column label (upper case, as H2 gives it) to its value. */
	public static List<Map<String, Object>> query(String sql, Object... args) throws SQLException {
		PreparedStatement ps = prepare(getConnection(), sql, args);
		try {
			return rows(ps.executeQuery());
		} finally {
			ps.close();
		}
	}

	/** The first row of a query, or null. */
	public static Map<String, Object> queryRow(String sql, Object... args) throws SQLException {
		List<Map<String, Object>> l = query(sql, args);
		return l.isEmpty() ? null : l.get(0);
	}

	/** The first column of the first row as long (a count, a max ...); 0 if there is no row or it is null. */
	public static long queryLong(String sql, Object... args) throws SQLException {
		Map<String, Object> r = queryRow(sql, args);
		if (r == null || r.isEmpty()) {
			return 0;
		}
		Object v = r.values().iterator().next();
		return v == null ? 0 : ((Number) v).longValue();
	}

	public static int update(String sql, Object... args) throws SQLException {
		PreparedStatement ps = prepare(getConnection(), sql, args);
		try {
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	public static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; args != null && i < args.length; i++) {
			Object a = args[i];
			if (a instanceof java.util.Date && !(a instanceof java.sql.Timestamp)) {
				a = new java.sql.Timestamp(((java.util.Date) a).getTime());
			}
			ps.setObject(i + 1, a);
		}
		return ps;
	}

	public static List<Map<String, Object>> rows(ResultSet rs) throws SQLException {
		try {
			ResultSetMetaData md = rs.getMetaData();
			int n = md.getColumnCount();
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 1; i <= n; i++) {
					Object v = rs.getObject(i);
					if (v instanceof java.sql.Clob) {
						java.sql.Clob cl = (java.sql.Clob) v;
						v = cl.getSubString(1, (int) cl.length());
					}
					row.put(md.getColumnLabel(i).toUpperCase(), v);
				}
				l.add(row);
			}
			return l;
		} finally {
			rs.close();
		}
	}

	/** Inserts a row: column name (any case) to value. */
	public static int insert(String table, Map<String, Object> cols) throws SQLException {
		StringBuilder n = new StringBuilder();
		StringBuilder q = new StringBuilder();
		for (String k : cols.keySet()) {
			n.append(n.length() == 0 ? "" : ",").append(k);
			q.append(q.length() == 0 ? "?" : ",?");
		}
		return update("INSERT INTO " + table + " (" + n + ") VALUES (" + q + ")", cols.values().toArray());
	}

	/** Now as the engine writes times: yyyyMMddHHmmss. */
	public static String now() {
		return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
	}

	/** One page of a list (all of it when pc is null); sets the count of pc when it asks for it. */
	public static <T> List<T> page(List<T> all, com.peldelia.workflow.api.PageCond pc) {
		if (pc == null) {
			return all;
		}
		if (pc.getIsCount()) {
			pc.setCount(all.size());
			if (pc.getLength() > 0) {
				pc.calcuate();
			}
		}
		int from = Math.max(0, Math.min(pc.getBeginIndex(), all.size()));
		int len = pc.getLength() <= 0 ? all.size() : pc.getLength();
		int to = (int) Math.min((long) from + len, all.size());
		return new ArrayList<T>(all.subList(from, to));
	}

	/** A bean of the class filled from a row: each setter setXxx takes the column XXX (converted to the setter's type). */
	public static <T> T toBean(Map<String, Object> row, Class<T> cls) {
		try {
			T bean = cls.newInstance();
			fill(bean, row);
			return bean;
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T> List<T> toBeans(List<Map<String, Object>> rows, Class<T> cls) {
		List<T> l = new ArrayList<T>();
		for (Map<String, Object> r : rows) {
			l.add(toBean(r, cls));
		}
		return l;
	}

	/** Null columns first, so that a null one (ACTIONMASK) never undoes what one with a value (an ALLOW* flag) built, in any setter order. */
	public static void fill(Object bean, Map<String, Object> row) {
		for (int pass = 0; pass < 2; pass++) {
			for (java.lang.reflect.Method m : bean.getClass().getMethods()) {
				if (!m.getName().startsWith("set") || m.getParameterTypes().length != 1) {
					continue;
				}
				String col = m.getName().substring(3).toUpperCase();
				if (!row.containsKey(col) || (row.get(col) == null) != (pass == 0)) {
					continue;
				}
				try {
					Object v = convert(row.get(col), m.getParameterTypes()[0]);
					if (v != null || !m.getParameterTypes()[0].isPrimitive()) {
						m.invoke(bean, v);
					}
				} catch (Exception e) {
					// a column the bean cannot take is left out
				}
			}
		}
	}

	/** Converts a column value to a Java type (numbers, boolean, String). */
	public static Object convert(Object v, Class<?> t) {
		if (v == null) {
			return null;
		}
		if (t.isInstance(v)) {
			return v;
		}
		if (t == String.class) {
			return String.valueOf(v);
		}
		if (t == long.class || t == Long.class) {
			return v instanceof Number ? ((Number) v).longValue() : Long.valueOf(v.toString().trim());
		}
		if (t == int.class || t == Integer.class) {
			return v instanceof Number ? ((Number) v).intValue() : Integer.valueOf(v.toString().trim());
		}
		if (t == boolean.class || t == Boolean.class) {
			String s = v.toString().trim();
			return "true".equalsIgnoreCase(s) || "1".equals(s) || "y".equalsIgnoreCase(s);
		}
		if (t == double.class || t == Double.class) {
			return v instanceof Number ? ((Number) v).doubleValue() : Double.valueOf(v.toString().trim());
		}
		return v;
	}

	/** Creates the schema once: every resource named in engine-schemas.txt, in order. */
	private static void ensureSchema() throws SQLException {
		if (schemaReady) {
			return;
		}
		synchronized (EngineDB.class) {
			if (schemaReady) {
				return;
			}
			try {
				Class.forName("org.h2.Driver");
			} catch (ClassNotFoundException e) {
				throw new SQLException(e);
			}
			Connection c = DriverManager.getConnection(getURL(), "sa", "");
			try {
				for (String res : readLines("engine-schemas.txt")) {
					runScript(c, res);
				}
			} finally {
				c.close();
			}
			schemaReady = true;
		}
	}

	/** Runs one SQL resource of the class path (statements end with ';' at the end of a line; lines starting with -- are comments). */
	public static void runScript(Connection c, String resource) throws SQLException {
		StringBuilder sb = new StringBuilder();
		Statement st = c.createStatement();
		try {
			for (String line : readLines(resource)) {
				sb.append(line).append('\n');
				if (line.endsWith(";")) {
					st.execute(sb.substring(0, sb.lastIndexOf(";")));
					sb.setLength(0);
				}
			}
			if (sb.toString().trim().length() > 0) {
				st.execute(sb.toString());
			}
		} finally {
			st.close();
		}
	}

	private static List<String> readLines(String resource) throws SQLException {
		List<String> l = new ArrayList<String>();
		InputStream in = EngineDB.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new SQLException("engine resource not found: " + resource);
		}
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String s;
			while ((s = r.readLine()) != null) {
				s = s.trim();
				if (s.length() > 0 && !s.startsWith("--") && !s.startsWith("#")) {
					l.add(s);
				}
			}
			r.close();
		} catch (java.io.IOException e) {
			throw new SQLException(e);
		}
		return l;
	}
}
