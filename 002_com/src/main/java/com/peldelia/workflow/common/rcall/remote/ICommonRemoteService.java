package com.peldelia.workflow.common.rcall.remote;

/**
 * In CommonRemoteService an unregistered scope throws RuntimeException rather than returning null.
 */
public interface ICommonRemoteService {
	
	/**
	 * 远程调用
	 * 
	 * @param scope 远程调用类型
	 * @param data  远程调用过程中传入的参数
	 * @return      远程调用的结果
	 */
	public Object call(String scope, Object data);
}
