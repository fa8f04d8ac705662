/*
 * A JSP tag for starting a process. It fetches the form fields of a process definition from the
 * workspace manager service and writes two hidden inputs into the page: one with the process
 * definition ID and one with the form prefix. initVariables resolves processID, formName and
 * prefix against the root object through TagUtil. encoding and getResults then read those resolved
 * values, so the values they send depend on initVariables having run first. On end tag the tag
 * releases its state before handing off to the superclass.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.workflow.web.taglib.base.WFBaseFormJavaTag;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * 显示流程启动表单TAG
 */

@SuppressWarnings("unchecked")
public class ShowProcessStartFormTag extends WFBaseFormJavaTag {

    /**
     * log
     */
    private static Logger log = LoggerFactory.getLogger(ShowProcessStartFormTag.class);

    /**
     * serialVersionUID
     */
    public static final long serialVersionUID = 3635730893468872933L;

    /**
     * 流程定义ID
     */
    private String processID;

    /*
     * 初始化参数变量
     */
    @Override
    public void initVariables() {
        try {
            // Each attribute is replaced by the result of TagUtil XPath resolution against
            // getRootObj(). prefix alone gets an extra "" argument. If one call throws, the fields
            // after it keep their unresolved values.
            formName = TagUtil.getStringByXpathSupport(getRootObj(), formName);
            prefix = TagUtil.getStringByXpathSupport(getRootObj(), prefix, "");
            processID = TagUtil.getStringByXpathSupport(getRootObj(), processID);
        } catch (JspException e) {
            // Only logged: rendering goes on with whatever values were resolved before the
            // failure.
            if (log.isWarnEnabled()) log.warn(null, e);
        }
    }

    /*
     * 输出结果集
     */
    @Override
    protected void encoding() throws JspException {
        // Loads the field list into the inherited results field before writing. A failed fetch
        // yields an empty list, not an exception.
        results = getResults();
        try {
            StringBuilder builder = new StringBuilder();
            // With processID "1001" and prefix "", this builds two hidden inputs. The first is
            // named processDefID4AutoForm with value 1001; the second is named by
            // WF_AUTO_FORM_TAG_PREFIX with an empty value.
            builder.append("<input type='hidden' name='processDefID4AutoForm' value='");
            builder.append(encodeAttribute(this.processID));
            builder.append("'>");
            builder.append("<input type='hidden' name='");
            builder.append(TagUtil.WF_AUTO_FORM_TAG_PREFIX);
            builder.append("' value='");
            builder.append(encodeAttribute(this.prefix));
            builder.append("'>");
            // The whole markup goes out in a single print, so an IOException here is logged and
            // the tag does not rethrow it.
            pageContext.getOut().print(builder.toString());
        } catch (IOException e) {
            if (log.isWarnEnabled()) log.warn(null, e);
        }
    }

    /*
     * 转义HTML属性值
     */
    private static String encodeAttribute(String value) {
        // A null value becomes the four-letter text "null" in the attribute, not an empty string.
        // Quotes are escaped because the markup above wraps values in single quotes; for example,
        // a'b<c becomes a&#39;b&lt;c.
        if (value == null) return "null";
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '\'': sb.append("&#39;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /*
     * 获得表单字段属性对象列表
     */
    @Override
    protected List getResults() throws JspException {
        try {
            // Long.parseLong throws on a null or non-numeric processID. That exception, and any
            // service failure, falls into the catch below.
            return ServiceClientManager.getManagerServiceClient().getBPSWSManager().getProcessFormfields(
                Long.parseLong(this.processID), this.prefix, this.formName, getContextPath(), true);
        } catch (Exception e) {
            if (log.isWarnEnabled()) log.warn(null, e);
            // Any failure gives a fresh empty list, so callers never receive null from here.
            return new ArrayList();
        }
    }

    /**
     * 流程定义ID
     * 
     * @return 流程定义ID
     */
    public String getProcessID() {
        return processID;
    }

    /**
     * 流程定义ID
     * 
     * @param processDefID
     */
    public void setProcessID(String processDefID) {
        this.processID = processDefID;
    }

    public int doEndTag() throws JspTagException {
        // Local release runs before super.doEndTag, so the superclass ends the tag with this tag's
        // state already released.
        release();
        return super.doEndTag();
    }

    /*
     * 释放相关变量
     */
    public void release() {
        super.release();
    }

}
