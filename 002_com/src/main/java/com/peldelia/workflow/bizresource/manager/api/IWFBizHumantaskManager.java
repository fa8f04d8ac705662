package com.peldelia.workflow.bizresource.manager.api;

import com.peldelia.bps.data.WFBizHumantask;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

import java.util.List;

/**
 * Manages human-task business resources. It has the same shape as the operation, rule and variable
 * managers: save, delete, expand, paged query, canInsert, reference lookup, and move or copy into
 * a catalog. Every call answers through a WFBizResponse. Resource and catalog IDs are Strings
 * here. isExistReferences reports its result in the response code rather than in a returned
 * boolean.
 */
public interface IWFBizHumantaskManager {

	/**
	 * 该方法用于新增或修改WFHumantask对象的WORKFLOWRESOURCEID信息。
	 * 
	 * @param htObject
	 *            传递过来的WFHumantask对象
	 * @return IWFResponse ：返回WFHumantask对象
	 */
	public WFBizResponse saveBizHumantask(WFBizHumantask htObject);

	/**
	 * 该方法用于删除WFHumantask对象
	 * 
	 * @param htObjectList
	 *            WFHumantask对象
	 * @return 无
	 */
	public WFBizResponse deleteBizHumantaskList(List<WFBizHumantask> htObjectList);

	/**
	 * 该方法用于删除一个对象
	 * 
	 * @param htObject
	 *            WFHumantask对象
	 * @return 无
	 */
	public WFBizResponse deleteBizHumantask(WFBizHumantask htObject);

	/**
	 * 该方法用于获取WFHumantask对象
	 * 
	 * @param htObject
	 *            所对应的WFHumantask对象
	 * @return IWFResponse：返回所对应的WFHumantask对象
	 */
	public WFBizResponse expandBizHumantask(WFBizHumantask htObject);

	/**
	 * 该方法用于获取HumantaskInst对象
	 * 
	 * @param condition
	 *            查询条件对象 --目前只支持一般对象替换方式
	 * @return IWFResponse：返回所对应的逻辑expand对象
	 */
	public WFBizResponse expandBizHumantaskInst(WFBizHumantask condition);

	/**
	 * 根据条件获取BizHumantask对象集
	 * 
	 * @param condition
	 *            查询条件/PageCond
	 * @return IWFResponse：返回所对应的BizHumantaskList column
	 */
	public WFBizResponse queryBizHumantask(WFBizHumantask condition, PageCond page);

	/**
	 * 判断某一BizHumantask是否可以插入到数据库中（逻辑导出、Move过程中） name相同即不可插入
	 * 
	 * @param bizrescommobj
	 *            业务资源对象
	 * @return boolean true 可以插入
	 */
	public WFBizResponse canInsert(WFBizHumantask bizrescommobj);

	/**
	 * 获取业务资源被引用的情况
	 * 
	 * @param resobjectID
	 *            业务资源对象ID
	 * @return List<IWFBizObject> 编排流程列表
	 */
	public WFBizResponse getReferences(String resobjectID);

	/**
	 * 判断业务资源被引用的情况
	 * 
	 * @param resobjectID
	 *            业务资源对象ID
	 * @return IWFResponse code:0-不存在 1-存在
	 */
	public WFBizResponse isExistReferences(String resobjectID);

	/**
	 * 移动业务资源
	 * 
	 * @param listBizResource
	 *            业务资源列表
	 * @param destCID
	 *            目标目录ID
	 * @return boolean 成功,失败
	 */
	public WFBizResponse moveResource(List<WFBizHumantask> listBizResource, String destCID);

	/**
	 * 复制业务资源
	 * 
	 * @param listBizResource
	 *            业务资源列表
	 * @param destCID
	 *            目标目录ID
	 * @return boolean 成功,失败
	 */
	public WFBizResponse copyResource(List<WFBizHumantask> listBizResource, String destCID);

}
