/*
 * An outer tag that loads a work item by ID and exposes its action mask as extend2 for nested
 * WorkItemActionTag tags. The body is skipped when the work item cannot be loaded.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.base.WFHTMLBaseTag;

import javax.servlet.jsp.JspException;

public class WorkItemActionListTag extends WFHTMLBaseTag {
	public static final long serialVersionUID = -8266816130355763220L;

	private static Logger log = LoggerFactory
			.getLogger(WorkItemActionListTag.class);

	private String workItemID=null;
	
	/**
	 * Holds the action mask from the latest doStartTag and is null before then.
	 */
	private String extend2 = null;
	
	public void initVariables() {
		try {
			workItemID = TagUtil.getStringByXpathSupport(getRootObj(),
					workItemID);
		} catch (JspException e) {
			if(log.isWarnEnabled()){
				log.warn(null,e);
			}
		}
}
	
	public int doStartTag() throws JspException {
		initScope();
		initVariables();
	
		WFWorkItem workitem = null;
		// A service error or a non-numeric ID is logged and leaves workitem null, which skips the
		// body.
		try {
			workitem = ServiceClientManager.getWorkItemMananger()
					.queryWorkItemDetail(Long.parseLong(workItemID));
		} catch (WFServiceException e) {
			if(log.isWarnEnabled()){
				log.warn(null,e);
			}
		}catch (NumberFormatException e) {
			if(log.isWarnEnabled()){
				log.warn(null,e);
			}
		}
					
		if(workitem==null)
			return SKIP_BODY;
		
		// The mask is set before the body is evaluated, so nested tags can read it through
		// getExtend2.
		extend2 = workitem.getActionMask();
		
		return EVAL_BODY_INCLUDE;
	}


	public int doEndTag() throws JspException {
		// The rest of the page is always evaluated, whether or not the body ran.
		return EVAL_PAGE;
	}
	
	public String getWorkItemID() {
		return workItemID;
	}

	public void setWorkItemID(String workItemId) {
		this.workItemID = workItemId;
	}
	
	
	
	public String getExtend2() {
		return extend2;
	}




}
