/*
 * Holds a task's options as a string-keyed map of arbitrary values, and the KEY_ constants name
 * the entries callers are expected to use. Callers fill the map through put and read it through
 * get, while size and isEmpty report on the same map. toString renders a fixed selection of the
 * keys as text.
 */
package com.peldelia.workflow.model.task;

import java.util.HashMap;

public class TaskOption { 

	/**
	 * The constants are only names: put accepts any string, and a key outside this list is stored
	 * the same way. Keys match case-sensitively, so "ActivityInstName" and "activityInstName"
	 * would be different entries.
	 */
	public static final String KEY_PROCESSINSTID = "processInstID";
	public static final String KEY_PRIORITY = "priority";	
	public static final String KEY_PROCESSINSTNAME = "processInstName";
	public static final String KEY_PROCESSDEFID = "processDefID";
	public static final String KEY_PROCESSDEFNAME = "processDefName";
	public static final String KEY_ACTIVITYINSTNAME = "ActivityInstName";	
	public static final String KEY_ACTIVITYDEFID = "ActivityDefID";	
	public static final String KEY_PROCESSCHNAME = "processChName";
	public static final String KEY_ALLOWAGENT = "allowAgent";
	public static final String KEY_ISTIMELIMITSET = "isTimeLimitSet";
	public static final String KEY_REMINDPRETIME = "remindTime";
	public static final String KEY_ROOTPROCESSINSTID = "rootProcessInstID";		
	public static final String KEY_DESC = "workItemDesc";
	public static final String KEY_URLTYPE = "urlType";
	public static final String KEY_ACTIONURL = "actionUrl";	
	public static final String KEY_PARTICIPANT = "participants";	
	public static final String KEY_TIMELIMIT = "timeLimit";	
	public static final String KEY_STRATEGY = "strategy";
	public static final String KEY_CATALOGUUID = "catalogUUID";
	public static final String KEY_CATALOGNAME = "catalogName";	
	public static final String KEY_NOTIFICATIONDEF = "NotificationDef";
	public static final String KEY_HANDLE = "handle";
	
	/**
	 * Backing map for every accessor. Each instance gets its own map, it starts empty, and it is
	 * never handed out directly.
	 */
	private HashMap<String, Object> optionAtributes = new HashMap<String, Object>();

	/**
	 * Returns null both for a key that was never put and for a key put with a null value, because
	 * HashMap.get does not tell the two apart.
	 */
	public Object get(Object key) {
		return optionAtributes.get(key);
	}

	public boolean isEmpty() {
		return optionAtributes.isEmpty();
	}

	/**
	 * Replaces any earlier value under the same key and returns that earlier value, or null if
	 * there was none.
	 */
	public Object put(String key, Object value) {
		return optionAtributes.put(key, value);
	}

	public int size() {
		return optionAtributes.size();
	}
	
	/**
	 * Prints ten keys in fixed order as key=value; pairs, e.g.
	 * "processInstID=42;priority=null;...", with null for each key not set. Keys such as
	 * participants or actionUrl are not printed.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(KEY_PROCESSINSTID).append("=").append(optionAtributes.get(KEY_PROCESSINSTID)).append(";")
		.append(KEY_PRIORITY).append("=").append(optionAtributes.get(KEY_PRIORITY)).append(";")
		.append(KEY_PROCESSINSTNAME).append("=").append(optionAtributes.get(KEY_PROCESSINSTNAME)).append(";")
		.append(KEY_PROCESSDEFID).append("=").append(optionAtributes.get(KEY_PROCESSDEFID)).append(";")
		.append(KEY_PROCESSDEFNAME).append("=").append(optionAtributes.get(KEY_PROCESSDEFNAME)).append(";")
		.append(KEY_ACTIVITYINSTNAME).append("=").append(optionAtributes.get(KEY_ACTIVITYINSTNAME)).append(";")
		.append(KEY_PROCESSCHNAME).append("=").append(optionAtributes.get(KEY_PROCESSCHNAME)).append(";")
		.append(KEY_ALLOWAGENT).append("=").append(optionAtributes.get(KEY_ALLOWAGENT)).append(";")
		.append(KEY_ISTIMELIMITSET).append("=").append(optionAtributes.get(KEY_ISTIMELIMITSET)).append(";")
		.append(KEY_REMINDPRETIME).append("=").append(optionAtributes.get(KEY_REMINDPRETIME)).append(";");
		return sb.toString();
	}
}
