/* Stand-in for the application platform (EOS): a servlet filter that binds the data context to each web request:
 * the session scope and the user logged in to the HTTP session (attribute "userObject"); unbound when the request ends. */
package com.peldelia.ext.access.http;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.UserObject;

public class DataContextFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		if (!(request instanceof HttpServletRequest)) {
			chain.doFilter(request, response);
			return;
		}
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		DataContextManager.clear();
		try {
			DataContextManager.current().setMapContextFactory(
					new HttpMapContextFactory(httpRequest, (HttpServletResponse) response));
			HttpSession session = httpRequest.getSession(false);
			Object user = session == null ? null : session.getAttribute("userObject");
			if (user instanceof UserObject && ((UserObject) user).getUserRemoteIP() == null) {
				((UserObject) user).setUserRemoteIP(httpRequest.getRemoteAddr());
			}
			chain.doFilter(request, response);
		} finally {
			DataContextManager.clear();
		}
	}

	public void destroy() {
	}
}
