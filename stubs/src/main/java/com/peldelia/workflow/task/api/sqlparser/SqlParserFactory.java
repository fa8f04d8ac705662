/* Stand-in for the workflow engine: gives the SQL parser of a criteria DataObject (type criteriaType, naming its entity
 * in _entity) or of an entity DataObject (its set properties are the conditions). */
package com.peldelia.workflow.task.api.sqlparser;

import com.peldelia.workflow.api.WFQueryCriteria;

public class SqlParserFactory {

	public static IDataObjectSqlParser getSqlParser(WFQueryCriteria criteria) throws Exception {
		if (criteria == null || criteria.getDataObject() == null) {
			throw new IllegalArgumentException("no criteria DataObject");
		}
		return new DataObjectSqlParser(criteria.getDataObject());
	}
}
