/*
 * Binds a user identity to the current data context. login rebuilds the HTTP session: it logs out
 * the previous user, invalidates the session, creates a fresh one, and registers a new UserObject
 * both as the "userObject" session attribute and with OnlineUserManager. setCurrentUser sets the
 * user without any HTTP request by wrapping the UserObject in a map-backed context.
 */
package com.peldelia.bps.component.manager.api;

import com.allavan.access.http.OnlineUserManager;
import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.UserObject;
import com.peldelia.ext.access.http.HttpMapContextFactory;
import com.peldelia.ext.data.datacontext.http.MUODataContext;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * BPS登陆管理器
 */
public class BPSLoginManager {

	BPSLoginManager() {

	}

	public void login(HttpServletRequest request, String id, String name) {
		// Must run before the invalidate below, because it reads the previous user's attribute
		// from the old session.
		logout(request);
		request.getSession().invalidate();
		HttpSession session = request.getSession(true);
		HttpMapContextFactory context = new HttpMapContextFactory(request, null);
		DataContextManager.current().setMapContextFactory(context);
		UserObject uo = new UserObject();
		uo.setUserId(id);
		uo.setUserName(name);
		session.setAttribute("userObject", uo);
		OnlineUserManager.login(uo);
	}

	public void setCurrentUser(String userID, String userName) {
		UserObject uo = new UserObject();
		uo.setUserId(userID);
		uo.setUserName(userName);
		Map map = new HashMap();
		map.put("userObject", uo);
		MUODataContext muodatacontext = new MUODataContext(map, new String[]{"userObject"});
		DataContextManager.current().setMUODataContext(muodatacontext);
	}

	public void logout(HttpServletRequest request) {
		HttpSession session = request.getSession();
		UserObject uo = (UserObject) session.getAttribute("userObject");
		if (uo != null) {
			OnlineUserManager.logoutByUniqueId(uo.getUniqueId());
			session.removeAttribute("userObject");
		}
	}

}
