package com.peldelia.bps.statistics.etl.api;

/**
 * 统计查询详细信息接口
 * 
 *
 */
public interface IQueryDetailInst {
	/**
	 * 查询某租户目前运行流程、历史结束流程或者挂起流程定义效率统计表中的超时信息明细
	 * 
	 * @param cond
	 *            查询条件对象
	 * @return ProcessDetailResult 返回值
	 */
	ProcessDetailResult queryProcessDetail(ProcessCond cond);

	/**
	 * 查询某租户对应活动定义的效率统计表中耗时信息明细。
	 * 
	 * @param cond
	 *            查询条件对象
	 * @return ProcessDetailResult 返回值
	 */
	ProcessDetailResult queryActDetail(ProcessCond cond);

}
