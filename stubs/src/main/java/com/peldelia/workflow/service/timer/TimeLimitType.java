/* Stand-in for the workflow engine: what a time limit (TimeLimitContext of an ITimeLimitCalculator) belongs to. */
package com.peldelia.workflow.service.timer;

public enum TimeLimitType {
	PROCESS, ACTIVITY, WORKITEM
}
