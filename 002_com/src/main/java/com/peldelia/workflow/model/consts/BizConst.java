/*
 * Names business resource kinds as string codes. The fields are static but not final, so any code
 * may reassign them at run time.
 */
package com.peldelia.workflow.model.consts;

public class BizConst {
	public static String RESOURCE_CATALOG="business-catalog";
	
	public static String RESOURCE_MANUAL_TASK="manual-task";
	
	public static String RESOURCE_OPERATION="business-operation";
	
	public static String RESOURCE_VARIABLE="business-variable";
	
	public static String RESOURCE_CALENDAR="business-calendar";
	
	//分支规则（路由）
	public static String RESOURCE_BRANCH_RULE = "branch-rule";
	
	//分派规则（参与者分派）
	public static String RESOURCE_PARTICIPANT_RULE = "participant-rule";
}
