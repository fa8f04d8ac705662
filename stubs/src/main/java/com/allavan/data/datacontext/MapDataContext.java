/* Stand-in for the application platform (EOS): a data context over a map. A path "a/b/c" starts at the
 * entry "a"; it goes on through maps by key and into an SDO data object by its own path. toString() gives XML. */
package com.allavan.data.datacontext;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import commonj.sdo.DataObject;

public class MapDataContext implements IDataContext, Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, Object> root = new LinkedHashMap<String, Object>();

	private final Map<String, String> typeMappings = new LinkedHashMap<String, String>();

	public synchronized Object get(String xpath) {
		String[] path = split(xpath);
		Object value = root;
		for (int i = 0; i < path.length && value != null; i++) {
			if (value instanceof DataObject) {
				return ((DataObject) value).get(join(path, i));
			}
			value = value instanceof Map ? ((Map<?, ?>) value).get(path[i]) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public synchronized void set(String xpath, Object value) {
		String[] path = split(xpath);
		Object parent = root;
		for (int i = 0; i < path.length - 1; i++) {
			if (parent instanceof DataObject) {
				((DataObject) parent).set(join(path, i), value);
				return;
			}
			Map<String, Object> map = (Map<String, Object>) parent;
			Object child = map.get(path[i]);
			if (child == null) {
				child = new LinkedHashMap<String, Object>();
				map.put(path[i], child);
			} else if (!(child instanceof Map) && !(child instanceof DataObject)) {
				throw new IllegalArgumentException("Cannot set " + xpath + ": " + path[i] + " holds a value");
			}
			parent = child;
		}
		String last = path[path.length - 1];
		if (parent instanceof DataObject) {
			((DataObject) parent).set(last, value);
		} else {
			((Map<String, Object>) parent).put(last, value);
		}
	}

	public synchronized void deleteObject(String xpath) {
		String[] path = split(xpath);
		Object parent = root;
		for (int i = 0; i < path.length - 1 && parent instanceof Map; i++) {
			parent = ((Map<?, ?>) parent).get(path[i]);
		}
		if (parent instanceof Map) {
			((Map<?, ?>) parent).remove(path[path.length - 1]);
		} else if (parent instanceof DataObject) {
			((DataObject) parent).unset(path[path.length - 1]);
		}
	}

	public synchronized void addTypeMapping(String xpath, String type) {
		typeMappings.put(xpath, type);
	}

	/**
	 * 数据上下文的 XML 形式: 每个顶层条目一个 entry 元素, 带登记的类型
	 */
	public synchronized String toString() {
		StringBuilder buf = new StringBuilder("<dataContext>");
		for (Map.Entry<String, Object> e : root.entrySet()) {
			buf.append("<entry name=\"").append(escape(e.getKey())).append('"');
			String type = typeMappings.get("xpath:/" + e.getKey());
			if (type != null) {
				buf.append(" type=\"").append(escape(type)).append('"');
			}
			buf.append('>').append(escape(String.valueOf(e.getValue()))).append("</entry>");
		}
		return buf.append("</dataContext>").toString();
	}

	private static String[] split(String xpath) {
		String path = xpath.startsWith("/") ? xpath.substring(1) : xpath;
		if (path.length() == 0) {
			throw new IllegalArgumentException("Empty path");
		}
		return path.split("/");
	}

	private static String join(String[] path, int from) {
		StringBuilder buf = new StringBuilder(path[from]);
		for (int i = from + 1; i < path.length; i++) {
			buf.append('/').append(path[i]);
		}
		return buf.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
