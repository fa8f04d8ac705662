/* Stand-in for the BPS server: the business resources of a process version or a catalog, and their deployment
 * (deploying clears a resource's modified state MDFSTATE). WFBizResourceUnit has no properties, so a unit carries
 * no resource: picking up and putting in units is refused. */
package com.peldelia.workflow.bizresource.manager.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.allavan.workflow.data.WFDeployeeOption;
import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.workflow.bizresource.manager.api.IWFBizUnitDeployManager;
import com.peldelia.workflow.bizresource.manager.model.WFBizResourceUnit;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;
import com.peldelia.workflow.engine.common.EngineDB;

public class WFBizUnitDeployManager implements IWFBizUnitDeployManager {

	private static final String NO_UNIT = "A business resource unit carries no resource";

	/** The resources deployment changes: table and key column. */
	private static final String[][] TABLES = { { "WFBizHumantask", "HUMANTASKUUID" }, { "WFBizOperation", "BUSIOPTUUID" },
			{ "WFBizRule", "BUSIRULEUUID" }, { "WFBizVar", "BUSIVARUUID" } };

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final AbstractBizResourceManager[] MANAGERS = { new WFBizHumantaskManager(), new WFBizOperationManager(),
			new WFBizRuleManager(), new WFBizVarManager(), new WFBizCalendarManager() };

	/** The resource of that id (of the type, e.g. "rule" or "WFBizRule", when one is given), or null. */
	private static Object resource(String id, String type) throws java.sql.SQLException {
		for (AbstractBizResourceManager m : MANAGERS) {
			if (type == null || type.length() == 0 || m.table.equalsIgnoreCase(type) || m.table.equalsIgnoreCase("WFBiz" + type)) {
				Object o = m.findByID(id);
				if (o != null) {
					return o;
				}
			}
		}
		return null;
	}

	public WFBizResponse getBizProcessesByProcName(String bpdOldName) {
		return new WFBizProcessManager().queryProcessByName(bpdOldName);
	}

	/** The resources the version of the process refers to. */
	public WFBizResponse getBizResourceByProcNameVersion(String procName, String procNewVersion, String destCatalogid) {
		try {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> r : EngineDB.query("SELECT R.RESOURCEID FROM WFBizResource R JOIN WFProcessDefine D "
					+ "ON D.PROCESSDEFID=R.PROCESSDEFID WHERE D.PROCESSDEFNAME=? AND D.VERSIONSIGN=?", procName, procNewVersion)) {
				Object o = resource((String) r.get("RESOURCEID"), null);
				if (o != null) {
					l.add(o);
				}
			}
			return BizResourceStore.ok(l);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse pickupBizProcess(Long destCatalogid, Long operType, List<WFBizResourceUnit> arrBizProcesss) {
		return BizResourceStore.fail(NO_UNIT);
	}

	public WFBizResponse putinBizProcess(Long destCatalogid, String operType, WFDeployeeOption optionResult,
			List<WFBizResourceUnit> arrBizProcesss) {
		return BizResourceStore.fail(NO_UNIT);
	}

	public WFBizResponse pickupBizResource(WFBizResourceUnit bizrespatch) {
		return BizResourceStore.fail(NO_UNIT);
	}

	public WFBizResponse putinBizResource(WFBizResourceUnit bizrespatch) {
		return BizResourceStore.fail(NO_UNIT);
	}

	public WFBizResponse pickupBizResources(List<WFBizResourceUnit> arrResources) {
		return BizResourceStore.fail(NO_UNIT);
	}

	public WFBizResponse putinBizResources(List<WFBizResourceUnit> arrResources) {
		return BizResourceStore.fail(NO_UNIT);
	}

	public WFBizResponse canPickupBizResources(List<WFBizResourceUnit> arrResources) {
		return BizResourceStore.fail(NO_UNIT);
	}

	/** Deploys every resource of the catalog and of the catalogs below it; the result is how many. */
	public WFBizResponse deployBizCatalog(String sourceCatlgID) {
		try {
			return BizResourceStore.ok(Integer.valueOf(deploy(sourceCatlgID)));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	private static int deploy(String catalogID) throws java.sql.SQLException {
		int n = 0;
		for (String[] t : TABLES) {
			n += EngineDB.update("UPDATE " + t[0] + " SET MDFSTATE='0', UPTTIME=? WHERE CATALOGUUID=?", EngineDB.now(), catalogID);
		}
		for (WFBizCatalog c : WFBizCatalogManager.children(catalogID)) {
			n += deploy(c.getCatalogUUID());
		}
		return n;
	}

	public WFBizResponse deployBuesinessResource(String sourceResID) {
		try {
			int n = 0;
			for (String[] t : TABLES) {
				n += EngineDB.update("UPDATE " + t[0] + " SET MDFSTATE='0', UPTTIME=? WHERE " + t[1] + "=?", EngineDB.now(), sourceResID);
			}
			return n == 0 ? BizResourceStore.fail("No business resource " + sourceResID) : BizResourceStore.ok(sourceResID);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse getBizResourcesByCatalogID(String strCatalogID) {
		try {
			return BizResourceStore.ok(WFBizCatalogManager.contents(strCatalogID));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse getBuesinessResorceContant(String resobjectID, String resobjectType) {
		try {
			Object o = resource(resobjectID, resobjectType);
			return o == null ? BizResourceStore.fail("No business resource " + resobjectID) : BizResourceStore.ok(o);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}
}
