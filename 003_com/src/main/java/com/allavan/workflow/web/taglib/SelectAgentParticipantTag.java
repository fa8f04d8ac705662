/*
 * Renders a button that calls selectAgentParticipant on the page to choose an agent. Only
 * agentFrom is resolved through TagUtil in initVariables; flatToLeaf keeps the literal attribute
 * value and defaults to "false". getHandler wraps the tag id, prepareParameter's string and a
 * FormElement of the form, output, hidden and hiddenType values into the script call.
 * prepareParameter adds agentFrom, flatToLeaf, maxNum and selectTypes in that order, reading them
 * through the getters.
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
 * 选择代理人的标签
 */
public class SelectAgentParticipantTag extends WFSelectParticipantButton {

	/**
    * 序列化版本串号
    */
	public static final long serialVersionUID = 1616521690974401709L;

	private static Logger log = LoggerFactory.getLogger(SelectAgentParticipantTag.class);

    private String agentFrom = null;

    /**
     * Kept as a string and passed on unchanged; initVariables does not resolve it.
     */
    private String flatToLeaf = "false";


    /**
     * 初始化，变量在此初始化
     */
    public void initVariables() {
    	try {
			// A resolution failure is only logged, leaving agentFrom at the value set on the tag.
			this.agentFrom = TagUtil.getStringByXpathSupport(getRootObj(), this.agentFrom);
		} catch (JspException e) {
			if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
		}
    }

    /**
     * 选择参与者处理器调用
     * selectAgentParticipant ('id', '参数', new FormElement(form, output, hidden, hiddenType))
     * @return String 处理器调用
     */
	public String getHandler() {
		// Example: with id a1, form f1, output o1, hidden h1 and hidden type t1, the call reads
		// selectAgentParticipant ('a1','<params>',new FormElement('f1','o1','h1','t1')).
		StringBuffer handler = new StringBuffer("selectAgentParticipant ('");
		handler.append(this.id);
		handler.append("','");
		handler.append(this.prepareParameter());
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
	 * @return String 由agentFrom、flatToLeaf、maxNum、selectTypes组成的参数
	 */
	protected String prepareParameter(){
		StringBuffer actionParameterBuffer = new StringBuffer();
        // Each of the four values is passed even when null; whether a null adds text depends on
        // prepareActionParameter.
        prepareActionParameter(actionParameterBuffer, "agentFrom", this.getAgentFrom());
        prepareActionParameter(actionParameterBuffer, "flatToLeaf", this.getFlatToLeaf());
        prepareActionParameter(actionParameterBuffer, "maxNum",this.getMaxNum());
        prepareActionParameter(actionParameterBuffer, "selectTypes", this.getSelectTypes());
		return actionParameterBuffer.toString();
	}

	public int doEndTag() throws JspException {
        return super.doEndTag();
    }

	/**
	 * 执行校验
	 */
    public void validate() throws DataValidateException {

    	IValidator va = AssemblyValidator.getInstance();

    	va.validate(this, serialVersionUID);
    }

    /**
     * @return the agent
     */
    public String getAgentFrom() {
        return agentFrom;
    }

    /**
     * @param agent the agent to set
     */
    public void setAgentFrom(String agent) {
        this.agentFrom = agent;
    }

	/**
	 * @return the flatToLeaf
	 */
	public String getFlatToLeaf() {
		return flatToLeaf;
	}

	/**
	 * @param flatToLeaf the flatToLeaf to set
	 */
	public void setFlatToLeaf(String flatToLeaf) {
		this.flatToLeaf = flatToLeaf;
	}

    public void release(){
        super.release();
    }
}
