package com.peldelia.bps.taskpool.api;

/**
 * 排除人缓存接口
 */
public interface IExcludeParticipantsCache {

	/**
	 * 获取排除人
	 * 
	 * @param excludeUniqueID
	 */
	public abstract String getExcludeParticipant(String excludeUniqueID);

	/**
	 * 添加排除人
	 * 
	 * @param excludeUniqueID
	 * @param queueName
	 * @param excludeParticipant
	 */
	public abstract void putIfAbsent(String excludeUniqueID,
			String queueName, String excludeParticipant);

	/**
	 * 刷排除人
	 * 
	 * @param excludeUniqueID
	 * @param excludeParticipant
	 */
	public abstract boolean changeIfExist(String excludeUniqueID,
			String excludeParticipant);

	/**
	 * 删除排除人
	 * 
	 * @param excludeUniqueID
	 */
	public abstract boolean remove(String excludeUniqueID);

	/**
	 * 清除某个任务池-参与者列表
	 * 
	 * @param queueName
	 */
	public abstract void clearByQueueName(String queueName);

}
