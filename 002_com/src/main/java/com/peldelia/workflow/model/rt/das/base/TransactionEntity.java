/*
 * Holds the workflow state of one transaction: the change log, the insert-tracking temp storage,
 * queued notifications, locked instance IDs and parent instance IDs. bindTrans attaches a JTA
 * transaction and its change-notified synchronization, always clearing any earlier binding first.
 * clearBindTrans resets the log, the messages, the locked-ID list and the parent IDs when the
 * transaction ends. rollbackSyncAndClearBinds handles a new transaction starting before the old
 * one has finished.
 */
package com.peldelia.workflow.model.rt.das.base;

import com.peldelia.workflow.api.lock.LockService;
import com.peldelia.workflow.service.das.model.notify.ChangeNotifiedSynchronization;
import com.peldelia.workflow.service.framework.WFServiceFactory;

import javax.transaction.Transaction;

/**
 * 保留当前事务中与工作流引擎相关的程序对象，如当前事务的变更内容、锁定的实体对象等。
 * 
 *  请注意，当前对象不是DAS的实体对象，而是在流程实例池中用于管理事务的运行期
 * 对象。
 */
public class TransactionEntity {
	
	/**
	 * Captured at construction; releseLocks frees the locks the lock service holds for this
	 * thread, even when another thread makes the call.
	 */
	private Thread currentThread;
	
	private ObjectLogList logList = new ObjectLogList(this);
	
	private Transaction bindedTrans; 
	private ChangeNotifiedSynchronization registeredSync;
	private TransactionTempStorage tempStorage;
    
    /** 消息通知列表*/
    private NotifyMessageList msgList; 
    
    /** 锁定的实例列表，在事务绑定清除时清空*/
    private LockedInstanceSet lockedList;
    
	private long parentProcInstID = 0;
	
	private long parentActInstID = 0; 
	
	public TransactionEntity() {
		this.currentThread = Thread.currentThread();
		msgList = new NotifyMessageList();
		lockedList = new LockedInstanceSet();
		tempStorage=new TransactionTempStorage();
		// Registering the temp storage as an insert listener lets newly inserted activity
		// instances and work items be found by ID before commit; it stays registered for the life
		// of this entity.
		logList.registeInsertListener(tempStorage);
	}
	
	public TransactionTempStorage getTransactionTempStorage(){
		return tempStorage;
	}
	
	public ObjectLogList getLogList() {
		return logList;
	}

	public Transaction getBindedTrans() {
		return bindedTrans;
	}

	public ChangeNotifiedSynchronization getRegisteredSync() {
		return registeredSync;
	}

	public void bindTrans(Transaction trans, ChangeNotifiedSynchronization sync, boolean isnotify) {
        // Clearing first discards any log entries, messages and locked IDs left over from an
        // earlier binding, so the new transaction starts empty.
        clearBindTrans(); 
        
        try {
            this.bindedTrans = trans;
            this.logList.setNotifyChange(isnotify);
            this.registeredSync=sync;
            this.bindedTrans.registerSynchronization(sync);
        } catch (Throwable e) {
            clearBindTrans(); // 事务与同步sync的关联问题，如果出任何问题就没有关联（问题是
            // 事务在开始打时间到当前的时间，数据有可能已经不一致了，无法保留
            // 这些数据，因此直接清空，从rollback起，开始作新的事务和同步）
            throw new RuntimeException("Exception when registerSynchronization", e);
        }
	}

	/**
	 * 在旧事务尚未提交或回滚时开始了新事务，此时回滚旧的同步对象并清空绑定内容。
	 */
	public void rollbackSyncAndClearBinds(){
		System.out.println("!!!Important Warning! rollbackSyncAndClearBinds, " +
				"a new tx is started before a old transaction is rollback or commit. " +
				"now to rollback the old sync in the instancePool." +
				"thread="+Thread.currentThread().getName());
		System.err.println("!!!Important Warning! rollbackSyncAndClearBinds, " +
				"a new tx is started before a old transaction is rollback or commit. " +
				"now to rollback the old sync in the instancePool." +
				"thread="+Thread.currentThread().getName());

		// After a successful call, clearBindTrans nulls the sync, so a second call throws here.
		if(registeredSync==null)
			throw new RuntimeException("Shoudln't be null!");
		//仅仅只能被调用成功一次
		registeredSync.afterCompletion(4);
		clearBindTrans();
	}

	/**
	 * 事务完成时，清空更新内容，释放锁定的实体列表等，清空注册的事务同步对象等
	 */
	public void clearBindTrans() {
		// The locks themselves are not released here; only the locked-ID list is emptied, and
		// releseLocks does the actual release.
		this.bindedTrans = null;
		this.registeredSync = null;
		
		logList.clear();
		msgList.clear();
		lockedList.clear();
	    parentActInstID = 0;
	    parentProcInstID = 0;
	}

	/**
	 * 释放当前的事务中锁定的所有实体锁
	 */
	public void releseLocks() {
		((LockService)WFServiceFactory.getService(LockService.class)).releaseAll(currentThread,"");
	}


	/**
	 * @return Returns the msgList.
	 */
	public NotifyMessageList getNotifyMessageList() {
		return msgList;
	}

	/**
	 * @return Returns the lockedList.
	 */
	public LockedInstanceSet getLockedInstanceSet() {
		return lockedList;
	}

	public long getParentProcInstID() {
		return parentProcInstID;
	}

	public void setParentProcInstID(long parentProcInstID) {
		this.parentProcInstID = parentProcInstID;
	}

	/**
	 * 设置当前流程实例的上级活动实例ID，如果当前流程实例是主流程，则设置为0
	 * 
	 * @param parentInstID
	 */
	public void setParentActInstID(long parentInstID) {
		this.parentActInstID = parentInstID;
	}
	
	public long getParentActInstID() {
		return this.parentActInstID;
	}
}
