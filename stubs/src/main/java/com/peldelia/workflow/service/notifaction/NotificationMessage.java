/* Stand-in for the workflow engine: a message the engine sends to the cluster members after a transaction (e.g. a cache to refresh). */
package com.peldelia.workflow.service.notifaction;

import java.io.Serializable;

public class NotificationMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String type;

	private final Serializable content;

	public NotificationMessage(String type, Serializable content) {
		this.type = type;
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public Serializable getContent() {
		return content;
	}

	public String toString() {
		return type + ":" + content;
	}
}
