/* Stand-in for the workflow engine: the to-do, done and entrusted work lists of a person, from WFWorkItem, WFWIParticipant,
 * WFDelegation and WFAgent (and their history tables). */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFQueryCriteria;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.api.engine.WorklistQueryManagerBasic;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.model.consts.WorkItemState;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.task.api.sqlparser.IDataObjectSqlParser;
import com.peldelia.workflow.task.api.sqlparser.SqlParserFactory;
import com.peldelia.workflow.task.engtask.TaskRows;

import commonj.sdo.DataObject;

/**
 * permission: ALL, PUBLIC (work items of the person's organisations and roles), PRIVATE (of the person itself).
 * scope: ALL (or empty), or a comma list of SELF (own work), AGENT (work of persons whose agent the person is now),
 * DELEG (work delegated to the person), HELP (work the person is asked to help with).
 * To do = waiting or running work items; done = completed ones the person executed; entrusted = those the person delegated.
 */
public class WorklistQueryManagerBasicImpl implements WorklistQueryManagerBasic {

	static final String TODO = "w.CURRENTSTATE IN (" + WorkItemState.WAITING_RECEIVE + "," + WorkItemState.RUNNING + ")";

	static final String DONE = "w.CURRENTSTATE=" + WorkItemState.COMPLETED;

	static Set<String> scopes(String scope) {
		Set<String> s = new LinkedHashSet<String>();
		for (String t : (scope == null ? "" : scope.toUpperCase()).split(",")) {
			s.add(t.trim());
		}
		if (s.contains("ALL") || s.contains("") && s.size() == 1) {
			s.add("SELF");
			s.add("AGENT");
			s.add("DELEG");
			s.add("HELP");
		}
		return s;
	}

	/** Work items the person (or by permission its groups) is an original participant of, not taken by another, not handed on. */
	static String selfCond(String personID, String permission, List<Object> args) {
		List<WFParticipant> ps = new ArrayList<WFParticipant>();
		for (WFParticipant p : TaskRows.scope(personID)) {
			boolean person = TaskRows.leafType().equals(p.getTypeCode());
			if (!("PRIVATE".equals(permission) && !person || "PUBLIC".equals(permission) && person)) {
				ps.add(p);
			}
		}
		args.add(personID);
		args.add(personID);
		return "w.WORKITEMID NOT IN (SELECT d.WORKITEMID FROM WFDelegation d WHERE d.FROMID=? AND d.STATE='A')"
				+ " AND (w.CURRENTSTATE<>" + WorkItemState.RUNNING + " OR w.PARTICIPANT IS NULL OR w.PARTICIPANT=?) AND " + partCond(ps, args);
	}

	static String partCond(List<WFParticipant> ps, List<Object> args) {
		return "w.WORKITEMID IN (SELECT p.WORKITEMID FROM {P} p WHERE COALESCE(p.DELEGATETYPE,'')='' AND "
				+ TaskRows.matchAny("p.PARTICIPANTTYPE", "p.PARTICIPANTID", ps, args) + ")";
	}

	static String delegatedCond(String personID, String type, boolean running, List<Object> args) {
		args.add(type);
		return "w.WORKITEMID IN (SELECT d.WORKITEMID FROM WFDelegation d WHERE d.DELEGATETYPE=?" + (running ? " AND d.STATE='A'" : "")
				+ " AND " + TaskRows.matchAny("d.TOTYPE", "d.TOID", TaskRows.scope(personID), args) + ")";
	}

	/** Condition over w: the work items the person has to do. */
	public static String todoCond(String personID, String permission, String scope, List<Object> args) throws SQLException {
		Set<String> s = scopes(scope);
		StringBuilder sb = new StringBuilder(TODO + " AND (1=0");
		if (s.contains("SELF")) {
			sb.append(" OR (").append(selfCond(personID, permission, args)).append(')');
		}
		for (String t : new String[] { "DELEG", "HELP" }) {
			if (s.contains(t)) {
				sb.append(" OR ").append(delegatedCond(personID, t, true, args));
			}
		}
		if (s.contains("AGENT")) {
			for (Map<String, Object> a : AgentManagerImpl.activeAgentsTo(personID)) {
				sb.append(" OR (").append(selfCond((String) a.get("AGENTFROM"), "ALL", args));
				sb.append(" AND COALESCE(w.ALLOWAGENT,'1')<>'0' AND ").append(AgentManagerImpl.coverCond(a, args)).append(')');
			}
		}
		return sb.append(')').toString();
	}

	/** Condition over w: the completed work items the person executed, by the way it got them. */
	static String finishedCond(String personID, String scope, List<Object> args) {
		Set<String> s = scopes(scope);
		args.add(personID);
		StringBuilder sb = new StringBuilder(DONE + " AND w.PARTICIPANT=? AND (1=0");
		if (s.contains("SELF")) {
			sb.append(" OR ").append(partCond(TaskRows.scope(personID), args));
		}
		for (String t : new String[] { "DELEG", "HELP" }) {
			if (s.contains(t)) {
				sb.append(" OR ").append(delegatedCond(personID, t, false, args));
			}
		}
		if (s.contains("AGENT")) {
			sb.append(" OR w.WORKITEMID IN (SELECT p.WORKITEMID FROM {P} p WHERE p.PARTICIPANTID IN (SELECT AGENTFROM FROM WFAgent WHERE ");
			sb.append(TaskRows.matchAny("AGENTTOTYPE", "AGENTTO", TaskRows.scope(personID), args)).append("))");
		}
		return sb.append(')').toString();
	}

	/** Condition over w: work items the person delegated (type DELEG, HELP or ALL / empty for both). */
	static String entrustCond(String personID, String type, boolean finished, List<Object> args) {
		args.add(personID);
		String c = (finished ? DONE : TODO) + " AND w.WORKITEMID IN (SELECT d.WORKITEMID FROM WFDelegation d WHERE d.FROMID=?"
				+ (finished ? "" : " AND d.STATE IN ('A','W')");
		if ("DELEG".equalsIgnoreCase(type) || "HELP".equalsIgnoreCase(type)) {
			c += " AND d.DELEGATETYPE=?";
			args.add(type.toUpperCase());
		}
		return c + ")";
	}

	/** Runs a work-item condition (with the criteria, over the history tables too if asked), ordered and paged. */
	public static List<WFWorkItemInternal> run(String cond, List<Object> args, WFQueryCriteria criteria, boolean history, PageCond pc)
			throws WFServiceException {
		List<Object> a = new ArrayList<Object>(args);
		String crit = QueryManagerImpl.criteriaCond(criteria, a);
		String sql = "SELECT w.* FROM WFWorkItem w WHERE " + cond.replace("{P}", "WFWIParticipant") + crit;
		if (history) {
			sql += " UNION ALL SELECT w.* FROM WF_H_WorkItem w WHERE " + cond.replace("{P}", "WF_H_WIParticipant") + crit;
			a.addAll(new ArrayList<Object>(a));
		}
		try {
			return EngineDB.page(ProcessEngine.toWorkItems(EngineDB.query(sql + " ORDER BY WORKITEMID", a.toArray()), false), pc);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public List<WFWorkItemInternal> queryPersonWorkItems(WFSessionHandle handle, String personID, String permission, String scope,
			PageCond pagecond) throws WFServiceException {
		return commonQueryPersonWorkItems(handle, personID, permission, scope, null, pagecond);
	}

	public List<WFWorkItemInternal> commonQueryPersonWorkItems(WFSessionHandle handle, String personID, String permission, String scope,
			WFQueryCriteria criteria, PageCond pc) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		try {
			return run(todoCond(personID, permission, scope, args), args, criteria, false, pc);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public List<WFWorkItemInternal> queryPersonFinishedWorkItems(WFSessionHandle handle, String personID, String permission,
			boolean forHistory, PageCond pageCond) throws WFServiceException {
		return commonQueryPersonFinishedWorkItems(handle, personID, permission, null, forHistory, pageCond);
	}

	public List<WFWorkItemInternal> commonQueryPersonFinishedWorkItems(WFSessionHandle handle, String personID, String scope,
			WFQueryCriteria criteria, boolean includeHistory, PageCond pc) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		return run(finishedCond(personID, scope, args), args, criteria, includeHistory, pc);
	}

	public List<WFWorkItemInternal> queryPersonEntrustWorkItems(WFSessionHandle handle, String personID, String permission,
			PageCond pageCond) throws WFServiceException {
		return commonQueryPersonEntrustWorkItems(handle, personID, permission, null, pageCond);
	}

	public List<WFWorkItemInternal> commonQueryPersonEntrustWorkItems(WFSessionHandle handle, String personID, String scope,
			WFQueryCriteria criteria, PageCond pc) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		return run(entrustCond(personID, scope, false, args), args, criteria, false, pc);
	}

	public List<WFWorkItemInternal> queryPersonEntrustFinishedWorkItems(WFSessionHandle handle, String personID, String permission,
			boolean forHistory, PageCond pageCond) throws WFServiceException {
		return commonQueryPersonEntrustFinishedWorkItems(handle, personID, permission, null, forHistory, pageCond);
	}

	public List<WFWorkItemInternal> commonQueryPersonEntrustFinishedWorkItems(WFSessionHandle handle, String personID, String scope,
			WFQueryCriteria criteria, boolean includeHistory, PageCond pc) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		return run(entrustCond(personID, scope, true, args), args, criteria, includeHistory, pc);
	}

	public List<WFWorkItemInternal> commonQueryPersonBizEntity(WFSessionHandle handle, String personID, String permission, String scope,
			DataObject bizCriteria, DataObject workItem, String joinFeild, PageCond pc) throws WFServiceException {
		return withBiz(commonQueryPersonWorkItems(handle, personID, permission, scope, criteria(workItem), null), bizCriteria, joinFeild, pc);
	}

	public List<WFWorkItemInternal> commonQueryPersonEntrustBizEntity(WFSessionHandle handle, String personID, String scope,
			DataObject bizCriteria, DataObject workItem, String joinFeild, PageCond pc) throws WFServiceException {
		return withBiz(commonQueryPersonEntrustWorkItems(handle, personID, scope, criteria(workItem), null), bizCriteria, joinFeild, pc);
	}

	public List<WFWorkItemInternal> commonQueryPersonEntrustFinishedBizEntity(WFSessionHandle handle, String personID, String scope,
			DataObject bizCriteria, DataObject workItem, String joinFeild, boolean includeHistory, PageCond pc) throws WFServiceException {
		return withBiz(commonQueryPersonEntrustFinishedWorkItems(handle, personID, scope, criteria(workItem), includeHistory, null),
				bizCriteria, joinFeild, pc);
	}

	public List<WFWorkItemInternal> commonQueryPersonFinishedBizEntity(WFSessionHandle handle, String personID, String scope,
			DataObject bizCriteria, DataObject workItem, String joinFeild, boolean includeHistory, PageCond pc) throws WFServiceException {
		return withBiz(commonQueryPersonFinishedWorkItems(handle, personID, scope, criteria(workItem), includeHistory, null), bizCriteria,
				joinFeild, pc);
	}

	private static WFQueryCriteria criteria(DataObject workItem) {
		return workItem == null ? null : new WFQueryCriteria(workItem);
	}

	/**
	 * Keeps the work items that have a row of the business entity (criteria bizCriteria) joined on joinFeild
	 * "bizProperty[,workItemProperty]" (work-item side rootProcInstID by default; "default" = the entity's key) and puts
	 * that row (property to value, and "_entityName") in their bizObject.
	 */
	private static List<WFWorkItemInternal> withBiz(List<WFWorkItemInternal> items, DataObject bizCriteria, String joinFeild, PageCond pc)
			throws WFServiceException {
		try {
			IDataObjectSqlParser p = SqlParserFactory.getSqlParser(new WFQueryCriteria(bizCriteria));
			String[] join = (joinFeild == null ? "default" : joinFeild).split(",");
			String bizProp = "default".equals(join[0].trim()) ? p.getKeyPropertyName() : join[0].trim();
			String wiProp = join.length > 1 ? join[1].trim() : "rootProcInstID";
			String bizCol = null;
			for (int i = 0; i < p.getSelectPropertyNames().length; i++) {
				if (p.getSelectPropertyNames()[i].equals(bizProp)) {
					bizCol = p.getSelectColNames()[i];
				}
			}
			if (bizCol == null) {
				throw new WFServiceException("join field " + bizProp + " is not a property of " + bizCriteria.getString("_entity"));
			}
			String sql = "SELECT " + p.getSelectColStr() + " FROM " + p.getFrom() + " WHERE " + (p.getWhere() == null ? "" : p.getWhere() + " AND ")
					+ bizCol + "=?";
			List<WFWorkItemInternal> result = new ArrayList<WFWorkItemInternal>();
			for (WFWorkItemInternal wi : items) {
				List<Object> args = new ArrayList<Object>();
				for (Object v : p.getParaValues() == null ? new Object[0] : p.getParaValues()) {
					args.add(v);
				}
				args.add(String.valueOf(PropertyUtils.getProperty(wi.getUserObject(), wiProp)));
				Map<String, Object> row = EngineDB.queryRow(sql, args.toArray());
				if (row != null) {
					Map<String, Object> biz = new LinkedHashMap<String, Object>();
					for (int i = 0; i < p.getSelectCols().length; i++) {
						biz.put(p.getSelectPropertyNames()[i], row.get(p.getSelectCols()[i].toUpperCase()));
					}
					biz.put("_entityName", bizCriteria.getString("_entity"));
					wi.setBizObject(biz);
					result.add(wi);
				}
			}
			return EngineDB.page(result, pc);
		} catch (WFServiceException e) {
			throw e;
		} catch (Exception e) {
			throw TaskRows.fail(e);
		}
	}

	/** Puts into each work item's bizObject the business-info row of its process instance (WFBizInfo; "_entityName" = its table). */
	public List<WFWorkItemInternal> expandWorkItemBizInfo(WFSessionHandle handle, List<WFWorkItemInternal> temp, String dsName)
			throws WFServiceException {
		try {
			for (WFWorkItemInternal wi : temp) {
				Map<String, Object> row = EngineDB.queryRow("SELECT * FROM WFBizInfo WHERE PROCESSINSTID=?", wi.getProcessInstID());
				Map<String, Object> biz = new LinkedHashMap<String, Object>();
				if (row != null) {
					for (Map.Entry<String, Object> e : row.entrySet()) {
						if (e.getValue() != null) {
							biz.put("BIZTABLENAME".equals(e.getKey()) ? "_entityName" : e.getKey().toLowerCase(), e.getValue());
						}
					}
				}
				wi.setBizObject(biz);
			}
			return temp;
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	/** Work items of the given groups (participants) in the given state (any when &lt;= 0), sorted by a work-item column. */
	public List<WFWorkItemInternal> queryCollectiveWorkItems(WFSessionHandle handle, List<WFParticipant> collectiveIDs, int wiState,
			String sortField, boolean includeHistory, PageCond pageCond) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		String cond = partCond(collectiveIDs == null ? new ArrayList<WFParticipant>() : collectiveIDs, args);
		if (wiState > 0) {
			cond += " AND w.CURRENTSTATE=" + wiState;
		}
		List<WFWorkItemInternal> l = run(cond, args, null, includeHistory, null);
		if (sortField != null && sortField.matches("[A-Za-z_][A-Za-z0-9_]*")) {
			final String f = sortField;
			java.util.Collections.sort(l, new java.util.Comparator<WFWorkItemInternal>() {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				public int compare(WFWorkItemInternal a, WFWorkItemInternal b) {
					try {
						Comparable x = (Comparable) PropertyUtils.getProperty(a.getUserObject(), f);
						Comparable y = (Comparable) PropertyUtils.getProperty(b.getUserObject(), f);
						return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
					} catch (Exception e) {
						return 0;
					}
				}
			});
		}
		return EngineDB.page(l, pageCond);
	}
}
