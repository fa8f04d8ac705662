/*
 * Pulls the paging condition out of a query result of any shape. A ResultList hands it over
 * directly. A plain list or array yields the "_pageCond" property of its first element, but only
 * when that element is an SDO DataObject. Null input or an empty list or array gives null, and any
 * other shape gives the caller's default.
 */
package com.allavan.workflow;

import com.allavan.system.annotation.Bizlet;
import com.allavan.workflow.helper.ResultList;

import commonj.sdo.DataObject;

import java.lang.reflect.Array;

public class PageCondFetcher {

    /**
     * 从查询结果中获取预留分页字段的值 注意: 返回值使用泛型避免对数字的强制类型转换
     *
     * @param resultSrc  查询结果值(可以为数组或者SDO对象)
     * @param defaultValue 默认值，当查询结果不是ResultList对象且首个元素不是SDO对象时使用
     * @return 分页条件，结果为空时返回null，无法获取时返回默认值
     */
    @Bizlet
	public static <T> T fetchPageCond(Object resultSrc, T defaultValue) {
		T returnValue = null;
		if (resultSrc == null) {
			returnValue = null;
		} else if (resultSrc instanceof java.util.List) {
			// ResultList is tested before the generic List branch because it is itself a List and
			// carries its own page condition.
			if (resultSrc instanceof ResultList) {
				ResultList resultList = (ResultList) resultSrc;
				returnValue = (T) resultList.getPageCond();
			} else {
				java.util.List listSrc = (java.util.List) resultSrc;
				// An empty collection returns null rather than defaultValue, so callers can tell
				// "no rows" apart from "unhandled result shape".
				if (listSrc.size() == 0) {
					returnValue = null;
				} else {
					Object o = listSrc.get(0);
					if (o instanceof DataObject) {
						DataObject dataObject = (DataObject) o;
                        // The cast to T is unchecked, so a mismatched type only fails with
                        // ClassCastException where the caller assigns the result.
                        returnValue = (T) dataObject.get("_pageCond");
					}else {
						// list 类型的结果集非ResultList类型，不处理，直接返回
						returnValue = defaultValue;
					}
				}
			}

		} else if (resultSrc.getClass().isArray()) {
			if (Array.getLength(resultSrc) == 0) {
				returnValue = null;
			} else {
				Object o = Array.get(resultSrc, 0);
				if (o instanceof DataObject) {
					DataObject dataObject = (DataObject) o;
                    returnValue = (T) dataObject.get("_pageCond");
				}else {
					// Object 数组结果集，不处理，直接返回
					returnValue = defaultValue;
				}
			}
		} else {
				// 非常规结果集，不处理，直接返回
				returnValue = defaultValue;
		}

		return returnValue;

	}

}
