/*
 * Builds and runs SQL that joins work item rows to the rows of a business entity, for the work
 * items of one person. Both public methods turn the two criteria DataObjects into SQL parsers and
 * join the work item table to the business table on a configurable pair of fields. They then add
 * the person's work item conditions from WFSQLCondGeneratorService and pass the SQL, with its bind
 * values in matching order, to WorklistQueryManagerHelp.doQuery on a connection from
 * DataAccessService. The pending query renames the work item table to the participant table and
 * can merge public and private conditions with UNION ALL. The finished query can go on into the
 * history tables to fill a page and add their count.
 */
package com.peldelia.workflow.task.engtask.worklist;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFQueryCriteria;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;
import com.peldelia.workflow.commons.sql.monitor.WFSqlLogger;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.DataAccessService;
import com.peldelia.workflow.service.das.ResultDisposer;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.service.framework.WFServiceFactory;
import com.peldelia.workflow.task.SQLCondition;
import com.peldelia.workflow.task.WFSQLCondGeneratorService;
import com.peldelia.workflow.task.api.sql.TaskProperty;
import com.peldelia.workflow.task.api.sql.TaskSource;
import com.peldelia.workflow.task.api.sqlparser.IDataObjectSqlParser;
import com.peldelia.workflow.task.api.sqlparser.SqlParserFactory;

import commonj.sdo.DataObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TS {
	/**
	 * Log entries are filed under WorklistQueryManagerBasicImpl, not this class; the logger only
	 * reports failures while releasing a connection.
	 */
	private static final WFTraceLogger tracLog = WFTraceLogger
			.getWFTraceLogger(WorklistQueryManagerBasicImpl.class);

	/**
	 * 查询用户所关联的业务待处理的工作项；
	 * 
	 * @param personID
	 * @param competePara
	 * @param bizPara
	 * @param bizEntityCriteria
	 * @param workItemCriteria
	 * @param joinFeild
	 * @param pageCond
	 * @return
	 * @throws WFServiceException
	 */
	public List<WFWorkItemInternal> commonQueryPersonBizEntity(
			WFSessionHandle handle, String personID, final String competePara,
			final String bizPara, DataObject bizEntityCriteria,
			DataObject workItemCriteria, final String joinFeild,
			PageCond pageCond) throws WFServiceException {
		IDataObjectSqlParser wiParser = null, bizParser = null;
		// The business entity name is read before parsing and later passed to doQuery along with
		// the results.
		String entityName = bizEntityCriteria.getString("_entity");
		try {
			// A parser failure for either criteria object is rethrown as WFServiceException
			// carrying the parser message and that criteria's entity name.
			wiParser = SqlParserFactory.getSqlParser(new WFQueryCriteria(workItemCriteria));
		} catch (Exception e) {
			throw new WFServiceException(21050007,
					new Object[]{e.getMessage(),workItemCriteria.getString("_entity")},e);
		}
		try {
			bizParser = SqlParserFactory.getSqlParser(new WFQueryCriteria(bizEntityCriteria));
		} catch (Exception e) {
			throw new WFServiceException(21050007,
					new Object[]{e.getMessage(),bizEntityCriteria.getString("_entity")},e);
		}
		// The handler is initialised before its getAfterSelect, getBeforeFrom, getAfterFrom,
		// getBeforeWhere and getAfterWhere fragments are spliced into the SQL below.
		SepcialQuerySqlHandler.initialize();
		
		//切出组成SQL的各个部分
		StringBuffer selectSQLSegment= new StringBuffer("SELECT DISTINCT ");
		selectSQLSegment.append(SepcialQuerySqlHandler.getAfterSelect());
		
		String wiTableName = wiParser.getTableName();
		// Work item columns are qualified with the real table name instead of the parser's this_
		// alias, because this_ is given to the business table in the join.
		String wiSelectColStr = wiParser.getSelectColStr().replaceAll("this_", wiTableName);
		String[] wiSelects = wiParser.getSelectCols();
		// When the work item aliases start at y0_, each alias gets a wi prefix in both the column
		// string and the array, e.g. y0_ becomes wiy0_; replaceFirst treats the alias as a pattern
		// and changes only its first occurrence.
		if (wiSelects[0].equals("y0_")){
			String temp = "";
			for(int i=0; i<wiSelects.length; i++){
				temp = "wi" + wiSelects[i];
				wiSelectColStr =  wiSelectColStr.replaceFirst(wiSelects[i], temp);;
				wiSelects[i] = temp;
			}
		}
		
		selectSQLSegment.append(wiSelectColStr);
		selectSQLSegment.append(", ");
		selectSQLSegment.append(bizParser.getSelectColStr());
		String from = bizParser.getFrom();
		// The business FROM must contain " this_": the text before it becomes the inner-joined
		// table aliased this_, and any text after it is appended after the ON condition, so
		// "BizOrder this_ left join X x1 on ..." yields "inner join BizOrder this_ on ... left
		// join X x1 on ...". Without " this_", substring(0, -1) throws.
		selectSQLSegment.append(SepcialQuerySqlHandler.getBeforeFrom()).append(" FROM ").append(SepcialQuerySqlHandler.getAfterFrom()).append(wiTableName).
				append(" inner join ").append(from.substring(0,from.indexOf(" this_"))).append(" ").append("this_");
		String workItemJoinField = null;
		String bizEntityJoinField = null;
		// joinFeild is "businessField" or "businessField,workItemField", and entries after the
		// second are ignored. With one entry, the work item side joins on rootProcInstID of the
		// work item table.
		String[] joinFeilds = joinFeild.split(",");
		if (joinFeilds.length >= 2) {
			bizEntityJoinField = joinFeilds[0];
			workItemJoinField = joinFeilds[1];
		} else {
			bizEntityJoinField = joinFeilds[0];
		}
		if (workItemJoinField == null) {
			workItemJoinField = wiTableName + "." + "rootProcInstID";
		} else {
			// A named work item field is mapped from property to column through the work item
			// parser and requalified with the table name; it must be a selected property, since
			// getRelevantKey returns null otherwise.
			workItemJoinField = getRelevantKey(wiParser, workItemJoinField).replace("this_", wiTableName);
		}
		// "default" stands for the business key property; that name, like an explicit one, is then
		// mapped to its this_ column.
		if ("default".equals(bizEntityJoinField)) {
			 bizEntityJoinField = this.getRelevantKey(bizParser);
		}
		// This is reachable only when the parser reports no key property, because split never
		// yields null entries.
		if(bizEntityJoinField==null ) {
			throw new WFServiceException("bizEntityJoinField is null.");
		}
		bizEntityJoinField = this.getRelevantKey(bizParser, bizEntityJoinField);
		selectSQLSegment.append(" on ").append(workItemJoinField).append("=").append(bizEntityJoinField);
		if (from.indexOf(" this_") + 6 < from.length()) {
			selectSQLSegment.append(from.substring(from.indexOf(" this_") + 6));
		}
		
		// The always-true 1=1 lets each parsed WHERE clause be attached with a leading AND whether
		// or not the other one exists. The work item clause is requalified with the table name,
		// while the business clause keeps this_.
		StringBuffer commonWhereSQLSegment = new StringBuffer();
		
		commonWhereSQLSegment.append(SepcialQuerySqlHandler.getBeforeWhere()).append(" WHERE ");
		List sqlParameters = new ArrayList();
		commonWhereSQLSegment.append(" 1=1 ");
		if (wiParser.getWhere() != null) {
			commonWhereSQLSegment.append(" AND ");
			commonWhereSQLSegment.append(SepcialQuerySqlHandler.getAfterWhere());
			commonWhereSQLSegment.append(wiParser.getWhere().replaceAll("this_", wiTableName));
		}
		if (bizParser.getWhere() != null) {
			commonWhereSQLSegment.append(" AND ");
			commonWhereSQLSegment.append(bizParser.getWhere());
		}
		//列出参数并组合，以便执行查询
		Object[] workItemBindValues = wiParser.getParaValues();
		Object[] bizEntityBindValues = bizParser.getParaValues();
		// Bind values are merged with work item values first and business values second, the same
		// order their clauses take in the common WHERE.
		List<Object> commonWhereParameters = WorklistQueryManagerBasicHelp.assemberParameters(workItemBindValues, bizEntityBindValues);

		// competePara decides which work item conditions follow: public, private, all, or else one
		// basic condition. bizPara becomes the task source that every generator call below uses.
		TaskProperty competeCond = new TaskProperty();
		competeCond.parse(competePara);

		TaskSource bizCond = new TaskSource();
		bizCond.parse(bizPara);
		
		StringBuffer publicSQLSegment = new StringBuffer();
		SQLCondition publicSqlCond = null;
		// The public and private conditions are generated only when their flag is set; otherwise
		// their segments stay empty.
		if (competeCond.isPublic()) {
			publicSqlCond = new SQLCondition();
			WFSQLCondGeneratorService.INSTANCE.getPublicWorkItem(personID, bizCond,publicSqlCond);
			publicSQLSegment.append(publicSqlCond.getCondClause());
		}
		
		StringBuffer privateSQLSegment = new StringBuffer();
		SQLCondition privateSqlCond = null;
		if (competeCond.isPrivate()) {
			privateSqlCond = new SQLCondition();
			WFSQLCondGeneratorService.INSTANCE.getPrivateWorkItem(personID, competeCond, bizCond, privateSqlCond);
			privateSQLSegment.append(privateSqlCond.getCondClause());
		}
		StringBuffer querySQL = new StringBuffer();
		querySQL.append("SELECT * FROM (");
		querySQL.append(selectSQLSegment);
		querySQL.append(commonWhereSQLSegment);
		
		// For all, the select and common WHERE are emitted twice and joined by UNION ALL, once
		// with the public condition and once with the private one. The bind list must follow that
		// order: common values, public values, common values again, private values.
		if (competeCond.isAll()) {
			// The AND before each condition is left out only when the first " AND " in the common
			// segment starts at offset 10.
			if(commonWhereSQLSegment.indexOf(" AND ") != 10){
				querySQL.append(" AND ");
			}
			querySQL.append(publicSQLSegment);
			querySQL.append(" UNION ALL ");
			querySQL.append(selectSQLSegment);
			querySQL.append(commonWhereSQLSegment);
			if(commonWhereSQLSegment.indexOf(" AND ") != 10){
				querySQL.append(" AND ");
			}
			querySQL.append(privateSQLSegment);
			
			if (commonWhereParameters != null)
				sqlParameters.addAll(commonWhereParameters);
			if(publicSqlCond != null){
				sqlParameters.addAll(publicSqlCond.getBandList());
			}
			if (commonWhereParameters != null)
				sqlParameters.addAll(commonWhereParameters);
			if(privateSqlCond != null)
				sqlParameters.addAll(privateSqlCond.getBandList());
			// The whole query is wrapped as a derived table named this_, so the ordering appended
			// afterwards applies to the merged rows.
			querySQL.append(") this_ ");
		} else {
			// Without the all flag, one basic condition built from the compete and business
			// settings is appended, and its binds go after the common ones.
			SQLCondition sqlcond=WFSQLCondGeneratorService.INSTANCE.getPersonWorkItemsBasic(personID,competeCond, bizCond);
			if(commonWhereSQLSegment.indexOf(" AND ") != 10){
				querySQL.append(" AND ");
			}
            querySQL.append(sqlcond.getCondClause());	
            if (commonWhereParameters != null)
				sqlParameters.addAll(commonWhereParameters);
            sqlParameters.addAll(sqlcond.getBandList());
            querySQL.append(") this_ ");
		}
		WorklistQueryManagerBasicHelp.assembleOrderBy4Hints(wiParser, bizParser, querySQL);
		
		List<WFWorkItemInternal> resultlist = new ArrayList<WFWorkItemInternal>();
		String sql=querySQL.toString();
		// Every occurrence of WFWorkItem in the finished SQL, including inside the generated
		// conditions, becomes WFWIParticipant before execution.
		sql=sql.replaceAll("WFWorkItem", "WFWIParticipant");
		Connection conn = null;
		try {
			conn = ((DataAccessService) WFServiceFactory.getService(DataAccessService.class)).getDBConnection();
			// doQuery fills resultlist using pageCond, and any failure is rethrown unchecked as
			// WFRuntimeException. The connection is released in finally, where a release error is
			// only logged.
			WorklistQueryManagerHelp.doQuery(resultlist,pageCond, sql, sqlParameters, wiParser, bizParser, entityName, conn);
		} catch (Exception e) {
			throw new WFRuntimeException(e);
		} finally {
			if (conn != null) {
				try {
					((DataAccessService) WFServiceFactory.getService(DataAccessService.class)).freeDBConnection(conn);
				} catch (Exception e) {
					tracLog.log(LogService.LEVEL_ERROR, e);
				}
			}
		}
		return resultlist;
	
	}
	
	/**
	 * 得到关键字
	 * @param bizParser
	 * @param relevantKey
	 * @return
	 */
	private String getRelevantKey(IDataObjectSqlParser bizParser,String relevantKey){
		// The property's position among the selected property names picks the column name at the
		// same position. That column's text from its first dot is prefixed with this_, so property
		// orderId at index 2 with column BizOrder.ORDER_ID gives this_.ORDER_ID. Returns null when
		// the name is not selected.
		String[] tempCols = bizParser.getSelectPropertyNames();
		int i = 0;
		for(i=0;i<tempCols.length;i++){
			if(relevantKey.equals(tempCols[i])){
				return "this_" + bizParser.getSelectColNames()[i].substring(bizParser.getSelectColNames()[i].indexOf("."));
			}
		}
		return null;
	}
	
	/**
	 * 得到关键字
	 * @param bizParser
	 * @return
	 */
	private String getRelevantKey(IDataObjectSqlParser bizParser){
		// Returns the key property name, which callers then map to a column with the two-argument
		// overload.
		return bizParser.getKeyPropertyName();
	}	
	
	/**
	 * 查询用户所关联的业务已完成工作项；
	 * 
	 * @param personID
	 * @param bizPara
	 * @param bizEntityCriteria
	 * @param workItemCriteria
	 * @param joinFeild
	 * @param forHistory
	 * @param pageCond
	 * @return
	 * @throws WFServiceException
	 */
	public List<WFWorkItemInternal> commonQueryPersonFinishedBizEntity(
			WFSessionHandle handle, String personID, String bizPara,
			DataObject bizEntityCriteria, DataObject workItemCriteria, String joinFeild,
			boolean forHistory, PageCond pageCond) throws WFServiceException {
		IDataObjectSqlParser wiParser = null, bizParser = null;
		try {
			wiParser = SqlParserFactory.getSqlParser(new WFQueryCriteria(workItemCriteria));
		} catch (Exception e) {
			throw new WFServiceException(21050007,
					new Object[]{e.getMessage(),workItemCriteria.getString("_entity")},e);
		}
		try {
			bizParser = SqlParserFactory.getSqlParser(new WFQueryCriteria(bizEntityCriteria));
		} catch (Exception e) {
			throw new WFServiceException(21050007,
					new Object[]{e.getMessage(),bizEntityCriteria.getString("_entity")},e);
		}
		// This builds the same join as the pending query, but without the special-query fragments,
		// the 1=1 seed or the participant table rename.
		StringBuffer querySQL = new StringBuffer("SELECT distinct ");
		
		String wiTableName = wiParser.getTableName();
		String wiSelectColStr = wiParser.getSelectColStr().replaceAll("this_", wiTableName);
		String[] wiSelects = wiParser.getSelectCols();
		if (wiSelects[0].equals("y0_")){
			String temp = "";
			for(int i=0; i<wiSelects.length; i++){
				temp = "wi" + wiSelects[i];
				wiSelectColStr =  wiSelectColStr.replaceFirst(wiSelects[i], temp);;
				wiSelects[i] = temp;
			}
		}
		querySQL.append(wiSelectColStr);
		querySQL.append(", ");
		querySQL.append(bizParser.getSelectColStr());
		String from = bizParser.getFrom();
		querySQL.append(" FROM ").append(wiTableName).
				append(" inner join ").append(from.substring(0,from.indexOf(" this_")+6));
		String workItemJoinField = null;
		String bizEntityJoinField = null;
		String[] joinFeilds = joinFeild.split(",");
		if (joinFeilds.length >= 2) {
			bizEntityJoinField = joinFeilds[0];
			workItemJoinField = joinFeilds[1];
		} else {
			bizEntityJoinField = joinFeilds[0];
		}
		if (workItemJoinField == null) {
			workItemJoinField = wiTableName + "." + "rootProcInstID";
		} else {
			workItemJoinField = getRelevantKey(wiParser, workItemJoinField).replace("this_", wiTableName);
		}
		if ("default".equals(bizEntityJoinField)) {
			 bizEntityJoinField = this.getRelevantKey(bizParser);
		}
		if(bizEntityJoinField==null ) {
			throw new WFServiceException("bizEntityJoinField is null.");
		}
		bizEntityJoinField = this.getRelevantKey(bizParser, bizEntityJoinField);
		querySQL.append(" on ").append(workItemJoinField).append("=").append(bizEntityJoinField);
		if (from.indexOf(" this_") + 6 < from.length()) {
			querySQL.append(from.substring(from.indexOf(" this_") + 6));
		}
		// Each parsed clause is followed by AND, so the generated finished-work condition appended
		// below supplies the last predicate.
		querySQL.append(" WHERE ");
		if (wiParser.getWhere() != null) {
			querySQL.append(wiParser.getWhere().replaceAll("this_", wiTableName)).append(" AND ");
		}
		if (bizParser.getWhere() != null) {
			querySQL.append(bizParser.getWhere()).append(" AND ");
		}
		TaskSource tasks = new TaskSource();
		tasks.parse(bizPara);
		SQLCondition sqlCond = WFSQLCondGeneratorService.INSTANCE.getPersonFinishedWorkItemsBasic(personID,tasks,false);		
		//改写生成的条件：替换状态条件，并把 assistant 条件换成 activityDefID 条件
		String replaceFrom =  "currentState=12";
		String replaceTo = "currentState=8";
		String assistantKey = "assistant=";
		String activityKey = "activityDefID <> ";
		// Both edits are literal text replacements, so a clause spelled differently, e.g. with
		// spaces around "=", is left unchanged. A value bound after assistant= is now compared
		// with activityDefID.
		String sql = sqlCond.getCondClause().toString().replace(replaceFrom, replaceTo);
		sql = sql.replace(assistantKey, activityKey);
		querySQL.append(sql);
		
		WorklistQueryManagerBasicHelp.assembleOrderBy(wiParser, bizParser, querySQL);
		
		Object[] workItemBindValues = wiParser.getParaValues();
		Object[] bizEntityBindValues = bizParser.getParaValues();
		// Binds go work item values first, then business values, then the condition's values,
		// matching their order in the SQL.
		List<Object> parameters = WorklistQueryManagerBasicHelp.assemberParameters(workItemBindValues, bizEntityBindValues);
		parameters.addAll(sqlCond.getBandList());
		// The runtime query counts whenever history follows, because the history offset is
		// computed from the runtime total.
		PageCond runPageCond = new PageCond(pageCond.getBeginIndex(), pageCond.getLength(), pageCond
				.getIsCount() || forHistory);
		List<WFWorkItemInternal> resultlist = new ArrayList<WFWorkItemInternal>();
		
		String entityName = bizEntityCriteria.getString("_entity");
		
		Connection conn = null;
		Throwable t = null;
		// The runtime query's SQL, binds, elapsed time, row count and any exception reach the SQL
		// logger in finally, on success or failure.
		long time = System.currentTimeMillis();
		try {
			conn = ((DataAccessService) WFServiceFactory.getService(DataAccessService.class)).getDBConnection();

			WorklistQueryManagerHelp.doQuery(resultlist,runPageCond, querySQL.toString(),
					parameters, wiParser, bizParser, entityName, conn);
		} catch (Exception e) {
			t = e;
			throw new WFRuntimeException(e);
		} finally {
			WFSqlLogger.getWFSqlLogger(this.getClass()).logQuerySql(querySQL.toString(), parameters,
					System.currentTimeMillis() - time, resultlist.size(), t);
			if (conn != null) {
				try {
					((DataAccessService) WFServiceFactory.getService(DataAccessService.class)).freeDBConnection(conn);
				} catch (Exception e) {
					tracLog.log(LogService.LEVEL_ERROR, e);
				}
			}
		}
		// Without history, the caller's count comes from the runtime query alone.
		if(!forHistory) {
			if (pageCond.getIsCount())
				pageCond.setCount(runPageCond.getCount());
			return resultlist;
		}
		/**
		 * forHistory == true 时先查询运行库，再查询历史库
		 * 1.如果运行库查询的结果数小于pageCond的记录数则执行查询历史库
		 * 2.如果运行库查询的结果数大于等于pageCond的记录数则不取历史库数据，只查询历史库的总记录数
		 */
		int recordCount = resultlist.size();
		// The history query is the same SQL with every WFWorkItem replaced by WF_H_WorkItem, bound
		// to the same parameters.
		String sqlForHistory = querySQL.toString();
		sqlForHistory = StringUtil.replaceStr(sqlForHistory, "WFWorkItem", "WF_H_WorkItem");
		PageCond histPageCond = null;
		List<WFWorkItemInternal> hislist = new ArrayList<WFWorkItemInternal>();
		if(recordCount < pageCond.getLength()) {
		  /***************************************
		   * 构造运行历史库的PageCond结构，为了计算总记录数
		   **************************************/
		  histPageCond = new PageCond(Math.max(0, pageCond.getBeginIndex() -runPageCond.getCount()), pageCond.getLength() - recordCount, pageCond.getIsCount());
		  // Unlike the runtime query, failures here are neither wrapped nor sent to the SQL
		  // logger, but the connection is still released.
		  try {
			  conn = ((DataAccessService) WFServiceFactory.getService(DataAccessService.class)).getDBConnection();
			  WorklistQueryManagerHelp.doQuery(hislist,histPageCond,sqlForHistory, parameters, 
			  wiParser, bizParser, entityName, conn);
			  resultlist.addAll(hislist);
		  } finally {
			 if (conn != null) {
				 try {
					 ((DataAccessService) WFServiceFactory.getService(DataAccessService.class)).freeDBConnection(conn);
				 } catch (Exception e) {
					 tracLog.log(LogService.LEVEL_ERROR, e);
				 }
			 } 
		  }
			  
		}else{
			/***************************************
			 * 运行库的记录数足够返回，只统计历史库的总记录数
			 **************************************/
			histPageCond = new PageCond(1,true);
			((DataAccessService) WFServiceFactory.getService(DataAccessService.class)).fetchSQLResult(new ResultDisposer() {
				public void disposeResultSet(ResultSet rs) throws SQLException {}
			}, sqlForHistory,parameters, histPageCond);
		}
		
		// The reported total is the runtime count plus the history count.
		if(pageCond.getIsCount())
			pageCond.setCount(runPageCond.getCount()
					+ histPageCond.getCount());
		return resultlist;
	}

}
