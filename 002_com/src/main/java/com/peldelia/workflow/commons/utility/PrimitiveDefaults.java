/*
 * Maps a Class to the boxed zero value that Java gives an uninitialised field of that primitive
 * type.
 */
package com.peldelia.workflow.commons.utility;

/**
 * 基本类型的缺省值
 */
public class PrimitiveDefaults {

	private PrimitiveDefaults() {
	}

	/**
	 * 基本类型的缺省值(装箱)，非基本类型及void返回null
	 */
	public static Object getDefaultValue(Class<?> type) {
		// Identity comparison works because each primitive type has exactly one Class object.
		// Wrapper classes such as Integer.class do not match and fall through to null.
		if (type == boolean.class) {
			return Boolean.FALSE;
		} else if (type == char.class) {
			return Character.valueOf('\0');
		} else if (type == byte.class) {
			return Byte.valueOf((byte) 0);
		} else if (type == short.class) {
			return Short.valueOf((short) 0);
		} else if (type == int.class) {
			return Integer.valueOf(0);
		} else if (type == long.class) {
			return Long.valueOf(0L);
		} else if (type == float.class) {
			return Float.valueOf(0f);
		} else if (type == double.class) {
			return Double.valueOf(0d);
		}
		return null;
	}
}
