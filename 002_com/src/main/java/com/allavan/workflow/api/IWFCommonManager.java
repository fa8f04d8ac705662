package com.allavan.workflow.api;

import com.allavan.workflow.data.WFHandoverResult;
import com.allavan.workflow.data.WFProcessDefine;
import com.peldelia.bps.disttrans.impl.BPSApiInvokeInfo;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;
import java.util.Map;

/**
 * 提供工作项转交、流程转交的方法
 *
 */
public interface IWFCommonManager {
	
	/**
	 * 方便转交流程工作项
	 * 该函数获取源用户的所有任务执行权转交给指定的用户
	 * @param fromUserID 流程源执行者用户ID，执行转交的用户标识
	 * @param toUserID 流程接收者用户ID，接收转交的用户标识
	 * @return
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	WFHandoverResult handover(String fromUserID, String toUserID) throws WFServiceException;
	
	/**
	 * 方便转交流程工作项
	 * 该函数获取源用户的所有任务执行权转交给指定的用户
	 * @param fromUserID
	 * @param toUserID
	 * @return
	 * @throws WFServiceException
	 */
	DataObject handover4SDO(String fromUserID, String toUserID) throws WFServiceException;
	
	/**
	 * 转交指定的流程工作项给指定的执行者
	 * @param fromUserID 流程源执行者用户ID，执行转交的用户标识
	 * @param toUserID 流程接收者用户ID，接收转交的用户标识
	 * @param workItemID 流程工作项ID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void handoverWorkItem(String fromUserID, String toUserID, long workItemID) throws WFServiceException;
	
	/**
	* 只转交指定的流程工作项给对应的接收者
	* @param fromUserID 流程源执行者用户ID
	* @param workItemMap 流程接收者和流程工作项
	* @throws WFServiceException  执行方法有误时产生该异常。
	* @deprecated 替换为 handoverWorkItemBatch
	*/
	@Deprecated
	void handoverWorkItem(String fromUserID, Map<String, Long> workItemMap)throws WFServiceException;

	/**
	 * 只转交指定的流程工作项给对应的接收者，
	 * 采用map结构保证工作项及接收者一一对应
	 *
	 * @param fromUserID
	 *            流程源执行者用户ID
	 * @param workItemMap
	 *            流程工作项和流程接收者
	 * @throws WFServiceException
	 *             执行方法有误时产生该异常。
	 */
	void handoverWorkItemBatch(String fromUserID, Map<Long, String> workItemMap)throws WFServiceException;
	
	/**
	* 转交指定的流程实例给指定的接收者
	* @param fromUserID 源作务者用户ID
	* @param toUserID 用户ID
	* @param processInstID 流程实例ID
	* @throws WFServiceException
	*/
	void handoverProcess(String fromUserID, String toUserID, long processInstID)throws WFServiceException;
	
	/**
	* 逐一执行流程转移过程
	* @param toUserID
	* @param processMap
	* @throws WFServiceException
	*/
	void handoverProcess(String toUserID, Map<String, Long> processMap )throws WFServiceException;

    /**
     * This lists the process definitions the given user can hand over. Unlike the deprecated
     * handoverWorkItem map, which is keyed by receiver, handoverWorkItemBatch keys by work item
     * ID, so one receiver can take several items in one call.
     */
    List<WFProcessDefine> queryHandoverableProcesses(String userID)throws WFServiceException;

    /**
     * This is the DataObject form of queryHandoverableProcesses for the same user ID.
     */
    DataObject[] queryHandoverableProcesses4SDO(String userID)throws WFServiceException;
    
    /**
     * 生成交易的历史表记录。
     * @return
     * @throws WFServiceException
     */
    int startTranHistory()throws WFServiceException;

	/**
	 * 更新流程运行时的业务信息
	 * @param processID 流程实例ID
	 * @param bizInfos 业务信息
	 * @throws WFServiceException
	 */
	void updateBizInfo(long processID, Map<String,Object> bizInfos)
			throws WFServiceException;

	/**
	 * 删除流程相关的业务信息
	 * @param processID 流程实例ID
	 * @throws WFServiceException
     */
	void deleteBizInfo(long processID)
			throws WFServiceException;
	
	
	/**
	 * 批量执行BPS Api操作
	 * @param bpsApiInfos
	 * @throws WFServiceException
	 */
	void batchExecuteBPSApi(List<BPSApiInvokeInfo> bpsApiInfos) throws WFServiceException;
	
	
	/**
 	 * 设置当前全局事务的超时时间
	 * @param second 
	 * @throws WFServiceException 
     */
	
	void setGlobalTransactionTimeout( long second) throws WFServiceException;
	
}
