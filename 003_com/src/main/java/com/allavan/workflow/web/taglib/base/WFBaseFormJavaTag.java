/*
 * Form tag base that adds the context path of the current request to WFBaseFormTag.
 */
package com.allavan.workflow.web.taglib.base;

import com.peldelia.workflow.web.taglib.base.WFBaseFormTag;

import javax.servlet.http.HttpServletRequest;

/**
 * 迭代结果集的表单标签基类：即com.peldelia.workflow.web.taglib.base.WFBaseFormTag，另加当前请求的上下文路径
 */
public abstract class WFBaseFormJavaTag extends WFBaseFormTag {

	/**
	 * 当前请求的上下文路径
	 */
	protected String getContextPath() {
		// Assumes an HTTP request; any other request type fails the cast with ClassCastException.
		return ((HttpServletRequest) pageContext.getRequest()).getContextPath();
	}
}
