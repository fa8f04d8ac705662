package com.allavan.workflow.api;

import com.allavan.das.entity.IDASCriteria;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;

/**
 * @desp <p>
 *       Description: 工作项查询接口定义
 *       </p>
 */

public interface IWFWorklistQueryManager {

	/**
	 * 根据条件查询人员委托完成项
	 * 
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            条件对象
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonEntrustFinishedWorkItemsCriteria(
			String personID, String defKey, IDASCriteria criteria,
			boolean isIncludeHistory, PageCond pageCond) throws WFServiceException;

	/**
	 * 根据条件查询人员委托未完成项
	 * 
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            条件对象
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonEntrustWorkItemsCriteria(
			String personID, String defKey, IDASCriteria criteria,
			PageCond pageCond) throws WFServiceException;

	/**
	 * 根据条件查询人员完成项
	 * 
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            条件对象
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonFinishedWorkItemsCriteria(
			String personID, String defKey, IDASCriteria criteria,
			boolean isIncludeHistory, PageCond pageCond) throws WFServiceException;

	/**
	 * 根据条件查询人员未完成项
	 * 
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            条件对象
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonWorkItemsCriteria(String personID,
			String defKey, String rootPrcDefId, IDASCriteria criteria,
			PageCond pageCond) throws WFServiceException;

	
	
	
	/**
	 * Description:查询人员交互实体(包括历史)
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            查询条件
	 * @param sortField -
	 *            排序字段
	 * @param keyword -
	 *            关键字
	 * @param pageCond -
	 *            分页信息
	 * @return DataObject[] 交互实体集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonBizEntities4SDO(String personID,
			String deptId, String processDefID, DataObject criteria,
			DataObject sortField, String keyword, DataObject pageCond)
			throws WFServiceException;

	/**
	 * Description:查询人员委托交互实体(包括历史)
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            查询条件
	 * @param sortField -
	 *            排序字段
	 * @param keyWord -
	 *            关键字
	 * @param pageCond -
	 *            分页信息
	 * @return DataObject[] 交互实体
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonEntrustBizEntities4SDO(String personID,
			String deptId, DataObject criteria, DataObject sortField,
			String keyWord, DataObject pageCond) throws WFServiceException;

	/**
	 * Description:查询人员委托交互实体
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            查询条件
	 * @param sortField -
	 *            排序字段
	 * @param keyWord -
	 *            关键字
	 * @param pageCond -
	 *            分页信息
	 * @param isIncludeHistory -
	 *            是否包含历史
	 * @return 交互实体
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonEntrustFinishedBizEntities4SDO(
			String personID, String deptId, DataObject criteria,
			DataObject sortField, String keyWord, boolean isIncludeHistory,
			DataObject pageCond) throws WFServiceException;

	/**
	 * Description:查询人员交互实体
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            查询条件
	 * @param sortField -
	 *            排序字段
	 * @param keyWord -
	 *            关键字
	 * @param pageCond -
	 *            分页信息
	 * @param isIncludeHistory -
	 *            是否包含历史
	 * @return DataObject[] 交互实体
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonFinishedBizEntities4SDO(String personID,
			String deptId, DataObject criteria, DataObject sortField,
			String keyWord, boolean isIncludeHistory, DataObject pageCond)
			throws WFServiceException;

	/**
	 * Description:查询已完成的工作项委托
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            查询条件
	 * @param pageCond -
	 *            分页信息
	 * @param isIncludeHistory -
	 *            是否包含历史
	 * @return DataObject[] 工作项集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonEntrustFinishedWorkItems4SDO(
			String personID, String deptId, DataObject criteria,
			boolean isIncludeHistory, DataObject pageCond)
			throws WFServiceException;
	

	/**
	 * Description:查询递交的任务
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            查询条件
	 * @param pageCond -
	 *            分页信息
	 * @return DataObject[] 工作项集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonEntrustWorkItems4SDO(String personID,
			String deptId, DataObject criteria, DataObject pageCond)
			throws WFServiceException;

	/**
	 * Description:查询已完成的工作项
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            查询条件
	 * @param pageCond -
	 *            分页信息
	 * @param isIncludeHistory -
	 *            是否包含历史
	 * @return DataObject[] 工作项集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonFinishedWorkItems4SDO(String personID,
			String deptId, DataObject criteria, boolean isIncludeHistory,
			DataObject pageCond) throws WFServiceException;

	/**
	 * Description:查询未完成的工作项
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            查询条件
	 * @param pageCond -
	 *            分页信息
	 * @return DataObject[] 工作项集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonWorkItems4SDO(String personID, String deptId,
			String defKey, DataObject criteria, DataObject pageCond)
			throws WFServiceException;

	/**
	 * Description:查询未完成的工作项
	 * @param personID -
	 *            人员id
	 * @param criteria -
	 *            条件对象
	 * @return DataObject 工作项集合
	 * @throws WFServiceException
	 */
	public DataObject queryPersonWorkItems4SDOWithPageCond(String personID,
			String deptId, String defKey, DataObject criteria,
			DataObject pageCond) throws WFServiceException;

	/**
	 * Description:查询人员已完成工作项的委托
	 * @param personID -
	 *            人员id
	 * @param pageCond -
	 *            分页信息
	 * @param isIncludeHistory -
	 *            是否包含历史
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonEntrustFinishedWorkItems(
			String personID, String deptId, boolean isIncludeHistory,
			PageCond pageCond) throws WFServiceException;

	/**
	 * Description:查询递交的任务
	 * @param personID -
	 *            人员id
	 * @param pageCond -
	 *            分页信息
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonEntrustWorkItems(String personID,
			String deptId, PageCond pageCond) throws WFServiceException;

	/**
	 * Description:查询已完成的工作项
	 * @param personID -
	 *            人员id
	 * @param pageCond -
	 *            分页信息
	 * @param isIncludeHistory -
	 *            是否包含历史
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonFinishedWorkItems(String personID,
			String deptId, boolean isIncludeHistory, PageCond pageCond)
			throws WFServiceException;

	/**
	 * Description:查询未完成的工作项
	 * @param personID -
	 *            人员id
	 * @param pageCond -
	 *            分页信息
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonWorkItems(String personID,
			String deptId, String defKey, PageCond pageCond)
			throws WFServiceException;

	/**
	 * Description:查询tab页信息
	 * @param personID -
	 *            人员id
	 * @param pageCond -
	 *            分页信息
	 * @return DataObject[] 工作项集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonEntrustFinishedWorkItems4SDO(
			String personID, String deptId, boolean isIncludeHistory,
			DataObject pageCond) throws WFServiceException;

	/**
	 * Description:查询人员待办项的tab页信息
	 * @param personID -
	 *            人员id
	 * @param pageCond -
	 *            分页信息
	 * @return DataObject[] 工作项集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonEntrustWorkItems4SDO(String personID,
			String deptId, DataObject pageCond) throws WFServiceException;

	/**
	 * Description:查询人员已办项的tab页信息
	 * @param personID -
	 *            人员id
	 * @param pageCond -
	 *            分页信息
	 * @return DataObject[] 工作项集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonFinishedWorkItems4SDO(String personID,
			String deptId, boolean isIncludeHistory, DataObject pageCond)
			throws WFServiceException;

	/**
	 * Description:
	 * 查询人员未完成工作项的tab页信息
	 * @param personID -
	 *            人员id
	 * @param pageCond -
	 *            分页信息
	 * @return DataObject[] 工作项集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryPersonWorkItems4SDO(String personID,
			String deptId, String processID, DataObject pageCond)
			throws WFServiceException;

	/**
	 * Description:
	 * 查询工作项业务界面数据
	 * @param workItems -
	 *            工作项集合
	 * @param view -
	 *            业务界面
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryWorkItemBizInfo(List<WFWorkItem> workItems, String view)
			throws WFServiceException;

	/**
	 * Description:
	 * 查询工作项业务界面数据
	 * @param criteria -
	 *            查询条件
	 * @param view -
	 *            业务界面
	 * @return DataObject[] 工作项集合
	 * @throws WFServiceException
	 */
	public DataObject[] queryWorkItemBizInfo4SDO(DataObject[] criteria,
			String view) throws WFServiceException;

	
	/**
	 * Description:
	 * 查询人员工作项业务信息
	 * @param personID -
	 *            人员id
	 * @param deptId -
	 *            委托部门id
	 * @param defKey -
	 *            流程定义的key
	 * @param keyWord -
	 *            查询字段
	 * @param keyWordVal -
	 *            条件
	 * @param pageCond -
	 *            分页信息
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonWorkItemsWithBizInfo(String personID,
			String deptId, String view, String defKey, String rootPrcDefId,
			String keyWord, List<String> keyWordVal, List<String> properties,
			PageCond pageCond) throws WFServiceException;

	/**
	 * Description:
	 * 查询人员已完成工作项的业务信息
	 * @param personID -
	 *            人员id
	 * @param deptId -
	 *            委托部门id
	 * @param isIncludeHistory -
	 *            是否包含历史
	 * @param defKey -
	 *            流程定义的key
	 * @param keyWord -
	 *            查询字段
	 * @param keyWordVal -
	 *            条件值
	 * @param pageCond -
	 *            分页信息
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonFinishedWorkItemsWithBizInfo(
			String personID, String deptId, boolean isIncludeHistory,
			String view, String defKey, String keyWord,
			List<String> keyWordVal, List<String> properties, PageCond pageCond)
			throws WFServiceException;

	/**
	 * Description:
	 * 查询人员递交的交互实体
	 * @param personID -
	 *            人员id
	 * @param view -
	 *            业务视图
	 * @param defKey -
	 *            流程定义的key
	 * @param keyWord -
	 *            查询字段
	 * @param keyWordVal -
	 *            条件
	 * @param pageCond -
	 *            分页信息
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonEntrustWorkItemsWithBizInfo(
			String personID, String deptId, String view, String defKey,
			String keyWord, List<String> keyWordVal, List<String> properties,
			PageCond pageCond)
			throws WFServiceException;

	/**
	 * Description:
	 * 查询人员递交的已完成的交互实体
	 * @param personID -
	 *            人员id
	 * @param deptId -
	 * @param isIncludeHistory -
	 *            是否包含历史
	 * @param defKey -
	 *            流程定义的key
	 * @param keyWord -
	 *            查询字段
	 * @param keyWordVal -
	 *            条件
	 * @param pageCond -
	 *            分页信息
	 * @return 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryPersonEntrustFinishedWorkItemsWithBizInfo(
			String personID, String deptId, boolean isIncludeHistory,
			String view, String defKey, String keyWord,
			List<String> keyWordVal, List<String> properties, PageCond pageCond)
			throws WFServiceException;

	/**
	 * Description:
	 * 查询用户组工作项
	 * @param queryType -
	 *            查询类型
	 *            0 查询待办3个tab页的统计
	 *            1 查询已办三个tab页的统计
	 *            2 查询待办2个tab页的统计
	 *            
	 * @param participants -
	 *            参与者
	 * @param sorts -
	 *            排序字段
	 * @param isIncludeHistory -
	 *            是否包含历史
	 * @param pageCond -
	 *            分页查询条件
	 * @return List<WFWorkItem> 工作项集合
	 * @throws WFServiceException
	 */
	public List<WFWorkItem> queryCollectiveWorkItems(
			List<WFParticipant> participants, int queryType, String sorts,
			boolean isIncludeHistory, PageCond pageCond)
			throws WFServiceException;
}
