/* Stand-in for the workflow engine: calendar helper (minutes to a day/hour/minute period). */
package com.peldelia.workflow.util.ext;

import com.allavan.workflow.data.WFTimePeriod;

public class WFCalenderUtil {

	/** The period of a number of minutes on the 24-hour clock: days, hours, minutes. */
	public static WFTimePeriod getTimePeriod(int minutes) {
		WFTimePeriod p = new WFTimePeriod();
		p.setDay(minutes / (24 * 60));
		p.setHour(minutes % (24 * 60) / 60);
		p.setMinute(minutes % 60);
		return p;
	}

	/** Minutes of a period (0 for null). */
	public static int toMinutes(WFTimePeriod p) {
		return p == null ? 0 : (p.getDay() * 24 + p.getHour()) * 60 + p.getMinute();
	}
}
