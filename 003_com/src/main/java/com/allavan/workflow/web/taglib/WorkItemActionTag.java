/*
 * JSP tag that includes its body only when one character taken from the enclosing action-list
 * tag's data equals the configured value. At start, type is resolved through XPath support against
 * the root object and then decides where the character comes from. For "URL_TYPE" it is the first
 * character of the work item's URL type, fetched through the work item manager. Any other type
 * becomes a "POS_" constant name on IValidateConstant, whose integer value is a position in the
 * parent's extend2 string. validConstant stores the found Field in the shared field that
 * getConstantValue then reads, so they must run in that order.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.web.taglib.base.IValidateConstant;
import com.peldelia.workflow.web.taglib.base.WFHTMLBaseTag;
import com.peldelia.workflow.web.taglib.validator.AssemblyValidator;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.IValidator;

import java.lang.reflect.Field;

import javax.servlet.jsp.JspException;

public class WorkItemActionTag extends WFHTMLBaseTag {

    public static final long serialVersionUID = -3171565423385306722L;

    private static Logger log = LoggerFactory.getLogger(WorkItemActionTag.class);

    private String type = null;

    /**
     * Character every lookup result is compared against; stays '\0' unless set.
     */
    private char value = '\0';

    /**
     * Sentinel returned for every failed constant lookup; condition turns it into a skipped body.
     */
    private static final int ERROR_PROPVALUE = -285398752;

    private static final String CONSTANT_PREFIX = "POS_";

    /**
     * Per-instance hand-off from validConstant to getConstantValue.
     */
    private Field field = null;

    public void initVariables() {
        try {
            // On JspException the unresolved type is kept and a warning is logged.
            type = TagUtil.getStringByXpathSupport(getRootObj(), type);
        } catch (JspException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        }
    }

    public void validate() throws DataValidateException {
        IValidator validator = AssemblyValidator.getInstance();
        validator.validate(this, serialVersionUID);
    }

    public int doStartTag() throws JspException {
        initScope();
        initVariables();
        if (condition()) {
            return EVAL_BODY_INCLUDE;
        } else {
            return SKIP_BODY;
        }

    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    private boolean condition() {
        boolean condition = false;
        // The cast happens before the null check on type, so the tag must be nested in a
        // WorkItemActionListTag even when type is absent.
        WorkItemActionListTag parent = (WorkItemActionListTag) getParent();
        if (type == null) {
            return false;
        }

        // 如果是url应该特殊处理
        if (type.equals("URL_TYPE")) {
            String workItemID = parent.getWorkItemID();
            WFWorkItem workitem = null;
            try {
                // A non-numeric ID or a service failure is logged and leaves workitem null, so the
                // body is skipped.
                workitem = ServiceClientManager.getWorkItemMananger().queryWorkItemDetail(
                        Long.parseLong(workItemID));
            } catch (WFServiceException e) {
                if (log.isWarnEnabled()) {
                    log.warn(null, e);
                }
            } catch (NumberFormatException e) {
                if (log.isWarnEnabled()) {
                    log.warn(null, e);
                }
            }
            if (workitem == null) {
                return false;
            }
            condition = workitem.getUrlType().charAt(0) == value;
            return condition;
        }

        int constant = transform2Constant(type);

        if (constant == ERROR_PROPVALUE) {
            return false;
        }

        // Example: type "approve" becomes "POS_APPROVE"; if that constant holds 3, the character
        // at position 3 of extend2 is compared with value.
        char pos = StringUtil.getCharAtPosDefaultZero(parent.getExtend2(), constant);
        condition = value == pos;
        return condition;
    }

    private int transform2Constant(String suffix) {
        StringBuffer constant = new StringBuffer(CONSTANT_PREFIX);

        if (suffix == null || suffix.equals("")) {
            return ERROR_PROPVALUE;
        }
        // Upper-casing makes type case-insensitive, so "approve" and "Approve" name the same
        // constant.
        suffix = suffix.toUpperCase();
        constant.append(suffix);
        if (validConstant(constant.toString())) {
            return getConstantValue(constant.toString());
        } else {
            return ERROR_PROPVALUE;
        }
    }

    private boolean validConstant(String name) {
        if (name == null) {
            return false;
        }
        try {
            @SuppressWarnings("unchecked")
            Class c = IValidateConstant.class;
            // Only fields declared directly on IValidateConstant are found, not inherited ones.
            field = c.getDeclaredField(name);
            if (field == null) {
                return false;
            }
            return true;
        } catch (SecurityException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
            return false;
        } catch (NoSuchFieldException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
            return false;
        }
    }

    private int getConstantValue(String propName) {

        try {
            // The null argument reads a static field; its text is then parsed as an integer
            // position.
            String value = field.get(null).toString();
            if (value == null)
                return ERROR_PROPVALUE;
            return Integer.parseInt(value);
        } catch (IllegalAccessException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
            return ERROR_PROPVALUE;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public char getValue() {
        return value;
    }

    public void setValue(char value) {
        this.value = value;
    }

}
