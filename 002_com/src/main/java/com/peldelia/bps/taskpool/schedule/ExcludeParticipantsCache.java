/*
 * Thread-safe map from an exclusion key to a pair of queue name and comma-separated excluded
 * participants, read from the persistence layer on a miss. Entries read that way carry no queue
 * name. Callers can add, overwrite or remove entries, or drop every entry tagged with one queue
 * name. All access to the map holds the map's own lock.
 */
package com.peldelia.bps.taskpool.schedule;

import com.peldelia.bps.taskpool.api.IExcludeParticipantsCache;
import com.peldelia.bps.taskpool.schedule.persistence.TaskPersistenceFactory;
import com.peldelia.workflow.service.das.exception.DataAccessException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 排除人缓存：排除人列表标识 → {任务池名称, 排除人列表}；缓存中没有时从持久层读入。
 */
public class ExcludeParticipantsCache implements IExcludeParticipantsCache {

	private final Map<String, String[]> entries = new HashMap<String, String[]>();

	public String getExcludeParticipant(String excludeUniqueID) {
		synchronized (entries) {
			String[] e = entries.get(excludeUniqueID);
			if (e != null) {
				return e[1];
			}
		}
		// The database read runs outside the lock; putIfAbsent then keeps any entry another thread
		// stored meanwhile. A null result is cached too, so the key is not read again.
		try {
			String s = TaskPersistenceFactory.getResPersistenceManager().getExcludeParticipant(excludeUniqueID);
			putIfAbsent(excludeUniqueID, null, s);
			return s;
		} catch (DataAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void putIfAbsent(String excludeUniqueID, String queueName, String excludeParticipant) {
		synchronized (entries) {
			if (!entries.containsKey(excludeUniqueID)) {
				entries.put(excludeUniqueID, new String[] { queueName, excludeParticipant });
			}
		}
	}

	public boolean changeIfExist(String excludeUniqueID, String excludeParticipant) {
		synchronized (entries) {
			String[] e = entries.get(excludeUniqueID);
			if (e == null) {
				return false;
			}
			// Updates the shared array in place, keeping the queue name already stored.
			e[1] = excludeParticipant;
			return true;
		}
	}

	public boolean remove(String excludeUniqueID) {
		synchronized (entries) {
			return entries.remove(excludeUniqueID) != null;
		}
	}

	public void clearByQueueName(String queueName) {
		synchronized (entries) {
			for (Iterator<String[]> it = entries.values().iterator(); it.hasNext();) {
				// Only entries stored with this exact queue name go; entries filled in by
				// getExcludeParticipant have none and stay.
				if (queueName != null && queueName.equals(it.next()[0])) {
					it.remove();
				}
			}
		}
	}
}
