/*
 * Base for tags that render HTML elements. It holds name, style and class attributes, rebuilds the
 * data-context root from a scope, and formats escaped attributes, event handlers and styles.
 */
package com.peldelia.workflow.web.taglib.base;

import com.allavan.web.taglib.util.XpathUtil;
import com.allavan.workflow.web.taglib.base.WFHTMLBaseJavaTag;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;

import javax.servlet.jsp.JspException;

/**
 * 输出HTML元素的标签基类：HTML属性、事件与样式的拼装
 */
public abstract class WFHTMLBaseTag extends WFDataSupportTag {
	private static Logger log = LoggerFactory.getLogger(WFHTMLBaseTag.class);

	/** HTML元素的name属性 */
	protected String name = null;

	/** HTML元素的style属性 */
	protected String style = null;

	/** HTML元素的class属性 */
	protected String styleClass = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	/**
	 * 按scope(缺省为页面属性scope，再缺省为request)重新取数据上下文的根对象
	 */
	protected void initScope() {
		// The precedence is the tag's own scope, then the page attribute "scope", then "request".
		// The result is stored back in scope, so later calls reuse it.
		if (scope == null) {
			scope = (String) pageContext.getAttribute("scope");
		}
		if (scope == null) {
			scope = "request";
		}
		try {
			setRootObj(XpathUtil.getDataContextRoot(scope, pageContext));
		} catch (JspException e) {
			// A failed lookup is only logged at warn level, and the root object keeps its previous
			// value.
			if (log.isWarnEnabled())
				log.warn(null, e);
		}
	}

	/**
	 * 追加 name="value"，值为null时不输出
	 */
	protected void prepareAttribute(StringBuffer buffer, String name, String value) {
		// Delegates to the static escaping helper, so subclasses write attributes the same way.
		WFHTMLBaseJavaTag.prepareAttribute(buffer, name, value);
	}

	/**
	 * 事件属性，如 onclick="handler"
	 */
	protected String prepareEventHandlers(String event, String handler) {
		StringBuffer buffer = new StringBuffer();
		// Returns "" when the handler is null, because a null value writes nothing.
		prepareAttribute(buffer, event, handler);
		return buffer.toString();
	}

	/**
	 * 样式属性 style 与 class
	 */
	protected String prepareStyles() {
		StringBuffer buffer = new StringBuffer();
		prepareAttribute(buffer, "style", style);
		prepareAttribute(buffer, "class", styleClass);
		return buffer.toString();
	}

	protected String getElementClose() {
		return ">";
	}

	/**
	 * Clears the attributes so that a pooled tag instance does not carry values into its next use.
	 */
	public void release() {
		super.release();
		name = null;
		style = null;
		styleClass = null;
	}
}
