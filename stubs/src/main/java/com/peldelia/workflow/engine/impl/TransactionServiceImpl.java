/* Stand-in for the workflow engine: TransactionService on the thread's H2 connection (EngineDB). */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;

import com.peldelia.workflow.api.transaction.TransactionService;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.service.das.exception.DataAccessException;

public class TransactionServiceImpl implements TransactionService {

	public void begin() throws DataAccessException {
		try {
			EngineDB.begin();
		} catch (SQLException e) {
			throw new DataAccessException(e);
		}
	}

	public void commit() throws DataAccessException {
		try {
			EngineDB.commit();
		} catch (SQLException e) {
			throw new DataAccessException(e);
		}
	}

	public void rollback() {
		EngineDB.rollback();
	}
}
