/*
 * Abstract base for JSP body tags that bind to a workflow data context. Each setPageContext call
 * stores the page context, resolves a scope name (a preset field value, else the page attribute
 * "scope", else "request"), and looks up the matching data-context root through XpathUtil. It then
 * registers the validator rules with VRuleAssemblerJavaFactory, adding each rule class under a
 * fixed long id. Subclasses supply initVariables and may override validate, whose default accepts
 * everything.
 */
package com.peldelia.workflow.web.taglib.base;

import com.allavan.web.taglib.util.XpathUtil;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.assembler.VRuleAssemblerJavaFactory;
import com.peldelia.workflow.web.taglib.validator.rule.impl.FetchMessageListRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.FetchWorkListRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.SelectActParticipantRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.SelectAgentParticipantRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.SelectParticipantRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.SelectProcessAndActivityRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.SetParticipantRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.ShowProcessStartFormRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.ShowWorkItemFormRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.WorkItemActionRule;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public abstract class WFDataSupportTag extends BodyTagSupport {
	private static Logger log = LoggerFactory.getLogger(WFDataSupportTag.class);
	/**
	 * Only looked up when still null, so a value set before setPageContext wins over the page
	 * attribute.
	 */
	protected String scope = null;
	/**
	 * Replaced by initScope on every setPageContext call.
	 */
	private Object rootObj = null;
	public Object getRootObj() {
		return rootObj;
	}

	public void setRootObj(Object rootObj) {
		this.rootObj = rootObj;
	}

	/**
	 * Resolve the scope and look up the data context root for it.
	 * 
	 * @throws JspException
	 */
	private void initScope() throws JspException {
		//take the scope from the page context unless it is already set; default is request.
		if (scope == null) {
			// PageContext.getAttribute with one argument reads page scope only.
			scope = (String) pageContext.getAttribute("scope");
		}

		if (scope == null) {
			scope = "request";
		}

		this.rootObj = XpathUtil.getDataContextRoot(scope, pageContext);
	}
	
	
	/**
	 * Store the page context, initialise the scope and register the validation rules.
	 */
	public void setPageContext(PageContext pageContext){
		// A null argument keeps the previously stored context, which initScope then uses.
		if(pageContext != null){
			this.pageContext = pageContext;	
		}
		// If initScope throws a JspException, none of the rule registrations below run; the
		// failure is only logged as a warning.
		try {
			initScope();
			
            // Runs on every setPageContext call, so the base rules are registered again and each
            // class below is added under its id each time a tag instance gets a context.
            VRuleAssemblerJavaFactory.registerVRules();
            VRuleAssemblerJavaFactory.addVRule(5350830397036503850L, FetchWorkListRule.class);
			VRuleAssemblerJavaFactory.addVRule(8807904663828943996L, FetchMessageListRule.class);
			VRuleAssemblerJavaFactory.addVRule(-2267149586652333111L, SelectActParticipantRule.class);
			VRuleAssemblerJavaFactory.addVRule(1616521690974401709L, SelectAgentParticipantRule.class);
			VRuleAssemblerJavaFactory.addVRule(8243226057687788893L, SelectParticipantRule.class);
			VRuleAssemblerJavaFactory.addVRule(7616863783599021186L, SelectProcessAndActivityRule.class);
			VRuleAssemblerJavaFactory.addVRule(7692125257529907340L, SetParticipantRule.class);
			VRuleAssemblerJavaFactory.addVRule(-3171565423385306722L, WorkItemActionRule.class);
			VRuleAssemblerJavaFactory.addVRule(3635730893468872933L, ShowProcessStartFormRule.class);
			VRuleAssemblerJavaFactory.addVRule(2791125084638894584L, ShowWorkItemFormRule.class);
              
		} catch (JspException e) {
			// The warning carries no message text, only the exception.
			if (log.isWarnEnabled())
				log.warn(null, e);
		}
	}
	public abstract void initVariables();
	
	/**
     * 校验标签的各个属性是否合法
     */
	public void validate()throws DataValidateException {}

}
