/* Stand-in for the application platform (EOS): paged entity queries, see DatabaseUtil. */
package com.allavan.foundation.database;

import commonj.sdo.DataObject;

public class DatabaseExt {

	/**
	 * @param pageCond SDO page object: begin, length, isCount are read; count, totalPage, currentPage, isFirst, isLast are set
	 */
	public static DataObject[] queryEntitiesByCriteriaEntityWithPage(String dsName, DataObject criteriaEntity, DataObject pageCond) {
		return DatabaseUtil.queryEntitiesByCriteriaEntity(dsName, criteriaEntity, pageCond);
	}
}
