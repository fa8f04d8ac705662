package com.allavan.workflow.api;

import com.allavan.workflow.data.WFAgent;
import com.allavan.workflow.data.WFAgentItem;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.Date;
import java.util.List;

/**
 * 此接口提供代理服务的创建、修改、查询、删除操作
 *指定用户代理另一个用户时，需要先创建代理，所谓的代理
 *可以是指定的用户执行某个流程或多个流程，也可以对于那
 *些流程不能代理，此接口就可以操作这些设置
 */
public interface IWFAgentManager {

	/**
	 * 清空代理条目，即删除某个给定代理ID的所有代理条目信息
	* @param agentID
	* @throws WFServiceException
	*/
	void clearAgentItem(long agentID) throws WFServiceException;

	/**
	 * 创建代理
	 * @param agentFrom 代理发出人
	 * @param agentTo 被代理人或被代理候选者
	 * @param agentType 该代理类型
	 * @param beginTime 代理生效时间
	 * @param endTime 代理失效时间
	 * @param agentItems 代理具体设置信息，如果代理的是流程，则在AgentItem中指定流程标识
	 * @param remark 代理注释信息
	 * @return 返回新建代理的ID列表
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	List<Long> createAgent(String agentFrom,WFParticipant[] agentTo,String agentType, Date beginTime, Date endTime,WFAgentItem[] agentItems, String remark) throws WFServiceException;
	
	/**
	 * This is the DataObject form of createAgent. The agent-to participants and the agent items
	 * are passed as DataObject arrays, and it returns the IDs of the new agents.
	 */
	List<Long> createAgent4SDO(String agentFrom,DataObject[] agentToDos,String agentType, Date beginTime, Date endTime,DataObject[] agentItemDos, String remark) throws WFServiceException;
	
	/**
	 * 修改代理信息
	 * @param agentId 代理标识
	 * @param agentType 代理类型
	 * @param agentTo 被代理人或候选人
	 * @param beginTime 代理生效时间
	 * @param endTime 代理失效时间
	 * @param remark 代理信息
	 * @return int 返回更新的数量
	 * @throws WFServiceException  执行方法有误时产生该异常。
	*/
	int modifyAgent(long agentId,String agentType,WFParticipant agentTo, Date beginTime, Date endTime, String remark) throws WFServiceException;	
	
	/**
	 * This is the DataObject form of modifyAgent. A single target participant is passed as a
	 * DataObject, and it returns the number of updated rows.
	 */
	int modifyAgent4SDO(long agentId,String agentType,DataObject agentToDo, Date beginTime, Date endTime, String remark) throws WFServiceException;	
	
	/**
	 * 修改代理流程项
	 * @param agentId 代理流程项标识
	 * @param agentFrom 代理发出人
	 * @param agentItems 代理具体设置信息，如果代理的是流程，则在AgentItem中指定流程标识。
	 * @return int 返回更新的数量
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	int modifyAgentItem(long agentId,String agentFrom,WFAgentItem[] agentItems) throws WFServiceException;	
	
	/**
	 * The DataObject array takes the place of the WFAgentItem array in modifyAgentItem. It returns
	 * the number of updated rows.
	 */
	int modifyAgentItem4SDO(long agentId,String agentFrom,DataObject[] agentToDos) throws WFServiceException;	
	
	/**
	 * 添加代理候选人员
	 * 向已经存在的某个代理的代理候选中添加候选人员
	 * @param agentID 一个已经存在的代理ID
	 * @param agentCandidates 需要添加到该代理下的候选人列表
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 * @return 返回添加的数量
	 */
	int addCandidate(String agentID,WFParticipant[] agentCandidates) throws WFServiceException;	
	
	/**
	 * The agent ID is a String here and in the other candidate methods, while agent lookups and
	 * deletes take a long.
	 */
	int addCandidate4SDO(String agentID,DataObject[] agentCandidates) throws WFServiceException;	
	
	/**
	 * 删除代理候选人员.
	 * 从代理中删除指定的候选人员
	 * @param agentID 一个已经存在的代理ID
	 * @param agentCandidate 需要从该代理中删除的候选人员列表
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 * @return 返回删除的数量
	 */
	int deleteCandidate(String agentID,WFParticipant[] agentCandidate) throws WFServiceException;
	
	/**
	 * This is the DataObject form of deleteCandidate and returns the number of removed candidates.
	 */
	int deleteCandidate4SDO(String agentID,DataObject[] agentCandidate) throws WFServiceException;	
	
	/**
	 * 重置代理候选.
	 * 重新设置一个已经存在的代理的代理候选列表，原先存在的代理候选列表被清除 
	 * @param agentID 一个已经存在的代理ID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 * @return 返回清除的数量
	 */
	int resetCandidate(String agentID) throws WFServiceException;
	
	/**
	 *取回给定用户发出的代理列表
	 * @param agentFrom 代理发出人
	 * @return 返回查询出的所有有效代理
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	List<WFAgent> queryAgentByAgentFrom(String agentFrom) throws WFServiceException;
	
	
	/**
	 * This is the DataObject form of queryAgentByAgentFrom.
	 */
	DataObject[] queryAgentByAgentFrom4SDO(String agentFrom) throws WFServiceException;	
	
	/**
	 * 取回给定用户配置的代理列表
	 * @param agentTo 可能是代理接受人
	 * @param enable true表示只查询生效的代理，False 表示查询并显示所有代理
	 * @return 返回查询出的所有代理
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	List<WFAgent> queryAgentByAgentTo(String agentTo,boolean enable) throws WFServiceException;	
	
	/**
	 * enable has the same meaning as in queryAgentByAgentTo: true returns only agents in effect.
	 */
	DataObject[] queryAgentByAgentTo4SDO(String agentTo,boolean enable) throws WFServiceException;	
	
	
	/**
	 * 取回给定代理ID的详细信息
	 * @param agentID 需要查询的代理ID
	 * @return 返回查询出的代理信息
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	WFAgent queryAgentDetail(long agentID) throws WFServiceException;	
	
	/**
	 * This is the DataObject form of queryAgentDetail for a single agent ID.
	 */
	DataObject queryAgentDetail4SDO(long agentID) throws WFServiceException;	
	
	
	/**
	 * 取回指定某个代理的候选者列表
	 * @param agentID 一个已存在的代理ID
	 * @param enable True表示只查询生效的候选者，False 表示查询并显示所有候选者
	 * @return 指定代理的候选者列表
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	List<WFParticipant> queryAgentCandidate(String agentID,boolean enable) throws WFServiceException;
	
	/**
	 * enable has the same meaning as in queryAgentCandidate: true returns only candidates in
	 * effect.
	 */
	DataObject[] queryAgentCandidate4SDO(String agentID,boolean enable) throws WFServiceException;
	
	
	/**
	 * 删除一个或多个代理，这些代理被指定在输入参数内的
	 * @param agentIDs 需要删除的代理列表
	 * @return 返回删除的代理数量
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	int deleteAgentBatch(long[] agentIDs) throws WFServiceException;
	
	/**
	 * This returns the items of one agent, which are the entries that clearAgentItem deletes and
	 * modifyAgentItem replaces.
	 */
	List<WFAgentItem> queryAgentItemsByAgentID(long agentID) throws WFServiceException;
	
	/**
	 * This is the DataObject form of queryAgentItemsByAgentID.
	 */
	DataObject[] queryAgentItemsByAgentID4SDO(long agentID) throws WFServiceException;
	
}
