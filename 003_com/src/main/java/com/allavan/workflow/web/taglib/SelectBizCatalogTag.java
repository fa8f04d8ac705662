/*
 * Renders a button that calls selectBizCataLog on the page to choose a catalog, passing only
 * maxNum as its parameter string. Nothing is resolved in initVariables and validate does no
 * checking, so the tag's attribute values are used exactly as set.
 */
package com.allavan.workflow.web.taglib;

import com.peldelia.workflow.web.taglib.base.WFSelectParticipantButton;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;

import javax.servlet.jsp.JspException;

/**
 * 选择目录的标签
 */
public class SelectBizCatalogTag extends WFSelectParticipantButton {

	/**
    * 序列化版本串号
    */
	public static final long serialVersionUID = 7616863783599021186L;


    /**
     * Empty, so no attribute goes through TagUtil resolution for this tag.
     */
    public void initVariables(){
    }

	/**
	 * 选择目录处理器调用
	 * selectBizCataLog ('id','maxNum',new FormElement(form, output, hidden, hiddenType))
	 * @return String 处理器调用
	 */
	public String getHandler() {
		// Unlike the other selector tags there is no space before the parenthesis; otherwise the
		// call has the same id, parameter and FormElement shape.
		StringBuffer handler = new StringBuffer("selectBizCataLog('");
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
	 * @return String 'maxNum'
	 */
	protected String prepareParameter() {
		StringBuffer actionParameterBuffer = new StringBuffer();
        // selectTypes is not added, so only maxNum reaches the script.
        prepareActionParameter(actionParameterBuffer, "maxNum", this.maxNum);
		return actionParameterBuffer.toString();
	}

	/**
	 * 执行校验
	 */
    public void validate() throws DataValidateException {
        //no validate
    }

    public int doEndTag() throws JspException {
        return super.doEndTag();
    }

    public void release(){
        super.release();
    }
}
