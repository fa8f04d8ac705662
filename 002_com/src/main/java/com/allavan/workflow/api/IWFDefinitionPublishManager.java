package com.allavan.workflow.api;

import com.peldelia.workflow.api.WFServiceException;

/**
 * 流程定义发布解发布接口。
 */
public interface IWFDefinitionPublishManager {

	/**
	 * 解发布指定的流程模型
	 * @param processDefID 流程定义ID
	 */
	void unpublishProcess(long processDefID) throws WFServiceException;

	/**
	 * 将已解发布的模型重新发布。
	 * @param processDefID 流程定义ID
	 */
	public void publishProcess(long processDefID) throws WFServiceException;
}
