/*
 * A JSP button tag that writes a JavaScript call, selectProcessAndActivity, for opening a
 * process-and-activity chooser. The call carries the tag id and a parameter string built in
 * prepareParameter from the display flags, activity type, single-select flag and inherited maxNum.
 * It also carries a FormElement built from the inherited form, output, hidden and hidden-type
 * settings. The attribute values are used as the setters stored them, because initVariables
 * resolves nothing.
 */
package com.allavan.workflow.web.taglib;

import com.peldelia.workflow.web.taglib.base.WFSelectParticipantButton;
import com.peldelia.workflow.web.taglib.validator.AssemblyValidator;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.IValidator;

import javax.servlet.jsp.JspException;

/**
 * Dialog标签<br>
 */

public class SelectProcessAndActivityTag extends WFSelectParticipantButton{

	/**
	 * Besides serialization, validate() passes this value to the shared validator.
	 */
	public static final long serialVersionUID = 7616863783599021186L;

	//是否显示当前节点
	private String isShowActivity = "true";
	//是否显示流程列表
	private String isSelectProcess = "true";
	//是否显示活动
	private String isSelectActivity = "true";

	//活动的类型
	private String activityType = "";
	
	//是否每次选择都将已选数组置空
	private String singleSelect = "false";
	
	public SelectProcessAndActivityTag(){
		super();
	}
	
	/**
	 * Left empty, so unlike the other tags here no attribute goes through TagUtil XPath
	 * resolution.
	 */
	public void initVariables() {
		
	}

	public String getHandler() {
		// For id "btn1" and form "f", output "out", hidden "hid", hidden type "t", this yields
		// selectProcessAndActivity ('btn1','<params>',new FormElement('f','out','hid','t')), with
		// values inserted as they are.
		StringBuffer handler = new StringBuffer("selectProcessAndActivity ('");
		handler.append(id);
		handler.append("','");
		handler.append(prepareParameter());
		handler.append("',");
		handler.append("new FormElement('");
		handler.append(getForm());
		handler.append("','");
		handler.append(getOutput());
		handler.append("','");
		handler.append(getHidden());
		handler.append("','");
		handler.append(getHiddenType());
		handler.append("'))");
		return handler.toString();
	}
	
	protected String prepareParameter() {
		StringBuffer actionParameterBuffer = new StringBuffer();
		
		// Each flag is lowercased, so "TRUE" is sent as "true". A flag set to null would make
		// toLowerCase throw NullPointerException.
		prepareActionParameter(actionParameterBuffer, "isShowActivity", isShowActivity.toLowerCase());
		prepareActionParameter(actionParameterBuffer, "isSelectProcess", isSelectProcess.toLowerCase());
		prepareActionParameter(actionParameterBuffer, "isSelectActivity", isSelectActivity.toLowerCase());
		// The activityType field is sent under the shorter key actType.
		prepareActionParameter(actionParameterBuffer, "actType", activityType.toLowerCase());
		prepareActionParameter(actionParameterBuffer, "singleSelect", singleSelect.toLowerCase());
		// maxNum comes from the base button and is passed without lowercasing.
		prepareActionParameter(actionParameterBuffer, "maxNum", this.maxNum);
		
		return actionParameterBuffer.toString();
	}
	
	public void validate() throws DataValidateException {
		IValidator validator = AssemblyValidator.getInstance();
		validator.validate(this, serialVersionUID);
	}
	
	public String getIsSelectActivity() {
		return isSelectActivity;
	}
	public void setIsSelectActivity(String isSelectActivity) {
		this.isSelectActivity = isSelectActivity;
	}
	public String getIsSelectProcess() {
		return isSelectProcess;
	}
	public void setIsSelectProcess(String isSelectProcess) {
		this.isSelectProcess = isSelectProcess;
	}
	public String getIsShowActivity() {
		return isShowActivity;
	}
	public void setIsShowActivity(String isShowActivity) {
		this.isShowActivity = isShowActivity;
	}
	public String getActivityType() {
		return activityType;
	}
	/**
	 * The parameter is named actType but is stored in activityType.
	 */
	public void setActivityType(String actType) {
		this.activityType = actType;
	}
	
	public String getSingleSelect() {
		return singleSelect;
	}
	public void setSingleSelect(String singleSelect) {
		this.singleSelect = singleSelect;
	}
	public int doEndTag() throws JspException {
		return super.doEndTag();
	}
	
	public void release() {
		super.release();
	}
}
