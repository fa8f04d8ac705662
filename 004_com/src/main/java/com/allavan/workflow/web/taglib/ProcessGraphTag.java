/*
 * Renders a process graph as HTML and JavaScript from a process definition, and from a process
 * instance when one is found. doStartTag resolves the attributes, queries the manager service
 * client, and builds a ScriptGenerator and a GraphicsImpl. While graphics.hasNextState() is true,
 * doAfterBody re-runs the body so nested ActivityGraphTag instances can adjust each State through
 * assembleMouseEvents. doEndTag then draws the states and connections to the page and calls
 * release. The graphics field is shared with the nested tags; it stays null when no process is
 * found, and then both the body and the output are skipped.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.workflow.web.taglib.base.WFHTMLBaseJavaTag;
import com.allavan.workflow.web.taglib.image.GraphicsImpl;
import com.allavan.workflow.web.taglib.image.IGraphics;
import com.allavan.workflow.web.taglib.image.ScriptGenerator;
import com.allavan.workflow.web.taglib.image.State;
import com.peldelia.bps.component.manager.api.IBPSMgrServiceClient;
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
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 描述	：流程图标签。  
 */

public class ProcessGraphTag extends WFHTMLBaseJavaTag {
	
	private static Logger log = LoggerFactory.getLogger(ProcessGraphTag.class);

	//标签的版本
	public static final long serialVersionUID = -812268501620008071L;
    
	//引擎中的流程实例ID
	private String processInstID = null;
	
	//流程的定义名称
	protected String processName = null;
	
	//流程的定义ID
	protected String processID = null;
	
	//流程图的缩放度
	protected String zoomQuotiety = "1.0";
  	
	//用于对每个活动的名字进行重新设置值。
	protected String titlePath = null;
	
	//活动图标的路径
	protected String iconPath=null;
	
	//活动图标的显示名称
	protected String iconTitle=null;
	
	//引擎中流程实例ID
	private long m_processInstID;

	//流程的定义ID
	protected long m_processDefID;
	
	//流程图的缩放度
	protected double m_zoomQuotiety= 1d;
	
	/**
	 * Built in doStartTag and read by nested tags through getGraphics. It is null when no process
	 * was found.
	 */
	protected IGraphics graphics;
    /**
     * Passed to ServiceClientManager to choose the manager service client, and to the
     * ScriptGenerator.
     */
    protected String serverID=null;
    
    public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getProcessID() {
		return processID;
	}

	public void setProcessID(String processDefId) {
		this.processID = processDefId;
	}

	public String getProcessName() {
		return processName;
	}
	
	public void setProcessName(String processDefName) {
		this.processName = processDefName;
	}
	
	public String getProcessInstID() {
		return processInstID;
	}

	public void setProcessInstID(String processInstId) {
		this.processInstID = processInstId;
	}


	public String getTitlePath() {
		return titlePath;
	}

	public void setTitlePath(String titlePath) {
		this.titlePath = titlePath;
	}

	public String getZoomQuotiety() {
		return zoomQuotiety;
	}

	public void setZoomQuotiety(String zoomQuotiety) {
		this.zoomQuotiety = zoomQuotiety;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getIconTitle() {
		return iconTitle;
	}

	public void setIconTitle(String iconTitle) {
		this.iconTitle = iconTitle;
	}

	/**
	 * 功能：初始化变量
	 */
	public void initVariables() {
		// Only the attributes listed here are resolved. titlePath and iconPath are used later as
		// raw prefixes that are resolved together with a state's type or ID.
		try {
			this.setProcessInstID(TagUtil.getStringByXpathSupport(getRootObj(),getProcessInstID()));
			this.setProcessName(TagUtil.getStringByXpathSupport(getRootObj(),getProcessName()));
			this.setProcessID(TagUtil.getStringByXpathSupport(getRootObj(),getProcessID()));
			this.setZoomQuotiety(TagUtil.getStringByXpathSupport(getRootObj(),getZoomQuotiety()));
			this.setIconTitle(TagUtil.getStringByXpathSupport(getRootObj(),getIconTitle()));
			this.setOnclick(TagUtil.getStringByXpathSupport(getRootObj(), getOnclick()));
			this.setOndblclick(TagUtil.getStringByXpathSupport(getRootObj(), getOndblclick()));
			this.setOnmouseover(TagUtil.getStringByXpathSupport(getRootObj(), getOnmouseover()));
			this.setOnmouseout(TagUtil.getStringByXpathSupport(getRootObj(), getOnmouseout()));
			this.setServerID(TagUtil.getStringByXpathSupport(getRootObj(),getServerID()));
			// Blank strings leave the numeric fields unchanged: 0, 0 and 1.0 after release. A
			// non-numeric ID or zoom throws NumberFormatException, which the catch below does not
			// handle.
			if (StringUtil.isNotNullAndBlank(processInstID))
				m_processInstID = Long.parseLong(processInstID);

			if (StringUtil.isNotNullAndBlank(processID))
				m_processDefID = Long.parseLong(processID);

			if (StringUtil.isNotNullAndBlank(zoomQuotiety))
				m_zoomQuotiety = Double.parseDouble(zoomQuotiety);

		} catch (JspException e) {
			if(log.isWarnEnabled()){
				log.warn(null,e);
			}
		}
	}// initVariables

	/**
	 * 此方法完成以下工作： 1>根据流程实例ID、流程定义ID或流程定义名称查询流程定义（以及流程实例）。
	 * 2>产生ScriptGenerator类，用于产生客户端显示脚本以及图象脚本。
	 * 3>将查询到的流程与此标签传给GraphicsImpl类的构造方法，若有流程实例，再转换为流程实例图。
	 */
	public int doStartTag() throws JspException {

		// 初始化变量
		initScope();
		initVariables();

		// Cleared on every start, because release does not reset it and a graphics object from an
		// earlier render must not be reused.
		graphics = null;
		// 引擎中流程实体
		ProcessViewObject process = null;

		//引擎中流程实例实体
		ProcessInstViewObject procInstViewObj = null;

		try {
			IBPSMgrServiceClient mgrClient = ServiceClientManager.getManagerServiceClient(this.getServerID());
			// Any non-zero instance ID, positive or negative, takes the instance path. For
			// example, "-5" queries an instance, while "0" or a blank value falls through to the
			// definition lookup. If the instance is found, its definition ID replaces
			// m_processDefID.
			if (m_processInstID > 0 || m_processInstID <= -1) {
				procInstViewObj = mgrClient.getBPSWSManager().queryProcessInstViewObject(m_processInstID);
				// If the instance is not found, process stays null and nothing is drawn. There is
				// no fallback to processID or processName.
				if (procInstViewObj != null) { //如果能够找到与此流程实例ID匹配的Process
					//根据流程实体的ID找到相应的流程定义
					process = mgrClient.getBPSWSManager().queryProcessViewObject(procInstViewObj.getProcessDefID());
					m_processDefID = procInstViewObj.getProcessDefID();
				}
			}
			else {
				// Without an instance ID, a positive definition ID takes priority over the
				// definition name.
				if (m_processDefID > 0) //有ProcessDefID
				{
					process = mgrClient.getBPSWSManager().queryProcessViewObject(m_processDefID);
				}
				else {
					if (StringUtil.isNotNullAndBlank(processName)) {
						process = mgrClient.getBPSWSManager().queryProcessViewObject(processName);
					}
				}
			}
		} catch (Exception e1) {
			// Any lookup failure, including a failure to get the client, is wrapped in a
			// JspException.
			throw new JspException(e1);
		}

		if (process != null) {
			HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
			ScriptGenerator scriptgenor = null;
			try {
				// Uses the parsed zoom, the request's context path and the server ID.
				scriptgenor = new ScriptGenerator(0, 0, 1, m_zoomQuotiety, request.getContextPath(), this.getServerID());
				// Definition graphs get no icon title; only instance graphs set one, in the block
				// below.
				scriptgenor.setIconTitle(null);
				graphics = new GraphicsImpl(m_processDefID, process, scriptgenor, this);
			} catch (Exception e1) {
				throw new JspException(e1);
			}

			// Instance graphs switch to the processInst_graph image folder and the configured
			// iconTitle before the graph is converted to show the instance.
			if (procInstViewObj != null) { // 2>> if it is not null ,we will use the procInstViews to get the procInsts values.
				try {
					scriptgenor.setImagePath(request.getContextPath()
							+ "/workflow/wfcomponent/web/images/processInst_graph");
					scriptgenor.setIconTitle(iconTitle);
					graphics.transform2ProcessInstGraph(procInstViewObj);
				} catch (Exception e1) {
					throw new JspException(e1);
				}
			}
		}
		
		// SKIP_BODY when nothing was found, so nested activity tags never see a null graphics
		// object.
		return graphics == null ? TagSupport.SKIP_BODY : TagSupport.EVAL_BODY_INCLUDE; // 返回主体来显示由各个活动节点定义标签传递的信息
	}// doStartTag

	/**
	 * 功能：检查是否还有活动, 如果还有，就再次执行标签体处理下一个活动; 如果没有, 就执行 doEndTag() 方法。
	 */
	public int doAfterBody() throws JspException {
		// Runs after each body pass. EVAL_BODY_AGAIN repeats the body for the next state, while
		// SKIP_BODY moves on to doEndTag.
		if (this.getGraphics().hasNextState()) //如果还有活动
		{ //再次执行标签体，从而处理下一个活动
			return TagSupport.EVAL_BODY_AGAIN;
		}
		
		return TagSupport.SKIP_BODY; //否则，转入doEndTag，这个方法完成的整个标签的处理，输出图形的相关信息。
	}

	/**
	 * 功能：输出图形的相关信息：所有活动节点的图形，以及所有关系线的脚本和图形。
	 */
	public int doEndTag() throws JspException {
		// With no graph built, nothing is written.
		if (graphics == null) return TagSupport.EVAL_PAGE;

		StringBuffer out = new StringBuffer();

		//1 显示所有活动节点的图形
		graphics.drawStates(out);

		//2.显示所有关系线的图形
		out.append("<script language=\"javascript\">\r\n");
		// drawConnections writes into both buffers. The out buffer lands inside the script
		// element, while lineText is appended after the closing tag.
		StringBuffer lineText = new StringBuffer();
		graphics.drawConnections(out, lineText);
		out.append("</script>\r\n");
		out.append(lineText);

		//3.输出图形
		try {
			// A write failure is only logged, and release still runs.
			this.pageContext.getOut().print(out);
		} catch (IOException e) {
			if(log.isWarnEnabled()){
				log.warn(null,e);
			}
		}

		// Resets the attributes to their defaults, with zoom back to "1.0", so the next use of
		// this instance starts clean.
		release();

		//4. 返回此标签处理结束
		return TagSupport.EVAL_PAGE;
	}// doEndTag

	public IGraphics getGraphics() {
		return graphics;
	}
	
	/**
	 * 功能描述：数据校验方法。
	 */
	public void validate() {
		IValidator validator = AssemblyValidator.getInstance();
		try {
			validator.validate(this, serialVersionUID);
		} catch (DataValidateException ex) {
			if(log.isWarnEnabled()){
				log.warn(null,ex);
			}
		}
	}
	
	/**
	 * 功能：处理活动的图标说明
	 * @throws JspException 
	 */
	public void assembleActivityIcon(State state) throws JspException{
		// Appends the state's type to iconPath, adding "/" only when it is missing. For example,
		// "icons" with type "manual" gives "icons/manual". A blank iconPath leaves the image
		// unchanged.
		if(StringUtil.isNotNullAndBlank(getIconPath())){
			if(getIconPath().endsWith("/")){
				state.setImgSrc(TagUtil.getStringByXpathSupport(getRootObj(),getIconPath()+state.getType()));
			}else{
				state.setImgSrc(TagUtil.getStringByXpathSupport(getRootObj(),getIconPath()+"/"+state.getType()));
			}
			
		}
	}
	
	/**
	 * 功能：处理活动的显示说明
	 */
	public void assembleActivityTitle(State state) throws JspException{

		String title=null;
		if(StringUtil.isNotNullAndBlank(getTitlePath())){
			if(getTitlePath().endsWith("/")){
				// Same joining rule as the icon, keyed by the state's ID. For example, "titles/"
				// with ID "act1" gives "titles/act1".
				title=TagUtil.getStringByXpathSupport(getRootObj(),getTitlePath()+state.getID());
			}else{
				title=TagUtil.getStringByXpathSupport(getRootObj(),getTitlePath()+"/"+state.getID());
			}
		}
		
		// A null result keeps the state's existing name.
		if(null != title)
			state.setName(title);
		}
	
	/**
	 * 功能描述：组装鼠标事件。
	 */
	public void assembleMouseEvents(WFHTMLBaseJavaTag tag,State state) {
		
	    //根据ProcessGraphTag和ActivityGraphTag的属性设置，设置事件同名属性。
		StringBuffer mouseEvents =new StringBuffer();
		// For each of the four events, the nested tag's non-blank handler wins; otherwise this
		// tag's handler is used. An event that neither tag sets is left out.
		if (StringUtil.isNotNullAndBlank(tag.getOnclick())) {
			prepareAttribute(mouseEvents,"onClick",tag.getOnclick());
		}else if (StringUtil.isNotNullAndBlank(this.getOnclick())) {
			prepareAttribute(mouseEvents,"onClick",this.getOnclick());
		}
		
		if (StringUtil.isNotNullAndBlank(tag.getOndblclick())) {
			prepareAttribute(mouseEvents,"onDblclick",tag.getOndblclick());
		}else if (StringUtil.isNotNullAndBlank(this.getOndblclick())) {
			prepareAttribute(mouseEvents,"onDblclick",this.getOndblclick());
		}
		
		if (StringUtil.isNotNullAndBlank(tag.getOnmouseover())) {
			prepareAttribute(mouseEvents,"onMouseOver",tag.getOnmouseover());
		}else if (StringUtil.isNotNullAndBlank(this.getOnmouseover())) {
			prepareAttribute(mouseEvents,"onMouseOver",this.getOnmouseover());
		}
		
		if (StringUtil.isNotNullAndBlank(tag.getOnmouseout())) {
			prepareAttribute(mouseEvents,"onMouseOut",tag.getOnmouseout());
		}else if (StringUtil.isNotNullAndBlank(this.getOnmouseout())) {
			prepareAttribute(mouseEvents,"onMouseOut",this.getOnmouseout());
		}
		
		// Always overwrites the state's events, even with an empty string when no handler is set.
		state.setMouseEvents(mouseEvents.toString());
	}
	
	/**
	 * 功能描述：释放标签资源。
	 */
	public void release() {
		// Restores the field defaults. serverID and graphics are not reset here; graphics is
		// cleared at the next doStartTag.
		super.release();
		this.processInstID = null;
		this.processName = null;
		this.processID = null;
	    this.zoomQuotiety = "1.0";
	    this.titlePath = null;
	    this.iconPath = null;
	    this.iconTitle = null;
	    this.m_processInstID = 0;
		this.m_processDefID = 0;
		this.m_zoomQuotiety = 1d;
	}
}
