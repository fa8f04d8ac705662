package com.peldelia.bps.disttrans.api;

import javax.transaction.UserTransaction;

/**
 * The interface of client side global transaction manager <br>
 */
public interface IClientGlobalTransactionManager {
	/**
	 * Begins a global transaction.
	 */
	void begin();

	/**
	 * Begins a global transaction with user transaction.
	 * 
	 * @param userTransaction
	 * The passed in user transaction instance
	 */
	void beginWithUserTransaction(UserTransaction userTransaction);

	/**
	 * Commits a global transaction.
	 */
	void commit();

	/**
	 * Rollbacks the global transaction.
	 */
	void rollback();

	/**
	 * Rollbacks the global transaction with a user defined compensate operation.
	 * 
	 * @param compensate
	 * The passed in compensate operation
	 */
	void rollbackWithCompensate(IClientTransactionCompensate compensate);

	/**
	 * Returns the status of current global transaction.
	 * 
	 * @return The status of current global transaction
	 */
	int getStatus();

	/**
	 * Returns current transaction identifier.
	 * 
	 * @return The transaction identifier
	 */
	String getTransactionID();
}
