/* Stand-in for the application platform (EOS): the root object that tag attributes "@path" are resolved against. */
package com.allavan.web.taglib.util;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class XpathUtil {

	/**
	 * @param scope "request", "session", "application" or "page"
	 */
	public static Object getDataContextRoot(String scope, PageContext pageContext) throws JspException {
		if ("request".equals(scope)) {
			return pageContext.getRequest();
		}
		if ("session".equals(scope)) {
			return pageContext.getSession();
		}
		if ("application".equals(scope)) {
			return pageContext.getServletContext();
		}
		if ("page".equals(scope)) {
			return pageContext;
		}
		throw new JspException("unknown scope: " + scope);
	}
}
