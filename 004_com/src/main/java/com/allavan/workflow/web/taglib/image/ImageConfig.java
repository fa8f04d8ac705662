/*
 * Maps an activity type to icon bounds at the origin: 24x24 for "route", and 32x32 for any other
 * type or null.
 */
package com.allavan.workflow.web.taglib.image;

import java.awt.Rectangle;

/**
 * 各类活动图标的尺寸
 */
public class ImageConfig {

	/**
	 * @param type 活动类型，null或未知类型取缺省尺寸
	 */
	public static Rectangle getValue(String type) {
		if ("route".equals(type)) {
			return new Rectangle(0, 0, 24, 24);
		}
		return new Rectangle(0, 0, 32, 32);
	}
}
