package com.peldelia.bps.disttrans.spi;

/**
 * 分布式事务的客户端进行提交或回滚动作的接口定义。
 * 
 *
 */
public interface IClientGlobalTransaction {
	
	/**
	 * 事务提交动作
	 */
	public void commit ();

	/**
	 * 事务回滚动作
	 */
    public void rollback ();

    /**
     * 获取事务状态
     * 
     * @return
     */
    public int getStatus();

    /**
     * 获取事务ID
     * 
     * @return
     */
    public String getID();
}
