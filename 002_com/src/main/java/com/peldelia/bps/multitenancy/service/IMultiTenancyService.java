package com.peldelia.bps.multitenancy.service;

import com.peldelia.bps.multitenancy.model.TenantModel;
import com.peldelia.workflow.api.WFServiceException;

import java.util.List;

/**
 * 多租户服务接口
 * 
 * 
 */
public interface IMultiTenancyService {
	/**
	 * 租户不区分时的默认值
	 */
	public static final String Default_Tenant = "BPS_DEFAULT_TENANT";

	/**
	 * 创建租户
	 * 
	 * @param tenantID
	 *            租户ID
	 * @param tenantName
	 *            租户名称
	 * @param organizationClass
	 *            租户组织机构类
	 * @param permissionClass
	 *            租户权限类
	 * @param tenantPassword
	 *            租户密钥
	 * @param bindDataSourceFlag
	 * @param datasource
	 * @return
	 * @throws WFServiceException
	 */
	public Boolean createtTenant(String tenantID, String tenantName,
			String organizationClass, String permissionClass,
			String tenantPassword, Boolean bindDataSourceFlag, String datasource) throws WFServiceException;

	/**
	 * 查询系统内所有租户
	 * 
	 * @return
	 * @throws WFServiceException
	 */
	public List<String> queryAllTenantIDList() throws WFServiceException;

	/**
	 * 查询系统内所有租户
	 * 
	 * @return
	 * @throws WFServiceException
	 */
	public List<TenantModel> queryAllTenants() throws WFServiceException;

	/**
	 * 更新租户
	 * 
	 * @param tenantID
	 *            租户ID
	 * @param tenantName
	 *            租户名称
	 * @param organizationClass
	 *            租户组织机构类
	 * @param permissionClass
	 *            租户权限类
	 * @param tenantPassword
	 *            租户密钥
	 * @param datasource
	 * @return
	 */
	public String updateTenantByID(String tenantID, String tenantName,
			String organizationClass, String permissionClass,
			String tenantPassword, String datasource, Boolean bindDataSourceFlag, String identityToken, Object options) throws WFServiceException;

	/**
	 * 根据租户ID查询租户
	 * 
	 * @param tenantID
	 *            租户ID
	 * @return
	 * @throws WFServiceException
	 */
	public TenantModel queryTenantByID(String tenantID)
			throws WFServiceException;

	/**
	 * 删除租户信息。
	 * 
	 * @param tenantID
	 *            租户ID
	 * @return 删除是否成功标签
	 * @throws WFServiceException
	 */
	public Boolean deleteTenantByID(String tenantID) throws WFServiceException;

	/**
	 * 根据租户ID获取认证标签。
	 * @param tenantID
	 * @return
	 */
	public String getTenantIdentityToken(String tenantID);
}
