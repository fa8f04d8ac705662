package com.peldelia.workflow.common.rcall.remote;

/**
 * Receives the same scope string it was registered under.
 */
public interface IRemoteHandler {

	/**
	 * 远程调用方法
	 * @param scope     loacal方法的具体类型
	 * @param data      调用时的数据
	 * @return          调用的结果
	 */
	public Object handle(String scope, Object data);
}
