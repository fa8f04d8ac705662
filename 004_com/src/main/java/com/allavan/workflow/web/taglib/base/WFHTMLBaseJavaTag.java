/*
 * Base body tag that holds a data-context root object and four mouse-event handler attributes, and
 * offers a static helper that writes escaped HTML attributes.
 */
package com.allavan.workflow.web.taglib.base;

import com.allavan.web.taglib.util.XpathUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 标签基类：数据上下文根对象(支持@开头的XPath属性)、鼠标事件属性与HTML属性拼装
 */
public abstract class WFHTMLBaseJavaTag extends BodyTagSupport {

	/**
	 * Set only by initScope and cleared by release.
	 */
	private Object rootObj = null;

	private String onclick = null;

	private String ondblclick = null;

	private String onmouseover = null;

	private String onmouseout = null;

	public Object getRootObj() {
		return rootObj;
	}

	/**
	 * 取数据上下文的根对象，scope取页面属性scope，缺省为request
	 * 
	 * @throws JspException
	 */
	protected void initScope() throws JspException {
		// A page attribute "scope" chooses where the root comes from, with "request" as the
		// default. A JspException from the lookup goes to the caller.
		String scope = (String) pageContext.getAttribute("scope");
		rootObj = XpathUtil.getDataContextRoot(scope == null ? "request" : scope, pageContext);
	}

	/**
	 * 追加 name="value"(值做HTML转义)，值为null时不输出
	 */
	public static void prepareAttribute(StringBuffer buffer, String name, String value) {
		if (value == null) {
			return;
		}
		// Writes a leading space, then the name and the quoted, escaped value: name "title" with
		// value a"b<c gives  title="a&quot;b&lt;c".
		buffer.append(' ').append(name).append("=\"");
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': buffer.append("&amp;"); break;
				case '<': buffer.append("&lt;"); break;
				case '>': buffer.append("&gt;"); break;
				case '"': buffer.append("&quot;"); break;
				default: buffer.append(c);
			}
		}
		buffer.append('"');
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public String getOndblclick() {
		return ondblclick;
	}

	public void setOndblclick(String ondblclick) {
		this.ondblclick = ondblclick;
	}

	public String getOnmouseover() {
		return onmouseover;
	}

	public void setOnmouseover(String onmouseover) {
		this.onmouseover = onmouseover;
	}

	public String getOnmouseout() {
		return onmouseout;
	}

	public void setOnmouseout(String onmouseout) {
		this.onmouseout = onmouseout;
	}

	/**
	 * Resets every field so that a pooled tag instance starts clean.
	 */
	public void release() {
		super.release();
		rootObj = null;
		onclick = null;
		ondblclick = null;
		onmouseover = null;
		onmouseout = null;
	}
}
