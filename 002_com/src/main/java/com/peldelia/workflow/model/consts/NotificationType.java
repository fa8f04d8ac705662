/*
 * Names three notification kinds, for work items, process instances and activity instances, as
 * fixed string constants.
 */
package com.peldelia.workflow.model.consts;

public class NotificationType {
	public static final String NT_WORKITEM = "workItem";
	public static final String NT_PROCESSINST = "processInst";
	public static final String NT_ACTIVITYINST = "activityInst";
}
