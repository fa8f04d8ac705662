/*
 * Keeps the thread's client global transaction in a ThreadLocal. begin or beginWithUserTransaction
 * creates it. commit or rollback finishes it and always clears the thread's slot in finally, even
 * when finishing throws. Starting while a transaction is held, or finishing when none is active,
 * throws WFRuntimeException.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IBPSServiceClient;
import com.peldelia.bps.disttrans.api.IClientGlobalTransactionManager;
import com.peldelia.bps.disttrans.api.IClientTransactionCompensate;
import com.peldelia.bps.disttrans.impl.ClientGlobalTransaction;
import com.peldelia.workflow.api.WFRuntimeException;

import javax.transaction.Status;
import javax.transaction.UserTransaction;

/**
 * 客户端全局事务管理器。每个线程至多有一个进行中的全局事务（ClientGlobalTransaction）：
 * 事务中对BPS API的写调用被记录下来，提交时通过IWFCommonManager.batchExecuteBPSApi一次执行。
 */
public class BPSClientGlobalTransactionManager implements IClientGlobalTransactionManager {

	/**
	 * Passed to every transaction this manager creates.
	 */
	private IBPSServiceClient client;

	/**
	 * One slot per thread, so transactions begun on different threads never see each other.
	 */
	private ThreadLocal<ClientGlobalTransaction> current = new ThreadLocal<ClientGlobalTransaction>();

	public BPSClientGlobalTransactionManager(IBPSServiceClient client) {
		this.client = client;
	}

	public void begin() {
		checkNoTransaction();
		current.set(new ClientGlobalTransaction(client));
	}

	public void beginWithUserTransaction(UserTransaction userTransaction) {
		checkNoTransaction();
		current.set(new ClientGlobalTransaction(userTransaction, client));
	}

	public void commit() {
		ClientGlobalTransaction tx = activeTransaction();
		try {
			tx.commit();
		} finally {
			current.remove();
		}
	}

	public void rollback() {
		ClientGlobalTransaction tx = activeTransaction();
		try {
			tx.rollback();
		} finally {
			current.remove();
		}
	}

	/**
	 * The compensation runs only after rollback returns normally. If rollback throws, compensate
	 * is never called.
	 */
	public void rollbackWithCompensate(IClientTransactionCompensate compensate) {
		rollback();
		if (compensate != null) {
			compensate.compensate();
		}
	}

	/**
	 * 当前线程的全局事务状态（javax.transaction.Status的值），没有事务时为STATUS_NO_TRANSACTION。
	 */
	public int getStatus() {
		ClientGlobalTransaction tx = current.get();
		return tx == null ? Status.STATUS_NO_TRANSACTION : tx.getStatus();
	}

	public String getTransactionID() {
		ClientGlobalTransaction tx = current.get();
		return tx == null ? null : tx.getID();
	}

	private void checkNoTransaction() {
		if (current.get() != null) {
			// The message carries the id of the transaction this thread already holds.
			throw new WFRuntimeException("Transaction already begun. xid=" + current.get().getID());
		}
	}

	private ClientGlobalTransaction activeTransaction() {
		ClientGlobalTransaction tx = current.get();
		// Only STATUS_ACTIVE counts as begun. Any other status makes commit and rollback throw
		// before the transaction is touched or the slot is cleared.
		if (tx == null || tx.getStatus() != Status.STATUS_ACTIVE) {
			throw new WFRuntimeException("Transaction not begin.");
		}
		return tx;
	}
}
