package com.peldelia.bps.disttrans.api;

/**
 * <b>The interface for user define compensate operation</b> <br>
 * Implement <code>IClientTransactionCompensate</code> if invocation to BPS API
 * causes remote business data changes in order to compensate local
 * error in current transaction. <b>Usage: </b><code><pre>
 * IClientGlobalTransactionManager txMgr = BPSApiUtils.getClientGlobalTransactionManager();
 * txMgr.begin();
 * workItemManager.finishWorkFlow(workItemID);
 * if( ... ) {
 * 		txMgr.rollback();
 * 		return ;
 * }
 * 
 * DebitInfo debit = new DebitInfo(accountNo2, 500);
 * CreditInfo credit = new CreditInfo(accountNo3, 500);
 * IClientTransactionCompensate compensate = new IClientTransactionCompensate() {
 * 		public void compensate() {
 * 			debit.reverse();
 * 			credit.reverse();
 * 		}
 * };
 * debit.debit();
 * credit.credit();
 * 
 * txMgr.rollbackWithCompensate(compensate);
 * </pre></code>
 */
public interface IClientTransactionCompensate {
	/**
	 * User could write own compensate operation in this method if the invokes
	 * to BPS API cause remote business data updates in order to reverse them.
	 */
	void compensate();
}
