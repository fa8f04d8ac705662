/* Stand-in for the workflow engine: runs query criteria (an IDASCriteria or a criteria DataObject) against its tables. */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFQueryCriteria;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.QueryManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFAgentInternal;
import com.peldelia.workflow.service.das.model.entities.WFAuditRecord;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.task.api.sqlparser.IDataObjectSqlParser;
import com.peldelia.workflow.task.api.sqlparser.SqlParserFactory;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * The properties named in a criteria are the columns of the table (the engine's tables have the columns of the entities).
 */
public class QueryManagerImpl implements QueryManager {

	/** " AND (condition of the criteria)" (its values appended to args), or "" for no criteria. */
	public static String criteriaCond(WFQueryCriteria c, List<Object> args) throws WFServiceException {
		if (c != null && c.getCriteria() != null) {
			return " AND (" + c.getCriteria().toSqlString(args) + ")";
		}
		if (c == null || c.getDataObject() == null) {
			return "";
		}
		IDataObjectSqlParser p = parser(c);
		if (p.getWhere() == null || p.getWhere().trim().length() == 0) {
			return "";
		}
		for (int i = 0; p.getParaValues() != null && i < p.getParaValues().length; i++) {
			args.add(p.getParaValues()[i]);
		}
		return " AND (" + p.getWhere().replace("this_.", "") + ")";
	}

	private static IDataObjectSqlParser parser(WFQueryCriteria c) throws WFServiceException {
		try {
			return SqlParserFactory.getSqlParser(c);
		} catch (Exception e) {
			throw new WFServiceException(e, "invalid query criteria: " + e.getMessage());
		}
	}

	private static List<Map<String, Object>> select(String table, String key, WFQueryCriteria c, PageCond pc) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		String sql = "SELECT * FROM " + table + " WHERE 1=1" + criteriaCond(c, args) + " ORDER BY " + key;
		try {
			return EngineDB.page(EngineDB.query(sql, args.toArray()), pc);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public WFActivityInstInternal[] queryActInstances(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pc) throws WFServiceException {
		List<Map<String, Object>> rows = select("WFActivityInst", "ACTIVITYINSTID", criteria, pc);
		WFActivityInstInternal[] r = new WFActivityInstInternal[rows.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = ProcessEngine.toActivityInst(rows.get(i));
		}
		return r;
	}

	public WFAgentInternal[] queryAgents(WFSessionHandle handle, WFQueryCriteria criteria) throws WFServiceException {
		List<Map<String, Object>> rows = select("WFAgent", "AGENTID", criteria, null);
		WFAgentInternal[] r = new WFAgentInternal[rows.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = new WFAgentInternal();
			EngineDB.fill(r[i].getUserObject(), rows.get(i));
		}
		return r;
	}

	public WFProcessDefineInternal[] queryProcDefines(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pc) throws WFServiceException {
		List<Map<String, Object>> rows = select("WFProcessDefine", "PROCESSDEFID", criteria, pc);
		WFProcessDefineInternal[] r = new WFProcessDefineInternal[rows.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = EngineDB.toBean(rows.get(i), WFProcessDefineInternal.class);
		}
		return r;
	}

	public WFProcessInstInternal[] queryProcInstances(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pc) throws WFServiceException {
		List<Map<String, Object>> rows = select("WFProcessInst", "PROCESSINSTID", criteria, pc);
		WFProcessInstInternal[] r = new WFProcessInstInternal[rows.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = ProcessEngine.toProcessInst(rows.get(i));
		}
		return r;
	}

	public List<WFAuditRecord> queryWFAuditRecord(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pc) throws WFServiceException {
		return EngineDB.toBeans(select("WFAuditRecord", "AUDITRECORDID", criteria, pc), WFAuditRecord.class);
	}

	public List<WFWorkItemInternal> queryWFWorkItem(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pc) throws WFServiceException {
		return ProcessEngine.toWorkItems(select("WFWorkItem", "WORKITEMID", criteria, pc), false);
	}
}
