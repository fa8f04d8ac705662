/*
 * An Activity whose type is set to "route" on construction.
 */
package com.peldelia.workflow.model.definition;

/**
 * 
 * 路由活动
 */
public class RouteActivity extends Activity{
    
	public RouteActivity() {
		setType("route");
	}
}
