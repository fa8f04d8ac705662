/* Stand-in for the workflow engine: receives the result set of DataAccessService.fetchSQLResult. */
package com.peldelia.workflow.service.das;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface ResultDisposer {

	void disposeResultSet(ResultSet rs) throws SQLException;
}
