/*
 * Caches one workflow service client per source id in a static HashMap, guarded by a single lock.
 * getClient returns the cached client or locates a new one. updateClient always relocates and
 * replaces the entry, and remove drops it. Locating looks up a UDDI address by id and builds a
 * local client when there is no address or it is local, otherwise a remote one.
 * getClient(UddiAddress) bypasses the cache entirely.
 */
package com.allavan.workflow.api;

import com.allavan.workflow.api.impl.BPSServiceClient;
import com.allavan.workflow.api.impl.UddiAddress;
import com.allavan.workflow.api.impl.UddiAddressList;
import com.peldelia.workflow.api.WFServiceException;

import java.util.HashMap;

/**
 * 流程引擎客户端工厂类。
 * <p>本类负责创建、维护多组流程引擎服务源。</p>
 * <p>提供<tt>连接</tt>、<tt>维护</tt>、<tt>删除</tt>服务的绑定关系</p>
 *
 * <p>
 * 本工厂所产生的客户端实例按服务源ID缓存，这个ID标识了一个流程引擎服务源。<br />
 * 本工厂实例是单例化的。
 * </p>
 */
public class BPSServiceClientFactory {

	/**
	 * HashMap is not thread-safe, so every read or write goes through lock.
	 */
	private static HashMap<String, IBPSServiceClient> _clientCache = new HashMap<String, IBPSServiceClient>();

	private static Object lock = new Object();

	private static BPSLoginManager loginMgr = new BPSLoginManager();

	private static BPSServiceClientFactory factoryInstance = new BPSServiceClientFactory();

	private BPSServiceClientFactory() {

	}

	/**
	 * 流程引擎客户端登录管理器。
	 *
	 * @return 返回流程引擎客户端登录管理器
	 */
	public static BPSLoginManager getLoginManager() {
		return loginMgr;
	}

	/**
	 * 获得流程引擎默认客户端接口。
	 *
	 * @return 流程引擎默认客户端接口
	 * @throws WFServiceException
	 *             定位失败时执行
	 */
	public static IBPSServiceClient getDefaultClient()
			throws WFServiceException {

		return getClient("default");
	}

	/**
	 * 获得指定ID的流程引擎客户端接口。
	 *
	 * @param uuid
	 *            约定的服务源的唯一标识。
	 * @return ID指定的流程引擎客户端接口，ID为null时返回null。
	 * @throws WFServiceException
	 *             定位失败时执行
	 */
	public static IBPSServiceClient getClient(String uuid)
			throws WFServiceException {

		// A null id returns null before the cache or the UDDI lookup is touched.
		if (uuid == null) {
			return null;
		}

		IBPSServiceClient client;
		synchronized (lock) {

			// Check and insert happen under the same lock, so concurrent callers with one id get
			// the same client.
			client = _clientCache.get(uuid);
			if (client != null) {
				return client;
			}

			client = locateServiceClient(uuid);
			_clientCache.put(uuid, client);
		}
		return client;
	}

	/**
	 * 重新定位并更新指定ID的流程引擎客户端接口
	 *
	 * @param uuid
	 *            流程引擎uuid唯一标识
	 * @throws WFServiceException
	 */
	public static void updateClient(String uuid) throws WFServiceException {

		synchronized (lock) {

			IBPSServiceClient client = locateServiceClient(uuid);
			_clientCache.put(uuid, client);
		}
	}

	/**
	 * 通过 uddi 定位流程引擎客户端，地址不存在或为本地时创建本地客户端
	 *
	 * @param uddiAddressId
	 *            流程引擎uuid唯一标识
	 * @return 新建立的客户端
	 * @throws WFServiceException
	 */
	private static IBPSServiceClient locateServiceClient(String uddiAddressId)
			throws WFServiceException {

		BPSServiceClient client = null;

		UddiAddress address = UddiAddressList.getUddiAddress(uddiAddressId);
		if (address == null || address.isLocal()) {
			client = new BPSServiceClient(factoryInstance);
		} else {
			client = new BPSServiceClient(address, factoryInstance);
		}

		// This put also caches the new client; both callers invoke this method only while holding
		// lock, which this unsynchronized write relies on.
		_clientCache.put(uddiAddressId, client);
		return client;

	}

	/**
	 * 删除客户端实例缓存
	 *
	 * @param uuid
	 *            流程引擎uuid唯一标识
	 */
	public static void remove(String uuid) {
		synchronized (lock) {
			_clientCache.remove(uuid);
		}
	}

	/**
	 * 根据地址对象新建客户端接口（不缓存）
	 * @param address 服务源地址
	 * @return 新建的客户端接口
	 */
	public static IBPSServiceClient getClient(UddiAddress address){
		 // Each call builds a new client, so repeated calls with one address do not share an
		 // instance.
		 return new BPSServiceClient(address, factoryInstance);
	}

}
