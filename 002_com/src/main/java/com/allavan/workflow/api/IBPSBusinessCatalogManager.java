/*
 * Declares workflow business-catalog operations: listing the child catalogs of a parent, as typed
 * objects or as SDO DataObject arrays, and saving, deleting, finding and querying WFBizCatalog
 * records. The constants name permission types and special catalog kinds.
 */
package com.allavan.workflow.api;

import com.allavan.workflow.data.WFBusinessCatalog;
import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;

public interface IBPSBusinessCatalogManager {

	/**
	 * Permission types are string digits "0" to "3", so they compare as strings, not numbers.
	 */
	public static final String permType_FlowMgr = "0";// 流程维护者
	public static final String permType_FlowCustom = "1";// 流程接管者
	public static final String permType_FlowConfig = "2";// 流程配置员
	public static final String permType_ResMgr = "3";// 资源维护员

	public static final String CATALOG_DOMAIN = "DOMAIN";// 业务分类域（租户）
	/**
	 * The value is spelled "DEFAUT", so matching must use this constant rather than the literal
	 * word "DEFAULT".
	 */
	public static final String CATALOG_DEFAULT = "DEFAUT";// 默认分类

	/*
	 * 查询指定分类下的子业务分类
	 */
	List<WFBusinessCatalog> querySubCatalogs(String typeFlag,
			String parentUUID, String tenant_id,
			boolean isIncludeUndeployFlowCatalog)
			throws WFServiceException;
	
	/**
	 * SDO form of querySubCatalogs, taking the same parameters but returning DataObject entries.
	 */
	DataObject[] querySubCatalogs4SDO(String typeFlag,
			String parentUUID, String tenant_id,
			boolean isIncludeUndeployFlowCatalog)
			throws WFServiceException;
	
	
	/**
	 * 保存业务分类
	 *
	 * @param info
	 * @return
	 */
	public String saveCatalogInfo(WFBizCatalog info);

	/**
	 * 删除业务分类
	 *
	 * @param catalogId
	 * @return
	 */
	public int deleteCatalogInfo(String catalogId);

	/**
	 * 查询业务分类信息
	 *
	 * @param catalogId
	 *            业务分类ID
	 * @return WFBizCatalog
	 */
	public WFBizCatalog findCatalogInfo(String catalogId);

	/**
	 * 查询业务分类信息
	 *
	 * @param info
	 *            查询条件
	 * @return WFBizCatalog集合
	 */
	public List<WFBizCatalog> queryCatalogInfo(WFBizCatalog info);
}
