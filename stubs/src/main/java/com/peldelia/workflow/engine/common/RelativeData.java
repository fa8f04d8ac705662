/* Stand-in for the workflow engine: the relative data of process instances (table WFRelativeData). */
package com.peldelia.workflow.engine.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

/**
 * One row per top-level name of a process instance's relative data; the value is kept Java-serialised (VALUEDATA)
 * with its text (VALUETEXT). A path "a/b" reads and writes inside the value of "a" when that is a Map or a DataObject,
 * otherwise it is a name of its own.
 */
public class RelativeData {

	public static Object get(long processInstID, String path) throws WFServiceException {
		if (path == null) {
			return null;
		}
		path = trim(path);
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT * FROM WFRelativeData WHERE PROCESSINSTID=? AND PATH=?", processInstID, path);
			if (r != null) {
				return value(r);
			}
			int i = path.indexOf('/');
			if (i < 0) {
				return null;
			}
			Object top = get(processInstID, path.substring(0, i));
			return inside(top, path.substring(i + 1));
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	public static void set(long processInstID, String path, Object value) throws WFServiceException {
		path = trim(path);
		int i = path.indexOf('/');
		if (i > 0) {
			Object top = get(processInstID, path.substring(0, i));
			if (top instanceof Map || top instanceof DataObject) {
				put(top, path.substring(i + 1), value);
				store(processInstID, path.substring(0, i), top);
				return;
			}
		}
		store(processInstID, path, value);
	}

	public static void remove(long processInstID, String path) throws WFServiceException {
		path = trim(path);
		int i = path.indexOf('/');
		if (i > 0) {
			Object top = get(processInstID, path.substring(0, i));
			if (top instanceof Map) {
				((Map<?, ?>) top).remove(path.substring(i + 1));
				store(processInstID, path.substring(0, i), top);
				return;
			}
		}
		ProcessEngine.update("DELETE FROM WFRelativeData WHERE PROCESSINSTID=? AND PATH=?", processInstID, path);
	}

	/** Appends a value to the list at the path (a new list when there is none; a single value becomes a list of two). */
	@SuppressWarnings("unchecked")
	public static void append(long processInstID, String path, Object value) throws WFServiceException {
		Object old = get(processInstID, path);
		List<Object> l;
		if (old instanceof List) {
			l = (List<Object>) old;
		} else {
			l = new ArrayList<Object>();
			if (old instanceof Object[]) {
				for (Object o : (Object[]) old) {
					l.add(o);
				}
			} else if (old != null) {
				l.add(old);
			}
		}
		l.add(value);
		set(processInstID, path, l);
	}

	private static void store(long processInstID, String path, Object value) throws WFServiceException {
		byte[] data = null;
		if (value instanceof Serializable || value instanceof DataObject) {
			try {
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				ObjectOutputStream oo = new ObjectOutputStream(bo);
				oo.writeObject(value);
				oo.close();
				data = bo.toByteArray();
			} catch (Exception e) {
				data = null;
			}
		}
		String text = value == null ? null : String.valueOf(value);
		if (text != null && text.length() > 4000) {
			text = text.substring(0, 4000);
		}
		ProcessEngine.update("MERGE INTO WFRelativeData (PROCESSINSTID, PATH, VALUETYPE, VALUETEXT, VALUEDATA) KEY (PROCESSINSTID, PATH)"
				+ " VALUES (?,?,?,?,?)", processInstID, path, value == null ? null : value.getClass().getName(), text, data);
	}

	private static Object value(Map<String, Object> r) {
		Object d = r.get("VALUEDATA");
		byte[] bytes = null;
		try {
			if (d instanceof byte[]) {
				bytes = (byte[]) d;
			} else if (d instanceof java.sql.Blob) {
				java.sql.Blob b = (java.sql.Blob) d;
				bytes = b.getBytes(1, (int) b.length());
			}
			if (bytes != null) {
				ObjectInputStream oi = new ObjectInputStream(new ByteArrayInputStream(bytes));
				try {
					return oi.readObject();
				} finally {
					oi.close();
				}
			}
		} catch (Exception e) {
			// falls back to the text
		}
		return r.get("VALUETEXT");
	}

	private static Object inside(Object top, String rest) {
		if (top instanceof Map) {
			return ((Map<?, ?>) top).get(rest);
		}
		if (top instanceof DataObject) {
			return ((DataObject) top).get(rest);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static void put(Object top, String rest, Object value) {
		if (top instanceof Map) {
			((Map<String, Object>) top).put(rest, value);
		} else {
			((DataObject) top).set(rest, value);
		}
	}

	private static String trim(String path) {
		String p = path.trim();
		while (p.startsWith("/")) {
			p = p.substring(1);
		}
		return p;
	}
}
