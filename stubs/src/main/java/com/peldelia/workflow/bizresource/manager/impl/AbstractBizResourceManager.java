/* Stand-in for the BPS server: what the managers of catalogued business resources (human tasks, operations, rules,
 * variables) share: their table, the unique name within a catalog, references from process definitions, move and copy. */
package com.peldelia.workflow.bizresource.manager.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.peldelia.bps.data.WFBizProcessDef;
import com.peldelia.bps.data.WFBizResourceObject;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;
import com.peldelia.workflow.engine.common.EngineDB;

abstract class AbstractBizResourceManager<T extends WFBizResourceObject> {

	final String table;

	private final String pkCol;

	private final String nameCol;

	private final Class<T> cls;

	AbstractBizResourceManager(String table, String pkCol, String nameCol, Class<T> cls) {
		this.table = table;
		this.pkCol = pkCol;
		this.nameCol = nameCol;
		this.cls = cls;
	}

	/** The columns stored for the resource; subclasses add what the bean does not carry as a plain property. */
	protected Map<String, Object> toColumns(T o) throws SQLException {
		Map<String, Object> m = BizResourceStore.values(table, o);
		if (m.containsKey("UPTTIME")) {
			m.put("UPTTIME", EngineDB.now());
		}
		return m;
	}

	/** Fills what the bean does not take as a plain property from its row. */
	protected void fromRow(T o, Map<String, Object> row) {
	}

	List<T> find(T example) throws SQLException {
		List<T> l = new ArrayList<T>();
		for (Map<String, Object> r : BizResourceStore.rows(table, example, nameCol)) {
			T o = EngineDB.toBean(r, cls);
			fromRow(o, r);
			l.add(o);
		}
		return l;
	}

	T findByID(String id) throws SQLException {
		if (id == null) {
			return null;
		}
		T ex = newInstance();
		ex.setPKValue(id);
		List<T> l = find(ex);
		return l.isEmpty() ? null : l.get(0);
	}

	private T newInstance() {
		try {
			return cls.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private boolean nameTaken(T o) throws SQLException {
		Object name = BizResourceStore.prop(o, nameCol);
		return EngineDB.queryLong("SELECT COUNT(*) FROM " + table + " WHERE " + nameCol + "=? AND CATALOGUUID=? AND " + pkCol + "<>?",
				name, o.getCatalogUUID(), o.getPKValue() == null ? "" : o.getPKValue()) > 0;
	}

	WFBizResponse save(T o) {
		try {
			if (o == null || BizResourceStore.prop(o, nameCol) == null) {
				return BizResourceStore.fail("The resource and its name can't be null");
			}
			if (nameTaken(o)) {
				return BizResourceStore.fail(WFBizResponse.MSG_DB_RecordExist());
			}
			if (o.getPKValue() == null || o.getPKValue().length() == 0) {
				o.setPKValue(BizResourceStore.uuid());
			}
			BizResourceStore.save(table, pkCol, toColumns(o));
			return BizResourceStore.ok(o);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	WFBizResponse canInsert(T o) {
		try {
			if (nameTaken(o)) {
				return BizResourceStore.fail(WFBizResponse.MSG_DB_RecordExist());
			}
			WFBizResponse r = BizResourceStore.ok(Boolean.TRUE);
			r.setMsg(o.getPKValue() == null ? WFBizResponse.MSG_SUCCESS_CanInsert : WFBizResponse.MSG_SUCCESS_CanUpdate);
			return r;
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** Deletes the resources unless one of them is referenced by a process definition (then none is deleted). */
	WFBizResponse delete(List<T> list) {
		try {
			for (T o : list) {
				if (!references(o.getPKValue()).isEmpty()) {
					return BizResourceStore.fail(WFBizResponse.MSG_DELWARN_ReferenceExist());
				}
			}
			int n = 0;
			for (T o : list) {
				n += EngineDB.update("DELETE FROM " + table + " WHERE " + pkCol + "=?", o.getPKValue());
			}
			return BizResourceStore.ok(Integer.valueOf(n));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	WFBizResponse delete(T o) {
		List<T> l = new ArrayList<T>();
		l.add(o);
		return delete(l);
	}

	WFBizResponse expand(T cond) {
		try {
			T o = findByID(cond.getPKValue());
			return o == null ? BizResourceStore.fail("No resource " + cond.getPKValue()) : BizResourceStore.ok(o);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	WFBizResponse query(T cond, PageCond page) {
		try {
			return BizResourceStore.ok(EngineDB.page(find(cond), page));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** The first resource like the condition (by its set properties, e.g. name and catalog). */
	WFBizResponse first(T cond) {
		WFBizResponse r = query(cond, null);
		if (r.isSuccess()) {
			List<?> l = (List<?>) r.getResult();
			r = l.isEmpty() ? BizResourceStore.fail("No resource like the condition") : BizResourceStore.ok(l.get(0));
		}
		return r;
	}

	/** The resources of the catalog whose names are in the list. */
	WFBizResponse queryByNames(List<String> names, String catalogID) {
		try {
			List<T> l = new ArrayList<T>();
			T ex = newInstance();
			ex.setCatalogUUID(catalogID);
			for (T o : find(ex)) {
				if (names != null && names.contains(BizResourceStore.prop(o, nameCol))) {
					l.add(o);
				}
			}
			return BizResourceStore.ok(l);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** The resources a process definition refers to (the engine's WFBizResource rows of the definition). */
	WFBizResponse queryByProcessDefID(Long processDefID) {
		try {
			List<T> l = new ArrayList<T>();
			for (Map<String, Object> r : EngineDB.query("SELECT RESOURCEID FROM WFBizResource WHERE PROCESSDEFID=?", processDefID)) {
				T o = findByID((String) r.get("RESOURCEID"));
				if (o != null) {
					l.add(o);
				}
			}
			return BizResourceStore.ok(l);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	/** The process definitions that refer to the resource. */
	List<WFBizProcessDef> references(String resID) throws SQLException {
		List<WFBizProcessDef> l = new ArrayList<WFBizProcessDef>();
		for (Map<String, Object> r : EngineDB.query("SELECT D.PROCESSDEFID, D.PROCESSDEFNAME, D.CATALOGUUID FROM WFBizResource R "
				+ "JOIN WFProcessDefine D ON D.PROCESSDEFID=R.PROCESSDEFID WHERE R.RESOURCEID=?", resID)) {
			l.add(EngineDB.toBean(r, WFBizProcessDef.class));
		}
		return l;
	}

	WFBizResponse getReferences(String resID) {
		try {
			return BizResourceStore.ok(references(resID));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	WFBizResponse isExistReferences(String resID) {
		try {
			return BizResourceStore.ok(Boolean.valueOf(!references(resID).isEmpty()));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	WFBizResponse move(List<T> list, String destCID) {
		try {
			for (T o : list) {
				T cur = findByID(o.getPKValue());
				if (cur != null) {
					cur.setCatalogUUID(destCID);
					if (nameTaken(cur)) {
						return BizResourceStore.fail(WFBizResponse.MSG_DB_RecordExist());
					}
				}
			}
			for (T o : list) {
				EngineDB.update("UPDATE " + table + " SET CATALOGUUID=? WHERE " + pkCol + "=?", destCID, o.getPKValue());
				o.setCatalogUUID(destCID);
			}
			return BizResourceStore.ok(list);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	WFBizResponse copy(List<T> list, String destCID) {
		try {
			List<T> copies = new ArrayList<T>();
			for (T o : list) {
				T c = findByID(o.getPKValue());
				if (c == null) {
					return BizResourceStore.fail("No resource " + o.getPKValue());
				}
				c.setPKValue(null);
				c.setCatalogUUID(destCID);
				WFBizResponse r = save(c);
				if (!r.isSuccess()) {
					return r;
				}
				copies.add(c);
			}
			return BizResourceStore.ok(copies);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}
}
