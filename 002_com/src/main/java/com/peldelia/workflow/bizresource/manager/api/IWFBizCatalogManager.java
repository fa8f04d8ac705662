package com.peldelia.workflow.bizresource.manager.api;

import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.workflow.bizresource.manager.model.WFBizCatalogPerm;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

import java.util.List;

/**
 * Maintains the business catalog tree and its permissions. Unlike the resource managers, save,
 * delete, list save and canInsert return a plain boolean. The resource lookups, path lookup and
 * permission save return WFBizResponse. saveCatalogPerms applies one WFBizCatalogPerm to every
 * participant ID in the array. The separator string for getCatalogPathNameByID is chosen by the
 * caller.
 */
public interface IWFBizCatalogManager {

	/**
	 * 保存业务Catalog对象
	 * 
	 * @param bizcatalogobjectInfo
	 *            对象
	 * @return boolean 成功、失败
	 */
	public boolean saveCatalogInfo(WFBizCatalog bizcatalogobjectInfo);

	/**
	 * 删除业务Catalog对象
	 * 
	 * @param bizcatalogobjectInfo
	 *            对象
	 * @return boolean 成功、失败
	 */
	public boolean deleteCatalogInfo(WFBizCatalog bizcatalogobjectInfo);

	/**
	 * 保存业务Catalog对象列表
	 * 
	 * @param listBCatalog
	 *            业务目录对象列表
	 * @return boolean 成功、失败
	 */
	public boolean saveCatalogList(List<WFBizCatalog> listBCatalog);

	/**
	 * 补充业务目录对象详细信息
	 * 
	 * @param cateCom
	 *            业务目录对象
	 * @return WFBizCatalog 补充后的对象
	 */
	public WFBizCatalog expandCatalogInfo(WFBizCatalog cateCom);

	/**
	 * 获取业务目录对象(查询条件：节点ID 或 父节点ID 或 CatalogPath）
	 * 
	 * @param bizcatalogobjectInfo
	 *            查询条件
	 * @return List<WFBizCatalog> 业务目录对象列表
	 */
	public List<WFBizCatalog> queryCatalogInfo(WFBizCatalog bizcatalogobjectInfo);
	
	/**
	 * 判断目录是否存在
	 * @param bizcatalogobjectInfo
	 * @return	boolean 存在、可以插入	
	 */
	public boolean canInsert(WFBizCatalog bizcatalogobjectInfo);
	
	/**
	 * 根据目录ID查询目录下的所有资源
	 * 
	 * @param catalogID
	 *            目录ID
	 * @return WFBizResponse 含业务目录下的所有资源对象
	 */
	public WFBizResponse queryBizResourceByCatalogID(String catalogID);
	
	/**
	 * 获取当前目录及其子目录的所有业务资源
	 * 
	 * @param catalogID 当前业务目录
	 * @param bizResType 业务资源类型
	 * @return WFBizResponse 含资源对象
	 */
	public WFBizResponse getUseableBizResourcesByCurCID(String catalogID, String bizResType, String resName, String catalogName);
	
	/**
	 * 判断目录下是否包含资源以便决定是否删除
	 * 
	 * @param cateCom 当前业务目录
	 * @return boolean 	true	可以删除
	 * 					false	包含资源
	 */
	public boolean canDelete(WFBizCatalog cateCom);
	
	/**
	 * 根据目录ID返回资源路径及名称
	 * 
	 * @param catalogID 业务目录
	 * @param saperator 分隔符
	 * @return WFBizResponse 含资源路径名的response
	 */
	public WFBizResponse getCatalogPathNameByID(String catalogID, String saperator);
	
	/**
	 * 保存目录权限
	 * 
	 * @param partiIDs 权限人或角色ID
	 * @param perm 权限对象
	 * @return WFBizResponse 含返回结果的response
	 */
	
	public WFBizResponse saveCatalogPerms(String[] partiIDs, WFBizCatalogPerm perm);
}
