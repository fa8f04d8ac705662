/* Stand-in for the BPS server: the business catalogs a person may use. A permission (WFBizCatalogPerm) given to a person,
 * or to a role or organisation the person belongs to (organisation model of the engine), holds for the catalog and all
 * catalogs below it; a catalog above a permitted one is shown too, with directFlag "N". */
package com.peldelia.workflow.bizresource.manager.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalog4PermManager;
import com.peldelia.workflow.bizresource.manager.model.WFBizCatalogPerm;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.service.framework.WFServiceFactory;

public class WFBizCatalog4PermManager implements IWFBizCatalog4PermManager {

	/** The participants a person acts as: "type:id" of the person and of every role and organisation above. */
	static Set<String> participantsOf(String userID) {
		Set<String> s = new HashSet<String>();
		s.add("person:" + userID);
		IWFOMService om = (IWFOMService) WFServiceFactory.getService(IWFOMService.class);
		if (om != null) {
			List<WFParticipant> l = om.getAllParentParticipants("person", userID);
			for (int i = 0; l != null && i < l.size(); i++) {
				s.add(l.get(i).getTypeCode() + ":" + l.get(i).getId());
			}
		}
		return s;
	}

	private static boolean permissionOn() {
		try {
			return WFConfigurationHelper.retrieveWFConfiguration().enableBPSCatalogPermission();
		} catch (RuntimeException e) {
			return true; // no configuration: permissions are checked
		}
	}

	private static List<WFBizCatalogPerm> permsOf(String userID, String permType) throws SQLException {
		Set<String> parts = participantsOf(userID);
		List<WFBizCatalogPerm> l = new ArrayList<WFBizCatalogPerm>();
		String type = WFBizCatalog.toPermType(permType);
		for (WFBizCatalogPerm p : EngineDB.toBeans(EngineDB.query("SELECT * FROM WFBizCatalogPerm"
				+ (type == null ? "" : " WHERE PERMISSIONTYPE=?"), type == null ? new Object[0] : new Object[] { type }),
				WFBizCatalogPerm.class)) {
			if (parts.contains(p.getPartiType() + ":" + p.getPartiID())) {
				l.add(p);
			}
		}
		return l;
	}

	/** Catalog id to its visible copy (directFlag Y = permitted, N = only on the way to a permitted one). */
	private static Map<String, WFBizCatalog> visible(String userID, String permType) throws SQLException {
		Map<String, WFBizCatalog> byID = new HashMap<String, WFBizCatalog>();
		List<WFBizCatalog> all = WFBizCatalogManager.all();
		for (WFBizCatalog c : all) {
			byID.put(c.getCatalogUUID(), c);
		}
		Set<String> granted = new HashSet<String>();
		boolean everything = !permissionOn();
		if (!everything) {
			for (WFBizCatalogPerm p : permsOf(userID, permType)) {
				granted.add(p.getCatalogUUID());
			}
		}
		Map<String, WFBizCatalog> v = new HashMap<String, WFBizCatalog>();
		for (WFBizCatalog c : all) {
			boolean direct = everything;
			for (WFBizCatalog a = c; a != null && !direct; a = WFBizCatalogManager.isRoot(a) ? null : byID.get(a.getParentCatalogUUID())) {
				direct = granted.contains(a.getCatalogUUID());
			}
			if (direct) {
				c.setDirectFlag("Y");
				v.put(c.getCatalogUUID(), c);
				for (WFBizCatalog a = c; !WFBizCatalogManager.isRoot(a) && byID.get(a.getParentCatalogUUID()) != null;) {
					a = byID.get(a.getParentCatalogUUID());
					if (!v.containsKey(a.getCatalogUUID())) {
						a.setDirectFlag("N");
						v.put(a.getCatalogUUID(), a);
					}
				}
			}
		}
		return v;
	}

	/** The visible catalogs of the list, in its order. */
	private static List<WFBizCatalog> filter(List<WFBizCatalog> l, Map<String, WFBizCatalog> v) {
		List<WFBizCatalog> r = new ArrayList<WFBizCatalog>();
		for (WFBizCatalog c : l) {
			if (v.containsKey(c.getCatalogUUID())) {
				r.add(v.get(c.getCatalogUUID()));
			}
		}
		return r;
	}

	public List<WFBizCatalog> getCatalogRootByUserid(String userID, String permType) {
		return getCatalogSubByUserid(userID, null, permType);
	}

	public List<WFBizCatalog> getCatalogSubByUserid(String userID, String catalogID, String permType) {
		try {
			return filter(WFBizCatalogManager.children(catalogID), visible(userID, permType));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Every visible catalog below the catalog (below none: all of them), depth first. */
	public List<WFBizCatalog> getAllSubCatalogByUserid(String userID, String catalogID, String permType) {
		try {
			Map<String, WFBizCatalog> v = visible(userID, permType);
			List<WFBizCatalog> r = new ArrayList<WFBizCatalog>();
			collect(catalogID, v, r);
			return r;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void collect(String parentID, Map<String, WFBizCatalog> v, List<WFBizCatalog> r) throws SQLException {
		for (WFBizCatalog c : filter(WFBizCatalogManager.children(parentID), v)) {
			r.add(c);
			collect(c.getCatalogUUID(), v, r);
		}
	}

	/** The catalog with the person's permissions of every type ("true"/"false") and its directFlag for the type asked. */
	public WFBizCatalog expandCatalogInfo4Perm(String userID, String permType, WFBizCatalog info) {
		try {
			WFBizCatalog c = WFBizCatalogManager.byID(info.getCatalogUUID());
			if (c == null) {
				return null;
			}
			String[] types = { WFBizCatalog.PERM_0, WFBizCatalog.PERM_1, WFBizCatalog.PERM_2, WFBizCatalog.PERM_3, WFBizCatalog.PERM_4 };
			for (String t : types) {
				WFBizCatalog x = visible(userID, t).get(c.getCatalogUUID());
				c.setPermission(t, String.valueOf(x != null && "Y".equals(x.getDirectFlag())));
			}
			WFBizCatalog x = visible(userID, permType).get(c.getCatalogUUID());
			c.setDirectFlag(x == null ? null : x.getDirectFlag());
			return c;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public List<WFBizCatalogPerm> getAllCatalogPermByParti(String partiID, String partiType) {
		try {
			return EngineDB.toBeans(EngineDB.query("SELECT * FROM WFBizCatalogPerm WHERE PARTIID=? AND PARTITYPE=? ORDER BY MAPPINGID",
					partiID, partiType), WFBizCatalogPerm.class);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public List<WFBizCatalogPerm> getAllCatalogPermByUserID(String userID, String permType) {
		try {
			return permsOf(userID, permType);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
