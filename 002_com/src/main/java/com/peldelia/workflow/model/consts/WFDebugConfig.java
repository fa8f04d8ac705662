package com.peldelia.workflow.model.consts;

/**
 * <code>WFDebugConfig</code><br>
 * 工作流引擎调试信息配置类
 */
public class WFDebugConfig {
	/**
	 * 调试状态
	 */
	public static final boolean DEBUG_MODE = false;

	/**
	 * 树缓存的调试状态
	 */
	public static final boolean DEBUG_TREECACHE = false;
}
