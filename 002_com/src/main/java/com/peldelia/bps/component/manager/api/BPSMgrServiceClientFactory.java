/*
 * Caches one IBPSMgrServiceClient per UDDI address ID in a static map guarded by a single lock.
 * getClient returns the cached client or builds one through locateServiceClient. That method picks
 * the remote variant when the address exists and is not local, and the local variant otherwise,
 * for unknown IDs too. remove drops an entry so the next getClient rebuilds it. getTestClient
 * bypasses the cache. A single shared BPSLoginManager is also exposed.
 */
package com.peldelia.bps.component.manager.api;

import com.allavan.workflow.api.impl.UddiAddress;
import com.allavan.workflow.api.impl.UddiAddressList;
import com.peldelia.bps.component.manager.api.impl.BPSMgrServiceClient;
import com.peldelia.workflow.api.WFServiceException;

import java.util.HashMap;

/**
 * Description... : 本地调用客户端工厂 <P>
 */
public class BPSMgrServiceClientFactory
{
	/*
	 * [实现要求]
	 * 缓存IBPSMgrServiceClient
	 * 提供IBPSMgrServiceClient查找
	 * 提供IBPSMgrServiceClient创建
	 * 提供IBPSMgrServiceClient清空
	 */
	
	/** 默认名为‘default’*/
	private static HashMap<String, IBPSMgrServiceClient> _clientCache=new HashMap<String, IBPSMgrServiceClient>();
	
	private static Object lock = new Object();
	
	private static BPSLoginManager loginMgr = new BPSLoginManager();
	
	private static BPSMgrServiceClientFactory factoryInstance = new BPSMgrServiceClientFactory();
	
	private BPSMgrServiceClientFactory(){
	}

	/**
	 * 返回登陆管理器
	 * @return
	 */
	public static BPSLoginManager getLoginManager(){
		return loginMgr;
	}

	/**
	 * 返回 获取IBPSMgrServiceClient接口的缺省的实现类的实例对象 <P>
	 *
	 * @return
	 * @throws WFServiceException
	 */
	public static IBPSMgrServiceClient getDefaultClient() throws WFServiceException
	{
		return getClient("default");
	}

	/**
	 * 获取clientID指定的服务客户端 <P>
	 * 如果clientID为null，则返回null
	 *
	 * @param clientID   服务ID
	 * @return
	 * @throws WFServiceException
	 */
	public static IBPSMgrServiceClient getClient(String clientID) throws WFServiceException
	{
		// A null ID yields null instead of a cached client.
		if (clientID == null)
		{
			return null;
		}

		// 从缓存中获取
		IBPSMgrServiceClient client;
		synchronized(lock) {
			client = _clientCache.get(clientID);
			if (client != null)
			{
				return client;
			}
			else
			{
				// 不存在则创建
				client = locateServiceClient(clientID);
				_clientCache.put(clientID, client);
			}			
		}

		return client;
	}
	
	/**
	 * Never cached, so each call creates a new client for the given address.
	 */
	public static IBPSMgrServiceClient getTestClient(UddiAddress address) throws WFServiceException {
		return new BPSMgrServiceClient(address, factoryInstance);
	}
	
	/**
	 * Removing an ID that is not cached leaves the map unchanged.
	 */
	public static void remove(String clientID){
		synchronized (lock) {
			_clientCache.remove(clientID);
		}
	}

	/**
	 * Called only from getClient while the lock is held, which keeps its own put on the plain
	 * HashMap serialized with other access.
	 */
	private static IBPSMgrServiceClient locateServiceClient(String uddiAddressID) throws WFServiceException
	{
		IBPSMgrServiceClient client = null;
		UddiAddress address = UddiAddressList.getUddiAddress(uddiAddressID);
		// 如果非空，且是远程，则采用远程调用方式
		if ((address != null) && (!address.isLocal()))
		{
			client = new BPSMgrServiceClient(address, factoryInstance);
		}
		// 否则采用本地方式
		else
		{
			client = new BPSMgrServiceClient(factoryInstance);
		}

		_clientCache.put(uddiAddressID, client);
		return client;
	}
}
