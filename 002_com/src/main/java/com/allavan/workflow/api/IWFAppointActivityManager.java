package com.allavan.workflow.api;

import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;

/**
 * 提供对待指定活动给相关参与人所需要的查询及设置等操作
 * 
 *
 * 接口的多数方法含有activityInstID，如果该参数有效（即大于0），
 * 则表示对该活动实例所涉及的活动定义进行操作。
 *
 * 使用该接口的主要情形是结束环节时，设置后续环节（激活后的）的执行人。
 *
 * 规则上，设置某个环节的执行人选后，可以设置或重新设置执行人选，清空执行人选
 */
public interface IWFAppointActivityManager {
	
	/**
	 * 用于判断该活动实例是否需要指定下一个环节的参与者
	 * @param activityInstance
	 * @return true or false
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	boolean isNeedAppointNextActivityParticipant(long activityInstance) throws WFServiceException;
	
	
	/**
	 * 查询哪些后续环节（激活后的）需要设置执行人选，返回的环节定义不包括已经被指定
	 * @param activityInstance
	 * @return 
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	List<WFActivityDefine> queryNextActivitesNeedAppointParticipant(long activityInstance) throws WFServiceException;
	
	/**
	 * 查询哪些后续环节（激活后的）需要设置执行人选，返回的环节定义不包括已经被指定
	 * @param activityInstance
	 * @return
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */

	DataObject[] queryNextActivitesNeedAppointParticipant4SDO(long activityInstance) throws WFServiceException;
	
	/**
	 * 设置后续活动（激活后的）的执行人选
	 * @param activityInstID
	 * @param activityID
	 * @param performers
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	void appointActivityParticipant(long activityInstID,String activityID,WFParticipant[] performers) throws WFServiceException;
	
	/**
	 * 设置后续活动（激活后的）的执行人选
	 * @param activityInstID 
	 * @param activityID
	 * @param performers
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	void appointActivityParticipant4SDO(long activityInstID, String activityID,DataObject[] performers) throws WFServiceException ;
	
	/**
	 * 查询已经指定的后续环节（激活后的）执行人选
	 * @param activityInstID
	 * @param activityID
	 * @return 返回已经指定的节点后续执行的人选
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	List<WFParticipant> queryAppointedActivityParticipants(long activityInstID,String activityID) throws WFServiceException;

	/**
	 * 查询已经指定的后续环节（激活后的）执行人选
	 * @param activityInstID
	 * @param activityID
	 * @return
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	DataObject[] queryAppointedActivityParticipants4SDO(long activityInstID, String activityID) throws WFServiceException;
	
	
	/**
	 * 清空已经指定的后续环节（激活后的）执行人选
	 * @param activityInstID 
	 * @param activityID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	void clearAppointedActivityParticipants(long activityInstID, String activityID) throws WFServiceException;
	
	
	/**
	 * 清空已经指定的后续环节（激活后的）执行人选
	 * @param processInstID 
	 * @param activityID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	void clearAppointedParticipantByProcessInstanceID(long processInstID, String activityID) throws WFServiceException;
	
	/**
	 * 指定下一环节参与者
	 * @param processInstID
	 * @param activityID
	 * @param participant
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void appointActivityParticipantByProcessInstanceID(long processInstID, String activityID,WFParticipant[] participant) throws WFServiceException;
}
