/* Stand-in for the workflow engine: one logged change of a persistent object (insert/delete, or an update of a property). */
package com.peldelia.workflow.service.das.model.notify;

public class ObjectLog {

	/** Log types: 0 insert, 1 delete, 2 update. */
	public static final byte UPDATE = 2;

	private final Object object;

	private final byte logType;

	private String property;

	private Object oldValue;

	private Object newValue;

	public ObjectLog(Object object, String property, Object oldValue, Object newValue) {
		this.object = object;
		this.logType = UPDATE;
		this.property = property;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public ObjectLog(Object object, byte logType) {
		this.object = object;
		this.logType = logType;
	}

	public byte getLogType() {
		return logType;
	}

	public Object getObject() {
		return object;
	}

	public String toString() {
		return logType == UPDATE ? object + "." + property + ": " + oldValue + " -> " + newValue : (logType == 0 ? "insert " : "delete ") + object;
	}
}
