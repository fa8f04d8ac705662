package com.allavan.workflow.api;

import com.allavan.workflow.data.WFActivityDefine;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;

/**
 * 提供了获取流程当前活动可回退到的活动列表及回退活动的方法
 */
public interface IWFBackActivityManager {
	
	/**
	 * 返回流程当前活动通过回退操作可到达的活动列表
	 * （即当前活动之前的活动列表）
	 * @param processInstID
	 * @param activityID
	 * @return 流程当前活动通过回退操作可到达的活动列表
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	List<WFActivityDefine> getPreviousActivities(long processInstID,String activityID) throws WFServiceException;
	
	/**
	 * 返回流程当前活动通过回退操作可到达的活动列表
	 * （即当前活动之前的活动列表）
	 * @param processInstID
	 * @param activityID
	 * @return
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */

	DataObject[] getPreviousActivities4SDO(long processInstID, String activityID) throws WFServiceException;
	
	/**
	 * 根据id回退至指定的活动及重新处理
	 * @param activityInstID
	 * @param reason
	 * @param toActivityID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	void backActivity(long activityInstID,String toActivityID,String reason) throws WFServiceException;
	
	/**
	 * 根据id回退至指定的活动及重新处理
	 * @param activityInstID 
	 * @param reason
	 * @param toActivityInstID
	 * @throws WFServiceException  执行方法有误时产生该异常。
	 */
	
	void backActivity(long activityInstID,long toActivityInstID,String reason) throws WFServiceException;
}
