package com.allavan.workflow.api;

import com.allavan.workflow.data.WFDeployeeOption;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.definition.WFValidateResponse;

import commonj.sdo.DataObject;

/**
 * 提供对一个流程定义的部署、更新、修改以及删除等操作
 */
public interface IWFDefinitionDeployeeManager {

    /**
     * 根据流程定义名彻底删除流程定义
     *
     * @param processDefName
     *            流程定义名
     * @param releaseFileSdoIds
     * @return 彻底删除的流程定义总条数
     * @throws WFServiceException
     */
	long deleteProcessesByName(String processDefName,boolean releaseFileSdoIds) throws WFServiceException;

	/**
	 * 根据流程定义ID删除指定的流程定义
	 *
	 * @param processDefID
	 *            流程定义ID
	 * @param releaseFileSdoIds
	 * @return
	 * @throws WFServiceException
	 *             执行方法有误时产生该异常。
	 */
	int deleteProcessByID(long processDefID,
			boolean releaseFileSdoIds) throws WFServiceException;

    /**
     * 更新指定的流程定义
     *
     * @param processDefID
     *            流程定义ID
     * @param xmlContent
     *            流程定义内容
     * @return 返回校验结果
     * @throws WFServiceException
     *             执行方法有误时产生该异常。
     */
	WFValidateResponse updateProcess(long processDefID, java.lang.String xmlContent)throws WFServiceException;

    /**
     * 部署指定的流程定义
     *
     * @param processName
     *            流程名称
     * @param version
     *            流程版本
     * @param remark
     *            备注
     * @param options
     *            部署选项
     * @return 返回部署成功的流程定义标识
     * @throws WFServiceException
     *             执行方法有误时产生该异常。
     */
	String deployProcess(String processName, String version, String remark, WFDeployeeOption options) throws WFServiceException;
	
	/**
	 * 将流程定义文件部署到指定的资源
	 * @param processName
	 * @param version  流程文件所属版本
	 * @param remark
	 * @param moduleResource
	 * @param options
	 * @throws WFServiceException
	 */
	String deployProcess(String processName, String version, String remark, String moduleResource, WFDeployeeOption options) throws WFServiceException;
	
	/**
	 * This is the same as the WFDeployeeOption overload, except the deploy options arrive as a
	 * DataObject. It returns the identifier of the deployed definition.
	 */
	String deployProcess(String processName, String version, String remark, DataObject options) throws WFServiceException;
	
	/**
	 * This is the DataObject counterpart of the moduleResource overload. The definition is
	 * deployed to the given module resource, with options supplied as a DataObject.
	 */
	String deployProcess(String processName, String version, String remark, String moduleResource, DataObject options) throws WFServiceException;
	
	
	/**
	 * 更新流程定义的目录
	 * @param processDefID
	 * @param catalogUUID
	 * @return  更新标志
	 * @throws WFServiceException
	 */
	 boolean updateProcessCatalogUUID(long processDefID,String catalogUUID) throws WFServiceException;

	/**
	 * 刷新流程定义的相关缓存信息
	 *
	 * @param processDefIDs 更新的processDefID
	 * @throws WFServiceException
	 *            执行方法有误时产生该异常。
	 * @return
	 */
	boolean refreshProcessDefCache(long[] processDefIDs) throws WFServiceException;
	
    /**
     * 刷新流程活动定义的相关业务资源缓存信息
     *
     * @param bizCodes 业务资源路径或业务名列表，
     *          全路径方式为／TenantID/ElementType/bizCode/resGroupCode/resCode
     *          例如：
     *          a. 全路径：/tenantId/BIZ/EAIBIZ/RG/AAA
     *          b. 或者路径：/tenantId/BIZ/EAIBIZ
     *          c. 或者业务名：/EAIBIZ
     * @throws WFServiceException
     *             执行方法有误时产生该异常。
     */
    boolean refreshBizResourceCache(String[] bizCodes) throws WFServiceException;
}
