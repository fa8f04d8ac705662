/* Stand-in for the workflow engine: business catalogs (table WFBizCatalog). */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.BizCatalogManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCatalog4PermManager;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;

public class BizCatalogManagerImpl implements BizCatalogManager {

	private static final String[] COLUMNS = { "CATALOGUUID", "CATALOGNAME", "PARENTCATALOGUUID", "ISLEAF", "SEQ", "DEMO", "UPTTIME", "DIRECTFLAG" };

	private static List<WFBizCatalog> list(String where, Object... args) throws WFServiceException {
		try {
			return EngineDB.toBeans(EngineDB.query("SELECT * FROM WFBizCatalog WHERE " + where + " ORDER BY ORDERID, CATALOGNAME", args),
					WFBizCatalog.class);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	/**
	 * Sub-catalogs of a catalog (root catalogs for an empty parent), all levels when multilevel; for a user and a permission type
	 * ("0".."4" or WFBizCatalog.PERM_*) only those where the user has that catalog permission (see WFBizCatalog4PermManager).
	 */
	public List<WFBizCatalog> querySubCatalogs(WFSessionHandle handle, String userID, String permType, String parentUUID, boolean multilevel)
			throws WFServiceException {
		List<WFBizCatalog> l = new ArrayList<WFBizCatalog>();
		if (permType != null && permType.length() > 0 && userID != null) {
			WFBizCatalog4PermManager perms = new WFBizCatalog4PermManager();
			for (WFBizCatalog c : multilevel ? perms.getAllSubCatalogByUserid(userID, parentUUID, permType) : perms.getCatalogSubByUserid(userID,
					parentUUID, permType)) {
				if ("Y".equals(c.getDirectFlag())) {
					l.add(c);
				}
			}
			return l;
		}
		List<WFBizCatalog> direct = parentUUID == null || parentUUID.length() == 0 ? list("PARENTCATALOGUUID IS NULL OR PARENTCATALOGUUID=''")
				: list("PARENTCATALOGUUID=?", parentUUID);
		for (WFBizCatalog c : direct) {
			l.add(c);
			if (multilevel) {
				l.addAll(querySubCatalogs(handle, null, null, c.getCatalogUUID(), true));
			}
		}
		return l;
	}

	/** Inserts or updates a catalog; a new one without UUID gets one. Returns the UUID. */
	public String saveCatalog(WFSessionHandle handle, WFBizCatalog catalog) throws WFServiceException {
		if (catalog.getCatalogName() == null || catalog.getCatalogName().trim().length() == 0) {
			throw new WFServiceException("A business catalog needs a name.");
		}
		if (catalog.getCatalogUUID() == null || catalog.getCatalogUUID().length() == 0) {
			catalog.setCatalogUUID(java.util.UUID.randomUUID().toString());
		}
		catalog.setUptTime(EngineDB.now());
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("CATALOGUUID", catalog.getCatalogUUID());
		c.put("CATALOGNAME", catalog.getCatalogName());
		c.put("PARENTCATALOGUUID", catalog.getParentCatalogUUID());
		c.put("ISLEAF", catalog.getIsLeaf());
		c.put("SEQ", catalog.getSeq());
		c.put("DEMO", catalog.getDemo());
		c.put("ORDERID", catalog.getOrderID());
		c.put("UPTTIME", catalog.getUptTime());
		c.put("DIRECTFLAG", catalog.getDirectFlag());
		ProcessEngine.update("MERGE INTO WFBizCatalog (CATALOGUUID, CATALOGNAME, PARENTCATALOGUUID, ISLEAF, SEQ, DEMO, ORDERID, UPTTIME, DIRECTFLAG) KEY (CATALOGUUID) VALUES (?,?,?,?,?,?,?,?,?)", c
				.values().toArray());
		return catalog.getCatalogUUID();
	}

	/** Deletes the catalog and its sub-catalogs; returns how many. */
	public int deleteCatalog(WFSessionHandle handle, String catalogUUID) throws WFServiceException {
		int n = 0;
		for (WFBizCatalog c : list("PARENTCATALOGUUID=?", catalogUUID)) {
			n += deleteCatalog(handle, c.getCatalogUUID());
		}
		try {
			return n + EngineDB.update("DELETE FROM WFBizCatalog WHERE CATALOGUUID=?", catalogUUID);
		} catch (SQLException e) {
			throw ProcessEngine.fail(e);
		}
	}

	/** Catalogs whose columns equal the example's set (non-empty) text properties. */
	public List<WFBizCatalog> queryCatalogs(WFSessionHandle handle, WFBizCatalog example) throws WFServiceException {
		StringBuilder w = new StringBuilder("1=1");
		List<Object> args = new ArrayList<Object>();
		Object[] values = { example.getCatalogUUID(), example.getCatalogName(), example.getParentCatalogUUID(), example.getIsLeaf(),
				example.getSeq(), example.getDemo(), example.getUptTime(), example.getDirectFlag() };
		for (int i = 0; i < COLUMNS.length; i++) {
			if (values[i] != null && values[i].toString().length() > 0) {
				w.append(" AND ").append(COLUMNS[i]).append("=?");
				args.add(values[i]);
			}
		}
		return list(w.toString(), args.toArray());
	}
}
