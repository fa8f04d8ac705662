/*
 * A JSP tag for a work item form. It shows the form either for a work item or, when no work item
 * ID is given, for an activity instance. The same StringUtil.isNotNull check on workItemID picks
 * the branch in both encoding and getResults, so the hidden ID field and the fetched form fields
 * always refer to the same object. initVariables resolves all four attributes through TagUtil, and
 * validate hands the tag to the shared AssemblyValidator. Output is two hidden inputs: the chosen
 * ID and the form prefix.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.workflow.web.taglib.base.WFBaseFormJavaTag;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.web.taglib.validator.AssemblyValidator;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.IValidator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * 显示工作项表单TAG
 */

@SuppressWarnings("unchecked")
public class ShowWorkItemFormTag extends WFBaseFormJavaTag {

    private static Logger log = LoggerFactory.getLogger(ShowWorkItemFormTag.class);

    /**
     * serialVersionUID
     */
    public static final long serialVersionUID = 2791125084638894584L;

    /**
     * 工作项ID
     */
    private String workItemID;

    /**
     * 活动实例ID
     */
    private String activityInstID;

    public String getActivityInstID() {
        return activityInstID;
    }

    public void setActivityInstID(String activityInstID) {
        this.activityInstID = activityInstID;
    }

    public String getWorkItemID() {
        return workItemID;
    }

    public void setWorkItemID(String workItemID) {
        this.workItemID = workItemID;
    }

    /*
     * 初始化参数变量
     */
    @Override
    public void initVariables() {
        try {
            // Each attribute is replaced by its XPath-resolved value. A JspException stops
            // resolution at that attribute and leaves the later ones unresolved.
            workItemID = TagUtil.getStringByXpathSupport(getRootObj(), workItemID);
            activityInstID = TagUtil.getStringByXpathSupport(getRootObj(), activityInstID);
            formName = TagUtil.getStringByXpathSupport(getRootObj(), formName);
            prefix = TagUtil.getStringByXpathSupport(getRootObj(), prefix, "");
        } catch (JspException e) {
            // Logged only; the tag continues with the values it has so far.
            if (log.isWarnEnabled()) log.warn(null, e);
        }
    }

    /**
     * 校验数据
     * 
     * @throws DataValidateException
     */
    @Override
    public void validate() throws DataValidateException {
        // Validation goes through the assembly validator singleton, keyed by this tag and its
        // serialVersionUID. A DataValidateException propagates to the caller.
        IValidator validator = AssemblyValidator.getInstance();
        validator.validate(this, serialVersionUID);
    }

    /*
     * 输出结果集
     */
    @Override
    protected void encoding() throws JspException {
        // Fetches the field list into the inherited results field. Errors come back as an empty
        // list, not a throw.
        results = getResults();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("<input type='hidden'");
            // When workItemID passes isNotNull, the work item ID is written; with workItemID "55"
            // the input is named workitemID4AutoForm with value 55. Otherwise the activity
            // instance ID is written instead.
            if (StringUtil.isNotNull(workItemID)) {
                builder.append(" name='workitemID4AutoForm' value='");
                builder.append(encodeAttribute(this.workItemID));
            } else {
                // If activityInstID is also null, the value written is the text "null", from
                // encodeAttribute.
                builder.append(" name='activityInstID4AutoForm' value='");
                builder.append(encodeAttribute(this.activityInstID));
            }
            builder.append("'>");
            builder.append("<input type='hidden' name='");
            builder.append(TagUtil.WF_AUTO_FORM_TAG_PREFIX);
            builder.append("' value='");
            builder.append(encodeAttribute(this.prefix));
            builder.append("'>");
            // A single print call; an IOException from the page writer is logged below and not
            // rethrown.
            pageContext.getOut().print(builder.toString());
        } catch (IOException e) {
            if (log.isWarnEnabled()) log.warn(null, e);
        }
    }

    /*
     * 转义HTML属性值
     */
    private static String encodeAttribute(String value) {
        // Null turns into the text "null". Single quotes become &#39; because the markup delimits
        // attribute values with single quotes; for example, it's becomes it&#39;s.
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

            // The branch mirrors the one in encoding, so the hidden field and the form fields
            // match. Long.parseLong on a non-numeric ID throws into the catch below.
            if (StringUtil.isNotNull(workItemID)) {
                return ServiceClientManager.getManagerServiceClient().getBPSWSManager().getFormFieldByWorkItemID(
                    Long.parseLong(this.workItemID), this.prefix, this.formName, getContextPath(), true);
            } else {
                return ServiceClientManager.getManagerServiceClient().getBPSWSManager().getFormFieldByActivityInstID(
                    Long.parseLong(this.activityInstID), this.prefix, this.formName, getContextPath(), true);
            }
        } catch (Exception e) {
            if (log.isWarnEnabled()) log.warn(null, e);
            // Every failure, including a parse error or a service exception, gives an empty list.
            return new ArrayList();
        }
    }

    public int doEndTag() throws JspTagException {
        // State is released before the superclass end-tag handling runs.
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
