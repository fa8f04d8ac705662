/* Stand-in for the application platform (EOS): conversions of values to Java types and of beans to SDO data objects. */
package com.peldelia.ext.data.sdo;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataUtil {

	private static final String[] DATE_FORMATS = { "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss",
			"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyyMMdd", "HH:mm:ss" };

	public static String toString(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Date) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value);
		}
		return value.toString();
	}

	public static long toLong(Object value) {
		Object l = toType(Long.class, value);
		return l == null ? 0L : ((Long) l).longValue();
	}

	public static BigDecimal toBigDecimal(Object value) {
		return (BigDecimal) toType(BigDecimal.class, value);
	}

	public static Date toDate(Object value) {
		if (value == null || value instanceof Date) {
			return (Date) value;
		}
		if (value instanceof Calendar) {
			return ((Calendar) value).getTime();
		}
		if (value instanceof Number) {
			return new Date(((Number) value).longValue());
		}
		String s = value.toString().trim();
		if (s.length() == 0) {
			return null;
		}
		for (int i = 0; i < DATE_FORMATS.length; i++) {
			if (DATE_FORMATS[i].replace("'", "").length() == s.length()) {
				try {
					SimpleDateFormat format = new SimpleDateFormat(DATE_FORMATS[i]);
					format.setLenient(false);
					return format.parse(s);
				} catch (ParseException e) {
				}
			}
		}
		try {
			return java.sql.Timestamp.valueOf(s);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("not a date: " + s);
		}
	}

	/**
	 * Converts a value to the given class (a primitive class gives its wrapper; null stays null).
	 */
	public static Object toType(Class<?> type, Object value) {
		if (value == null || type == null || type.isInstance(value)) {
			return value;
		}
		String s = value instanceof Date ? toString(value) : value.toString().trim();
		boolean empty = s.length() == 0;
		if (type == String.class) {
			return s;
		}
		if (type == Boolean.class || type == boolean.class) {
			if (value instanceof Number) {
				return Boolean.valueOf(((Number) value).intValue() != 0);
			}
			return empty ? null : Boolean.valueOf("true".equalsIgnoreCase(s) || "1".equals(s) || "y".equalsIgnoreCase(s));
		}
		if (type == Character.class || type == char.class) {
			return empty ? null : Character.valueOf(s.charAt(0));
		}
		if (Date.class.isAssignableFrom(type)) {
			Date d = toDate(value);
			if (d == null || type == Date.class) {
				return d;
			}
			if (type == java.sql.Timestamp.class) {
				return new java.sql.Timestamp(d.getTime());
			}
			return type == java.sql.Time.class ? (Object) new java.sql.Time(d.getTime()) : new java.sql.Date(d.getTime());
		}
		if (empty) {
			return null;
		}
		if (value instanceof Date) {
			s = String.valueOf(((Date) value).getTime());
		} else if (value instanceof Boolean) {
			s = ((Boolean) value).booleanValue() ? "1" : "0";
		}
		BigDecimal n = new BigDecimal(s);
		if (type == BigDecimal.class || type == Number.class) {
			return n;
		}
		if (type == BigInteger.class) {
			return n.toBigInteger();
		}
		if (type == Long.class || type == long.class) {
			return Long.valueOf(n.longValue());
		}
		if (type == Integer.class || type == int.class) {
			return Integer.valueOf(n.intValue());
		}
		if (type == Short.class || type == short.class) {
			return Short.valueOf(n.shortValue());
		}
		if (type == Byte.class || type == byte.class) {
			return Byte.valueOf(n.byteValue());
		}
		if (type == Double.class || type == double.class) {
			return Double.valueOf(n.doubleValue());
		}
		if (type == Float.class || type == float.class) {
			return Float.valueOf(n.floatValue());
		}
		throw new IllegalArgumentException("cannot convert " + value.getClass().getName() + " to " + type.getName());
	}

	/**
	 * Copies the bean properties (or map entries) named like the properties of the type into a new data object.
	 */
	public static DataObject toDataObject(Object bean, Type type) {
		if (bean == null || bean instanceof DataObject) {
			return (DataObject) bean;
		}
		if (type == null) {
			throw new IllegalArgumentException("no SDO type for " + bean.getClass().getName());
		}
		DataObject dataObject = DataFactory.INSTANCE.create(type);
		for (Iterator<?> it = type.getProperties().iterator(); it.hasNext();) {
			Property property = (Property) it.next();
			Object value = read(bean, property.getName());
			if (value == null) {
				continue;
			}
			Type propertyType = property.getType();
			if (property.isMany()) {
				List<Object> list = dataObject.getList(property);
				Iterator<?> values = value.getClass().isArray() ? arrayIterator(value) : value instanceof Collection
						? ((Collection<?>) value).iterator() : java.util.Collections.singleton(value).iterator();
				while (values.hasNext()) {
					list.add(convert(propertyType, values.next()));
				}
			} else {
				dataObject.set(property, convert(propertyType, value));
			}
		}
		return dataObject;
	}

	private static Object convert(Type type, Object value) {
		if (type.isDataType()) {
			return toType(type.getInstanceClass(), value);
		}
		return toDataObject(value, type);
	}

	private static Iterator<Object> arrayIterator(Object array) {
		List<Object> list = new java.util.ArrayList<Object>();
		for (int i = 0; i < Array.getLength(array); i++) {
			list.add(Array.get(array, i));
		}
		return list.iterator();
	}

	private static Object read(Object bean, String name) {
		if (bean instanceof Map) {
			return ((Map<?, ?>) bean).get(name);
		}
		try {
			BeanInfo info = Introspector.getBeanInfo(bean.getClass());
			PropertyDescriptor[] descriptors = info.getPropertyDescriptors();
			for (int i = 0; i < descriptors.length; i++) {
				if (descriptors[i].getName().equals(name) && descriptors[i].getReadMethod() != null) {
					return descriptors[i].getReadMethod().invoke(bean);
				}
			}
			return null;
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read " + name + " of " + bean.getClass().getName(), e);
		}
	}
}
