/*
 * Keeps how an activity is started: an activation rule defaulting to "directRunning", a restart
 * rule defaulting to "restart", and a ToolAppInfo for the activation rule. It is tied back to the
 * owning Activity given at construction.
 */
package com.peldelia.workflow.model.definition;

import java.io.Serializable;

public class StartActivityStrategy implements Serializable {
	 
	private static final long serialVersionUID = -1914844516065672399L;
	//激活规则，默认"directRunning"直接激活
	private String activateRule = "directRunning";
	//激活异常规则，默认重起动restart
	private String reStartRule = "restart";
	private ToolAppInfo activateRuleToolApp = new ToolAppInfo();
	private Activity activity;
	
	/**
	 * The activity reference is stored as given; a null is accepted and can only be replaced
	 * through setActivity.
	 */
	public StartActivityStrategy(Activity activity){
		this.activity = activity;
	}

	public ToolAppInfo getActivateRuleToolApp() {
		return activateRuleToolApp;
	}

	public String getActivateRule() {
		return activateRule;
	}//得到激活规则

	public String getReStartRule() {
		return reStartRule;
	}

	public void setActivateRule(String activateRule) {
		this.activateRule = activateRule;
	}

	public void setReStartRule(String reStartRule) {
		this.reStartRule = reStartRule;
	}

	public void setActivateRuleToolApp(ToolAppInfo activateRuleToolApp) {
		this.activateRuleToolApp = activateRuleToolApp;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
