/* Stand-in for the workflow engine: work lists of a person narrowed by SQL over the work items and a business table. */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.api.engine.WorklistQueryWithBizInfo;
import com.peldelia.workflow.commons.utility.sqlparsing.travel.WFBizSqlTraveller;
import com.peldelia.workflow.commons.utility.sqlparsing.travel.WISqlTraveller;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * wiSql is a plain SQL condition over the work item's columns (values wiBindList; WISqlTraveller refuses the state,
 * participant ... columns); bizSql one over the columns of the business table bizTableName (values bizBindList), read in the
 * business-info row of the work item's process (WFBizInfo) through that table's column mapping (WFBizMapping, applied by
 * WFBizSqlTraveller). The names outside quotes that are not SQL words are handed to the travellers (the project parses the
 * conditions with WISqlBuilder, whose ANTLR grammar is not here).
 */
public class WorklistQueryWithBizInfoImpl implements WorklistQueryWithBizInfo {

	private static final Pattern NAME = Pattern.compile("'(?:[^']|'')*'|[A-Za-z_][A-Za-z0-9_]*");

	private static final Pattern SQL_WORD = Pattern.compile("(?i)AND|OR|NOT|LIKE|IN|IS|NULL|BETWEEN|ESCAPE");

	/** The condition with each column name as the traveller writes it (the business one when given, else the work items' one). */
	private static String columns(String cond, WFBizSqlTraveller biz) {
		WISqlTraveller wi = new WISqlTraveller();
		Matcher m = NAME.matcher(cond);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String s = m.group();
			if (!s.startsWith("'") && !SQL_WORD.matcher(s).matches()) {
				s = (biz == null ? wi.parseColumn("", s) : biz.parseColumn("", s)).trim();
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(s));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	private static String narrow(String cond, List<Object> args, String bizTableName, String wiSql, String bizSql, List<String> wiBindList,
			List<String> bizBindList) throws WFServiceException {
		StringBuilder sb = new StringBuilder(cond);
		try {
			if (wiSql != null && wiSql.trim().length() > 0) {
				sb.append(" AND (").append(columns(wiSql, null)).append(')');
				if (wiBindList != null) {
					args.addAll(wiBindList);
				}
			}
			if (bizTableName != null && bizTableName.trim().length() > 0) {
				Map<String, String> mapping = new HashMap<String, String>();
				for (Map<String, Object> r : EngineDB.query("SELECT BIZFIELDNAME, WFFIELDNAME FROM WFBizMapping WHERE BIZTABLENAME=?", bizTableName)) {
					mapping.put((String) r.get("BIZFIELDNAME"), (String) r.get("WFFIELDNAME"));
				}
				sb.append(" AND EXISTS (SELECT 1 FROM WFBizInfo bizInfo WHERE bizInfo.PROCESSINSTID IN (w.PROCESSINSTID, w.ROOTPROCINSTID)");
				sb.append(" AND bizInfo.BIZTABLENAME=?");
				args.add(bizTableName);
				if (bizSql != null && bizSql.trim().length() > 0) {
					WFBizSqlTraveller traveller = new WFBizSqlTraveller();
					traveller.setBizMapping(mapping);
					sb.append(" AND (").append(columns(bizSql, traveller)).append(')');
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
