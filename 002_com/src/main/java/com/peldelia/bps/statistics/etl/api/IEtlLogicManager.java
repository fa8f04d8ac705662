package com.peldelia.bps.statistics.etl.api;

/**
 * 
 * 统计菜单相关业务方法类。
 * 
 * 与统计菜单的相关接口在这里。
 * 
 *
 */
public interface IEtlLogicManager {

	/**
	 * 
	 * 将以上月份作为计数器，针对发生早于这个月份的数据(包含当月内的)进行 ETL 运算，然后展示
	 * 
	 * @param monthCount
	 *            要进行ETL运算的月的个数.
	 * @throws EtlException
	 */
	public void collectHistoryData(int monthCount) throws EtlException;

	/**
	 * 
	 * 每天的某一个时间点，系统根据 BPS_ETL_HISTORY 中的最后一条工作效率事实表计算结果中的年月确定日期段进行
	 * ETL 运算，然后将该结果写入 BPS_ETL_HISTORY 中
	 * 
	 * 即： 将以该值的年月作为计数器，针对发生早于这个月份的数据(包含当月内的)进行 ETL 运算，根据同一个周期(天, 周, 月, 年)
	 * 的同一个流程及其环节只显示最后一条记录
	 * 
	 * @throws EtlException
	 */
	public void collectFactData() throws EtlException;

	/**
	 * 统计当前月内的效率，完成后展示
	 * @throws EtlException
	 */
	public void collectCurrentMonthData() throws EtlException;

	/**
	 * 统计指定月内的办理数据
	 * 
	 * @param year
	 * @param month
	 * @throws EtlException
	 */
	public void collectOneMonthData(int year, int month) throws EtlException;

	/**
	 * 保存/修改 ETL定时器触发的配置
	 * 
	 * @param timerConfig
	 *            EtlConfigModel
	 * @throws EtlException
	 */
	public void saveTimerConfig(EtlConfigModel timerConfig) throws EtlException;

	/**
	 * 获得 ETL定时器触发的配置
	 * 
	 * @return EtlConfigModel
	 * @throws EtlException
	 */
	public EtlConfigModel getTimerConfig() throws EtlException;

	/**
	 * 判断历史数据是否已初始化，或者进行历史数据是否处于差一年内的ETL运算过程
	 */
	public boolean isInitHistoryData() throws EtlException;

	/**
	 * 获得BPS状态检测邮箱
	 * @return
	 * @throws EtlException
	 */
	public String getEtlEmail() throws EtlException;

	/**
	 * 存储BPS状态检测邮箱
	 * @param email
	 * @throws EtlException
	 */
	public void saveEtlEmail(String email) throws EtlException;
	
	/**
	 * 获得存储过程开启标记STORE_PROCEDURE_FLAG
	 * @return
	 * @throws EtlException
	 */
	public boolean getIsOpenProcedure() throws EtlException;
	
	/**
	 * 存储存储过程开启标记STORE_PROCEDURE_FLAG
	 * @param openProcedure
	 * @throws EtlException
	 */
	public void saveIsOpenProcedure(boolean openProcedure) throws EtlException;

	/**
	 * 设置锁标记
	 * @param unLock
	 * @throws EtlException
	 */
	public void setUnLock(boolean unLock) throws EtlException;
	
}
