/*
 * Wraps the outcome of a resource operation as a success flag, a message, a result object and an
 * extra extend slot, and can be serialized. The static methods fetch localized texts by resource
 * key and fall back to the English constants when a key yields null or an empty string. Callers
 * fill in an instance through the paired success and failure setters.
 */
package com.peldelia.workflow.bizresource.manager.model;

import com.peldelia.workflow.commons.utility.i18n.ResourceMessageUtil;

import java.io.Serializable;

public class WFBizResponse implements Serializable {
    private static final long serialVersionUID = 8036764832512790193L;

    /**
     * These two codes are plain values with no localized lookup, unlike the three texts below
     * them.
     */
    public static final String MSG_SUCCESS_CanInsert = "CanInsert";
    public static final String MSG_SUCCESS_CanUpdate = "CanUpdate";
    /**
     * Each fallback text ends in a space, and the static method of the same name returns it only
     * when ResourceMessageUtil gives null or "".
     */
    public static final String MSG_ERROR_2CLOG = ("Abnormal operation, see the log message for detail! ");
    public static final String MSG_DB_RecordExist = ("Record already exists! ");
    public static final String MSG_DELWARN_ReferenceExist = ("Resources have been referenced, can not be removed! ");

    /**
     * Each call asks ResourceMessageUtil again, so the text follows the current resource lookup
     * and is not cached here.
     */
    public static String MSG_ERROR_2CLOG() {
        String message = ResourceMessageUtil.getResourceMessage("WFBizResponse.AbnormalOperation");
        if (message == null || "".equals(message)) message = MSG_ERROR_2CLOG;
        return message;
    }

    public static String MSG_DB_RecordExist() {
        String message = ResourceMessageUtil.getResourceMessage("WFBizResponse.RecordExist");
        if (message == null || "".equals(message)) message = MSG_DB_RecordExist;
        return message;
    }

    public static String MSG_DELWARN_ReferenceExist() {
        String message = ResourceMessageUtil.getResourceMessage("WFBizResponse.ResourcesReferenced");
        if (message == null || "".equals(message)) message = MSG_DELWARN_ReferenceExist;
        return message;
    }

    /**
     * A new response reports failure, with a null message and a null result, until a setter
     * changes it.
     */
    private boolean success = false;
    private String msg = null;
    private Object result = null;

    private Object extend = null;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String value) {
        this.msg = value;
    }

    public Object getResult() {
        return result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The result is left unchanged, so this can follow setResult without losing the result.
     */
    public void setSuccessMsg(String msg) {
        this.success = true;
        this.msg = msg;
    }

    public void setFailureMsg(String msg) {
        this.success = false;
        this.msg = msg;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * msg is not touched, so a message set earlier stays with this success response.
     */
    public void setSuccessResponse(Object result) {
        this.result = result;
        this.success = true;
    }

    /**
     * Sets all three fields together, so no stale result or message from an earlier call is left
     * behind.
     */
    public void setFailureResponse(Object result, String msg) {
        this.result = result;
        this.msg = msg;
        this.success = false;
    }

    public Object getExtend() {
        return extend;
    }

    public void setExtend(Object extend) {
        this.extend = extend;
    }

}
