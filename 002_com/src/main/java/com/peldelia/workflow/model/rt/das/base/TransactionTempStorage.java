/*
 * Indexes the activity instances and work items inserted in the current transaction by their key
 * value, acting as an insert listener on the change log: toAdd fills the maps and toClear empties
 * them whenever the log is cleared.
 */
package com.peldelia.workflow.model.rt.das.base;

import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.service.das.model.notify.IObjectLogList;
import com.peldelia.workflow.service.das.model.notify.ObjectLog;
import com.peldelia.workflow.service.das.model.notify.ObjectLogListListener;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import java.util.HashMap;

/**
 * 事务内的临时存储：记录当前事务中新插入的活动实例和工作项，按主键查找，
 * 事务日志清空时一并清空。
 */
public class TransactionTempStorage implements ObjectLogListListener{
	/**
	 * These map key value to object and are created on the first matching insert, so null means
	 * nothing of that kind has been inserted yet.
	 */
	HashMap actinstMap;
	HashMap workitemMap;
	
	public WFWorkItemInternal findWorkItemByID(Long wiid){
		if(workitemMap==null){
			return null;
		}
		return (WFWorkItemInternal)workitemMap.get(wiid);
	}
	
	public WFActivityInstInternal findActivityInstByID(Long aiid){
		if(actinstMap==null){
			return null;
		}
		return (WFActivityInstInternal)actinstMap.get(aiid);
	}
	
	public void toAdd(ObjectLog ol, IObjectLogList oll){
		// 仅处理插入类型（0）的日志
		if(ol.getLogType()==0){
			PersistentObject obj=(PersistentObject)ol.getObject();
			// Inserted objects of any other type are ignored, and a repeated key replaces the
			// earlier entry.
			if(obj instanceof WFActivityInstInternal){ 
				if(actinstMap==null){
					this.actinstMap=new HashMap();
				}
				actinstMap.put(obj.getKeyValue(), obj);
			}
			else if(obj instanceof WFWorkItemInternal){ 
				if(workitemMap==null){
					this.workitemMap=new HashMap();
				}
				workitemMap.put(obj.getKeyValue(), obj);
			}
		}
	}
	public void toClear(IObjectLogList oll){
		if(this.actinstMap!=null)
			actinstMap.clear();
		if(this.workitemMap!=null)
			workitemMap.clear();
	}

}
