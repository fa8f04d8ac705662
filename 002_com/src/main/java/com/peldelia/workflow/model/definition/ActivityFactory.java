/*
 * Maps four type strings to dedicated subclasses; any other string yields a plain Activity whose
 * type is that string.
 */
package com.peldelia.workflow.model.definition;

/**
 * 按活动类型创建Activity，未知类型时创建普通Activity并设置其类型.
 */
public class ActivityFactory {

	public static Activity createActivity(String actType) {
		Activity act = null;
		// The comparison is case-sensitive, so "Manual" falls through to the else branch, and a
		// null type throws NullPointerException here.
		if(actType.equals("manual")){  //新建人工活动
			act = new ManualActivity();
		}else if(actType.equals("toolapp")){//新建自动活动
			act = new AutoActivity();
		}else if(actType.equals("subflow")){//新建子流程活动
			act = new SubProcessActivity();
		}else if (actType.equals("route")) { //新建路由活动
			act = new RouteActivity();
		}else{
			act = new Activity();
			act.setType(actType);
		}
		return act;
	}
}
