/* Stand-in for the application platform (EOS): keeps the users logged in, by unique id. */
package com.allavan.access.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.allavan.data.datacontext.UserObject;

public class OnlineUserManager {

	private static final Map<String, UserObject> ONLINE = new ConcurrentHashMap<String, UserObject>();

	private OnlineUserManager() {
	}

	public static void login(UserObject user) {
		ONLINE.put(user.getUniqueId(), user);
	}

	public static void logoutByUniqueId(String uniqueId) {
		if (uniqueId != null) {
			ONLINE.remove(uniqueId);
		}
	}
}
