/*
 * An Activity that runs a tool application; it holds that application's ToolAppInfo and an
 * auto-activity kind that defaults to "common".
 */
package com.peldelia.workflow.model.definition;

/**
 * 
 *                   自动活动节点。
 */
public class AutoActivity extends Activity {
	/**
	 * 活动执行的功能调用对象.
	 */
	private ToolAppInfo toolAppInfo = new ToolAppInfo();

	/**
	 * 自动活动的类型，默认为common.
	 */
	private String autoActivityType = "common";

	/*
	 * 默认构造器
	 */
	public AutoActivity() {
		super();
		// Sets the same "toolapp" type string that ActivityFactory uses to choose this class,
		// replacing the empty default from Activity.
		this.setType("toolapp");
	}

	/**
	 * 
	 * 取活动执行的<Application/>对象
	 * 
	 * @return 活动执行的<Application/>对象
	 */
	public ToolAppInfo getToolAppInfo() {
		return this.toolAppInfo;
	}

	/**
	 * 设置活动执行的功能应用对象
	 * 
	 * @param toolAppInfo
	 *            功能对象
	 */
	public void setToolAppInfo(ToolAppInfo toolAppInfo) {
		this.toolAppInfo = toolAppInfo;
	}

	public String getAutoActivityType() {
		return this.autoActivityType;
	}

	public void setAutoActivityType(String autoActivityType) {
		this.autoActivityType = autoActivityType;
	}
}
