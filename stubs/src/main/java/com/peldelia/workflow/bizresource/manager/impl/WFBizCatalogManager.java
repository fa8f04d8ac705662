/* Stand-in for the BPS server: the tree of business catalogs (the engine's H2 table WFBizCatalog) and the resources in them. */
package com.peldelia.workflow.bizresource.manager.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.peldelia.bps.data.WFBizCalendar;
import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.bps.data.WFBizHumantask;
import com.peldelia.bps.data.WFBizOperation;
import com.peldelia.bps.data.WFBizProcessDef;
import com.peldelia.bps.data.WFBizRule;
import com.peldelia.bps.data.WFBizVar;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalogManager;
import com.peldelia.workflow.bizresource.manager.model.WFBizCatalogPerm;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;
import com.peldelia.workflow.engine.common.EngineDB;

public class WFBizCatalogManager implements IWFBizCatalogManager {

	/** Resource types of {@link #getUseableBizResourcesByCurCID}: type name, table, class, name column. */
	private static final Object[][] TYPES = { { "humantask", "WFBizHumantask", WFBizHumantask.class, "HUMANTASKNAME" },
			{ "operation", "WFBizOperation", WFBizOperation.class, "BUSIOPTNAME" },
			{ "rule", "WFBizRule", WFBizRule.class, "BUSIRULENAME" }, { "var", "WFBizVar", WFBizVar.class, "BUSIVARNAME" },
			{ "calendar", "WFBizCalendar", WFBizCalendar.class, "CALENDARNAME" },
			{ "process", "WFProcessDefine", WFBizProcessDef.class, "PROCESSDEFNAME" } };

	static boolean isRoot(WFBizCatalog c) {
		return c.getParentCatalogUUID() == null || c.getParentCatalogUUID().length() == 0;
	}

	/** All catalogs in their order (orderID, then name). */
	static List<WFBizCatalog> all() throws SQLException {
		List<WFBizCatalog> l = BizResourceStore.find("WFBizCatalog", WFBizCatalog.class, null, "ORDERID, CATALOGNAME");
		Collections.sort(l);
		return l;
	}

	static WFBizCatalog byID(String id) throws SQLException {
		Map<String, Object> r = EngineDB.queryRow("SELECT * FROM WFBizCatalog WHERE CATALOGUUID=?", id);
		return r == null ? null : EngineDB.toBean(r, WFBizCatalog.class);
	}

	static List<WFBizCatalog> children(String parentID) throws SQLException {
		List<WFBizCatalog> l = new ArrayList<WFBizCatalog>();
		for (WFBizCatalog c : all()) {
			if (parentID == null || parentID.length() == 0 ? isRoot(c) : parentID.equals(c.getParentCatalogUUID())) {
				l.add(c);
			}
		}
		return l;
	}

	public boolean saveCatalogInfo(WFBizCatalog c) {
		try {
			if (c == null || c.getCatalogName() == null || !canInsert(c)) {
				return false;
			}
			WFBizCatalog parent = isRoot(c) ? null : byID(c.getParentCatalogUUID());
			if (!isRoot(c) && parent == null) {
				return false;
			}
			if (c.getCatalogUUID() == null || c.getCatalogUUID().length() == 0) {
				c.setCatalogUUID(BizResourceStore.uuid());
			}
			if (c.getSeq() == null) {
				c.setSeq((parent == null || parent.getSeq() == null ? "" : parent.getSeq()) + c.getCatalogUUID() + ".");
			}
			if (c.getOrderID() == Integer.MIN_VALUE + 1) {
				c.setOrderID(children(c.getParentCatalogUUID()).size());
			}
			c.setIsLeaf(children(c.getCatalogUUID()).isEmpty() ? "Y" : "N");
			c.setUptTime(EngineDB.now());
			BizResourceStore.save("WFBizCatalog", "CATALOGUUID", BizResourceStore.values("WFBizCatalog", c));
			if (parent != null) {
				EngineDB.update("UPDATE WFBizCatalog SET ISLEAF='N' WHERE CATALOGUUID=?", parent.getCatalogUUID());
			}
			return true;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Deletes an empty catalog (no sub-catalogs, no resources) and its permissions. */
	public boolean deleteCatalogInfo(WFBizCatalog c) {
		try {
			WFBizCatalog cur = byID(c.getCatalogUUID());
			if (cur == null || !canDelete(cur)) {
				return false;
			}
			EngineDB.update("DELETE FROM WFBizCatalogPerm WHERE CATALOGUUID=?", cur.getCatalogUUID());
			EngineDB.update("DELETE FROM WFBizCatalog WHERE CATALOGUUID=?", cur.getCatalogUUID());
			if (!isRoot(cur) && children(cur.getParentCatalogUUID()).isEmpty()) {
				EngineDB.update("UPDATE WFBizCatalog SET ISLEAF='Y' WHERE CATALOGUUID=?", cur.getParentCatalogUUID());
			}
			return true;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean saveCatalogList(List<WFBizCatalog> listBCatalog) {
		boolean ok = true;
		for (WFBizCatalog c : listBCatalog) {
			ok &= saveCatalogInfo(c);
		}
		return ok;
	}

	public WFBizCatalog expandCatalogInfo(WFBizCatalog cateCom) {
		try {
			return byID(cateCom.getCatalogUUID());
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public List<WFBizCatalog> queryCatalogInfo(WFBizCatalog c) {
		try {
			List<WFBizCatalog> l = BizResourceStore.find("WFBizCatalog", WFBizCatalog.class, c, "ORDERID, CATALOGNAME");
			Collections.sort(l);
			return l;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** No other catalog of the same parent has the name. */
	public boolean canInsert(WFBizCatalog c) {
		try {
			for (WFBizCatalog s : children(c.getParentCatalogUUID())) {
				if (s.getCatalogName().equals(c.getCatalogName()) && !s.getCatalogUUID().equals(c.getCatalogUUID())) {
					return false;
				}
			}
			return true;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The sub-catalogs and every resource whose catalog is this one. */
	static List<Object> contents(String catalogID) throws SQLException {
		List<Object> l = new ArrayList<Object>(children(catalogID));
		for (Object[] t : TYPES) {
			l.addAll(inCatalog(t, catalogID, null));
		}
		return l;
	}

	private static List<?> inCatalog(Object[] type, String catalogID, String resName) throws SQLException {
		String sql = "SELECT * FROM " + type[1] + " WHERE CATALOGUUID=?" + (resName == null ? "" : " AND " + type[3] + " LIKE ?");
		List<Map<String, Object>> rows = resName == null ? EngineDB.query(sql, catalogID)
				: EngineDB.query(sql, catalogID, "%" + resName + "%");
		return EngineDB.toBeans(rows, (Class<?>) type[2]);
	}

	public WFBizResponse queryBizResourceByCatalogID(String catalogID) {
		try {
			return BizResourceStore.ok(contents(catalogID));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/**
	 * The resources of a type usable in the catalog: those of the catalog and of its ancestors (nearest first),
	 * filtered by a part of their name and of their catalog's name.
	 */
	public WFBizResponse getUseableBizResourcesByCurCID(String catalogID, String bizResType, String resName, String catalogName) {
		try {
			Object[] type = null;
			for (Object[] t : TYPES) {
				if (t[0].equals(bizResType) || ((Class<?>) t[2]).getSimpleName().equalsIgnoreCase(bizResType)) {
					type = t;
				}
			}
			if (type == null) {
				return BizResourceStore.fail("Unknown business resource type " + bizResType);
			}
			List<Object> l = new ArrayList<Object>();
			for (WFBizCatalog c = byID(catalogID); c != null; c = isRoot(c) ? null : byID(c.getParentCatalogUUID())) {
				if (catalogName == null || catalogName.length() == 0 || c.getCatalogName().indexOf(catalogName) >= 0) {
					l.addAll(inCatalog(type, c.getCatalogUUID(), resName == null || resName.length() == 0 ? null : resName));
				}
			}
			return BizResourceStore.ok(l);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public boolean canDelete(WFBizCatalog cateCom) {
		try {
			return contents(cateCom.getCatalogUUID()).isEmpty();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public WFBizResponse getCatalogPathNameByID(String catalogID, String saperator) {
		try {
			String path = null;
			for (WFBizCatalog c = byID(catalogID); c != null; c = isRoot(c) ? null : byID(c.getParentCatalogUUID())) {
				path = path == null ? c.getCatalogName() : c.getCatalogName() + saperator + path;
			}
			return path == null ? BizResourceStore.fail("No catalog " + catalogID) : BizResourceStore.ok(path);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** The participants given get the permission of the catalog; the ones it had of that type and participant type go. */
	public WFBizResponse saveCatalogPerms(String[] partiIDs, WFBizCatalogPerm perm) {
		try {
			String type = WFBizCatalog.toPermType(perm.getPermissionType());
			EngineDB.update("DELETE FROM WFBizCatalogPerm WHERE CATALOGUUID=? AND PERMISSIONTYPE=? AND PARTITYPE=?",
					perm.getCatalogUUID(), type, perm.getPartiType());
			for (int i = 0; partiIDs != null && i < partiIDs.length; i++) {
				EngineDB.update("INSERT INTO WFBizCatalogPerm (CATALOGUUID, PERMISSIONTYPE, PARTITYPE, PARTIID, PARTINAME, UPTTIME) "
						+ "VALUES (?,?,?,?,?,?)", perm.getCatalogUUID(), type, perm.getPartiType(), partiIDs[i],
						partiIDs.length == 1 && perm.getPartiName() != null ? perm.getPartiName() : partiIDs[i], EngineDB.now());
			}
			return BizResourceStore.ok(EngineDB.toBeans(EngineDB.query("SELECT * FROM WFBizCatalogPerm WHERE CATALOGUUID=? "
					+ "AND PERMISSIONTYPE=? AND PARTITYPE=?", perm.getCatalogUUID(), type, perm.getPartiType()), WFBizCatalogPerm.class));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}
}
