/*
 * Defines integer work item states with nested business-state codes, and maps each state to a
 * short English label. The numbers differ from those in ProcessState: 7 is STOPPED here but
 * COMPLETED there, so the two sets must not be mixed.
 */
package com.peldelia.workflow.model.consts;

/**
 * <p>
 * <code>WorkItemState</code>
 * </p>
 *         工作流工作项跟踪模块中状态信息定义类。
 */
public class WorkItemState {
	public static final int WAITING_RECEIVE = 4;
	public static final int STOPPED = 7;
	public static final int SUSPENDED = 8;
	public static final int RUNNING = 10;
	public static final int COMPLETED = 12;
	public static final int TERMINATED = 13;
	public static final int ABORTED = 14;
	
	
	/**
	 * An inner class that is not static, yet its constants are still reached as
	 * WorkItemState.BizState.COMMON without any instance.
	 */
	public class BizState{
		public static final int COMMON = 0;       // 普通工作项
		public static final int AGENT = 1;        // 参与者移交
		public static final int DELGATE = 2;      // 活动实例转办
		public static final int  HELP = 3;
		public static final int  HELP_WAITAFFIRM = 4;
		public static final int  HELP_REDO = 6;
	}

	/**
	 * 获取相应的状态字符串。
	 * 
	 * @param i
	 *            状态标记。
	 * @return 对应的状态字符串。
	 */
	public static String convert(int i) {
		// Any value not listed, such as 0, yields an empty string rather than an error.
		switch (i) {
		case WAITING_RECEIVE:
			return "waiting get";
		case STOPPED:
			return "stop";
		case SUSPENDED:
			return "suspended";
		case RUNNING:
			return "running";
		case COMPLETED:
			return "finished";
		case TERMINATED:
			return "end";
		case ABORTED:
			return "cancel";
		default:
			return "";
		}
	}
}
