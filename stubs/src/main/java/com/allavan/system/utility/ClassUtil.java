/* Stand-in for the application platform (EOS): class loading and reflective instantiation. */
package com.allavan.system.utility;

import java.lang.reflect.Array;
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
			if (accepts(ctor.getParameterTypes(), values)) {
				return ctor.newInstance(values);
			}
		}
		throw new NoSuchMethodException(className + ": no public constructor for " + values.length + " argument(s)");
	}

	/**
	 * 参数能否传给这些形参: 个数相同, 每个值是形参类型 (基本类型按其包装类) 的实例, null 只对非基本类型
	 */
	public static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
			if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}
}
