package com.allavan.workflow.api;

import com.allavan.workflow.data.WFActivityInst;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;
import java.util.Map;

/**
 * 流程活动实例管理器接口，提供了活动实例的查询、监控、异常处理以及强制对活动实例进行终止、取消和完成等操作的方法
 *
 */
public interface IWFActivityInstManager {

	
	/**
	 * 获取流程的活动实例列表
	 * @param processInstID
	 * @return 
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	List<WFActivityInst> queryActivityInstsByProcessInstID(long processInstID,PageCond pageCond)
			throws WFServiceException;
	
	/**
	 * 获取流程的活动实例列表
	 * @param processInstID
	 * @return 
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	DataObject[] queryActivityInstsByProcessInstID4SDO(long processInstID,DataObject pageCondDo)
			throws WFServiceException;	
	
	/**
	 * 根据id结束（终止）指定的活动 
	 * @param activityInstID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void terminateActivityInstance(long activityInstID) throws WFServiceException;

	/**
	 * 根据id结束（完成）指定的活动 
	 * @param activityInstID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void finishActivityInstance(long activityInstID) throws WFServiceException;
	
	/**
	 * 根据id结束（完成）指定的活动并赋值
	 * @param activityInstID 
	 * @param relativeDatas
	 * @param isSync
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void finishActivityInstWithRelativeData(long activityInstID, Map<String,Object> relativeDatas, boolean isSync,boolean isSkip) throws WFServiceException;
	
	/**
	 * 单个环节结束（完成）如何继续流程由外部指定
	 * @param activityInstID
	 * @throws WFServiceException 执行方法有误时产生该异常。
	 */
	void finishActivityInstAlone(long activityInstID) throws WFServiceException;
	
	/**
	 * 完成指定环节中的所有活动实例
	 * @param processInstID
	 * @param activityID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void finishActivityInstByActivityID(long processInstID, String activityID) throws WFServiceException;
	
	/**
	 *  取回流程指定环节的活动实例列表
	 * @param activityInstID 当activityInstID有效时，用于查询该activityInstID对应的业务实例的指定环节的活动实例ID列表； 当该参数无效（0）时，用于查询所有业务实例的指定环节的活动实例ID列表
	 * @param activityID
	 * @return List<WFActivityInst> 返回处于该流程指定环节的活动实例列表
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */

	
	
	
	
	
	List<WFActivityInst> queryActivityInstsByActivityID(long activityInstID,
			String activityID,PageCond pageCond) throws WFServiceException;
	
	/**
	 *取回流程指定环节的活动实例列表
	 * @param activityInstID
	 * @param activityID
	 * @return 
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	DataObject[] queryActivityInstsByActivityID4SDO(long activityInstID,String activityID,DataObject pageCondDo) throws WFServiceException;
	
	/**
	 * 根据id取回指定活动实例的运行状态
	 * @param activityInstID
	 * @return 返回活动实例状态
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	int getActivityInstState(long activityInstID) throws WFServiceException;

	/**
	 * 根据id取回指定活动实例的下一个运行状态列表
	 * @param activityInstID
	 * @return 返回活动实例状态
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	List<Integer> getActivityInstNextStateList(long activityInstID) throws WFServiceException;
	/**
	 * 根据id取回指定活动实例的上一个活动实例
	 * @param activityInstID
	 * @return List<WFActivityInst> 返回该活动实例的上一个活动实例
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	List<WFActivityInst> queryPreviousActivityInstances(long activityInstID)
			throws WFServiceException;
	
	/**
	 * 根据Id取回指定活动实例的前一个活动实例
	 * @param activityInstID 
	 * @return 
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	DataObject[] queryPreviousActivityInstance4SDO(long activityInstID)
			throws WFServiceException;
	
	/**
	 * 取回指定活动实例的后续活动实例
	 * @param activityInstID
	 * @return 
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	List<WFActivityInst> queryNextActInsts(long activityInstID)
			throws WFServiceException;
	
	/**
	 * 取回指定活动实例的后续活动实例
	 * @param activityInstID
	 * @return
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	DataObject[] queryNextActInsts4SDO(long activityInstID)
			throws WFServiceException;
	
	/**
	 *根据id挂起指定的活动 
	 * @param activityInstID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void suspendActivityInstance(long activityInstID) throws WFServiceException;
	
	/**
	 *根据id恢复指定的活动  
	 * @param activityInstID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void resumeActivityInstance(long activityInstID) throws WFServiceException;
	
	/**
	 * 执行指定流程异常处理的活动实例
	 * @param activityInstID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void executeRollbackAction(long activityInstID) throws WFServiceException;
	
	/**
	 *重新启动指定的活动实例，同时赋值关联数据 
	 * @param activityInstID
	 * @param relativeDatas
	 * @param flag
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	void restartActivityInstAndSetRelativeData(long activityInstID, Map<String,Object> relativeDatas, boolean flag) throws WFServiceException;
	
	/**
	 *重新启动指定的活动实例 
	 * @param activityInstID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void restartActivityInstance(long activityInstID) throws WFServiceException;
	
	
	
	/**
	 * 取回指定环节的最后发生的活动实例。
	 * @param processInstID,activityID
	 * @return 根据指定环节ID，返回最后一个执行的该环节活动的实例
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	WFActivityInst findLastActivityInstByActivityID(long processInstID,
			String activityID) throws WFServiceException;
	
	/**
	 * 取回指定环节的最后发生的活动实例。
	 * @param processInstID,activityID 
	 * @return 根据指定环节ID，返回最后一个执行的该环节活动的实例
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	DataObject findLastActivityInstByActivityID4SDO(long processInstID,
			String activityID) throws WFServiceException;
	

	/**
	 * 激活指定的活动实例
	 * @param activityInstID
	 */
	void activateActivityInstance(long activityInstID) throws WFServiceException;
	
	/**
	 * 改变指定活动实例的状态
	 * @param activityInstID 
	 * @param state
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	void changeActivityInstState(long activityInstID,int state) throws WFServiceException;
	
	
	/**
	 * 创建并启动流程实例的活动实例
	 * @param processInstID 
	 * @param activityID
	 * @return 
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	long createAndStartActivityInstance(long processInstID,String activityID) throws WFServiceException;
	
	
	/**
	 * 通过ID取活动实例
	 * @param activityInstID 
	 * @return 
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	WFActivityInst findActivityInstByActivityInstID(long activityInstID) throws WFServiceException;
	
	
	/**
	 * 通过ID取活动实例
	 * @param activityInstID 
	 * @return 
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	DataObject findActivityInstByActivityInstID4SDO(long activityInstID) throws WFServiceException;
	
	/**
	 * 移去指定的活动实例
	 * @param activityInstID
	 * @return 
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	int removeActivityInstance(long activityInstID) throws WFServiceException;
	
	/**
	 * 根据id结束（完成）指定的活动开启事务
	 * @param activityInstID 
	 * @param relativeDatas
	 * @param isSync
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void finishActivityInstanceWithTXSpan(long activityInstID, Map<String, Object> relativeDatas, boolean isSync) throws WFServiceException;
	
	/**
	 * 批量设置活动属性
	 * @param activityInstID
	 * @param attributes 属性集
	 * @throws WFServiceException
	 */
	void setActivityInstAttributeBatch(long activityInstID,Map<String, Object> attributes) throws WFServiceException;
	
	/**
	 * 查询活动实例耗时 
	 * @param activityInstID
	 * @param processInstID
	 * @return 
	 * @throws WFServiceException
	 */
	long getActivityInstElapsedTime(long activityInstID, long processInstID) throws WFServiceException;
	
	/**
	 * 生成活动实例ID
	 *
	 * @return
	 */
	long generateActivityInstID();
	/**
	 * 使用指定的活动实例ID创建并启动活动实例
	 */
	void createAndStartActivityInstanceWithID(long processInstID,
			String activityID,long activityInstID) throws WFServiceException;
	
	
}
