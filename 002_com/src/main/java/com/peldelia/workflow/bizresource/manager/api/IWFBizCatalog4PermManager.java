package com.peldelia.workflow.bizresource.manager.api;

import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.workflow.bizresource.manager.model.WFBizCatalogPerm;

import java.util.List;

/**
 * These are catalog lookups limited by one user's permission of one type. The abstract modifiers
 * change nothing, because interface types and methods are implicitly abstract.
 */
public abstract interface IWFBizCatalog4PermManager {
	
	/**
	 * These are the values accepted for the permType arguments. Each one is defined as the
	 * matching WFBizCatalog.PERM_ constant, so the two always stay equal.
	 */
	public static final String permType_FlowMgr = WFBizCatalog.PERM_0;//流程管理

	public static final String permType_FlowCustom = WFBizCatalog.PERM_1;//流程客户化定制

	public static final String permType_FlowConfig = WFBizCatalog.PERM_2;//流程配置

	public static final String permType_ResMgr = WFBizCatalog.PERM_3;//资源管理

	/**
	 * The "Ｕ" in this name is a full-width character, not ASCII. A reference typed with a plain
	 * "U" will not compile.
	 */
	public static final String permType_ResＵse = WFBizCatalog.PERM_4;//资源使用

	/**
	 * 根据用户ID、业务权限获取指定业务目录下的所有根业务目录
	 * 
	 * @param userID
	 *            用户ID
	 * @param permType
	 *            权限类型
	 * @return List<WFBizCatalog> 具有读写权限的根业务目录树
	 */
	public abstract List<WFBizCatalog> getCatalogRootByUserid(String userID, String permType);
	
	/**
	 * 根据用户ID、业务权限获取指定业务目录下的子业务目录
	 * 
	 * @param userID
	 *            用户ID
	 * @param catalogID
	 *            父业务目录ID
	 * @param permType
	 *            权限类型
	 * @return List<WFBizCatalog> 具有读写权限的子业务目录树
	 */
	public abstract List<WFBizCatalog> getCatalogSubByUserid(String userID, String catalogID, String permType);

	/**
	 * 根据用户ID、业务权限获取指定业务目录下的所有子业务目录（含所有层次子目录）
	 * 
	 * @param userID
	 *            用户ID
	 * @param catalogID
	 *            父业务目录ID
	 * @param permType
	 *            权限类型
	 * @return List<WFBizCatalog> 具有读写权限的子业务目录树
	 */
	public abstract List<WFBizCatalog> getAllSubCatalogByUserid(String userID, String catalogID, String permType);

	/**
	 * 结合用户的权限补充业务目录对象详细信息
	 * 
	 * @param userID
	 *            用户ID
	 * @param permType
	 *            权限类型
	 * @param bizcatalogobjectInfo
	 *            业务目录对象
	 * @return WFBizCatalog 补充权限信息的业务目录对象
	 */
	public abstract WFBizCatalog expandCatalogInfo4Perm(String userID, String permType, WFBizCatalog bizcatalogobjectInfo);
	
	/**
	 * 根据当事人Id和类型获取对应的权限对象
	 * @param partiID
	 * @param partiType
	 * @return List<WFBizCatalogPerm>
	 */
	public abstract List<WFBizCatalogPerm> getAllCatalogPermByParti(String partiID, String partiType);
	
	/**
	 * 根据用户Id获取所拥有的权限，不仅为用户的权限，也包括角色的权限
	 * @param userID
	 * @param permType
	 * @return List<WFBizCatalogPerm>
	 */
	public abstract List<WFBizCatalogPerm> getAllCatalogPermByUserID(String userID, String permType);

}
