package com.allavan.workflow.web.taglib.base;

import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;

/**
 * 迭代结果集的表单标签基类(与com.peldelia.workflow.web.taglib.base.WFBaseFormTag同一流程)：
 * 校验、初始化变量、encoding()取结果集，逐个元素以标签id放入页面范围并执行标签体。
 */
public abstract class WFBaseFormJavaTag extends WFHTMLBaseJavaTag {
	private static Logger log = LoggerFactory.getLogger(WFBaseFormJavaTag.class);

	protected String formName = null;

	protected String prefix = null;

	protected List results = null;

	protected Iterator iterator = null;

	protected int lengthCount = 0;

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public int doStartTag() throws JspTagException {
		try {
			validate();
			initScope();
			initVariables();
			encoding();
		} catch (JspException e) {
			if (log.isWarnEnabled()) {
				log.warn(null, e);
			}
		} catch (DataValidateException e) {
			throw new JspTagException(e);
		}
		if (results == null) {
			return SKIP_BODY;
		}
		iterator = results.iterator();
		return next();
	}

	protected abstract void encoding() throws JspException;

	protected abstract List getResults() throws JspException;

	public int doAfterBody() {
		if (bodyContent != null) {
			try {
				bodyContent.writeOut(bodyContent.getEnclosingWriter());
			} catch (IOException e) {
				if (log.isWarnEnabled()) {
					log.warn(null, e);
				}
			}
			bodyContent.clearBody();
		}
		return next();
	}

	/*
	 * 把下一个元素以标签id放入页面范围，页面属性"id"为其序号
	 */
	private int next() {
		if (!iterator.hasNext()) {
			return SKIP_BODY;
		}
		Object element = iterator.next();
		if (element == null) {
			pageContext.removeAttribute(id);
		} else {
			pageContext.setAttribute(id, element, PageContext.PAGE_SCOPE);
			pageContext.setAttribute("id", Integer.valueOf(lengthCount));
		}
		lengthCount++;
		return EVAL_BODY_BUFFERED;
	}

	/**
	 * 当前请求的上下文路径
	 */
	protected String getContextPath() {
		return ((HttpServletRequest) pageContext.getRequest()).getContextPath();
	}

	public int doEndTag() throws JspTagException {
		this.iterator = null;
		this.lengthCount = 0;
		return EVAL_PAGE;
	}

	public void release() {
		super.release();
		formName = null;
		prefix = null;
		results = null;
	}
}
