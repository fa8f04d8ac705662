/* Stand-in for the workflow engine: opens and closes engine sessions for a user. */
package com.peldelia.workflow.engine.common;

import java.util.HashMap;
import java.util.Map;

import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.model.engine.WFConnectionInfo;
import com.peldelia.workflow.model.engine.WFPrivateInfo;

/**
 * Gives a session handle to the user of a {@link WFConnectionInfo}.
 */
public class ConnectManager {

	public static final ConnectManager INSTANCE = new ConnectManager();

	public WFSessionHandle connect(WFConnectionInfo info) throws WFServiceException {
		if (info == null || info.getUserID() == null || info.getUserID().trim().length() == 0) {
			throw new WFServiceException("Cannot connect to the engine without a user ID.");
		}
		return new Session(info);
	}

	public void disConnect(WFSessionHandle handle) throws WFServiceException {
		if (handle instanceof Session) {
			((Session) handle).open = false;
		}
	}

	/** The user ID of a session (null for none). */
	public static String userOf(WFSessionHandle handle) {
		return handle == null || handle.getPrivateInfo() == null ? null : handle.getPrivateInfo().getUserID();
	}

	/** The user name of a session (its ID if it has no name). */
	public static String userNameOf(WFSessionHandle handle) {
		if (handle == null || handle.getPrivateInfo() == null) {
			return null;
		}
		String n = handle.getPrivateInfo().getUserName();
		return n != null ? n : handle.getPrivateInfo().getUserID();
	}

	static class Session implements WFSessionHandle, WFPrivateInfo {

		private final WFConnectionInfo info;

		private String methodName;

		boolean open = true;

		Session(WFConnectionInfo info) {
			this.info = info;
		}

		public void setMethodName(String methodName) {
			this.methodName = methodName;
		}

		public WFPrivateInfo getPrivateInfo() {
			return this;
		}

		public String getUserID() {
			return info.getUserID();
		}

		public String getUserProfile() {
			return info.getEngineName();
		}

		public String getUserName() {
			return info.getUserName();
		}

		public String getUserRemoteIP() {
			return info.getUserRemoteIP();
		}

		@SuppressWarnings({ "rawtypes", "unchecked" })
		public java.util.HashMap getUserAttributes() {
			Map m = info.getUserAttributes();
			return m == null ? new HashMap() : new HashMap(m);
		}
	}
}
