/*
 * Serves business catalog queries and edits by forwarding them to the engine's catalog manager.
 * Each engine call follows one order: take a session handle from WFBizletUtil, set the method name
 * on it, call the engine, and release the handle in finally, so the handle is released whether the
 * call returns or throws. querySubCatalogs converts engine catalogs into WFBusinessCatalog
 * objects, and querySubCatalogs4SDO copies those into SDO data objects. The save, delete and query
 * methods rethrow the checked WFServiceException as the unchecked WFRuntimeException.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IBPSBusinessCatalogManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFBusinessCatalog;
import com.allavan.workflow.helper.BPSDataFactory;
import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务分类管理：从引擎保存的业务分类中查询、保存、删除。
 */
public class BPSBusinessCatalogManagerImpl implements IBPSBusinessCatalogManager {

	/**
	 * 查询业务分类下用户有权限的子分类。
	 * 
	 * @param userID 用户ID
	 * @param permType 权限类型
	 * @param parentUUID 上级分类UUID
	 * @param multilevel true时包括各级子分类，否则只查下一级
	 */
	public List<WFBusinessCatalog> querySubCatalogs(String userID, String permType, String parentUUID, boolean multilevel)
			throws WFServiceException {
		// Declared before try so the finally block can pass it on even when getSessionHandle
		// itself throws.
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("querySubCatalogs");
			List<WFBizCatalog> catalogs = EngineService.getBizCatalogManager().querySubCatalogs(handle, userID, permType,
					parentUUID, multilevel);
			List<WFBusinessCatalog> result = new ArrayList<WFBusinessCatalog>();
			// A null list from the engine yields an empty result, never null.
			if (catalogs != null) {
				for (WFBizCatalog catalog : catalogs) {
					result.add(toBusinessCatalog(catalog));
				}
			}
			return result;
		} finally {
			// This method releases through WFBizletUtil directly, so a release failure surfaces as
			// the checked WFServiceException it declares.
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Calls querySubCatalogs, so it opens and releases its own session. Each array slot gets a new
	 * catalog data object with the seven fields copied by property name, in the same order as the
	 * list.
	 */
	public DataObject[] querySubCatalogs4SDO(String userID, String permType, String parentUUID, boolean multilevel)
			throws WFServiceException {
		List<WFBusinessCatalog> catalogs = querySubCatalogs(userID, permType, parentUUID, multilevel);
		DataObject[] datas = new DataObject[catalogs.size()];
		for (int i = 0; i < datas.length; i++) {
			WFBusinessCatalog catalog = catalogs.get(i);
			datas[i] = BPSDataFactory.createWFDataObject(WFBusinessCatalog.class);
			datas[i].set("catalogID", catalog.getCatalogID());
			datas[i].set("catalogName", catalog.getCatalogName());
			datas[i].set("description", catalog.getDescription());
			datas[i].set("parentCatalogID", catalog.getParentCatalogID());
			datas[i].set("isLeaf", catalog.getIsLeaf());
			datas[i].setInt("order", catalog.getOrder());
			datas[i].set("sequence", catalog.getSequence());
		}
		return datas;
	}

	public String saveCatalogInfo(WFBizCatalog info) {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("saveCatalogInfo");
			return EngineService.getBizCatalogManager().saveCatalog(handle, info);
		} catch (WFServiceException e) {
			throw new WFRuntimeException(e);
		} finally {
			// Goes through the private disConnect, which turns a release failure into a
			// WFRuntimeException.
			disConnect(handle);
		}
	}

	public int deleteCatalogInfo(String catalogId) {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("deleteCatalogInfo");
			return EngineService.getBizCatalogManager().deleteCatalog(handle, catalogId);
		} catch (WFServiceException e) {
			throw new WFRuntimeException(e);
		} finally {
			disConnect(handle);
		}
	}

	/**
	 * Queries with a condition holding only the catalog UUID, then returns the first match, or
	 * null on a null or empty result.
	 */
	public WFBizCatalog findCatalogInfo(String catalogId) {
		WFBizCatalog condition = new WFBizCatalog();
		condition.setCatalogUUID(catalogId);
		List<WFBizCatalog> catalogs = queryCatalogInfo(condition);
		return catalogs == null || catalogs.isEmpty() ? null : catalogs.get(0);
	}

	public List<WFBizCatalog> queryCatalogInfo(WFBizCatalog info) {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryCatalogInfo");
			return EngineService.getBizCatalogManager().queryCatalogs(handle, info);
		} catch (WFServiceException e) {
			throw new WFRuntimeException(e);
		} finally {
			disConnect(handle);
		}
	}

	/**
	 * Field names differ between the two types. The catalog UUIDs become IDs, demo becomes
	 * description, orderID becomes order and seq becomes sequence.
	 */
	private static WFBusinessCatalog toBusinessCatalog(WFBizCatalog catalog) {
		WFBusinessCatalog result = new WFBusinessCatalog();
		result.setCatalogID(catalog.getCatalogUUID());
		result.setCatalogName(catalog.getCatalogName());
		result.setDescription(catalog.getDemo());
		result.setParentCatalogID(catalog.getParentCatalogUUID());
		result.setIsLeaf(catalog.getIsLeaf());
		result.setOrder(catalog.getOrderID());
		result.setSequence(catalog.getSeq());
		return result;
	}

	/**
	 * Lets the unchecked methods release their handle without declaring WFServiceException.
	 */
	private static void disConnect(WFSessionHandle handle) {
		try {
			WFBizletUtil.disConnect(handle);
		} catch (WFServiceException e) {
			throw new WFRuntimeException(e);
		}
	}
}
