/* Stand-in for the BPS server: the process definitions of the business catalogs (the engine's H2 table WFProcessDefine). */
package com.peldelia.workflow.bizresource.manager.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.peldelia.bps.data.WFBizProcessDef;
import com.peldelia.workflow.api.DefinationCatcheService;
import com.peldelia.workflow.api.DefinationParserService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.api.IWFBizProcessManager;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.SubProcessActivity;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.service.framework.WFServiceFactory;
import com.peldelia.workflow.service.unique.IUniqueService;

public class WFBizProcessManager implements IWFBizProcessManager {

	private static final String COLS = "SELECT PROCESSDEFID, PROCESSDEFNAME, CATALOGUUID FROM WFProcessDefine";

	private static List<WFBizProcessDef> defs(String where, Object... args) throws SQLException {
		return EngineDB.toBeans(EngineDB.query(COLS + where + " ORDER BY PROCESSDEFNAME, PROCESSDEFID", args), WFBizProcessDef.class);
	}

	/** The definitions like the example (its name may hold '%'), all when the example sets nothing. */
	private static List<WFBizProcessDef> like(WFBizProcessDef ex) throws SQLException {
		StringBuilder w = new StringBuilder(" WHERE 1=1");
		List<Object> a = new ArrayList<Object>();
		if (ex != null && ex.getProcessDefID() != null) {
			w.append(" AND PROCESSDEFID=?");
			a.add(ex.getProcessDefID());
		}
		if (ex != null && ex.getProcessDefName() != null && ex.getProcessDefName().length() > 0) {
			w.append(ex.getProcessDefName().indexOf('%') >= 0 ? " AND PROCESSDEFNAME LIKE ?" : " AND PROCESSDEFNAME=?");
			a.add(ex.getProcessDefName());
		}
		if (ex != null && ex.getCatalogUUID() != null && ex.getCatalogUUID().length() > 0) {
			w.append(" AND CATALOGUUID=?");
			a.add(ex.getCatalogUUID());
		}
		return defs(w.toString(), a.toArray());
	}

	private static WFProcess model(long id) {
		return ((DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class)).getProcessDefine(id);
	}

	private static String content(Long id) throws SQLException {
		Map<String, Object> r = EngineDB.queryRow("SELECT PROCESSDEFCONTENT FROM WFProcessDefine WHERE PROCESSDEFID=?", id);
		return r == null ? null : (String) r.get("PROCESSDEFCONTENT");
	}

	public WFBizResponse getBizProcessByCatalog(WFBizProcessDef proDefCom, PageCond pageCond) {
		try {
			return BizResourceStore.ok(EngineDB.page(defs(" WHERE CATALOGUUID=?", proDefCom.getCatalogUUID()), pageCond));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse expandBizProcess(WFBizProcessDef proDefCom) {
		try {
			List<WFBizProcessDef> l = defs(" WHERE PROCESSDEFID=?", proDefCom.getProcessDefID());
			return l.isEmpty() ? BizResourceStore.fail("No process definition " + proDefCom.getProcessDefID()) : BizResourceStore.ok(l.get(0));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** Puts the definition into the catalog of the object. */
	public WFBizResponse saveWFBizProcessDef(WFBizProcessDef proDefCom) {
		try {
			WFBizResponse r = canInsert(proDefCom);
			if (!r.isSuccess()) {
				return r;
			}
			int n = EngineDB.update("UPDATE WFProcessDefine SET CATALOGUUID=?, UPDATETIME=? WHERE PROCESSDEFID=?",
					proDefCom.getCatalogUUID(), EngineDB.now(), proDefCom.getProcessDefID());
			return n == 0 ? BizResourceStore.fail("No process definition " + proDefCom.getProcessDefID()) : BizResourceStore.ok(proDefCom);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** Deletes a definition no process instance was started from. */
	public WFBizResponse deleteWFBizProcessDef(WFBizProcessDef proDefCom) {
		try {
			if (EngineDB.queryLong("SELECT COUNT(*) FROM WFProcessInst WHERE PROCESSDEFID=?", proDefCom.getProcessDefID()) > 0) {
				return BizResourceStore.fail(WFBizResponse.MSG_DELWARN_ReferenceExist());
			}
			EngineDB.update("DELETE FROM WFBizResource WHERE PROCESSDEFID=?", proDefCom.getProcessDefID());
			int n = EngineDB.update("DELETE FROM WFProcessDefine WHERE PROCESSDEFID=?", proDefCom.getProcessDefID());
			return BizResourceStore.ok(Integer.valueOf(n));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse queryWFBizProcessDef(WFBizProcessDef proDefCom, PageCond pageCond) {
		try {
			return BizResourceStore.ok(EngineDB.page(like(proDefCom), pageCond));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** A process name belongs to one catalog: refused when a definition of the name is in another catalog. */
	public WFBizResponse canInsert(WFBizProcessDef p) {
		try {
			String name = p.getProcessDefName();
			if (name == null && p.getProcessDefID() != null) {
				List<WFBizProcessDef> l = defs(" WHERE PROCESSDEFID=?", p.getProcessDefID());
				name = l.isEmpty() ? null : l.get(0).getProcessDefName();
			}
			long n = EngineDB.queryLong("SELECT COUNT(*) FROM WFProcessDefine WHERE PROCESSDEFNAME=? AND CATALOGUUID IS NOT NULL "
					+ "AND CATALOGUUID<>? AND PROCESSDEFID<>?", name, p.getCatalogUUID() == null ? "" : p.getCatalogUUID(),
					p.getProcessDefID() == null ? Long.valueOf(-1) : p.getProcessDefID());
			return n > 0 ? BizResourceStore.fail(WFBizResponse.MSG_DB_RecordExist()) : BizResourceStore.ok(Boolean.TRUE);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse getProcessStringByID(Long nID) {
		try {
			String s = content(nID);
			return s == null ? BizResourceStore.fail("No process definition " + nID) : BizResourceStore.ok(s);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** The latest definitions of the processes the definition's sub-process activities start. */
	public WFBizResponse getSubProcessesByPID(Long processdefID) {
		try {
			WFProcess p = model(processdefID.longValue());
			List<WFBizProcessDef> l = new ArrayList<WFBizProcessDef>();
			for (Activity a : p == null ? new ArrayList<Activity>() : p.getActivitys()) {
				if (a instanceof SubProcessActivity) {
					List<WFBizProcessDef> v = defs(" WHERE PROCESSDEFNAME=?", ((SubProcessActivity) a).getSubProcessId());
					if (!v.isEmpty()) {
						l.add(v.get(v.size() - 1));
					}
				}
			}
			return BizResourceStore.ok(l);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** Validates and records who submitted the definition. */
	public WFBizResponse submitProcess(Long procDefID, String curUserID) {
		WFBizResponse r = validateProcess(procDefID, curUserID);
		if (!r.isSuccess()) {
			return r;
		}
		try {
			EngineDB.update("UPDATE WFProcessDefine SET OPERATOR=?, UPDATETIME=? WHERE PROCESSDEFID=?", curUserID, EngineDB.now(), procDefID);
			return BizResourceStore.ok(procDefID);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** The definition's XML parses into a process with a start and an end. */
	public WFBizResponse validateProcess(Long procDefID, String curUserID) {
		try {
			String s = content(procDefID);
			if (s == null) {
				return BizResourceStore.fail("No process definition " + procDefID);
			}
			WFProcess p = ((DefinationParserService) WFServiceFactory.getService(DefinationParserService.class)).parseDefinition(s);
			p.getStartActivity();
			p.getEndActivity();
			return BizResourceStore.ok(Boolean.TRUE);
		} catch (Exception e) {
			return BizResourceStore.fail(e.getMessage());
		}
	}

	/** A new definition of another name in the catalog, with the content of the one given. */
	public WFBizResponse copyProcess(Long procDefID, String procName, String catalogID, String curUserID) {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT * FROM WFProcessDefine WHERE PROCESSDEFID=?", procDefID);
			if (r == null) {
				return BizResourceStore.fail("No process definition " + procDefID);
			}
			if (EngineDB.queryLong("SELECT COUNT(*) FROM WFProcessDefine WHERE PROCESSDEFNAME=?", procName) > 0) {
				return BizResourceStore.fail(WFBizResponse.MSG_DB_RecordExist());
			}
			IUniqueService ids = (IUniqueService) WFServiceFactory.getService(IUniqueService.class);
			long id;
			do {
				id = ids.getNextKeyValue("processDefID");
			} while (EngineDB.queryLong("SELECT COUNT(*) FROM WFProcessDefine WHERE PROCESSDEFID=?", id) > 0);
			r.put("PROCESSDEFID", Long.valueOf(id));
			r.put("PROCESSDEFNAME", procName);
			r.put("CATALOGUUID", catalogID);
			r.put("PROCESSDEFOWNER", curUserID);
			r.put("OPERATOR", curUserID);
			r.put("CREATETIME", EngineDB.now());
			r.put("UPDATETIME", EngineDB.now());
			EngineDB.insert("WFProcessDefine", r);
			return BizResourceStore.ok(Long.valueOf(id));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse getProcesssChNameByName(String procName) {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT PROCESSCHNAME FROM WFProcessDefine WHERE PROCESSDEFNAME=? "
					+ "ORDER BY PROCESSDEFID DESC", procName);
			return r == null ? BizResourceStore.fail("No process " + procName) : BizResourceStore.ok(r.get("PROCESSCHNAME"));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** The process that the sub-process activity of that id in the latest definition of the process starts. */
	public WFBizResponse queryActivitySubProcessDefName(long activityID, String procName) {
		try {
			List<WFBizProcessDef> v = defs(" WHERE PROCESSDEFNAME=?", procName);
			WFProcess p = v.isEmpty() ? null : model(v.get(v.size() - 1).getProcessDefID().longValue());
			for (Activity a : p == null ? new ArrayList<Activity>() : p.getActivitys()) {
				if (a instanceof SubProcessActivity && String.valueOf(activityID).equals(a.getId())) {
					return BizResourceStore.ok(((SubProcessActivity) a).getSubProcessId());
				}
			}
			return BizResourceStore.fail("No sub-process activity " + activityID + " in " + procName);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse queryActivitiesOfProcess(long procDefID) {
		try {
			WFProcess p = model(procDefID);
			return p == null ? BizResourceStore.fail("No process definition " + procDefID) : BizResourceStore.ok(p.getActivitys());
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse queryProcessByName(String procName) {
		try {
			return BizResourceStore.ok(defs(" WHERE PROCESSDEFNAME=?", procName));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}
}
