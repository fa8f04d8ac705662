/*
 * Loads delegation log records for a process instance into the form tag's results. initVariables
 * resolves the four ID attributes through TagUtil and defaults processInstID to "0". encoding then
 * calls getResults, which passes the IDs to the BPS web-service manager's getDelegateProcessLog.
 * Only the process instance ID is parsed to a long; the other three are passed as strings. Parse
 * and service failures are logged and leave results null.
 */
package com.allavan.workflow.web.taglib;

import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.base.WFBaseFormTag;
import com.peldelia.workflow.web.taglib.validator.AssemblyValidator;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.IValidator;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * 抓取信息表数据标签。
 */
public class FetchMessageListTag extends WFBaseFormTag {

	/**
    * 序列化版本串号
    */
	public static final long serialVersionUID = 8807904663828943996L;

	private static Logger log = LoggerFactory.getLogger(FetchMessageListTag.class);

	/**
	 * 流程实例ID，通过Xpath求值后获得
	 */
	private String processInstID = null;

	/**
	 * 活动实例ID，通过Xpath求值后获得
	 */
	private String activityInstID = null;

	/**
	 * 工作项实例ID，通过Xpath求值后获得
	 */
	private String workItemID = null;

	/**
	 * 活动定义ID，通过Xpath求值后获得
	 */
	private String activityID = null;


	/* (non-Javadoc)
	 * @see com.peldelia.workflow.web.taglib.base.WFBaseTag#initVariables()
	 */
	public void initVariables() {
		try {
			// Each field starts as the attribute value set by the JSP and is replaced by its
			// resolved form.
			this.processInstID = TagUtil.getStringByXpathSupport(getRootObj(), this.processInstID);
			this.activityInstID = TagUtil.getStringByXpathSupport(getRootObj(), this.activityInstID);
			this.workItemID = TagUtil.getStringByXpathSupport(getRootObj(), this.workItemID);
			this.activityID = TagUtil.getStringByXpathSupport(getRootObj(), this.activityID);
			// Defaulted after resolution, so a missing processInstID parses as 0 in getResults. If
			// an earlier resolution throws, this line is skipped and processInstID may stay null.
			this.processInstID = (this.processInstID == null) ? "0" : this.processInstID;
		} catch (JspException e) {
			if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
		}
	}

	/* (non-Javadoc)
	 * @see com.peldelia.workflow.web.taglib.base.WFBaseFormTag#encoding()
	 */
protected void encoding() throws JspException {

		// Stores the list, which may be null after a logged failure, in the inherited results
		// field.
		this.results = getResults();

	}

	/* (non-Javadoc)
	 * @see com.peldelia.workflow.web.taglib.base.WFBaseFormTag#getResults()
	 */
	protected List getResults() throws JspException {

		List results = null;
		try {
			// A non-numeric or null processInstID throws NumberFormatException here, which is
			// logged like a service error, and null is returned.
			results = ServiceClientManager.getManagerServiceClient().getBPSWSManager().getDelegateProcessLog(Long.parseLong(this.processInstID), this.activityInstID, this.workItemID, this.activityID);
		} catch (NumberFormatException e) {
			if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
		} catch (WFServiceException e) {
			if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
		}
		return results;
	}

	/* (non-Javadoc)
	 * @see com.peldelia.workflow.web.taglib.base.WFBaseTag#validate()
	 */
	public void validate() throws DataValidateException {
		IValidator va = AssemblyValidator.getInstance();
		va.validate(this, serialVersionUID);
	}

	public String getActivityID() {
		return this.activityID;
	}

	public void setActivityID(String activityDefId) {
		this.activityID = activityDefId;
	}

	public String getActivityInstID() {
		return this.activityInstID;
	}

	public void setActivityInstID(String activityInstId) {
		this.activityInstID = activityInstId;
	}

	public String getProcessInstID() {
		return this.processInstID;
	}

	public void setProcessInstID(String processInstId) {
		this.processInstID = processInstId;
	}

	/**
	 * scope is an inherited field; this getter and setter pair lets the JSP set it as a tag
	 * attribute.
	 */
	public String getScope() {
		return this.scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getWorkItemID() {
		return this.workItemID;
	}

	public void setWorkItemID(String workItemId) {
		this.workItemID = workItemId;
	}
}
