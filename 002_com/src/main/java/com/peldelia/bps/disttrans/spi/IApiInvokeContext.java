package com.peldelia.bps.disttrans.spi;

import com.peldelia.bps.disttrans.impl.BPSApiInvokeInfo;

import java.util.List;

/**
 * 远程API操作历史信息管理接口定义。
 * 
 *
 */
public interface IApiInvokeContext {
	
	/**
	 * 添加一条远程API操作记录。
	 * @param apiInvoke
	 * @return
	 */
	public Object addInvoke(BPSApiInvokeInfo apiInvoke);
	
	/**
	 * 以事务ID为维度获取该事务中的远程API操作历史信息。
	 * @param transactionID
	 * @return
	 */
	public List<BPSApiInvokeInfo> getInvokes(String transactionID);
	
	/**
	 * 根据事务ID移除远程API操作历史信息。
	 * @param transactionID
	 */
	public void removeInvokes(String transactionID);
	
	/**
	 * 根据事务ID判断事务是否开启，即是否记录过远程API的操作历史信息。
	 * @param transactionID
	 * @return
	 */
	public boolean isTransactionBegin(String transactionID);
	
}
