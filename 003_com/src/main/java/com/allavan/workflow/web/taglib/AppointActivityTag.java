/*
 * Renders a button whose handler calls appointActivity with the work item ID and an appoint type
 * chosen through the workflow services. initVariables resolves workItemID through TagUtil against
 * the root object. getHandler then asks the free-flow manager first and the appoint-activity
 * manager second, and prepareParameter packs workItemId and appointType into the call's argument.
 * getHandler writes appointType before prepareParameter reads it, so prepareParameter depends on
 * being called from getHandler.
 */
package com.allavan.workflow.web.taglib;

import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.base.WFSelectParticipantButton;

import javax.servlet.jsp.JspException;

/**
 * 按钮标签：指定活动的执行者，表明下一个活动的执行者人员信息
 */
public class AppointActivityTag extends WFSelectParticipantButton {
    private static Logger log = LoggerFactory.getLogger(AppointActivityTag.class);

	/**
    * 序列化版本串号
    */
	public static final long serialVersionUID = -7163265805555563604L;

	/**
	 * Values for appointType; getHandler picks exactly one of them unless a service call throws.
	 */
	public static final String APPOIN_TYPE_FREEFLOW = "FREE_FLOW";

	public static final String APPOIN_TYPE_APPOINT = "APPOINT";

	public static final String APPOIN_TYPE_NONE = "NONE";

	private String workItemID = null;

	private String appointType = null;

	public void initVariables() {
		try {
			this.workItemID = TagUtil.getStringByXpathSupport(getRootObj(),
					this.workItemID);
		} catch (JspException e) {
			if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
		}
	}

	public String getHandler() {
		StringBuffer sb = new StringBuffer();
		// Reset on each call so a type from an earlier render is not reused; if a service call
		// throws, it stays null.
		appointType = null;
		try {
			// A free activity wins over the appoint check. The ID is parsed with Long.parseLong,
			// so a non-numeric or null workItemID throws NumberFormatException out of this method.
			if (ServiceClientManager.getFreeFlowManager().isFreeActivity(Long.parseLong(workItemID))) {
				appointType = APPOIN_TYPE_FREEFLOW;
			}else if (ServiceClientManager.getAppointActivityManager().isNeedAppointNextActivityParticipant(Long.parseLong(workItemID))) {
				appointType = APPOIN_TYPE_APPOINT;
			}else{
				appointType = APPOIN_TYPE_NONE;
			}
		} catch (WFServiceException e) {
			if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
		}
		// Only NONE yields an empty string; a null appointType left by a logged service failure
		// still produces the appointActivity(...) call.
		if (appointType != APPOIN_TYPE_NONE) {
			sb = new StringBuffer("appointActivity('");
			sb.append(prepareParameter());
			sb.append("')");
		}
		return sb.toString();
	}

	protected String prepareParameter() {
		StringBuffer actionParameterBuffer = new StringBuffer("");
		prepareActionParameter(actionParameterBuffer, "workItemId",getWorkItemID());
		prepareActionParameter(actionParameterBuffer, "appointType",appointType);
		return actionParameterBuffer.toString();
	}

	public String getWorkItemID() {
		return workItemID;
	}

	public void setWorkItemID(String workItemId) {
		this.workItemID = workItemId;
	}

	public int doEndTag() throws JspException {
		return super.doEndTag();
	}

	public void release() {
		super.release();
	}
}
