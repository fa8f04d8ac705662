/*
 * Keeps an in-memory log of object inserts, updates and deletes for one transaction so the changes
 * can be undone in reverse order. Each add first makes sure a transaction is bound through the
 * instance pool, then informs the listeners registered for that kind of change, appends the entry
 * and, when notify is on, forwards it to the owning entity's registered synchronization. While a
 * rollback is in progress, adds are ignored. Clear tells every listener before emptying the log.
 */
package com.peldelia.workflow.model.rt.das.base;

import com.peldelia.workflow.api.IWFInstancePool;
import com.peldelia.workflow.commons.utility.ReverseIterator;
import com.peldelia.workflow.service.das.model.notify.IObjectLogList;
import com.peldelia.workflow.service.das.model.notify.ObjectLog;
import com.peldelia.workflow.service.das.model.notify.ObjectLogListListener;
import com.peldelia.workflow.service.framework.WFServiceFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 记录pojo的变化列表，并进行恢复变化（rollback）。
 */
public class ObjectLogList implements IObjectLogList {
	/**
	 * Entries are kept in recording order, and reverseIterator walks them newest first.
	 */
	LinkedList list = new LinkedList();
	//所属的事务实体，通过它判断是否已绑定事务并获取注册的同步对象
	private TransactionEntity entity; 
	
	boolean isRollingBack=false;
	/**
	 * Set when the owning entity binds a transaction; while true, each new entry goes to the
	 * entity's registered synchronization, so that synchronization must be present whenever this
	 * flag is.
	 */
	boolean notifyChange=false;
	
	/**
	 * There is one listener list per kind of change, each created on first registration with room
	 * for two.
	 */
	List insertLsns=null;
	List updateLsns=null;
	List deleteLsns=null;
	
	public void registeInsertListener(ObjectLogListListener oll){
		if(insertLsns== null){
			insertLsns=new ArrayList(2);
		}
		insertLsns.add(oll);
	}
	
	public void registeUpdateListener(ObjectLogListListener oll){
		if(updateLsns== null){
			updateLsns=new ArrayList(2);
		}
		updateLsns.add(oll);
	}
	
	public void registeDeleteListener(ObjectLogListListener oll){
		if(deleteLsns== null){
			deleteLsns=new ArrayList(2);
		}
		deleteLsns.add(oll);
	}

	
	public ObjectLogList(TransactionEntity entity) {
		this.entity = entity;
	}
	public void setNotifyChange(boolean b){
		this.notifyChange= b;
	}
	
	public boolean getNotifyChange(){
		return notifyChange;
	}
	

	
	/**
	 * 返回调试用的变更日志
	 * @return
	 */
	public String toString(){
		return list.toString();	
	}
	
	public void addUpdObjectLog(Object obj, String property, Object oldValue,Object newValue) {
		if(isRollingBack) //正在Rollbak（sync的afterCompletion(4)调用时），不记录日志（不想再执行topo排序等操作）
			return;
		
		if(entity.getBindedTrans()==null){
			// 如果这里是null, 即没有交给事务管理，应该启动一个事务
			IWFInstancePool instPoolService = 
				(IWFInstancePool)WFServiceFactory.getService(IWFInstancePool.class);
			instPoolService.bindTransaction(); // 无参数（对于cell）应该是获取当前事务，没有就新建一个。
		}
		
		ObjectLog objLog=new ObjectLog(obj,property,oldValue,newValue);
		List lsns=updateLsns;
		if(lsns !=null){
			for (int i=0; i<lsns.size();i++){
				((ObjectLogListListener)lsns.get(i)).toAdd(objLog,this);
			}
		}
		list.add(objLog);
		if(this.notifyChange){ //sync的关联。 如果注册了事务同步对象，则通知同步对象加入新的对象日志。
			entity.getRegisteredSync().changed(objLog);
		}
	}
	
	
	public void addInsOrDelObjectLog(Object obj,byte logType) {
		if(isRollingBack) //正在Rollbak（sync的afterCompletion(4)调用时），不记录日志（不想再执行topo排序等操作）
			return;

		if(entity.getBindedTrans()==null){
			// 如果这里是null, 即没有交给事务管理，应该启动一个事务
			IWFInstancePool instPoolService = 
				(IWFInstancePool)WFServiceFactory.getService(IWFInstancePool.class);
			instPoolService.bindTransaction(); // 无参数（对于cell）应该是获取当前事务，没有就新建一个。
		}

		ObjectLog objLog=new ObjectLog(obj,logType);
		// 日志类型0为插入，否则为删除
		List lsns=(logType==0)?insertLsns:deleteLsns;
		// Insert entries reach TransactionTempStorage here, because the owning entity registers it
		// as an insert listener.
		if(lsns !=null){
			for (int i=0; i<lsns.size();i++){
				((ObjectLogListListener)lsns.get(i)).toAdd(objLog,this);
			}
		}
		list.add(objLog);
		
		if(this.notifyChange){ //sync的关联。 如果注册了事务同步对象，则通知同步对象加入新的对象日志。
			entity.getRegisteredSync().changed(objLog);
		}
	}
	
	/**
	 * Listeners are told in insert, update, delete order before the entries themselves are
	 * dropped, so they can clear any data derived from them.
	 */
	public void clear(){
		List lsns;
		
		lsns=insertLsns;
		if(lsns !=null){
			for (int i=0; i<lsns.size();i++){
				((ObjectLogListListener)lsns.get(i)).toClear(this);
			}
		}
		lsns=updateLsns;
		if(lsns !=null){
			for (int i=0; i<lsns.size();i++){
				((ObjectLogListListener)lsns.get(i)).toClear(this);
			}
		}
		lsns=deleteLsns;
		if(lsns !=null){
			for (int i=0; i<lsns.size();i++){
				((ObjectLogListListener)lsns.get(i)).toClear(this);
			}
		}

		list.clear();
	}
	
	public int size(){
		return list.size();
	}
	
	public Iterator iterator(){
		return list.iterator();
	}
	
	public Iterator reverseIterator(){
		return ReverseIterator.getReverseIterator(list);
	}
	public boolean isRollingBack() {
		return isRollingBack;
	}
	/**
	 * While this is true, both add methods return at once, so property changes made while undoing
	 * do not re-enter the log.
	 */
	public void setRollingBack(boolean isRollingBack) {
		this.isRollingBack = isRollingBack;
	}

}
