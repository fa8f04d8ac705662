/* Stand-in for the workflow engine: work lists of a person narrowed by SQL over the work items and a business table. */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.api.engine.WorklistQueryWithBizInfo;
import com.peldelia.workflow.commons.utility.sqlparsing.travel.WISqlBuilder;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * wiSql is a condition over the work item's columns (values wiBindList; checked by WISqlBuilder: no state, participant ...
 * columns); bizSql a condition over the columns of the business table bizTableName (values bizBindList), read in the
 * business-info row of the work item's process (WFBizInfo) through that table's column mapping (WFBizMapping).
 */
public class WorklistQueryWithBizInfoImpl implements WorklistQueryWithBizInfo {

	private static String narrow(String cond, List<Object> args, String bizTableName, String wiSql, String bizSql, List<String> wiBindList,
			List<String> bizBindList) throws WFServiceException {
		StringBuilder sb = new StringBuilder(cond);
		try {
			if (wiSql != null && wiSql.trim().length() > 0) {
				sb.append(" AND (").append(WISqlBuilder.parsingWISql(wiSql)).append(')');
				if (wiBindList != null) {
					args.addAll(wiBindList);
				}
			}
			if (bizTableName != null && bizTableName.trim().length() > 0) {
				Map<String, String> mapping = new HashMap<String, String>();
				for (Map<String, Object> r : EngineDB.query("SELECT BIZFIELDNAME, WFFIELDNAME FROM WFBizMapping WHERE BIZTABLENAME=?", bizTableName)) {
					mapping.put((String) r.get("BIZFIELDNAME"), (String) r.get("WFFIELDNAME"));
				}
				sb.append(" AND EXISTS (SELECT 1 FROM WFBizInfo ").append(WISqlBuilder.bizInfoAlias).append(" WHERE ");
				sb.append(WISqlBuilder.bizInfoAlias).append(".PROCESSINSTID IN (w.PROCESSINSTID, w.ROOTPROCINSTID) AND ");
				sb.append(WISqlBuilder.bizInfoAlias).append(".BIZTABLENAME=?");
				args.add(bizTableName);
				if (bizSql != null && bizSql.trim().length() > 0) {
					sb.append(" AND (").append(WISqlBuilder.parsingBizSql(mapping, bizSql)).append(')');
					if (bizBindList != null) {
						args.addAll(bizBindList);
					}
				}
				sb.append(')');
			}
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		} catch (RuntimeException e) {
			throw new WFServiceException(e, "invalid work-list condition: " + e.getMessage());
		}
		return sb.toString();
	}

	public List<WFWorkItemInternal> queryPersonWorkItemsWithBizInfo(WFSessionHandle handle, String personID, String permission, String scope,
			String bizTableName, String wiSql, String bizSql, List<String> wiBindList, List<String> bizBindList, PageCond pageCond)
			throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		try {
			String c = WorklistQueryManagerBasicImpl.todoCond(personID, permission, scope, args);
			return WorklistQueryManagerBasicImpl.run(narrow(c, args, bizTableName, wiSql, bizSql, wiBindList, bizBindList), args, null, false,
					pageCond);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public List<WFWorkItemInternal> queryPersonFinishedWorkItemsWithBizInfo(WFSessionHandle handle, String personID, String scope,
			boolean includeHistory, String bizTableName, String wiSql, String bizSql, List<String> wiBindList, List<String> bizBindList,
			PageCond pageCond) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		String c = WorklistQueryManagerBasicImpl.finishedCond(personID, scope, args);
		return WorklistQueryManagerBasicImpl.run(narrow(c, args, bizTableName, wiSql, bizSql, wiBindList, bizBindList), args, null,
				includeHistory, pageCond);
	}

	public List<WFWorkItemInternal> queryPersonEntrustWorkItemsWithBizInfo(WFSessionHandle handle, String personID, String scope,
			String bizTableName, String wiSql, String bizSql, List<String> wiBindList, List<String> bizBindList, PageCond pageCond)
			throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		String c = WorklistQueryManagerBasicImpl.entrustCond(personID, scope, false, args);
		return WorklistQueryManagerBasicImpl.run(narrow(c, args, bizTableName, wiSql, bizSql, wiBindList, bizBindList), args, null, false,
				pageCond);
	}

	public List<WFWorkItemInternal> queryPersonEntrustFinishedWorkItemsWithBizInfo(WFSessionHandle handle, String personID, String scope,
			boolean forHistory, String bizTableName, String wiSql, String bizSql, List<String> wiBindList, List<String> bizBindList,
			PageCond pageCond) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		String c = WorklistQueryManagerBasicImpl.entrustCond(personID, scope, true, args);
		return WorklistQueryManagerBasicImpl.run(narrow(c, args, bizTableName, wiSql, bizSql, wiBindList, bizBindList), args, null,
				forHistory, pageCond);
	}
}
