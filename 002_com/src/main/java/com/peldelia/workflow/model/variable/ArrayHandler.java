/*
 * Collects items one at a time, then builds an array whose component type was fixed at
 * construction.
 */
package com.peldelia.workflow.model.variable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 逐个收集元素，最后生成指定成员类型的数组
 * </pre>
 */
public class ArrayHandler {

	private final Class componentType;

	private final List<Object> items = new ArrayList<Object>();

	public ArrayHandler(Class componentType) {
		this.componentType = componentType;
	}

	public void addObject(Object item) {
		items.add(item);
	}

	/**
	 * 成员类型的数组(基本类型时为基本类型数组)
	 */
	public Object getObject() {
		Object array = Array.newInstance(componentType, items.size());
		for (int i = 0; i < items.size(); i++) {
			// Array.set unwraps values for primitive arrays: int.class with items 1 and 2 gives
			// int[]{1, 2}. A null or mistyped item raises IllegalArgumentException.
			Array.set(array, i, items.get(i));
		}
		return array;
	}
}
