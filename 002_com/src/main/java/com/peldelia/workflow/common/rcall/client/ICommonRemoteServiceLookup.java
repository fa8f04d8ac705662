/*
 * Provides the remote service that RemoteFactory proxies send each call through.
 */
package com.peldelia.workflow.common.rcall.client;

import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;

public interface ICommonRemoteServiceLookup {
	
	/**
	 * 获得一个icommonRemoteService服务接口
	 */
	public ICommonRemoteService lookup();

}
