/*
 * Binds a workflow user to the current HTTP session and data context. The public login overloads
 * build or fill a UserObject and all end in the private login. That method first logs out any user
 * already in the session, then installs an HttpMapContextFactory for the request. It stores the
 * user under "userObject" and its id under "WFClientUserName", then registers the user with
 * OnlineUserManager. setCurrentUser skips the session and instead installs the user in a fresh
 * MUODataContext.
 */
package com.allavan.workflow.api;

import com.allavan.access.http.OnlineUserManager;
import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.UserObject;
import com.allavan.system.utility.StringUtil;
import com.allavan.workflow.api.helper.WSContants;
import com.peldelia.ext.access.http.HttpMapContextFactory;
import com.peldelia.ext.data.datacontext.http.MUODataContext;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 提供流程引擎的登录和注销管理。
 * <p>Ⅰ本类为流程服务终端提供了绑定用户信息的操作，在使用流程服务功能前
 * ，必须执行本类的<tt>login</tt>方法进行绑定，否则将出现无法获取当前
 * 操作人员的错误。</p>
 * <p>Ⅱ本类的唯一实例由流程客户端工厂生成。</p>
 */
public class BPSLoginManager {

	/**
	 * Attribute key under which login stores a non-blank client id in the UserObject.
	 */
	public static final String WORKSPACE_CLIENT_ID = "clientId";

	public static final String WORKSPACE_LOCALE = "localeStr";

	/**
	 * 无访问级别构造函数, 由客户端工厂生成本实例
	 */
	BPSLoginManager() {

	}

	/**
	 * 使用指定的用户ID和用户帐号登录流程系统。
	 *
	 * @param request
	 *            请求对象
	 * @param userId
	 *            用户ID
	 * @param name
	 *            用户帐号
	 */
	public void login(HttpServletRequest request,String userId,String name){
		// The cast on null selects the clientID/UserObject overload rather than the tenant one, so
		// no client id and no tenant attributes are set.
		login(request, userId, name, null, (UserObject)null);

	}

	/**
	 * 使用指定的用户ID、用户帐号、租户ID和租户令牌登录流程系统。
	 *
	 * @param request
	 *            请求对象
	 * @param userId
	 *            用户ID
	 * @param name
	 *            用户帐号
	 * @param tenant_id
	 *            租户ID
	 * @param token
	 *            租户令牌
	 */
	public void login(HttpServletRequest request, String userId, String name,
			String tenant_id, String token) {

		UserObject userObj = new UserObject();
		userObj.setUserId(userId);
		userObj.setUserName(name);
        // Tenant id and token are put into the attributes even when they are null.
        userObj.getAttributes().put("TENANT_ID", tenant_id);
        userObj.getAttributes().put("TENANT_TOKEN", token);
		login(request, userObj);
	}

	/**
	 * 登录指定的UserObjec用户信息
	 * @param request 不可为null
	 * @param userId
	 * @param name
	 * @param clientID
	 * @param userObj
	 */
	public void login(HttpServletRequest request, String userId, String name,
			String clientID, UserObject userObj) {

		// A supplied UserObject is reused, and its id and name are overwritten by the arguments.
		if (userObj == null) {
			userObj = new UserObject();
		}
		userObj.setUserId(userId);
		userObj.setUserName(name);
		// The client id is stored only when it is neither null nor blank.
		if (StringUtil.isNotNullAndBlank(clientID)) {
			userObj.put(WORKSPACE_CLIENT_ID, clientID);
		}
		login(request,  userObj);
	}

	private void login(HttpServletRequest request, UserObject userObj) {

		// Logging out first means a second login on the same session removes the previous user
		// from OnlineUserManager before the new one replaces it.
		logout(request);
		// getSession() with no argument creates a session if the request has none.
		HttpSession session = request.getSession();

		HttpMapContextFactory that = new HttpMapContextFactory(request, null);
		DataContextManager.current().setMapContextFactory(that);
        session.setAttribute("userObject", userObj);
		session.setAttribute("WFClientUserName", userObj.getUserId());

		OnlineUserManager.login(userObj);
	}

	/**
	 * 注销登录指定的Request用户信息
	 *
	 * @param request
	 *            请求对象
	 */
	public void logout(HttpServletRequest request) {
		HttpSession session = request.getSession();

        UserObject user = (UserObject) session.getAttribute("userObject");

		if (user != null) {
			// The online registry is cleared by the user's unique id, and the session attribute is
			// removed only when a user was bound.
			OnlineUserManager.logoutByUniqueId(user.getUniqueId());
            session.removeAttribute("userObject");
		}
	}

	/**
	 * 使用指定的用户ID和用户帐号登录流程系统。
	 *
	 * @param userID
	 *            用户ID
	 * @param userName
	 *            用户帐号
	 */
	public void setCurrentUser(String userID, String userName) {

		// Tenant id and token come from the current data context under the WSContants header keys,
		// then go to the four-argument overload.
		String tenantID = (String) DataContextManager.current().get(
				WSContants.HEADER_TENANT_ID);
		String tenantToken = (String) DataContextManager.current().get(
				WSContants.HEADER_TENANT_TOKEN);
		setCurrentUser(userID, userName, tenantID, tenantToken);

	}

	/**
	 * 使用指定的用户ID、用户帐号和租户ID、租户令牌登录流程系统。
	 *
	 * @param userID
	 *            用户ID
	 * @param userName
	 *            用户帐号
	 * @param tenant_id
	 *            租户ID
	 * @param token
	 *            租户令牌
	 */
    public void setCurrentUser(String userID, String userName, String tenant_id, String token) {
        UserObject user = new com.allavan.data.datacontext.UserObject();
        user.setUserId(userID);
        user.setUserName(userName);
        user.getAttributes().put("TENANT_ID", tenant_id);
        user.getAttributes().put("TENANT_TOKEN", token);

        Map map2 = new HashMap();
        map2.put("userObject", user);
        // The MUODataContext is built over a map holding only the new user under "userObject", so
        // it replaces the context's user for this data context.
        MUODataContext context = new MUODataContext(map2, new String[] {"userObject"});

        DataContextManager.current().setMUODataContext(context);

    }



}
