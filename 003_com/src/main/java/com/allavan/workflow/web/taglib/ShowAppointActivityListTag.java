/*
 * A form tag that lists the next activities a work item can move to in a free flow. When appointed
 * is "false", it lists the free-activity scope with the activities already appointed removed;
 * otherwise it lists only the appointed activities. encoding() takes that list, stamps each
 * activity definition with the work item's process definition ID, and stores it in the inherited
 * results field. initVariables resolves workItemID through XPath first, and every later service
 * call parses that value as a long.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.base.WFBaseFormTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;

public class ShowAppointActivityListTag extends WFBaseFormTag {

    private static final long serialVersionUID = 1L;
    private static Logger log = LoggerFactory.getLogger(ShowAppointActivityListTag.class);

    /**
     * 工作项ID
     */
    private String workItemID = null;

    /**
     * true:返回指定节点,false:返回所有节点
     */
    private String appointed = "false";

    /**
     * Keeps the last value found; a failed lookup leaves the earlier value, which starts at 0.
     */
    private long processDefId;

    public ShowAppointActivityListTag() {
        super();
    }

    /**
     * true:返回指定节点,false:返回所有节点
     */
    public String getAppointed() {
        return appointed;
    }

    /**
     * true:返回指定节点,false:返回所有节点
     */
    public void setAppointed(String appointed) {
        this.appointed = appointed;
    }

    /**
     * 获得工作项ID
     */
    public String getWorkItemID() {
        return workItemID;
    }

    /**
     * 设置工作项ID
     */
    public void setWorkItemID(String workItemId) {
        this.workItemID = workItemId;
    }

    /*
     * 初始化workItemID
     */
    public void initVariables() {
        try {
            workItemID = TagUtil.getStringByXpathSupport(getRootObj(), workItemID);
        } catch (JspException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        }
    }

    /*
     * 编码，设置ProcessDefId
     * 
     * @see com.peldelia.workflow.web.taglib.base.WFBaseFormTag#encoding()
     */
    protected void encoding() throws JspException {
        List temp = getResults();
        // When getResults yields null, results becomes an empty list, so the page shows no
        // entries.
        if (temp == null) {
            results = new ArrayList();
            return;
        }

        Iterator iterator = temp.iterator();
        results = new ArrayList();
        // The process definition ID is looked up once per encoding, not once per activity.
        this.processDefId = getProcessDefId();
        WFActivityDefine activityDef = null;
        while (iterator.hasNext()) {
            activityDef = (WFActivityDefine) iterator.next();
            // Null entries are kept in the list but are not stamped.
            if (null != activityDef) {
                activityDef.setProcessDefId(processDefId);
            }
            results.add(activityDef);
        }

    }

    protected List getResults() throws JspException {
        List results = new ArrayList();
        try {
            // A non-numeric workItemID makes parseLong throw NumberFormatException, and this
            // method does not catch it.
            if (appointed.equals("false")) {
                List temp = ServiceClientManager.getFreeFlowManager().queryNextFreeActivityScope(
                        Long.parseLong(workItemID));
                // Copying into a local list lets filterAppointed remove entries without changing
                // the list the service returned.
                results.addAll(temp);
                filterAppointed(results);
            } else {
                results = ServiceClientManager.getFreeFlowManager().queryAppointedNextActivities(
                        Long.parseLong(workItemID));
            }
        } catch (WFServiceException e) {
            // On a service failure the method returns the list it has so far, which is empty.
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        }
        return results;
    }

    /**
     * 获取流程定义ID
     * 
     * @return processDefId 流程定义ID
     */
    private long getProcessDefId() {
        // The work item is queried each time; on failure the method returns the previously stored
        // processDefId.
        try {
            WFWorkItem workItem = ServiceClientManager.getWorkItemMananger().queryWorkItemDetail(
                    Long.parseLong(workItemID));
            if (null != workItem) {
                processDefId = workItem.getProcessDefID();
            }
        } catch (NumberFormatException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        } catch (WFServiceException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        }
        return processDefId;
    }

    /**
     * 过滤指定节点
     */
    private void filterAppointed(List results) {
        try {
            List temp = ServiceClientManager.getFreeFlowManager().queryAppointedNextActivities(
                    Long.parseLong(workItemID));
            // When nothing is appointed, results stays unchanged.
            if (temp == null || temp.size() == 0) {
                return;
            }
            Iterator iterator = temp.iterator();
            while (iterator.hasNext()) {
                WFActivityDefine define = (WFActivityDefine) iterator.next();
                // Matching relies on WFActivityDefine.equals, and remove drops one occurrence. For
                // example, a scope of [A,B,C] with [B] appointed becomes [A,C].
                if (results.contains(define)) {
                    results.remove(define);
                }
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
}
