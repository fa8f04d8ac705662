/* Stand-in for the application platform (EOS): a plain path resolver ("a/b[2]/c", steps counted from 1) over data objects
 * (Tuscany SDO paths), maps, lists and arrays, beans, and the web scopes (request attributes then parameters, session,
 * application, page). */
package com.allavan.data.xpath;

import commonj.sdo.DataObject;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

public class XPathLocator {

	private static final XPathLocator INSTANCE = new XPathLocator();

	public static XPathLocator getInstance() {
		return INSTANCE;
	}

	public Object getValue(Object root, String xpath) {
		if (xpath == null) {
			return null;
		}
		String path = xpath.startsWith("/") ? xpath.substring(1) : xpath;
		if (root instanceof DataObject) {
			try {
				return ((DataObject) root).get(path);
			} catch (RuntimeException e) {
				return null;
			}
		}
		Object current = root;
		String[] steps = path.split("/");
		for (int i = 0; i < steps.length && current != null; i++) {
			String step = steps[i].startsWith("@") ? steps[i].substring(1) : steps[i];
			int bracket = step.indexOf('[');
			if (bracket > 0 && step.endsWith("]")) {
				current = element(child(current, step.substring(0, bracket)),
						Integer.parseInt(step.substring(bracket + 1, step.length() - 1).trim()));
			} else if (step.length() > 0) {
				current = child(current, step);
			}
			if (current instanceof DataObject && i + 1 < steps.length) {
				StringBuilder rest = new StringBuilder(steps[i + 1]);
				for (int j = i + 2; j < steps.length; j++) {
					rest.append('/').append(steps[j]);
				}
				return getValue(current, rest.toString());
			}
		}
		return current;
	}

	private Object child(Object parent, String name) {
		if (parent instanceof Map) {
			return ((Map<?, ?>) parent).get(name);
		}
		if (parent instanceof ServletRequest) {
			Object value = ((ServletRequest) parent).getAttribute(name);
			return value != null ? value : ((ServletRequest) parent).getParameter(name);
		}
		if (parent instanceof HttpSession) {
			return ((HttpSession) parent).getAttribute(name);
		}
		if (parent instanceof ServletContext) {
			return ((ServletContext) parent).getAttribute(name);
		}
		if (parent instanceof PageContext) {
			return ((PageContext) parent).getAttribute(name);
		}
		try {
			PropertyDescriptor[] descriptors = Introspector.getBeanInfo(parent.getClass()).getPropertyDescriptors();
			for (int i = 0; i < descriptors.length; i++) {
				if (descriptors[i].getName().equals(name) && descriptors[i].getReadMethod() != null) {
					return descriptors[i].getReadMethod().invoke(parent);
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read " + name + " of " + parent.getClass().getName(), e);
		}
		return null;
	}

	private Object element(Object values, int index) {
		if (values == null || index < 1) {
			return null;
		}
		if (values.getClass().isArray()) {
			return index <= Array.getLength(values) ? Array.get(values, index - 1) : null;
		}
		if (values instanceof List) {
			List<?> list = (List<?>) values;
			return index <= list.size() ? list.get(index - 1) : null;
		}
		if (values instanceof Iterable) {
			Iterator<?> it = ((Iterable<?>) values).iterator();
			for (int i = 1; it.hasNext(); i++) {
				Object value = it.next();
				if (i == index) {
					return value;
				}
			}
			return null;
		}
		return index == 1 ? values : null;
	}
}
