/*
 * Prints the display name of a participant type looked up by its type code. doStartTag resolves
 * typeCode through TagUtil, asks the OM service for the type and stores the text in value, which
 * doEndTag then writes to the page. The body is included only when a type code is present. An
 * unknown code yields an empty string, while a service failure is rethrown as a JspException.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.workflow.omservice.IWFOMService;
import com.peldelia.workflow.api.ParticipantType;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.base.WFHTMLBaseTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

/**
 * 根据参与者的类型编码，取相应的显示值。
 */
public class ConvertParticipantTypeTag extends WFHTMLBaseTag {

	/**
    * 序列化版本串号
    */
	private static final long serialVersionUID = 3532169153605038117L;

	private static Logger log = LoggerFactory.getLogger(ConvertParticipantTypeTag.class);

	/**
	 * 参与者类型编码，通过Xpath求值后获得
	 */
	private String typeCode;

	/**
	 * 参与者显示信息，根据类型编码查表获得
	 */
	private String value;

	/**
	 * @return the typeCode
	 */
	public String getTypeCode() {
		return typeCode;
	}

	/**
	 * @param typeCode the typeCode to set
	 */
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	/* (non-Javadoc)
	 * @see com.peldelia.workflow.web.taglib.base.WFHTMLBaseTag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		initScope();
		initVariables();
		// With no type code the body is skipped and doEndTag prints an empty string.
		if (typeCode != null) {
			try {
				value = convertTypeCode2Significant();
			} catch (WFServiceException e) {
				throw new JspException(e);
			}
		}else{
			value = "";
			return SKIP_BODY;
		}
		return EVAL_BODY_INCLUDE;
	}

	/* (non-Javadoc)
	 * @see com.peldelia.workflow.web.taglib.base.WFHTMLBaseTag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		try {
			// Printed here rather than in doStartTag, so the text follows any included body; a
			// write failure is only logged and the page still continues.
			this.pageContext.getOut().print(value);
		} catch (IOException e) {
			if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
		}
		return EVAL_PAGE;
	}

	private String convertTypeCode2Significant() throws WFServiceException {

		// Guard for direct callers; doStartTag already checks typeCode before calling this.
		if (typeCode == null) {
            return "";
        }

		IWFOMService service=ServiceClientManager.getOMService();

		ParticipantType type=service.getParticipantType(typeCode);

		// A null lookup result becomes an empty string, so the page never shows the text "null"
		// for an unknown code.
		if (type != null) {
            return type.getDisplayName();
        } else {
            return "";
        }

	}

	/**
	 * 初始化变量，可用Xpath求值的变量在此完成。
	 */
	public void initVariables() {
		try {
			// On failure typeCode keeps the value set on the tag and the error is only logged.
			this.typeCode = TagUtil.getStringByXpathSupport(getRootObj(), this.typeCode);
		} catch (JspException e) {
			if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
		}
	}
}
