/* Stand-in for the application platform (EOS): the scopes of an HTTP request; the session scope is the
 * request's HTTP session, read live. */
package com.peldelia.ext.access.http;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import com.allavan.data.datacontext.IMapContextFactory;
import com.allavan.data.datacontext.ISessionMap;
import com.allavan.data.datacontext.IUserObject;

public class HttpMapContextFactory implements IMapContextFactory {

	private final HttpServletRequest request;

	public HttpMapContextFactory(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
	}

	public ISessionMap getSessionMap() {
		final HttpSession session = request.getSession(false);
		if (session == null) {
			return null;
		}
		return new ISessionMap() {
			public Object get(String key) {
				return session.getAttribute(key);
			}

			public IUserObject getUserObject() {
				Object user = session.getAttribute("userObject");
				return user instanceof IUserObject ? (IUserObject) user : null;
			}
		};
	}
}
