/*
 * Bizlet wrappers over the workflow definition and free-flow services: they list published
 * processes, list the activities of one process with optional filtering by type and agent
 * permission, and append or remove appointed next activities for a work item. Each method gets its
 * service from ServiceClientManager at call time. Each one catches WFServiceException and logs it
 * at warn level when that level is enabled. It then reports the failure to the caller as null or
 * false, not as an exception.
 */
package com.peldelia.eos;

import com.allavan.system.annotation.Bizlet;
import com.allavan.workflow.api.IWFDefinitionQueryManager;
import com.allavan.workflow.api.IWFFreeFlowManager;
import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.web.taglib.ServiceClientManager;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

@Bizlet("ProcessAndActMgr")
public class ProcessAndActivityMgr {

    /**
     * Shared by all methods; every warning is logged with a null message and the caught exception
     * only.
     */
    private static Logger log = LoggerFactory.getLogger(ProcessAndActivityMgr.class);

    /**
     * 功能描述：获得所有已发布的流程列表<br>
     */
    @Bizlet("获得所有已发布的流程")
    public List getProcess() {

        try {
            IWFDefinitionQueryManager defManager = ServiceClientManager
                    .getDefinitionQueryManager();
            // The PageCond is built from Integer.MAX_VALUE, the largest int, instead of a smaller
            // page value.
            return defManager.queryPublishedProcesses(new PageCond(
                    Integer.MAX_VALUE));
        } catch (WFServiceException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
            return null;
        }
    }

    /**
     * 按流程定义ID获得活动，可按活动类型过滤出允许代理的活动<br>
     * @param isShowActivity 是否显示活动
     * @param processDefId 流程定义ID
     * @param actType 活动类型，多个类型以"/"分隔
     **/
    @Bizlet("getActivityByProcessId")
    public List getActivityByProcessId(boolean isShowActivity,
            String processDefId, String actType) {
        // Both guard clauses return null, not an empty list, so callers must tell "not requested"
        // apart from "no matches".
        if (!isShowActivity)
            return null;
        if (processDefId == null)
            return null;
        try {
            IWFDefinitionQueryManager defManager = ServiceClientManager
                    .getDefinitionQueryManager();
            List<WFActivityDefine> tempResult = defManager.queryActivitiesOfProcess(Long
                    .parseLong(processDefId));
            List<WFActivityDefine> result = new ArrayList<WFActivityDefine>();
            // With no type filter the full list is returned unfiltered, including activities whose
            // allowAgent is not "true".
            if (actType == null || actType.equals(""))
                return tempResult;
            // Each "/"-separated type scans the whole list, and an activity is kept only when its
            // type equals the token exactly and getAllowAgent() is the string "true". For
            // "manual/subflow", all matching manual activities come first and then all matching
            // subflow ones. A repeated token such as "manual/manual" adds each match twice, while
            // "//" yields no empty token.
            StringTokenizer stringTokenizer = new StringTokenizer(actType, "/");
            while (stringTokenizer.hasMoreTokens()) {
                String type = stringTokenizer.nextToken();
                Iterator iterator = tempResult.iterator();
                WFActivityDefine actDefine = null;
                while (iterator.hasNext()) {
                    actDefine = (WFActivityDefine) iterator.next();
                    if (actDefine.getType().equals(type)
                            && actDefine.getAllowAgent().equals("true")) {
                        result.add(actDefine);
                    }
                }
            }
            // When nothing matches, this is an empty list, not null.
            return result;
        } catch (WFServiceException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
            return null;
        }
    }

    /**
     * 指派活动<br>
     */
    @Bizlet("指派活动")
    public boolean appointActivity(String workItemId, String[] activityDefID) {
        // A null or empty ID returns false before the service is looked up.
        if (workItemId == null || workItemId.equals(""))
            return false;
        boolean success = false;
        IWFFreeFlowManager manager = ServiceClientManager.getFreeFlowManager();
        try {
            // The "append" mode and the caller's array are handed to the service as they are.
            manager.appointNextActivities(Long.parseLong(workItemId), "append",
                    activityDefID);
            // Set only after the call returns normally, so a service error and a non-numeric ID
            // such as "abc" both end in false.
            success = true;
        } catch (WFServiceException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        } catch (NumberFormatException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        }
        return success;
    }

    /**
     * 删除指派活动<br>
     */
    @Bizlet("删除指派活动")
    public boolean removeAppointedActivity(String workItemId, String[] activityDefID) {
        if (workItemId == null || workItemId.equals(""))
            return false;
        boolean success = false;
        IWFFreeFlowManager manager = ServiceClientManager.getFreeFlowManager();
        try {
            // Mirrors appointActivity: success becomes true only if this call returns without an
            // exception.
            manager.removeAppointedNextActivities(Long.parseLong(workItemId), activityDefID);
            success = true;
        } catch (WFServiceException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        } catch (NumberFormatException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        }
        return success;
    }

}
