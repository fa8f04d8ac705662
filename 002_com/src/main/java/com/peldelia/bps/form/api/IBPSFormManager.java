package com.peldelia.bps.form.api;

import com.peldelia.workflow.api.WFServiceException;

import java.util.Map;

/**
 * 表单管理器接口
 * 
 *
 */
public interface IBPSFormManager {
	/**
	 * 处理意见
	 */
	public static final String DEAL_OPINION = "dealOpinion";
	/**
	 * 处理结果
	 */
	public static final String DEAL_RESULT = "dealResult";
	/**
	 * 流程耗时
	 */
	public static final String TRANSCATIONSPAN = "transactionSpan";
	/**
	 * 展示流程表单
	 * 
	 * @param procdefID
	 *            流程定义ID
	 * @param processParams
	 *            流程参数
	 * @param workItemName
	 *            工作项名
	 * @return 表单内容
	 * @throws WFServiceException
	 */
	public String showProcessForm(String procdefID,
			Map<String, String> processParams, String workItemName)
			throws WFServiceException;

	/**
	 * 使用表单名称展示流程表单
	 * 
	 * @param procdefID
	 *            流程定义ID
	 * @param formName
	 *            表单名称
	 * @param processParams
	 *            流程参数
	 * @param workItemName
	 *            工作项
	 * @return
	 * @throws WFServiceException
	 */
	public String showProcessFormWithFormName(String procdefID,
			String formName, Map<String, String> processParams,
			String workItemName) throws WFServiceException;

	/**
	 * 使用流程表单启动流程。
	 * 
	 * @param procdefID
	 *            流程定义ID
	 * @param partTimeID
	 *            BEGIN.IN
	 * @param partTimeName
	 *            BEGIN.IN
	 * @param formData
	 *            表单数据
	 * @return 流程ID
	 * @throws WFServiceException
	 */
	public long startProcessWithForm(long procdefID, String instanceName,
			String partTimeID, String partTimeName, String formName,
			String formData, String xpdl, String extended,
			Map<String, Object> processParams) throws WFServiceException;

	/**
	 * 展示工作项表单
	 * 
	 * @param workItemID
	 *            工作项ID
	 * @param formName
	 *            表单名称
	 * @param processParams
	 *            流程参数
	 * @param workItemName
	 *            工作项名
	 * @return 表单内容
	 * @throws WFServiceException
	 */
	public String showWorkItemFormWithFormName(long workItemID,
			String formName, Map<String, String> processParams,
			String workItemName) throws WFServiceException;

	/**
	 * 使用表单名称展示工作项表单
	 * 
	 * @param activityInstanceID
	 *            工作项ID
	 * @param formName
	 *            表单名称
	 * @param processParams
	 *            流程参数
	 * @param workItemName
	 *            工作项名称
	 * @return 表单内容
	 * @throws WFServiceException
	 */
	public String showWorkItemFormWithFormNameByWorkItemID(
			long activityInstanceID, String formName,
			Map<String, String> processParams, String workItemName)
			throws WFServiceException;

	/**
	 * 使用工作项ID展示表单
	 * 
	 * @param activityInstanceID
	 *            环节实例ID
	 * @param formDataMap
	 *            表单数据
	 * @param workItemName
	 *            工作项名称
	 * @return 表单内容
	 * @throws WFServiceException
	 */
	public String showWorkItemFormByWorkItemID(long activityInstanceID,
			Map<String, String> formDataMap, String workItemName)
			throws WFServiceException;

	/**
	 * 展示工作项表单
	 * 
	 * @param workItemID
	 *            工作项ID
	 * @param processParams
	 *            流程参数
	 * @param workItemName
	 *            工作项名
	 * @return 表单内容
	 * @throws WFServiceException
	 */
	public String showWorkItemForm(long workItemID,
			Map<String, String> processParams, String workItemName)
			throws WFServiceException;

	/**
	 * 自动保存表单内容
	 * 
	 * @param workItemID
	 *            工作项ID
	 * @param formName
	 *            表单名称
	 * @return 工作项实例ID
	 * @throws WFServiceException
	 */
	public long saveWorkItemWithForm(long workItemID, String formName,
			String dealOpinion, String dealResult, String transactionSpan)
			throws WFServiceException;

	/**
	 * 使用工作项ID自动保存表单
	 * 
	 * @param activityInstanceID
	 *            环节实例ID
	 * @param formName
	 *            表单名称
	 * @return 环节实例ID
	 * @throws WFServiceException
	 */
	public long saveWorkItemWithFormByWorkItemID(long activityInstanceID,
			String formName, String dealOpinion, String dealResult,
			String transactionSpan) throws WFServiceException;

	/**
	 * 保存并完成工作项
	 * 
	 * @param workItemID
	 *            工作项ID
	 * @param formName
	 *            表单名称
	 * @param processParams
	 *            流程参数
	 * @return 工作项实例ID
	 * @throws WFServiceException
	 */
	public long finishWorkItemWithForm(long workItemID, String formName,
			String dealOpinion, String dealResult, String transactionSpan,
			Map<String, Object> processParams, boolean saveDataFlag)
			throws WFServiceException;

	/**
	 * 使用工作项ID保存并完成工作项
	 * 
	 * @param activityInstanceID
	 *            环节实例ID
	 * @param formName
	 *            表单名称
	 * @param processParams
	 *            流程参数
	 * @param saveDataFlag
	 *            保存表单标记
	 * @return 环节实例ID
	 * @throws WFServiceException
	 */
	public long finishWorkItemWithFormByWorkItemID(long activityInstanceID,
			String formName, String dealOpinion, String dealResult,
			String transactionSpan, Map<String, Object> processParams,
			boolean saveDataFlag) throws WFServiceException;

	/**
	 * 根据环节定义ID获取表单名称
	 * 
	 * @param activityDefID
	 *            环节定义ID
	 * @return 表单名称
	 * @throws WFServiceException
	 */
	public String queryActivityFormName(long activityDefID)
			throws WFServiceException;

	/**
	 * 根据workItemID获取表单名称
	 * 
	 * @param activityInstanceID
	 *            环节实例ID
	 * @return 表单名称
	 * @throws WFServiceException
	 */
	public String queryActivityFormNameByWorkItemID(long activityInstanceID)
			throws WFServiceException;

}
