package com.peldelia.workflow.bizresource.manager.api;

import com.peldelia.bps.data.WFBizVar;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

import java.util.List;

/**
 * Manages business variable resources, with the same contract shape as the human-task, operation
 * and rule managers. Like queryBizOpersByNames, queryBizVarsByNames looks up several names within
 * one catalog. queryBizVarsByProcessDefID takes a Long process definition ID, while resource and
 * catalog IDs are Strings. The abstract modifiers change nothing, because interface types and
 * methods are implicitly abstract. Every call answers through WFBizResponse, including canInsert.
 */
public abstract interface IWFBizVarManager {

	/**
	 * 该方法用于新增或修改WFBizVar对象
	 * 
	 * @param bizvar
	 *            传递过来的表单对象
	 * @return IWFResponse ：返回表单对象
	 */
	public abstract WFBizResponse saveBizVar(WFBizVar bizvar);

	/**
	 * 该方法用于删除 表单对象
	 * 
	 * @param bizvarList
	 *            表单对象列表
	 * @return 无
	 */
	public abstract WFBizResponse deleteBizVarList(List<WFBizVar> bizvarList);

	/**
	 * 该方法用于删除一个对象
	 * 
	 * @param bizvar
	 *            表单对象
	 * @return IWFResponse ：返回表单对象
	 */
	public abstract WFBizResponse deleteBizVar(WFBizVar bizvar);

	/**
	 * 该方法用于获取表单对象
	 * 
	 * @param bizvarCondition
	 *            所对应的表单对象
	 * @return IWFResponse ：返回所对应的逻辑join对象
	 */
	public abstract WFBizResponse expandBizVar(WFBizVar bizvarCondition);

	/**
	 * 该方法用于获取WFCompressVar对象
	 * 
	 * @param condition
	 *            查询条件对象 --目前只支持IWFCond_EQEQ
	 * @return IWFResponse ：返回所对应的逻辑join对象
	 */
	public abstract WFBizResponse expandBizVarInst(WFBizVar condition);

	/**
	 * 根据条件获取表单对象
	 * 
	 * @param bizvar
	 * @param pageCond
	 * @return
	 */
	public abstract WFBizResponse queryBizVar(WFBizVar bizvar, PageCond pageCond);

	/**
	 * 判断table/form对象是否可以插入到数据库中（导入、move过程中） name相同即不可插入，和模块无关。
	 * 
	 * @param bizvarObj
	 *            表/表单对象
	 * @return boolean true 可以插入
	 */
	public abstract WFBizResponse canInsert(WFBizVar bizvarObj);

	/**
	 * 由变量名查询变量
	 * 
	 * @param names
	 *            变量名列表
	 * @param catalogid
	 *            目录ID
	 * @return IWFResponse ：返回所对应的逻辑join对象
	 */
	public abstract WFBizResponse queryBizVarsByNames(List<String> names, String catalogid);

	/**
	 * 由流程查询对应的变量
	 * 
	 * @param processdef
	 *            流程ID
	 * @return IWFResponse ：返回所对应的逻辑join对象
	 */
	public abstract WFBizResponse queryBizVarsByProcessDefID(Long processdef);

	/**
	 * 获取业务资源被引用的情况
	 * 
	 * @param resobjectID
	 *            业务资源对象ID
	 * @return List<IWFBizObject> 编排流程列表
	 */
	public abstract WFBizResponse getReferences(String resobjectID);

	/**
	 * 判断业务资源被引用的情况
	 * 
	 * @param resobjectID
	 *            业务资源对象ID
	 * @return IWFResponse code:0-不存在 1-存在
	 */
	public abstract WFBizResponse isExistReferences(String resobjectID);

	/**
	 * 移动资源，只是将流程资源移动到目录中,但并不在移动的流程中改写目录名称
	 * 
	 * @param listBizResource
	 *            要移动的流程资源list
	 * @param destCID
	 *            目标目录ID
	 * @return 成功或异常
	 */
	public abstract WFBizResponse moveResource(List<WFBizVar> listBizResource, String destCID);

	/**
	 * 拷贝资源
	 * 
	 * @param listBizResource
	 *            要移动的流程资源list
	 * @param destCID
	 *            目标目录ID
	 * @return 成功或异常
	 */
	public abstract WFBizResponse copyResource(List<WFBizVar> listBizResource, String destCID);

}
