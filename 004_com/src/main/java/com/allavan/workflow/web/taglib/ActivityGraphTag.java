/*
 * JSP tag nested inside a ProcessGraphTag that customises how one activity node is drawn.
 * doStartTag first resolves each attribute through TagUtil.getStringByXpathSupport against the
 * root object. It then asks the ancestor's graphics for the next State and, when the type (and
 * name, if given) matches, applies mouse events, icon and display title to that State. The body is
 * always included, and release clears the attributes.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.workflow.web.taglib.base.WFHTMLBaseJavaTag;
import com.allavan.workflow.web.taglib.image.State;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.validator.AssemblyValidator;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.IValidator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 描述	：活动节点标签。 
 */

public class ActivityGraphTag extends WFHTMLBaseJavaTag{
	
	/**
	 * A single logger is shared by all instances; resolution and validation failures are only
	 * logged at warn level, never rethrown.
	 */
	private static Logger log = LoggerFactory.getLogger(ActivityGraphTag.class);

	//标签的版本
	public static final long serialVersionUID = 4520397738712649133L;
	
	//活动Activity类型
	private String activityType = null;

	//活动的活动定义名称(如果根据活动定义名称决定是否这个活动作相应的显示处理，应该在JSP页面加判断,以便决定是否处理)
	private String activityName = null;
	
	//活动的显示名称
	private String title = null;

	//活动的图标路径
	private String icon = null;
	

	/**
	 * 功能：初始化变量
	 */
	public void initVariables() {
		// The first JspException skips the remaining resolutions, so the later attributes keep
		// their raw, unresolved values.
		try {
			
			setActivityType(TagUtil.getStringByXpathSupport(getRootObj(), getActivityType()));
			setActivityName(TagUtil.getStringByXpathSupport(getRootObj(), getActivityName()));
			setTitle(TagUtil.getStringByXpathSupport(getRootObj(), getTitle()));
			setIcon(TagUtil.getStringByXpathSupport(getRootObj(), getIcon()));
			setOnclick(TagUtil.getStringByXpathSupport(getRootObj(), getOnclick()));
			setOndblclick(TagUtil.getStringByXpathSupport(getRootObj(), getOndblclick()));
			setOnmouseover(TagUtil.getStringByXpathSupport(getRootObj(), getOnmouseover()));
			setOnmouseout(TagUtil.getStringByXpathSupport(getRootObj(), getOnmouseout()));
		} catch (JspException e) {
			if(log.isWarnEnabled()){
				log.warn(null,e);
			}
		}
	}// initVariables

	/**
	 * 功能：处理当前活动节点图形显示的标签，用当前Activity的Type值与digramType比较， 如果相等，按tag中的定义处理此活动节点在图形中的显示， 否则按 ProcessGraphTag中定义的方式方式显示。
	 */
	public int doStartTag() throws JspException {

		// 初始化变量
		initScope();
		initVariables();

		// The tag must sit inside a ProcessGraphTag; otherwise this returns null and the next line
		// throws NullPointerException.
		ProcessGraphTag processGraphTag = (ProcessGraphTag) TagSupport
				.findAncestorWithClass(this, ProcessGraphTag.class);

		//2.为此活动节点的图形显示作相应的设置
		State state = processGraphTag.getGraphics().getNextState();
		// activityType must be non-null, because equals is called on it. A null State or a type
		// mismatch leaves the State untouched, so ProcessGraphTag's default display applies.
		if (state != null && this.getActivityType().equals(state.getType())) {
			// A null or empty activityName means matching by type alone, which takes the else
			// branch.
			if(getActivityName() != null && getActivityName().length()>0){
				if(this.getActivityName().equals(state.getName())){
					processGraphTag.assembleMouseEvents(this,state);
					//处理活动的图标
					if(getIcon() != null && getIcon().length() > 0)
					{
						// Only non-empty values override, so an empty icon attribute keeps the
						// default image.
						state.setImgSrc(this.getIcon());
					}
					//处理Activity节点的显示名称
					if(getTitle() != null && getTitle().length()> 0)
					{
						state.setName(getTitle());
					}
				}
				
			}else{
				
				// Same styling as the named branch, applied whenever only the type matches.
				processGraphTag.assembleMouseEvents(this,state);
				//处理活动的图标
				if(getIcon() != null && getIcon().length() > 0)
				{
					state.setImgSrc(this.getIcon());
				}
				//处理Activity节点的显示名称
				if(getTitle() != null && getTitle().length()> 0)
				{
					state.setName(getTitle());
				}
			}
				
		}

		//3. 处理完后返回
		return TagSupport.EVAL_BODY_INCLUDE; 
	}// doStartTag

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	/**
	 * 功能描述：数据校验方法。
	 */
	public void validate() {
		IValidator validator = AssemblyValidator.getInstance();
		try {
			// serialVersionUID is passed to the validator as this tag's key; a
			// DataValidateException is logged, not propagated.
			validator.validate(this, serialVersionUID);
		} catch (DataValidateException ex) {
			if(log.isWarnEnabled()){
				log.warn(null,ex);
			}
		}
	}
	
	/**
	 * 功能描述：释放标签资源。
	 */
	public void release() {
		// Resetting the fields keeps values from leaking into the next use of a pooled tag
		// handler.
		super.release();
		this.activityType = null;
		this.activityName = null;
		this.title = null;
		this.icon = null;
	}
}
