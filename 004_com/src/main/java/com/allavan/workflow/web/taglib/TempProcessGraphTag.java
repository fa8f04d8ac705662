/*
 * JSP tag that draws a process definition's graph from the manager service's temp view, with icon
 * path, title path and mouse handlers configurable per activity. doStartTag resolves the
 * attributes, each of which may be an "@" XPath against the root object, fetches the process and
 * builds the graphics object. The body is then evaluated again and again while the graphics object
 * has states left. doEndTag writes the connection script, line text and states to the page and
 * then resets the tag. The fields graphics, m_processDefID and m_zoomQuotiety carry state between
 * these calls.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.workflow.web.taglib.base.WFHTMLBaseJavaTag;
import com.allavan.workflow.web.taglib.image.GraphicsImpl;
import com.allavan.workflow.web.taglib.image.IGraphics;
import com.allavan.workflow.web.taglib.image.ScriptGenerator;
import com.allavan.workflow.web.taglib.image.State;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.manager.api.ProcessInstViewObject;
import com.peldelia.workflow.manager.api.ProcessViewObject;
import com.peldelia.workflow.web.taglib.validator.AssemblyValidator;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.IValidator;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * 对流程图进行扩展，提供图标、图标的title及鼠标事件等属性，属性支持XPath表达式(以@为开头.)
 */
public class TempProcessGraphTag extends ProcessGraphTag {
	private static final long serialVersionUID = -5707471253764981511L;

	private static Logger log = LoggerFactory
			.getLogger(TempProcessGraphTag.class);

	/**
	 * After resolving, processID and zoomQuotiety are parsed into m_processDefID and
	 * m_zoomQuotiety only when they are non-blank, so blank values keep the previous numbers (0
	 * and 1.0 after release). A JspException while resolving is logged and skips the remaining
	 * steps.
	 */
	public void initVariables() {
		try {
			setProcessID(TagUtil.getStringByXpathSupport(getRootObj(),
					getProcessID()));
			setZoomQuotiety(TagUtil.getStringByXpathSupport(getRootObj(),
					getZoomQuotiety()));
			setOnclick(TagUtil.getStringByXpathSupport(getRootObj(),
					getOnclick()));
			setOndblclick(TagUtil.getStringByXpathSupport(getRootObj(),
					getOndblclick()));
			setOnmouseover(TagUtil.getStringByXpathSupport(getRootObj(),
					getOnmouseover()));
			setOnmouseout(TagUtil.getStringByXpathSupport(getRootObj(),
					getOnmouseout()));
			
			if (StringUtil.isNotNullAndBlank(this.getProcessID())) {
				m_processDefID = Long.parseLong(getProcessID());
			}
			if (StringUtil.isNotNullAndBlank(this.zoomQuotiety)) {
				m_zoomQuotiety = Double.parseDouble(this.zoomQuotiety);
			}

		} catch (JspException e) {
			if (log.isWarnEnabled()) {
				log.warn(null, e);
			}
		}

	}

	@Override
	public int doStartTag() throws JspException {
		initScope();
		initVariables();
		// Cleared first so that a graphics object from an earlier render is not reused; it stays
		// null when no process ID above 0 is set or no process is returned.
		graphics = null;
		ProcessViewObject process = null;
		ProcessInstViewObject procInstViewObj = null;
		try {
			if (m_processDefID > 0) {
				process = ServiceClientManager.getManagerServiceClient()
						.getBPSWSManager().queryProcessViewObjectTemp(m_processDefID);
			}
		} catch (Exception e) {
			throw new JspException(e);
		}

		if (process != null) {
			HttpServletRequest request = (HttpServletRequest) this.pageContext
					.getRequest();
			ScriptGenerator scriptgenor = null;
			try {
				// The zoom factor parsed from the attribute is passed to the script generator,
				// together with the context path and server ID.
				scriptgenor = new ScriptGenerator(0, 0, 1, m_zoomQuotiety,
						request.getContextPath(), getServerID());
				scriptgenor.setIconTitle(null);
				graphics = new GraphicsImpl(this.m_processDefID, process,
						scriptgenor, this);
			} catch (Exception e) {
				throw new JspException(e);
			}

			if (procInstViewObj != null) {
				try {
					scriptgenor.setImagePath(request.getContextPath()
							+ "/workflow/wfcomponent/web/images/processInst_graph");
					graphics.transform2ProcessInstGraph(procInstViewObj);
				} catch (Exception e) {
					throw new JspException(e);
				}
			}
		}
		// A null graphics skips the body, which also keeps doAfterBody from dereferencing it.
		return graphics == null ? SKIP_BODY : EVAL_BODY_INCLUDE;
	}

	@Override
	public int doAfterBody() throws JspException {
		// 还有未输出的活动时，继续执行标签体
		if (getGraphics().hasNextState()) {
			return EVAL_BODY_AGAIN;
		} else {
			return SKIP_BODY;
		}
	}

	@Override
	public int doEndTag() throws JspException {
		// Nothing was built, so nothing is written and the page continues.
		if (graphics == null) return EVAL_PAGE;
		StringBuffer out = new StringBuffer();
		// Connections go inside a script block, the text gathered in lineText is appended after
		// its closing tag, and the states' markup follows.
		out.append("<script language=\"javascript\">\r\n");
		StringBuffer lineText = new StringBuffer();
		graphics.drawConnections(out, lineText);
		out.append("</script>\r\n");
		out.append(lineText);

		graphics.drawStates(out);

		try {
			this.pageContext.getOut().print(out);
		} catch (IOException e) {
			if (log.isWarnEnabled()) {
				log.warn(null, e);
			}
		}
		// Resets attributes and numbers so that a pooled tag instance starts from its defaults on
		// the next use.
		release();
		return EVAL_PAGE;
	}

	public IGraphics getGraphics() {
		return this.graphics;
	}

	public void validate() {
		IValidator validator = AssemblyValidator.getInstance();
		try {
			// Passes this tag and its serialVersionUID to the shared validator; a
			// DataValidateException is only logged, not thrown.
			validator.validate(this, TempProcessGraphTag.serialVersionUID);
		} catch (DataValidateException e) {
			if (log.isWarnEnabled()) {
				log.warn(null, e);
			}
		}
	}
	
	public void assembleActivityIcon(State state) throws JspException{
		// 设置图标的路径
		if (StringUtil.isNotNullAndBlank(this.getIconPath())) {
			// For example iconPath "img" with state type "start" gives "img/start", and "img/"
			// gives the same result, so the slash is not doubled.
			if(this.getIconPath().endsWith("/")){
				state.setImgSrc(this.getIconPath() + state.getType());
			}else{
				state.setImgSrc(this.getIconPath() + "/" + state.getType());
			}
		}
	}
	
	public void assembleActivityTitle(State state) throws JspException{
		// 设置图标的title
		if (StringUtil.isNotNullAndBlank(this.getTitlePath())) {
			// Same joining for titles, using the state's ID and storing the result as the state's
			// name.
			if(this.getTitlePath().endsWith("/")){
				state.setName(this.getTitlePath() + state.getID());
			}else{
				state.setName(this.getTitlePath() + "/" + state.getID());
			}
		}
	}
	
    /**
     * For each of the four events the value on the per-state tag wins and this tag's value is the
     * fallback; e.g. a blank tag onclick with this onclick "show()" gives onClick "show()". An
     * event blank on both gets no attribute.
     */
    public void assembleMouseEvents(WFHTMLBaseJavaTag tag, State state){
		// 为图标的onclick、ondblclick、onmouseover、onmouseout等事件赋值
		StringBuffer mouseEvents = new StringBuffer();
		if (StringUtil.isNotNullAndBlank(tag.getOnclick())) {
			prepareAttribute(mouseEvents, "onClick", tag.getOnclick());
		} else if (StringUtil.isNotNullAndBlank(this.getOnclick())) {
			prepareAttribute(mouseEvents, "onClick", this.getOnclick());
		}
		
		if (StringUtil.isNotNullAndBlank(tag.getOndblclick())) {
			prepareAttribute(mouseEvents, "onDblclick", tag.getOndblclick());
		} else if (StringUtil.isNotNullAndBlank(this.getOndblclick())) {
			prepareAttribute(mouseEvents, "onDblclick", this.getOndblclick());
		}
		
		if (StringUtil.isNotNullAndBlank(tag.getOnmouseover())) {
			prepareAttribute(mouseEvents, "onMouseOver", tag.getOnmouseover());
		} else if (StringUtil.isNotNullAndBlank(this.getOnmouseover())) {
			prepareAttribute(mouseEvents, "onMouseOver", this.getOnmouseover());
		}
		
		if (StringUtil.isNotNullAndBlank(tag.getOnmouseout())) {
			prepareAttribute(mouseEvents, "onMouseOut", tag.getOnmouseout());
		} else if (StringUtil.isNotNullAndBlank(this.getOnmouseout())) {
			prepareAttribute(mouseEvents, "onMouseOut", this.getOnmouseout());
		}
		
		state.setMouseEvents(mouseEvents.toString());
	}

	public void release() {
		super.release();
		this.processName = null;
		this.processID = null;
		// zoomQuotiety returns to "1.0", matching m_zoomQuotiety 1.0, rather than to null.
		this.zoomQuotiety = "1.0";
		this.titlePath = null;
		this.iconPath = null;
		this.m_processDefID = 0;
		this.m_zoomQuotiety = 1.0;
	}
}
