/*
 * Renders a button that calls selectActivityParticipant on the page to choose participants for an
 * activity. initVariables resolves the process definition, process instance and activity IDs
 * through TagUtil. getHandler then joins the tag id, the parameter string from prepareParameter
 * and a FormElement built from the form, output, hidden and hiddenType values into one script
 * call. prepareParameter names the process by definition ID when set and otherwise by instance ID,
 * then adds the activity definition ID, maxNum and selectTypes.
 */
package com.allavan.workflow.web.taglib;

import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.base.WFSelectParticipantButton;
import com.peldelia.workflow.web.taglib.validator.AssemblyValidator;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.IValidator;

import javax.servlet.jsp.JspException;

/**
 * 选择活动参与者的标签
 */
public class SelectActParticipantTag extends WFSelectParticipantButton {

	/**
    * 序列化版本串号
    */
	public static final long serialVersionUID = -2267149586652333111L;

	private static Logger log = LoggerFactory.getLogger(SelectActParticipantTag.class);

	/**
	 * Process definition ID; when set it takes precedence over processInstID in prepareParameter.
	 */
	private String processID = null;

	private String processInstID = null;

	private String activityID = null;

	/**
	 * 初始化，变量在此初始化
	 */
    public void initVariables() {
        try {
            // The three resolutions share one try, so a failure in one skips those after it,
            // leaving them at their set values.
            this.processID = TagUtil.getStringByXpathSupport(getRootObj(), this.processID);
            this.processInstID = TagUtil.getStringByXpathSupport(getRootObj(), this.processInstID);
            this.activityID = TagUtil.getStringByXpathSupport(getRootObj(), this.activityID);
        } catch (JspException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        }
    }

	/**
	 * 获得处理器入口调用字符串
	 * @return String selectActivityParticipant ('id', '参数', new FormElement(form, output, hidden, hiddenType))
	 */

	public String getHandler() {
		// Example: with id b1, form f1, output o1, hidden h1 and hidden type t1, the result reads
		// selectActivityParticipant ('b1','<params>',new FormElement('f1','o1','h1','t1')).
		StringBuffer handler = new StringBuffer("selectActivityParticipant ('");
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

	/**
	 * 获得处理器需要的参数
	 * 有processID时使用processID，否则使用processInstID
	 * @return String 由processDefID或processInstID、activityDefID、maxNum、selectTypes组成的参数
	 */
	protected String prepareParameter() {
		StringBuffer actionParameterBuffer = new StringBuffer();
		// At most one process key is added; with neither ID set, no process key is added at all.
		if (this.processID != null) {
			prepareActionParameter(actionParameterBuffer, "processDefID", this.processID);
		}else if(this.processInstID != null){
			prepareActionParameter(actionParameterBuffer, "processInstID", this.processInstID);
		}
		prepareActionParameter(actionParameterBuffer, "activityDefID", this.activityID);
		// maxNum and selectTypes are fields inherited from the base button and are read directly,
		// not resolved here.
		prepareActionParameter(actionParameterBuffer, "maxNum", this.maxNum);
		prepareActionParameter(actionParameterBuffer, "selectTypes", this.selectTypes);
		return actionParameterBuffer.toString();
	}

	/**
	 * 执行校验
	 */
	public void validate() throws DataValidateException {
		IValidator va = AssemblyValidator.getInstance();
		va.validate(this, serialVersionUID);
	}

	/**
	 * @return the activityID
	 */
	public String getActivityID() {
		return this.activityID;
	}

	/**
	 * @param activityDefID the activityID to set
	 */
	public void setActivityID(String activityDefID) {
		this.activityID = activityDefID;
	}

	/**
	 * @return the processID
	 */
	public String getProcessID() {
		return this.processID;
	}

	/**
	 * @param processDefID the processID to set
	 */
	public void setProcessID(String processDefID) {
		this.processID = processDefID;
	}

	/**
	 * @return the processInstID
	 */
	public String getProcessInstID() {
		return this.processInstID;
	}

	/**
	 * @param processInstID the processInstID to set
	 */
	public void setProcessInstID(String processInstID) {
		this.processInstID = processInstID;
	}

	public int doEndTag() throws JspException {
		return super.doEndTag();
	}

	public void release() {
		super.release();
	}

}
