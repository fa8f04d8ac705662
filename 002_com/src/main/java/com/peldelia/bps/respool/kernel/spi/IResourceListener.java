package com.peldelia.bps.respool.kernel.spi;

/**
 * 资源监听器：资源将要从队列中取出时被通知
 */
public interface IResourceListener<T> {

	/**
	 * 资源将要从队列中取出
	 * @param queueName 队列名称
	 * @param res 资源
	 * @return true 资源可以交出（已被本次获取占有）；false 资源已不存在（如已被他处取走或删除），跳过它
	 */
	boolean onPop(String queueName, T res);
}
