package com.peldelia.workflow.bizresource.manager.api;

import com.allavan.workflow.data.WFDeployeeOption;
import com.peldelia.workflow.bizresource.manager.model.WFBizResourceUnit;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

import java.util.List;

/**
 * Moves processes and resources between environments in two modes: pickup and putin.
 * OptType_Pickup and OptType_Putin are the String values for the operType argument of
 * putinBizProcess. pickupBizProcess takes operType as a Long, so these constants cannot be passed
 * there. The destination catalog ID is a String in getBizResourceByProcNameVersion but a Long in
 * pickupBizProcess and putinBizProcess. getBizResourcesByCatalogID states its code as 1 for absent
 * and 0 for present. That is the reverse of isExistReferences in the resource managers.
 */
public interface IWFBizUnitDeployManager {

	/**
	 * 挑选 模式
	 */
	public static final String OptType_Pickup = "PICKUP";

	/**
	 * 入库 模式
	 */
	public static final String OptType_Putin = "PUTIN";

	/**
	 * 根据开发环境的流程名称获取流程(BPD)包含的资源
	 * 
	 * @param bpdOldName 实施环境流程名称
	 * @return Response  含所有流程（bizprocess） 包含的资源 map<bizprocess bizresource list >
	 */
	public WFBizResponse getBizProcessesByProcName(String bpdOldName);

	/**
	 * 根据实施环境的流程名称和版本，获取流程(BPD)包含的资源
	 * 
	 * @param procName 实施环境流程名称
	 * @param procNewVersion 流程版本
	 * @param destCatalogid 目标目录ID
	 * @return Response  含所有流程（bizprocess） 包含的资源 map<bizprocess bizresource list >
	 */
	public WFBizResponse getBizResourceByProcNameVersion(String procName, String procNewVersion, String destCatalogid);

	/**
	 * 挑选流程 taskName-流程名称 version-流程版本 taskState-流程状态 isresExist-是否需要资源存在标记 needScore-是否需要计算相似度
	 * 
	 * @param destCatalogid 目标目录ID
	 * @param operType
	 * @param arrBizProcesss 流程数组
	 * @return WFBizResponse
	 */
	public WFBizResponse pickupBizProcess(Long destCatalogid, Long operType, List<WFBizResourceUnit> arrBizProcesss);

	/**
	 * 入库流程 taskName-流程名称 version-流程版本 taskState-流程状态 isresExist-是否需要资源存在标记 needScore-是否需要计算相似度
	 * 
	 * @param destCatalogid 目标目录ID
	 * @param operType 操作类型 入库/挑选
	 * @param optionResult 部署选项
	 * @param arrBizProcesss 流程数组
	 * @return WFBizResponse
	 */
	public WFBizResponse putinBizProcess(Long destCatalogid, String operType, WFDeployeeOption optionResult, List<WFBizResourceUnit> arrBizProcesss);

	/**
	 * 挑选资源 BizResPatch
	 * 
	 * @param bizrespatch 资源信息包
	 * @return WFBizResponse
	 */
	public WFBizResponse pickupBizResource(WFBizResourceUnit bizrespatch);

	/**
	 * 入库资源 BizResPatch
	 * 
	 * @param bizrespatch 资源信息包
	 * @return WFBizResponse
	 */
	public WFBizResponse putinBizResource(WFBizResourceUnit bizrespatch);

	/**
	 * 挑选 资源List Resource ,目标目录，需要相似度计算 同时更新配置、结果口记录
	 * 
	 * @param arrResources 资源数组
	 * @return WFBizResponse
	 */
	public WFBizResponse pickupBizResources(List<WFBizResourceUnit> arrResources);

	/**
	 * 入库 资源List Resource ,目标目录，需要相似度计算 同时更新配置、结果口记录
	 * 
	 * @param arrResources 资源数组
	 * @return Response 含 资源同名或拷贝错误
	 */
	public WFBizResponse putinBizResources(List<WFBizResourceUnit> arrResources);

	/**
	 * 校验资源是否同名 List Resource ,目标目录，
	 * 
	 * @param arrResources  资源数组
	 * @return Response  含 资源同名
	 */
	public WFBizResponse canPickupBizResources(List<WFBizResourceUnit> arrResources);

	/**
	 * 配置管理者发布业务目录
	 * 
	 * @param sourceCatlgID (unreleased WFBizCatalog.CATALOGID) //只发布未发布的资源 
	 * @return WFBizResponse
	 */
	public WFBizResponse deployBizCatalog(String sourceCatlgID);

	/**
	 * 配置管理者发布业务资源
	 * 
	 * @param sourceResID (unreleased WFBizUms.CATALOGID) //只发布未发布的资源 
	 * @return WFBizResponse
	 */
	public WFBizResponse deployBuesinessResource(String sourceResID);

	/**
	 * 配置管理者获取目录下的所有资源 [/CATALOGID/AUTHCODE WFBIZUMS]
	 * 
	 * @param strCatalogID 目录CATALOGID //只发布未发布的资源 
	 * @return WFBizResponse code:1-不存在  0-存在
	 */
	public WFBizResponse getBizResourcesByCatalogID(String strCatalogID);

	/**
	 * 配置管理者获取业务资源内容
	 * 
	 * @param resobjectID
	 *            业务资源对象ID
	 * @param resobjectType
	 *            业务资源对象类型
	 * @return IWFResponse
	 */
	public WFBizResponse getBuesinessResorceContant(String resobjectID, String resobjectType);
	
}
