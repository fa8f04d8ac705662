/*
 * Wraps task-pool operations behind the IWFTaskPoolManager interface: adding tasks directly or
 * built from a work item, fetching the first available task of a queue with or without a filter,
 * removing tasks, and adding, removing or replacing exclude participants. Each method first checks
 * its required arguments and throws WFServiceException on null or blank values. It then obtains a
 * session handle, delegates to the shared TaskPoolService instance, and disconnects the handle in
 * a finally block. The handle is never passed to the service; it only brackets the call.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFTaskPoolManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.bps.taskpool.api.AbstractTaskFilter;
import com.peldelia.bps.taskpool.api.TaskPoolService;
import com.peldelia.bps.taskpool.api.TaskResource;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.util.Map;

/**
 * 任务池服务相关API
 * 
 */
public class WFTaskPoolManager implements IWFTaskPoolManager {

    /**
     * 添加一条任务到任务池
     * 
     * @see
     * com.allavan.workflow.api.IWFTaskPoolManager#addTaskResource(com.peldelia.bps.taskpool.api.TaskResource)
     */
    public void addTaskResource(TaskResource resource) throws WFServiceException {
        // Reject a missing resource before any session is opened, so an invalid call costs no
        // connection.
        if (resource == null) {
            throw new WFServiceException("The parameter TaskResource  can't be null ");
        }
        // 验证排除节点ID
        if (StringUtil.isNullOrBlank(resource.getExcludeUniqueID())) {
            // A task must carry an exclude unique ID; blank counts the same as null here.
            throw new WFServiceException("TaskResource.getExcludeUniqueID() return value can't be null or blank");
        }
        // Starts as null so the finally block can still call disConnect if getSessionHandle itself
        // throws before assigning.
        WFSessionHandle sessionHandle = null;
        try {
            sessionHandle = WFBizletUtil.getSessionHandle();
            TaskPoolService ts = TaskPoolService.getInstance();
            ts.addTaskResource(resource);
        } catch (WFServiceException wfe) {
            throw wfe;
        } finally {
            WFBizletUtil.disConnect(sessionHandle);
        }
    }

    /**
     * 添加一条任务到任务池
     * 
     * @see
     * com.allavan.workflow.api.IWFTaskPoolManager#addTaskResourceFromWorkItem(java.lang.String,
     * com.allavan.workflow.data.WFWorkItem, java.lang.String, long,
     * java.util.Map)
     */
    public void addTaskResourceFromWorkItem(String qname, WFWorkItem wi, String excludeUniqueID, long priority,
            Map<String, Object> options) throws WFServiceException {
        // All three identifying arguments are checked up front, in parameter order, so the error
        // message names the first bad one.
        if (StringUtil.isNullOrBlank(qname)) {
            throw new WFServiceException("The first parameter qname can't be null or blank");
        }
        if (wi == null) {
            throw new WFServiceException("The second parameter WFWorkItem can't be null ");
        }
        // 验证排除节点ID
        if (StringUtil.isNullOrBlank(excludeUniqueID)) {
            throw new WFServiceException("The third parameter excludeUniqueID can't be null or blank");
        }
        WFSessionHandle sessionHandle = null;
        try {
            sessionHandle = WFBizletUtil.getSessionHandle();
            // Copies the work item's activity instance, process instance, ID and name onto a new
            // resource; the work item ID becomes the task ID.
            TaskResource tr = new TaskResource();
            tr.setActivityInstID(wi.getActivityInstID());
            tr.setExcludeUniqueID(excludeUniqueID);
            tr.setPriority(priority);
            tr.setProcessInstID(wi.getProcessInstID());
            tr.setQueueName(qname);
            tr.setTaskID(wi.getWorkItemID());
            tr.setTaskName(wi.getWorkItemName());
            // 添加扩展字段
            if (options != null) {
                Object ext1 = options.get("extend1");
                tr.setExtend1(ext1 != null ? ext1.toString() : null);
                Object ext2 = options.get("extend2");
                tr.setExtend2(ext2 != null ? ext2.toString() : null);
                Object ext3 = options.get("extend3");
                tr.setExtend3(ext3 != null ? ext3.toString() : null);
                Object ext4 = options.get("extend4");
                // The value is parsed from its string form, so "42" or Integer 42 both give 42L,
                // while "abc" throws NumberFormatException out of the method after the handle is
                // disconnected.
                tr.setExtend4(ext4 != null ? Long.valueOf(ext4.toString()).longValue() : 0);// Long.valueOf(ext4.toString()):ext4==null,will throws exception
                Object ext5 = options.get("extend5");
                tr.setExtend5(ext5 != null ? Long.valueOf(ext5.toString()).longValue() : 0);// Long.valueOf(ext5.toString()):ext5==null,will throws exception
            }
            TaskPoolService ts = TaskPoolService.getInstance();
            ts.addTaskResource(tr);
        } catch (WFServiceException wfe) {
            throw wfe;
        } finally {
            WFBizletUtil.disConnect(sessionHandle);
        }
    }

    /**
     * 获得指定队列中的第一个可用任务。
     * 
     * @see
     * com.allavan.workflow.api.IWFTaskPoolManager#getOneTask(java.lang.String)
     */
    public TaskResource getOneTask(String qname) throws WFServiceException {
        // Only the queue name is required; the result is whatever the service returns for that
        // queue.
        if (StringUtil.isNullOrBlank(qname)) {
            throw new WFServiceException("The parameter qname can't be null or blank");
        }
        WFSessionHandle sessionHandle = null;
        try {
            sessionHandle = WFBizletUtil.getSessionHandle();
            TaskPoolService ts = TaskPoolService.getInstance();
            return ts.getOneTask(qname);
        } catch (WFServiceException wfe) {
            throw wfe;
        } finally {
            WFBizletUtil.disConnect(sessionHandle);
        }
    }

    /**
     * 获得指定队列中以及指定过滤器所过滤出的第一个可用任务
     * 
     * @see
     * com.allavan.workflow.api.IWFTaskPoolManager#getOneTaskWithFilter(java.lang.String,
     * com.peldelia.bps.taskpool.api.AbstractTaskFilter)
     */
    public TaskResource getOneTaskWithFilter(String qname, AbstractTaskFilter filter) throws WFServiceException {
        // The filter is not checked and is handed to the service as given, null included.
        if (StringUtil.isNullOrBlank(qname)) {
            throw new WFServiceException("The first parameter qname can't be null or blank");
        }
        WFSessionHandle sessionHandle = null;
        try {
            sessionHandle = WFBizletUtil.getSessionHandle();
            TaskPoolService ts = TaskPoolService.getInstance();
            return ts.getOneTaskWithFilter(qname, filter);
        } catch (WFServiceException wfe) {
            throw wfe;
        } finally {
            WFBizletUtil.disConnect(sessionHandle);
        }
    }

    /**
     * 从任务池中删除任务
     * 
     * @see
     * com.allavan.workflow.api.IWFTaskPoolManager#removeTaskResource(long)
     */
    public void removeTaskResource(long taskResourceID) throws WFServiceException {
        // No argument check here; any long ID, including zero or negative, goes straight to the
        // service.
        WFSessionHandle sessionHandle = null;
        try {
            sessionHandle = WFBizletUtil.getSessionHandle();
            TaskPoolService ts = TaskPoolService.getInstance();
            ts.remove(taskResourceID);
        } catch (WFServiceException wfe) {
            throw wfe;
        } finally {
            WFBizletUtil.disConnect(sessionHandle);
        }
    }

    /**
     * 向任务池添加一条排除节点
     * 
     * @see
     * com.allavan.workflow.api.IWFTaskPoolManager#appendExcludeParticipant(java.lang.String,
     * java.lang.String)
     */
    public void appendExcludeParticipant(String excludeUniqueID, String participantID) throws WFServiceException {
        // 验证第一个参数
        if (StringUtil.isNullOrBlank(excludeUniqueID)) {
            // Both the exclude ID and the participant ID must be non-blank for an append.
            throw new WFServiceException("The first parameter excludeUniqueID can't be null or blank");
        }
        // participantID验证
        if (StringUtil.isNullOrBlank(participantID)) {
            throw new WFServiceException("The second parameter participantID can't be null or blank");
        }
        WFSessionHandle sessionHandle = null;
        try {
            sessionHandle = WFBizletUtil.getSessionHandle();
            TaskPoolService ts = TaskPoolService.getInstance();
            ts.appendExcludeParticipant(excludeUniqueID, participantID);
        } catch (WFServiceException wfe) {
            throw wfe;
        } finally {
            WFBizletUtil.disConnect(sessionHandle);
        }
    }

    /**
     * 从任务池删除排除节点
     * 
     * @see
     * com.allavan.workflow.api.IWFTaskPoolManager#removeExcludeParticipant(java.lang.String)
     */
    public void removeExcludeParticipant(String excludeUniqueID) throws WFServiceException {
        // 验证第一个参数
        if (StringUtil.isNullOrBlank(excludeUniqueID)) {
            throw new WFServiceException("The first parameter excludeUniqueID can't be null or blank");
        }
        WFSessionHandle sessionHandle = null;
        try {
            sessionHandle = WFBizletUtil.getSessionHandle();
            TaskPoolService ts = TaskPoolService.getInstance();
            // Only the exclude ID is required; it identifies what the service removes.
            ts.removeExcludeParticipant(excludeUniqueID);
        } catch (WFServiceException wfe) {
            throw wfe;
        } finally {
            WFBizletUtil.disConnect(sessionHandle);
        }
    }

    /**
     * 为任务池更新排除节点
     * 
     * @see
     * com.allavan.workflow.api.IWFTaskPoolManager#setExcludeParticipant(java.lang.String,
     * java.lang.String)
     */
    public void setExcludeParticipant(String excludeUniqueID, String newParticipantID) throws WFServiceException {
        // 验证第一个参数
        if (StringUtil.isNullOrBlank(excludeUniqueID)) {
            // Unlike appendExcludeParticipant, the new participant ID is not checked, so null or
            // blank reaches the service unchanged.
            throw new WFServiceException("The first parameter excludeUniqueID can't be null or blank");
        }
        WFSessionHandle sessionHandle = null;
        try {
            sessionHandle = WFBizletUtil.getSessionHandle();
            TaskPoolService ts = TaskPoolService.getInstance();
            ts.setExcludeParticipant(excludeUniqueID, newParticipantID);
        } catch (WFServiceException wfe) {
            throw wfe;
        } finally {
            WFBizletUtil.disConnect(sessionHandle);
        }
    }
}
