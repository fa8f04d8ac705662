/*
 * Checks how the login manager binds the calling user. With no user bound, getting a session
 * handle fails. setCurrentUser binds a user to the thread, seen in the session handle and as owner
 * of a deployed definition. Login through a web request binds a user through its session, and
 * logout removes the binding. The request and session are dynamic proxies, and the session is
 * backed by a map.
 */
package com.allavan.workflow.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.peldelia.workflow.api.WFServiceException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

/**
 * Binding the calling user to a plain thread or to a web request, and logging out.
 */
public class BPSLoginManagerTest extends ClientTestBase {

	@After
	public void endRequest() {
		// Clears the thread's data context after each test so that a bound user does not carry
		// over to the next.
		DataContextManager.clear();
	}

	@Test
	public void bindsTheUserSoThatEngineCallsRunAsThatUser() throws Exception {
		BPSLoginManager login = BPSServiceClientFactory.getLoginManager();
		DataContextManager.clear(); // a new thread: no user bound
		assertRefused();

		login.setCurrentUser("login.alice", "Alice");
		assertEquals("login.alice", WFBizletUtil.getSessionHandle().getPrivateInfo().getUserID());
		deployAndPublish("login.process", process("login.process", "", transition("start", "finish")));
		// The definition's owner is the bound user, showing that engine calls run as that user.
		assertEquals("login.alice", client.getDefinitionQueryManager().queryProcessesByName("login.process").get(0).getProcessDefOwner());

		// Clearing unbinds alice, so the check after login can only see bob through the request.
		DataContextManager.clear();
		final Map<String, Object> attributes = new HashMap<String, Object>();
		// The session stores attributes in a map on set, reads them on get and drops them on
		// remove; every other method returns null.
		final HttpSession session = (HttpSession) proxy(HttpSession.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				if (m.getName().equals("getAttribute")) {
					return attributes.get(args[0]);
				} else if (m.getName().equals("setAttribute")) {
					attributes.put((String) args[0], args[1]);
				} else if (m.getName().equals("removeAttribute")) {
					attributes.remove(args[0]);
				}
				return null;
			}
		});
		HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				// The request answers only getSession, with the same session each time whatever
				// the arguments; other methods return null.
				return m.getName().equals("getSession") ? session : null;
			}
		});
		login.login(request, "login.bob", "Bob");
		assertEquals("login.bob", WFBizletUtil.getSessionHandle().getPrivateInfo().getUserID());
		// After logout the session handle is refused again, so the binding made through the
		// request is gone.
		login.logout(request);
		assertRefused();
	}

	private static void assertRefused() {
		try {
			WFBizletUtil.getSessionHandle();
			fail("no user is bound");
		} catch (WFServiceException e) {
			// Passes only if the refusal's message names the missing user ID.
			assertTrue(e.getMessage(), e.getMessage().contains("Can not get user ID from MUO"));
		}
	}

	private static Object proxy(Class<?> type, InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
	}
}
