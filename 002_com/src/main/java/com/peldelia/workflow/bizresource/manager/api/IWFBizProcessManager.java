package com.peldelia.workflow.bizresource.manager.api;

import com.peldelia.bps.data.WFBizProcessDef;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

/**
 * Manages process definitions as business resources. Process definition IDs are passed as Long in
 * getProcessStringByID, getSubProcessesByPID, submitProcess, validateProcess and copyProcess. They
 * are passed as primitive long in queryActivitySubProcessDefName and queryActivitiesOfProcess.
 * Passing a null Long to one of the primitive-long methods throws NullPointerException during
 * unboxing. The abstract modifiers on some methods change nothing, because interface methods are
 * implicitly abstract. submit, validate and copy all carry the current user ID.
 */
public interface IWFBizProcessManager {
	
	/**
	 * 获取指定目录下的流程(查询条件：目录ID)
	 * 
	 * @param proDefCom 含目录ID的流程定义对象
	 * @param pageCond 分页条件
	 * @return WFBizResponse  流程列表
	 */
	public WFBizResponse getBizProcessByCatalog(WFBizProcessDef proDefCom, PageCond pageCond);

	

	/**
	 * 补全流程对象信息，使进一步可用于业务(主要是对于目录ID，用户进行补全)
	 * 
	 * @param proDefCom 流程定义对象
	 * @return WFBizResponse 流程定义对象
	 */
	public WFBizResponse expandBizProcess(WFBizProcessDef proDefCom);
 

	/**
	 * 保存流程资源(新建、改名时的值保存）同时保存相应的流程定义
	 * 
	 * @param proDefCom
	 *            流程
	 * @return WFBizResponse 成功、失败
	 */
	public WFBizResponse saveWFBizProcessDef(WFBizProcessDef proDefCom);
	

	/**
	 * 删除流程 ,同时保存相应的流程定义（0,1,6,7）
	 * 
	 * @param proDefCom
	 *            流程
	 * @return WFBizResponse 成功、失败
	 */
	public WFBizResponse deleteWFBizProcessDef(WFBizProcessDef proDefCom);
	

	/**
	 * 获取流程
	 * 
	 * @param proDefCom
	 *            查询条件
	 * @param pageCond
	 *            分页条件
	 * @return WFBizResponse 流程
	 */
	public WFBizResponse queryWFBizProcessDef(WFBizProcessDef proDefCom,PageCond pageCond);


	/**
	 * 判断流程是否可以新增
	 * 
	 * @param bizprocessobjectInfo
	 *            流程对象
	 * @return WFBizResponse 成功、失败
	 */
	public WFBizResponse canInsert(WFBizProcessDef bizprocessobjectInfo);
	
	
	/**
	 * 查询某一流程版本的字符串
	 * @param nID	流程ID
	 * @return IWFProcessDef	
	 */
	public WFBizResponse getProcessStringByID(Long nID); 
	
	
	/**
	 * 获取指定processdefID包含的子流程
	 * @param processdefID	流程ID
	 * @return List<IWFProcessDef> 流程列表，以 子流程名：子流程ID 形式返回
	 */
	public WFBizResponse getSubProcessesByPID(Long processdefID);
	
	
	/**
	 * 提交流程
	 * @param procDefID	流程ID
	 * @param curUserID 当前用户ID
	 * @return String	true/false	提交是否成功
	 */
	public abstract WFBizResponse submitProcess(Long procDefID, String curUserID);
	
	/**
	 * 验证流程，用于编辑器验证使用
	 * @param procDefID	流程ID
	 * @param curUserID 当前用户ID
	 * @return String	true/false	验证是否通过
	 */
	public abstract WFBizResponse validateProcess(Long procDefID, String curUserID);
	
	/**
	 * 复制流程
	 * @param procDefID	流程ID
	 * @param procName	目标流程名
	 * @param catalogID
	 * @param curUserID 当前用户ID
	 * @return String	true/false	复制是否成功
	 */
	public abstract WFBizResponse copyProcess(Long procDefID, String procName, String catalogID, String curUserID);
	
	
	/**
	 * 获取数据库中的流程中文名称
	 * @param procName	数据库中的流程名称
	 * @return String	流程中文名
	 */
	public abstract WFBizResponse getProcesssChNameByName(String procName);
	
	
	/**
	 * 获取流程包含子流程名称
	 * @param activityID	活动ID
	 * @param procName	流程名称
	 * @return String	子流程名称
	 */
	public abstract WFBizResponse queryActivitySubProcessDefName(long activityID, String procName);
	
	
	/**
	 * 获取流程包含的活动
	 * @param procDefID	流程ID
	 * @return String	活动列表（名称，活动ID，活动类型）
	 */
	public abstract WFBizResponse queryActivitiesOfProcess(long procDefID);
	
	
	/**
	 * 获取指定名称的流程信息
	 * @param procName	流程名称
	 * @return WFProcessDef	对应流程对象
	 */
	public abstract WFBizResponse queryProcessByName(String procName);

}
