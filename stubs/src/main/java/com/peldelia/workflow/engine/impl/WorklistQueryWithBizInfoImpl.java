/* Stand-in for the workflow engine: work lists of a person narrowed by SQL over the work items and a business table. */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.api.engine.WorklistQueryWithBizInfo;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * wiSql is a condition over the work item's columns (values wiBindList); bizSql a condition over the business table
 * bizTableName (values bizBindList), whose column PROCESSINSTID names the work item's process instance.
 */
public class WorklistQueryWithBizInfoImpl implements WorklistQueryWithBizInfo {

	private static final String NAME = "[A-Za-z_][A-Za-z0-9_.]*";

	private static String narrow(String cond, List<Object> args, String bizTableName, String wiSql, String bizSql, List<String> wiBindList,
			List<String> bizBindList) throws WFServiceException {
		StringBuilder sb = new StringBuilder(cond);
		if (wiSql != null && wiSql.trim().length() > 0) {
			sb.append(" AND (").append(wiSql).append(')');
			if (wiBindList != null) {
				args.addAll(wiBindList);
			}
		}
		if (bizTableName != null && bizTableName.trim().length() > 0) {
			if (!bizTableName.trim().matches(NAME)) {
				throw new WFServiceException("invalid business table name: " + bizTableName);
			}
			sb.append(" AND w.PROCESSINSTID IN (SELECT PROCESSINSTID FROM ").append(bizTableName.trim());
			if (bizSql != null && bizSql.trim().length() > 0) {
				sb.append(" WHERE ").append(bizSql);
				if (bizBindList != null) {
					args.addAll(bizBindList);
				}
			}
			sb.append(')');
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
