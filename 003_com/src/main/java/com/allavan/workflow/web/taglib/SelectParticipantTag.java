/*
 * Renders a button that calls selectParticipant on the page to choose participants below one or
 * more root entries. initVariables resolves root through TagUtil. prepareParameter turns root into
 * a root= list of typeCode entries and then adds maxNum and selectTypes. getHandler wraps that
 * string with the tag id and a FormElement of the form, output, hidden and hiddenType values.
 */
package com.allavan.workflow.web.taglib;

import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.base.WFSelectParticipantButton;
import com.peldelia.workflow.web.taglib.validator.AssemblyValidator;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.IValidator;

import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;

/**
 * 选择人员对象的标签<BR>
 */
public class SelectParticipantTag extends WFSelectParticipantButton {

	/**
    * 序列化版本串号
    */
	public static final long serialVersionUID = 8243226057687788893L;

	private static Logger log = LoggerFactory.getLogger(SelectParticipantTag.class);

	private String root = null;

	/**
	 * 对变量进行初始化
	 */
	public void initVariables(){

		try {
			// A resolution failure is only logged, leaving root at the value set on the tag.
			this.root = TagUtil.getStringByXpathSupport(getRootObj(), this.root);
		} catch (JspException e) {
			if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
		}
	}

	/**
	 * 选择参与者处理器调用
	 * selectParticipant ('id', '参数', new FormElement(form, output, hidden, hiddenType));
	 * @return String 处理器调用
	 */
	public String getHandler() {
		StringBuffer handler = new StringBuffer("selectParticipant ('");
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
	 * root按"|"分隔，每段形如 typeCode 或 typeCode{id}
	 * @return String 由root、maxNum、selectTypes组成的参数
	 */
	protected String prepareParameter(){

		StringBuffer actionParameterBuffer = new StringBuffer();
		// A null or empty root adds no root= prefix and no typeCode entries.
		if ((this.root != null) && !this.root.equals("")) {
			actionParameterBuffer.append("root=");
			StringTokenizer stringTokenizer = new StringTokenizer(this.root, "|");
			while (stringTokenizer.hasMoreTokens()) {
				String parameter = stringTokenizer.nextToken();
				// Braces are rewritten so a segment splits on commas: "A{7}" becomes "A,7" and
				// then ["A","7"], while "B" stays one part. Only the whole segment is trimmed, so
				// spaces around a brace stay inside the parts.
				parameter = parameter.replace("}", "");
				parameter = parameter.replace("{", ",");
	    		String []temp = parameter.trim().split(",");
				if (temp.length < 0){
                    continue;
                }
				// One part sends only typeCode and two parts send typeCode=A,id with the second
				// part, both with "$" as the extra argument. A segment with three or more parts,
				// such as A{1,2}, adds nothing.
				if (temp.length == 1) {
					prepareActionParameter(actionParameterBuffer, "typeCode", temp[0], "$");
				}
				if (temp.length == 2) {
					prepareActionParameter(actionParameterBuffer, "typeCode=" + temp[0] + ",id", temp[1], "$");
				}

			}
		}
		// Added whether or not root was given, so maxNum and selectTypes always follow any root
		// entries.
		prepareActionParameter(actionParameterBuffer, "maxNum",this.getMaxNum());
        prepareActionParameter(actionParameterBuffer, "selectTypes", this.getSelectTypes());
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
     * @return the root
     */
    public String getRoot() {
        return root;
    }

    /**
     * @param root the root to set
     */
    public void setRoot(String root) {
        this.root = root;
    }

	public int doEndTag() throws JspException {
		return super.doEndTag();
	}

	public void release() {
		super.release();
	}
}
