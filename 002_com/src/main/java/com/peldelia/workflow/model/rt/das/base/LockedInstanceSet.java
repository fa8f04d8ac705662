/*
 * Tracks the IDs a transaction has locked, separately for each instance type: addInstance writes
 * into a lazily created set, getLockedInstIDSet hands back a read-only view of that same set, and
 * clear drops every type at once.
 */
package com.peldelia.workflow.model.rt.das.base;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 记录当前事务已经锁定的实例列表，按实例类型分别保存实例ID。
 */
public class LockedInstanceSet {
	
	public static enum InstanceType {
		ProcInstance,
		ProcDefine,
		TimerRecord
	}
	
	private HashMap<InstanceType, HashSet<String>> instMap = new HashMap();
	
	public void addInstance(String instID, InstanceType type) {
		Set<String> idList = getLockedIDSetInner(type, true);
		if(!idList.contains(instID)) {
			idList.add(instID);
		}
	}
	
	public void clear() {
		instMap.clear();
	}
	
	public Set<String> getLockedInstIDSet(InstanceType type) {
		return getLockedIDSetInner(type, false);
	}
	
	/**
	 * Even a read creates and stores an empty set for a missing type, so the returned view
	 * reflects IDs added later until clear is called.
	 */
	private Set<String> getLockedIDSetInner(InstanceType type, boolean modifiable) {
		HashSet<String> idSet = instMap.get(type);
		if(idSet == null) {
			idSet = new HashSet<String>();
			instMap.put(type, idSet);
		}
		
		if(modifiable) {
			return idSet;
		} else {
			return Collections.unmodifiableSet(idSet);
		}
	}
}
