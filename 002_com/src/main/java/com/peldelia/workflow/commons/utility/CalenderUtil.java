/*
 * Formats epoch milliseconds as the engine's yyyyMMddHHmmss time string in the JVM's default time
 * zone.
 */
package com.peldelia.workflow.commons.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class CalenderUtil {

	/** 引擎保存时间所用的格式 */
	private static final String TIME_FORMAT = "yyyyMMddHHmmss";

	private CalenderUtil() {
	}

	/**
	 * 毫秒时间转为引擎时间串(yyyyMMddHHmmss)
	 */
	public static String getTimeString(long millis) {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe and
		// must not be shared between threads.
		return new SimpleDateFormat(TIME_FORMAT).format(new Date(millis));
	}
}
