package com.peldelia.bps.client.executer;

import com.peldelia.workflow.api.WFServiceException;

/**
 * bps任务执行代理接口
 */
public interface IBPSClientExecuter {

	/**启动流程同时填写表单*/
	public long startProcessInstWithForm(long processDefID, String processURL, String processInstName,
			String content, String userID, String userName, String formID, String formData)
			throws WFServiceException;

	/**完成任务同时填写表单*/
	public boolean finishWorkItemWithForm(long workItemID, String userID, String userName,
			String formID, String formData) throws WFServiceException;

	/**保存表单并更新任务意见*/
	public boolean saveWorkItemWithForm(long workItemID, String userID, String userName,
			String formID, String formData) throws WFServiceException;

}
