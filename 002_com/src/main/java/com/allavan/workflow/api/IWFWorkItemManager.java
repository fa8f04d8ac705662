package com.allavan.workflow.api;

import com.allavan.workflow.data.WFTimePeriod;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.omservice.WFParticipant;
import com.allavan.workflow.omservice.WIParticipantInfo;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;
import java.util.Map;

/**
 * @desp <p>
 *       Description: 工作项接口定义
 *       </p>
 */

public interface IWFWorkItemManager {

	/**
	 * Description:
	 * 查询指定的工作项的详细信息
	 * @param workItemID -
	 *            工作项ID
	 * @return WFWorkItem 工作项详细信息
	 * @throws WFServiceException
	 */
	public WFWorkItem queryWorkItemDetail(long workItemID) throws WFServiceException;


	/**
	 * Description:
	 * 查询指定的工作项的详细信息
	 * @param workItemID -
	 *            工作项ID
	 * @return DataObject 工作项详细信息
	 * @throws WFServiceException
	 */
	public DataObject queryWorkItemDetail4SDO(long workItemID) throws WFServiceException;

	/**
	 * Description:
	 * 工作项转办
	 * @param workItemID -
	 *            工作项ID
	 * @param participantID -
	 *            接受转办的参与者ID
	 * @throws WFServiceException
	 */
	public void reassignWorkItem(long workItemID, String participantID)
			throws WFServiceException;

	/**
	 * Array form of reassignWorkItem: the work item goes to the given WFParticipant objects rather
	 * than to a single participant ID string.
	 */
	public void reassignWorkItemEx(long workItemID, WFParticipant[] arr) throws WFServiceException;
	
	
	/**
	 * Description:
	 * 工作项转办
	 * @param workItemID -
	 *            工作项ID
	 * @param participantID -
	 *            接受转办的参与者ID
	 * @throws WFServiceException
	 */
	public void reassignWorkItemAndUpdateStartTime(long workItemID, String participantID)
			throws WFServiceException;
	
	
	
	/**
	 * Description:
	 * 工作项转办
	 * @param workItemID -
	 *            工作项ID
	 * @param arr -
	 *            参与者数组
	 * @throws WFServiceException
	 */
	
	public void reassignWorkItemAndUpdateStartTimeEx(long workItemID, WFParticipant[] arr) throws WFServiceException;
	
	/**
	 * Description:
	 * 工作项转办
	 * @param workItemID -
	 *            工作项ID
	 * @param participantID -
	 *            接受转办的参与者ID
	 * @throws WFServiceException
	 */
	public void reassignWorkItemEx4SDO(long workItemID, DataObject[] participantID)
			throws WFServiceException;

	/**
	 * Description:
	 * 查询活动实例相关的工作项列表
	 * @param activityInstID -
	 *            活动的实例ID
	 * @param pageCond -
	 *            分页对象
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryWorkItemsByActivityInstID(long activityInstID,
			PageCond pageCond) throws WFServiceException;

	/**
	 * Description:
	 * 查询活动实例相关的工作项列表
	 * @param activityInstID -
	 *            活动的实例ID
	 * @param criteria -
	 *            封装了过滤条件的SDO DataObject 对象,
	 *            字段命名参考 com.peldelia.workflow.api.data.obj.SDOWorkItem 和 com.peldelia.workflow.api.data.obj.SDOProcessInst
	 * @return DataObject[] 工作项集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryWorkItemsByActivityInstID4SDO(long activityInstID, DataObject criteria)
			throws WFServiceException;

	/**
	 * Description:
	 * 指定工作项必须是任务类型 工作项撤回
	 * @param workItemID -
	 *            工作项ID
	 * @throws WFServiceException
	 */
	public void withdrawWorkItem(long workItemID) throws WFServiceException;

	/**
	 * Description:查询工作项URL
	 * @param workItemID -
	 *            工作项实例ID
	 * @throws WFServiceException
	 */
	public String queryWorkItemUrl(long workItemID) throws WFServiceException;

	/**
	 * Description:分配任务给指定人员
	 * @param workItemID -
	 *            任务ID
	 * @param personID -
	 *            参与者id
	 * @throws WFServiceException
	 */
	public void assignWorkItemToPerson(long workItemID, String personID)
			throws WFServiceException;

	/**
	 * Description:分配任务给当前人员
	 * @param workItemID -
	 *            任务ID
	 * @throws WFServiceException
	 */
	public void assignWorkItemToSelf(long workItemID)
			throws WFServiceException;

	/**
	 * Description:删除工作项
	 * @param workItemID -
	 *            工作项的ID
	 * @return int 受影响的行数
	 * @throws WFServiceException
	 */
	public int removeWorkItem(long workItemID) throws WFServiceException;

	/**
	 * Description:完成工作项
	 * @param workItemID -
	 *            工作项的id
	 * @param isForce -
	 *            是否强制完成
	 * @throws WFServiceException
	 */
	public void finishWorkItem(long workItemID, boolean isForce)
			throws WFServiceException, WFReasonableException;

	/**
	 * Description:完成工作项(带上下文数据)
	 * @param workItemID -
	 *            工作项的id
	 * @param relativeData -
	 *            流程数据集合
	 * @param isForce -
	 *            是否强制完成
	 * @throws WFServiceException
	 */
	public void finishWorkItemWithRelativeData(long workItemID,
			Map<String, Object> relativeData, boolean isForce)
			throws WFServiceException;
	
	/**
	 * Same as finishWorkItemWithRelativeData, except that the force flag is replaced by an options
	 * map. Which option keys are read is decided by the implementation.
	 */
	public void finishWorkItemWithOption(long workItemID, 
			Map<String, Object> relativeData, Map<String, Object> options)
	throws WFServiceException;
	
	/**
	 * Takes the same arguments as finishWorkItemWithOption, but the method is named save rather
	 * than finish.
	 */
	public void saveWorkItemWithOption(long workItemID, 
			Map<String, Object> relativeData, Map<String, Object> options)
	throws WFServiceException;
	
	/**
	 * 完成多个工作项
	 * @param workItemIDs -
	 *            工作项ID数组
	 * @param isForce -
	 *            是否强制完成
	 * @throws WFServiceException
	 */
	public void finishWorkItemBatch(long[] workItemIDs, boolean isForce)
			throws WFServiceException, WFReasonableException;
	
	/**
	 * Description:完成工作项不受配置影响
	 * @param workItemID -
	 *            工作项的id
	 * @param isForce -
	 *            是否强制完成
	 * @throws WFServiceException
	 */
	public void finishWorkItemDirectly(long workItemID, boolean isForce)
			throws WFServiceException, WFReasonableException;

	/**
	 * Description:查询工作项延时时间返回一个值对象
	 * @param workItemID -
	 *            工作项id
	 * @return Timeperiod 时间段
	 * @throws WFServiceException
	 */
	public WFTimePeriod queryWorkItemDelay(long workItemID)
			throws WFServiceException;

	
	/**
	 * Description:完成工作项
	 * @param workItemID -
	 *            工作项的id
	 * @param isForce -
	 *            是否强制完成
	 * @throws WFServiceException
	 */
	public void finishWorkItem4Person(long workItemID, boolean isForce) throws WFServiceException,
			WFReasonableException;

	/**
	 * Description:
	 *            终止工作项
	 * @param workItemID -
	 *            工作项id
	 * @throws WFServiceException
	 */
	public void terminateWorkItem(long workItemID) throws WFServiceException;

	/**
	 * Description:  新增工作项参与者
	 *            @param workItemID 当前工作项id
	 * @param participant -
	 *            参与者
	 * @throws WFServiceException
	 */
	public void addWorkItemParticipant(long workItemID, WFParticipant participant)
			throws WFServiceException;
	
	
	/**
	 * Description:新增工作项参与者
	 *            @param workItemID 当前工作项id
	 * @param participantID -
	 *            参与者
	 * @throws WFServiceException
	 */
	public void addWorkItemParticipant4SDO(long workItemID, DataObject participantID)
			throws WFServiceException;

	/**
	 * Description:删除工作项参与者
	 * @param workItemID 当前工作项id
	 * @param participant 参与者
	 * @return int
	 * @throws WFServiceException
	 */
	public int removeWorkItemParticipant(long workItemID,
			WFParticipant participant) throws WFServiceException;
	
	
	/**
	 * Description:删除工作项参与者
	 * @param workItemID 当前工作项id
	 * @param participantID 参与者
	 * @return int
	 * @throws WFServiceException
	 */
	public int removeWorkItemParticipant4SDO(long workItemID,
			DataObject participantID) throws WFServiceException;
	
	
	/**
	 * Description:清空工作项参与者
	 * @param workItemID 当前工作项id
	 * @return int
	 * @throws WFServiceException
	 */
	public int clearWorkItemParticipant(long workItemID)
			throws WFServiceException;

	/**
	 * Description:查询工作项的下一步动作
	 * @param workItemID -
	 *            工作项id
	 * @return List<String> 下一步活动列表
	 * @throws WFServiceException
	 */
	public List<String> getNextActionList(long workItemID)
			throws WFServiceException;

	/**
	 * Description:
	 *            新增工作项
	 * @param activityInstID -
	 *            活动实例id
	 * @param participants -
	 *            参与者
	 * @throws WFServiceException
	 */
	public void addWorkItem(long activityInstID, WFParticipant[] participants)
			throws WFServiceException;
	
	/**
	 * Description:
	 *            新增单个工作项  返回workItemID
	 * @param activityInstID -
	 *            活动实例id
	 * @param participants -
	 *            参与者
	 * @throws WFServiceException
	 */
	public long createWorkitem(long activityInstID, WFParticipant[] participants)
	throws WFServiceException;
	
	/**
	 * Description:
	 *            新增工作项
	 * @param activityInstID -
	 *            活动实例id
	 * @param participants -
	 *            参与者
	 * @throws WFServiceException
	 */
	public void addWorkItem4SDO(long activityInstID, DataObject[] participants)
			throws WFServiceException;

	/**
	 * Description:
	 *           	 修改工作项url
	 * @param workItemID -
	 *            工作项ID
	 * @param url -
	 *            新的url
	 * @param id -
	 *            url参数id
	 * @throws WFServiceException
	 */
	public int modifyWorkItemUrl(long workItemID, String url, String id)
			throws WFServiceException;

	/**
	 * Description:
	 *           	修改工作项名称
	 * @param workItemID -
	 *            工作项ID
	 * @param name -
	 *            新的工作项名称
	 * @throws WFServiceException
	 */
	public int modifyWorkItemName(long workItemID, String name)
			throws WFServiceException;

	/**
	 * Description:查询工作项参与者列表
	 * @param workItemID -
	 *            工作项ID
	 * @return List<WIParticipantInfo> 工作项参与者列表项集合
	 * @throws WFServiceException
	 */
	public List<WIParticipantInfo> queryWorkItemParticipantInfo(
			long workItemID) throws WFServiceException;
	
	
	/**
	 * Description:查询工作项参与者列表
	 * @param workItemID -
	 *            工作项ID
	 * @return DataObject[] 工作项参与者列表项集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryWorkItemParticipantInfo4SDO(
			long workItemID) throws WFServiceException;

	/**
	 * Description:
	 *            时限
	 *            @param workItemID 当前工作项的id
	 * @param limit
	 *            时限
	 * @param alarm
	 *            时间报警
	 * @throws WFServiceException
	 */
	public int setWorkItemTimeLimit(long workItemID, WFTimePeriod limit,
			WFTimePeriod alarm) throws WFServiceException;

	
	/**
	 * Description:
	 *            时限
	 *            @param workItemID 当前工作项的id
	 * @param limit
	 *            时限
	 * @param alarm
	 *            时间报警
	 * @throws WFServiceException
	 */
	public int setWorkItemTimeLimit4SDO(long workItemID, DataObject limit,
			DataObject alarm) throws WFServiceException;
	
	/**
	 * Description:清空工作项时限信息
	 *            @param workItemID 当前工作项的id
	 * @param timeLimitType 时限类型
	 * @throws WFServiceException
	 */
	public int clearWorkItemTimeLimit(long workItemID, String timeLimitType)
			throws WFServiceException;

	/**
	 * 查询下一步工作项 根据活动id
	 * 
	 * @param activityID -
	 *            活动id
	 * @param isNext -
	 *            是否下一步 true表示查询下一步已完成的工作项 false 表示查询上一步已完成的任务项
	 * @return DataObject[] 工作项集合 
	 * @throws WFServiceException
	 */
	public DataObject[] queryNextWorkItemsByActivityInstID4SDO(long activityID,
			boolean isNext) throws WFServiceException;

	/**
	 * Description:查询下一步工作项 根据工作项id
	 * @param processID -
	 *            工作项id
	 * @param isNext -
	 *            是否下一步 true表示查询下一步已完成的工作项 false 表示查询上一步已完成的任务项
	 * @return DataObject[]  工作项集合 
	 * @throws WFServiceException
	 */
	public DataObject[] queryNextWorkItemsByWorkItemID4SDO(long processID,
			boolean isNext) throws WFServiceException;

	
	
	/**
	 * Description:查询下一步工作项 根据processInstanceID
	 * @param processID -
	 *            流程实例id
	 * @param isNext -
	 *            是否下一步
	 * @return DataObject[] 工作项集合（因可以并行）
	 * @throws WFServiceException
	 */
	public DataObject[] queryNextWorkItemsByProcessInstID4SDO(long processID,
			boolean isNext) throws WFServiceException;

	/**
	 * Description:查询下一步工作项 根据processInstanceID
	 * @param processID -
	 *            流程实例id
	 * @param isNext -
	 *            是否下一步
	 * @return List<WFWorkItem> 工作项集合（因可以并行）
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryNextWorkItemsByProcessInstID(long processID,
			boolean isNext) throws WFServiceException;

	/**
	 * Description:查询下一步工作项 根据activityInstanceID
	 * @param activityInstID -
	 *            活动实例id
	 * @param isNext -
	 *            是否下一步
	 * @return List<WFWorkItem> 工作项集合（因可以并行）
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryNextWorkItemsByActivityInstID(
			long activityInstID, boolean isNext) throws WFServiceException;

	/**
	 * Description:查询下一步工作项 
	 * @param processID -
	 *            工作项id
	 * @param isNext -
	 *            是否下一步
	 * @return List<WFWorkItem> 工作项集合（因可以并行）
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryNextWorkItemsByWorkItemID(long processID,
			boolean isNext) throws WFServiceException;

	/**
	 * Description:返回工作项消耗的时间
	 * @param workItemID -
	 *            工作项id
	 * @param timestamp -
	 *            时间戳
	 * @return long 消耗的时间
	 * @throws WFServiceException
	 */
	public long getWorkItemElapsedTime(long workItemID, long timestamp)
			throws WFServiceException;

	/**
	 * Description:
	 * 恢复工作项
	 * @param workItemID -
	 *            工作项ID
	 * @throws WFServiceException
	 */
	public void restartWorkItem(long workItemID) throws WFServiceException;

	/**
	 * Description:
	 * 生成工作项id
	 */
	public long generateWorkItemID();
	
	/**
	 * Description:
	 * 创建工作项
	 * @throws WFServiceException
	 */
	public void createWorkitemWithID(long activityInstID, WFParticipant[] participants, long workitemID)
			throws WFServiceException;
	
	
	
}
