/* Stand-in for the workflow engine: runs a work-list SQL (one page of it, counting when asked) and turns each row into a
 * work item whose business object is a map of the business entity's properties (with "_entityName"). */
package com.peldelia.workflow.task.engtask.worklist;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.task.api.sqlparser.IDataObjectSqlParser;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

public class WorklistQueryManagerHelp {

	public static void doQuery(List<WFWorkItemInternal> resultList, PageCond pageCond, String sql, List params,
			IDataObjectSqlParser wiParser, IDataObjectSqlParser bizParser, String entityName, Connection conn) throws WFServiceException {
		try {
			query(resultList, pageCond, sql, params, wiParser, bizParser, entityName, conn);
		} catch (WFServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WFServiceException(e, e.getMessage() + ": " + sql);
		}
	}

	private static void query(List<WFWorkItemInternal> resultList, PageCond pageCond, String sql, List params,
			IDataObjectSqlParser wiParser, IDataObjectSqlParser bizParser, String entityName, Connection conn) throws Exception {
		Object[] binds = params == null ? new Object[0] : params.toArray();
		if (pageCond != null && pageCond.getIsCount()) {
			PreparedStatement ps = EngineDB.prepare(conn, "SELECT COUNT(*) FROM (" + sql + ") c_", binds);
			try {
				ResultSet rs = ps.executeQuery();
				rs.next();
				pageCond.setCount(rs.getInt(1));
			} finally {
				ps.close();
			}
		}
		if (pageCond != null) {
			sql = sql + " LIMIT " + Math.max(pageCond.getLength(), 0) + " OFFSET " + pageCond.getBeginIndex();
		}
		// 工作项列 -> WFWorkItem 的属性（大小写不计）
		String[] wiProps = wiParser.getSelectPropertyNames();
		Map<String, String> beanProps = new HashMap<String, String>();
		for (PropertyDescriptor d : PropertyUtils.getPropertyDescriptors(new WFWorkItemInternal().getUserObject())) {
			if (d.getWriteMethod() != null) {
				beanProps.put(d.getName().toUpperCase(), d.getName());
			}
		}
		String[] bizProps = bizParser.getSelectPropertyNames();
		PreparedStatement ps = EngineDB.prepare(conn, sql, binds);
		try {
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				WFWorkItemInternal wi = new WFWorkItemInternal();
				for (int i = 0; i < wiProps.length; i++) {
					String name = beanProps.get(wiProps[i].toUpperCase());
					Object v = rs.getObject(wiParser.getSelectCols()[i]);
					if (name != null && v != null) {
						BeanUtils.setProperty(wi.getUserObject(), name, v);
					}
				}
				Map<String, Object> biz = new HashMap<String, Object>();
				biz.put("_entityName", entityName);
				for (int i = 0; i < bizProps.length; i++) {
					biz.put(bizProps[i], rs.getObject(bizParser.getSelectCols()[i]));
				}
				wi.setBizObject(biz);
				resultList.add(wi);
			}
		} finally {
			ps.close();
		}
	}
}
