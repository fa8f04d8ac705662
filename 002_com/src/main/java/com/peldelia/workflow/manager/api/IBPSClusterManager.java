package com.peldelia.workflow.manager.api;

/**
 * 管理集群基本信息的服务接口
 * 
 */
public interface IBPSClusterManager {
	
	/**
	 * 返回集群是否启动，如果服务停止状态返回false
	 * @return
	 */
	public boolean isEngineStarted();
	
	/**
	 * 返回应用集群属性值
	 * @return
	 */
	public String getClusterEnabled();

	/**
	 * 刷新应用服务的连接服务列表
	 */
	public void refreshMemberManagerList();
}
