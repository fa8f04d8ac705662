/* Stand-in for the workflow engine: its data access service (JDBC connections, beans by example, SQL results). */
package com.peldelia.workflow.service.das;

import java.sql.Connection;
import java.util.List;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;

public interface DataAccessService {

	/** A connection of its own to the engine's database; give it back with {@link #freeDBConnection(Connection)}. */
	Connection getDBConnection();

	void freeDBConnection(Connection conn);

	/** Beans of the example's class whose columns equal the example's set (non-null, non-zero) properties. */
	<T> List<T> findBeanList(T example, PageCond pageCond);

	/** Like {@link #findBeanList(Object, PageCond)}; orderBy is a column name or null, the last argument is not used. */
	<T> List<T> findBeanList(T example, PageCond pageCond, Object orderBy, int flag);

	WFProcessDefineInternal findLastProcessDefineByName(String processDefName);

	WFProcessInstInternal findProcessInstanceByID(long processInstID, int flag);

	/** Runs the SQL (one page of it when pageCond is given; sets its count when asked) and hands the result set on. */
	void fetchSQLResult(ResultDisposer disposer, String sql, List<Object> binds, PageCond pageCond);
}
