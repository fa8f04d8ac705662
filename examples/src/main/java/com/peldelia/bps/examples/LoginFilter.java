package com.peldelia.bps.examples;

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

import com.allavan.workflow.api.BPSServiceClientFactory;

/**
 * Runs after the platform's data-context filter: a request with ?user=ID logs that user in
 * (BPSLoginManager.login); a page asked for with nobody logged in is sent to the login page.
 */
public class LoginFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		String user = request.getParameter("user");
		if (user != null && user.trim().length() > 0) {
			BPSServiceClientFactory.getLoginManager().login(request, user.trim(), user.trim());
		} else {
			HttpSession session = request.getSession(false);
			if ((session == null || session.getAttribute("userObject") == null) && !request.getServletPath().equals("/index.jsp")) {
				((HttpServletResponse) resp).sendRedirect(request.getContextPath() + "/index.jsp");
				return;
			}
		}
		chain.doFilter(req, resp);
	}

	public void destroy() {
	}
}
