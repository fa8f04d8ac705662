/* Stand-in for the application platform (EOS): the logged-in user: id, name, remote IP, a unique id made at creation, and attributes. */
package com.allavan.data.datacontext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UserObject implements IUserObject, Serializable {

	private static final long serialVersionUID = 1L;

	private final String uniqueId = UUID.randomUUID().toString();

	private String userId;

	private String userName;

	private String userRemoteIP;

	private final Map<String, Object> attributes = new HashMap<String, Object>();

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserRemoteIP() {
		return userRemoteIP;
	}

	public void setUserRemoteIP(String userRemoteIP) {
		this.userRemoteIP = userRemoteIP;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	/** 设置属性 */
	public void put(String key, Object value) {
		attributes.put(key, value);
	}

	public String toString() {
		return "UserObject[" + userId + ", " + userName + "]";
	}
}
