/* Stand-in for the workflow engine: the transaction of the current thread on the engine's database. */
package com.peldelia.workflow.api.transaction;

import com.peldelia.workflow.service.das.exception.DataAccessException;

public interface TransactionService {

	void begin() throws DataAccessException;

	void commit() throws DataAccessException;

	void rollback();
}
