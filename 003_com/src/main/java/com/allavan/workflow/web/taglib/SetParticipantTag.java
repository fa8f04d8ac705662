/*
 * A button tag that offers a setParticipant call only when the target activity may have
 * participants appointed from an organization list. initVariables must run first: it resolves
 * workItemID and activityID through XPath and looks up the work item to learn its process
 * definition ID. getHandler uses that ID to load the process definition and find the activity. It
 * then sets the inherited disable flag and returns an empty string whenever the button must stay
 * disabled. prepareParameter encodes the work item, process and activity IDs with the inherited
 * maxNum and selectTypes.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.ManualActivity;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.web.taglib.base.WFSelectParticipantButton;
import com.peldelia.workflow.web.taglib.validator.AssemblyValidator;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.IValidator;

import javax.servlet.jsp.JspException;

public class SetParticipantTag extends WFSelectParticipantButton {

    private static Logger log = LoggerFactory.getLogger(SetParticipantTag.class);

    public static final long serialVersionUID = 7692125257529907340L;

    private String workItemID = null;

    private String activityID = null;

    /**
     * Stays 0 until initVariables finds the work item, and stays 0 if that lookup fails.
     */
    private long processDefId = 0;

    public SetParticipantTag() {
        super();
    }

    public void initVariables() {
        // Each failure is logged at warn level and swallowed, and fields keep whatever was
        // assigned before it. For example, a non-numeric workItemID throws NumberFormatException
        // before activityID is resolved, so activityID keeps its raw attribute value.
        try {
            // 初始化工作项ID
            workItemID = TagUtil.getStringByXpathSupport(getRootObj(), workItemID);
            WFWorkItem workItem = ServiceClientManager.getWorkItemMananger().queryWorkItemDetail(
                    Long.parseLong(workItemID));
            if (null != workItem) {
                processDefId = workItem.getProcessDefID();
            }
            /*
             * 初始化节点定义ID 注意：调用 TagUtil.getStringByXpathSupport接口将得到节点的定义ID ShowAppointActivityListTag
             * 标签的results是节点定义 所以此处赋值形式应该与ShowAppointActivityListTag 一致
             */
            activityID = TagUtil.getStringByXpathSupport(getRootObj(), activityID);
        } catch (JspException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        } catch (WFServiceException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        } catch (NumberFormatException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        }
    }

    public String getHandler() {
        // The handler is built before the checks but is returned only when the button ends up
        // enabled.
        StringBuffer handler = new StringBuffer("setParticipant('");
        handler.append(prepareParameter());
        handler.append("')");
        WFProcess procDef = null;
        try {
            // Any exception here is logged and leaves procDef null, which disables the button
            // below.
            procDef = ServiceClientManager.getManagerServiceClient().getBPSWSManager().getWFProcess(
                    processDefId);
        } catch (Exception e) {
          if(log.isWarnEnabled()){
                log.warn(null, e);
          }
        }
        if (procDef == null) {
            disable = true;
            return "";
        }
        // A missing activity gives null, which fails the instanceof test and disables the button.
        Activity act = procDef.findActivity(activityID);

        if (act instanceof ManualActivity) {
            // 定义的是一个手工节点
            ManualActivity activity = (ManualActivity) act;
            // Both conditions must hold: the participant type must be exactly "organization-list",
            // and appointing must be allowed.
            if (activity != null && "organization-list".equals(activity.getParticipantInfo().getParticipantType())
                    && activity.isAllowAppointParticipants()) {
                disable = false;
            } else {
                disable = true;
                return "";
            }
        } else {
            // 不是手工节点
            disable = true;
            return "";
        }
        // The result has the form setParticipant('<params>').
        return handler.toString();
    }

    protected String prepareParameter() {
        StringBuffer actionParameterBuffer = new StringBuffer("");
        prepareActionParameter(actionParameterBuffer, "workItemId", getWorkItemID());
        // The value is sent as a decimal string, so it is "0" when the work item lookup failed.
        prepareActionParameter(actionParameterBuffer, "processDefId", String.valueOf(getProcessDefId()));
        prepareActionParameter(actionParameterBuffer, "activityDefId", getActivityID());
        prepareActionParameter(actionParameterBuffer, "maxNum", getMaxNum());
        prepareActionParameter(actionParameterBuffer, "selectTypes", getSelectTypes());
        return actionParameterBuffer.toString();
    }

    public void validate() throws DataValidateException {
        IValidator validator = AssemblyValidator.getInstance();
        validator.validate(this, serialVersionUID);
    }

    /**
     * 获取返回节点定义ID
     */
    public String getActivityID() {
        return activityID;
    }

    /**
     * The value is expected to be an activity definition ID, the same kind of ID that
     * ShowAppointActivityListTag puts in its results.
     */
    public void setActivityID(String activityDefId) {
        this.activityID = activityDefId;
    }

    public String getWorkItemID() {
        return workItemID;
    }

    /**
     * 设置工作项ID
     */
    public void setWorkItemID(String workItemId) {
        this.workItemID = workItemId;
    }

    public long getProcessDefId() {
        return processDefId;
    }

    public int doEndTag() throws JspException {
        return super.doEndTag();
    }

    public void release() {
        super.release();
    }

}
