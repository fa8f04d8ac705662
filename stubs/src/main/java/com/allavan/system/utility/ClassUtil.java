/* Stand-in for the application platform (EOS): class loading and reflective instantiation. */
package com.allavan.system.utility;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ClassUtil {

	private ClassUtil() {
	}

	/**
	 * 用线程上下文类加载器装入类并以与参数匹配的公共构造函数创建实例; args 为 null 时用无参构造函数
	 */
	public static Object newInstance(String className, Object[] args) throws ClassNotFoundException,
			NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = ClassUtil.class.getClassLoader();
		}
		Class<?> cls = Class.forName(className, true, loader);
		Object[] values = args == null ? new Object[0] : args;
		for (Constructor<?> ctor : cls.getConstructors()) {
			Class<?>[] types = ctor.getParameterTypes();
			if (types.length != values.length) {
				continue;
			}
			boolean match = true;
			for (int i = 0; i < types.length && match; i++) {
				match = values[i] == null ? !types[i].isPrimitive() : wrap(types[i]).isInstance(values[i]);
			}
			if (match) {
				return ctor.newInstance(values);
			}
		}
		throw new NoSuchMethodException(className + ": no public constructor for " + values.length + " argument(s)");
	}

	static Class<?> wrap(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) {
			return Integer.class;
		}
		if (type == long.class) {
			return Long.class;
		}
		if (type == boolean.class) {
			return Boolean.class;
		}
		if (type == double.class) {
			return Double.class;
		}
		if (type == float.class) {
			return Float.class;
		}
		if (type == short.class) {
			return Short.class;
		}
		if (type == byte.class) {
			return Byte.class;
		}
		return type == char.class ? Character.class : Void.class;
	}
}
