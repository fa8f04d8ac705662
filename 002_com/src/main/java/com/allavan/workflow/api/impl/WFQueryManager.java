/*
 * Runs workflow queries against the engine's query manager and returns the results in one of two
 * shapes. Each method gets a session handle from WFBizletUtil, tags it with a method name, wraps
 * the caller's criteria in a WFQueryCriteria, converts the engine's internal records, and
 * disconnects the handle in a finally block. The DataObject methods read paging into a separate
 * PageCond, run the query, write the paging result back into the caller's pageCond, and attach
 * that pageCond to the first returned element as "_pageCond". The IDASCriteria methods return
 * typed user objects inside a ResultList that carries the PageCond the engine was given.
 */
package com.allavan.workflow.api.impl;

import com.allavan.das.entity.IDASCriteria;
import com.allavan.workflow.api.IWFQueryManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.data.WFAgent;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.helper.ResultList;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFQueryCriteria;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFAgentInternal;
import com.peldelia.workflow.service.das.model.entities.WFAuditRecord;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, and each call gets and releases its own session handle, so the methods do not
 * need to be called in any order.
 */
public class WFQueryManager implements IWFQueryManager {
    public WFQueryManager() {

    }
    /**
     * 查询活动实例
     * 
     * @param criteria
     *        DataObject 扩展准则
     * @return List<DataObject> 返回由理解的查询条件查询得到的活动实例列表，如果查询不到结果，则返回一个大小为0的列表
     */
    @SuppressWarnings("unchecked")
    public List<DataObject> queryActivityInstances(DataObject criteria, DataObject pageCond) throws WFServiceException {
        // Starts empty, so when the engine returns null or no rows the caller gets a list of size
        // 0 rather than null.
        List<DataObject> dataObjectActInsts = new ArrayList();
        // The handle is obtained before the try block, so the finally block only runs once a
        // handle exists.
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        handle.setMethodName("queryActivityInstances");
        // When the caller passes no pageCond, a PageCond built from Integer.MAX_VALUE is used, so
        // the engine always gets a paging object. The caller's DataObject is only read into a
        // separate PageCond and is not passed to the engine itself.
        PageCond pc = new PageCond(Integer.MAX_VALUE);
        if (null != pageCond) {
        pc = new PageCond(pageCond);
        }
        // 执行查询
        WFActivityInstInternal[] actInsts = EngineService.getQueryManager().queryActInstances(handle,
                new WFQueryCriteria(criteria), pc);
        // 从分页信息中读取分页结果信息，并回写到pageCond参数中
        pc.reSetPageCond(pageCond);
        // 返回结果中所有记录都会被依次存入一个DataObject中
        if (actInsts != null && actInsts.length > 0) {
            // The length check around this loop matters: with zero rows there is no element to
            // carry "_pageCond", and get(0) would fail on the empty list. In that case the paging
            // result reaches the caller only through the pageCond argument.
            for (int i = 0; i < actInsts.length; i++) {
                // The list starts empty and i counts up from 0, so add(i, ...) appends and keeps
                // the engine's order. For example, three instances become elements 0, 1 and 2, and
                // element 0 then carries "_pageCond".
                dataObjectActInsts.add(i, actInsts[i].convert2DataObject());
            }
            // 把返回的结果信息设置到返回结果以特殊变量的形式返回给用户（它应该被设置在返回的数据对象数组的第一个元素对象中
            dataObjectActInsts.get(0).set("_pageCond", pageCond);
        }
        return dataObjectActInsts;
        } finally {
            // Runs whether the query succeeds or throws, so the session is released even when the
            // engine call or a conversion fails.
            WFBizletUtil.disConnect(handle);
        }
    }
    /**
     * 查询Agent
     * 
     * @param criteria
     *        DataObject 扩展准则
     * @return List<DataObject> 返回由理解的查询条件查询得到的代理列表，如果查询不到结果，则返回一个大小为0的列表
     */
    @SuppressWarnings("unchecked")
    public List<DataObject> queryAgents(DataObject criteria) throws WFServiceException {
        // Agent lookup takes no paging argument, so every matching agent is converted and no
        // "_pageCond" is attached to any element.
        List<DataObject> dataObjectAgts = new ArrayList();
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        handle.setMethodName("queryAgents");
        WFAgentInternal[] agts = EngineService.getQueryManager().queryAgents(handle, new WFQueryCriteria(criteria));
        // 返回结果中所有记录都会被依次存入一个DataObject中
        if (agts != null && agts.length > 0) {
            for (int i = 0; i < agts.length; i++) {
                dataObjectAgts.add(agts[i].convert2DataObject());
            }
        }
        // Empty when agts is null or has length 0.
        return dataObjectAgts;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询流程。由理解的查询条件查询得到的符合查询条件的流程列表。
     * 
     * @param criteria
     *        DataObject 扩展准则
     * @return List<DataObject> 返回由理解的查询条件查询得到的流程列表
     */
    @SuppressWarnings("unchecked")
    public List<DataObject> queryProcesses(DataObject criteria, DataObject pageCond) throws WFServiceException {
        List<DataObject> dataObjectproDefs = new ArrayList();
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        handle.setMethodName("queryProcesses");
        PageCond pc = new PageCond(Integer.MAX_VALUE);
        if (null != pageCond) {
            pc = new PageCond(pageCond);
        }
        // Process definitions come from queryProcDefines and go through the same paging steps as
        // activity instances.
        WFProcessDefineInternal[] proDefs = EngineService.getQueryManager().queryProcDefines(handle,
                new WFQueryCriteria(criteria), pc);
        // Must come after the query, because the engine fills pc and only then can its paging
        // result be copied back into the caller's pageCond.
        pc.reSetPageCond(pageCond);
        if (proDefs != null && proDefs.length > 0) {
            for (int i = 0; i < proDefs.length; i++) {
                dataObjectproDefs.add(i, proDefs[i].convert2DataObject());
            }
            // Reached only when at least one definition was returned, so element 0 always exists
            // here.
            dataObjectproDefs.get(0).set("_pageCond", pageCond);
        }

        return dataObjectproDefs;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询流程实例。由理解的查询条件查询得到的符合查询条件的流程实例列表。
     * 
     * @param criteria
     *        DataObject 扩展准则
     * @return List<DataObject> 返回由理解的查询条件查询得到的流程实例列表
     */
    @SuppressWarnings("unchecked")
    public List<DataObject> queryProcessInstances(DataObject criteria, DataObject pageCond) throws WFServiceException {
        List<DataObject> dataObjectProInsts = new ArrayList();
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        handle.setMethodName("queryProcessInstances");

        PageCond pc = new PageCond(Integer.MAX_VALUE);
        // 读取PageCond中的分页信息并设置给分页对象
        if (null != pageCond) {
            pc = new PageCond(pageCond);
        }
        // 执行查询
        WFProcessInstInternal[] proInsts = EngineService.getQueryManager().queryProcInstances(handle,
                new WFQueryCriteria(criteria), pc);
        // 从分页信息中读取分页结果信息，并回写到pageCond参数中
        pc.reSetPageCond(pageCond);

        // 返回结果中所有记录都会被依次存入一个DataObject中
        if (proInsts != null && proInsts.length > 0) {
            for (int i = 0; i < proInsts.length; i++) {
                // Converts each WFProcessInstInternal to an SDO DataObject in the engine's order.
                dataObjectProInsts.add(i, proInsts[i].convert2DataObject());
            }
            // 把返回的结果信息设置到返回结果以特殊变量的形式返回给用户（它应该被设置在返回的数据对象数组的第一个元素对象中
            dataObjectProInsts.get(0).set("_pageCond", pageCond);
        }
        return dataObjectProInsts;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询审计记录
     * 
     * @param criteria
     *        DataObject 扩展准则
     * @return List<DataObject> 返回由扩展准则所描述的条件查询得到的结果
     */
    @SuppressWarnings("unchecked")
    public List<DataObject> queryAuditRecords(DataObject criteria, DataObject pageCond) throws WFServiceException {
        List<DataObject> dataObjectProInsts = new ArrayList();
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        handle.setMethodName("queryAuditRecords");
        PageCond pc = new PageCond(Integer.MAX_VALUE);
        if (null != pageCond) {
            pc = new PageCond(pageCond);
        }
        // 执行查询
        List<WFAuditRecord> records = EngineService.getQueryManager().queryWFAuditRecord(handle,
                new WFQueryCriteria(criteria), pc);
        // 从分页信息中读取分页结果信息，并回写到pageCond参数中
        pc.reSetPageCond(pageCond);

        // Audit records arrive as a List rather than an array, so they are appended with an
        // enhanced for loop. The size check below then decides whether element 0 can carry
        // "_pageCond".
        for (WFAuditRecord record : records) {
            dataObjectProInsts.add(record.convert2DataObject());
        }
        // 把返回的结果信息设置到返回结果以特殊变量的形式返回给用户（它应该被设置在返回的数据对象数组的第一个元素对象中
        if (dataObjectProInsts.size() > 0) {
            dataObjectProInsts.get(0).set("_pageCond", pageCond);
        }
        return dataObjectProInsts;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询工作项列表。该方法由理解的查询条件查询得到的符合查询条件的工作项列表。
     * 
     * @param criteria
     *        DataObject 扩展准则
     * @return List<DataObject> 返回由理解的查询条件查询得到的工作项列表
     */
    public List<DataObject> queryWorkItems(DataObject criteria, DataObject pageCond) throws WFServiceException {
        // Declared null and assigned inside the try block, so the finally block also runs when
        // getSessionHandle throws, and disConnect then receives null.
        WFSessionHandle handle = null;
        // Paging is set up before the try block, so a failure building the PageCond happens before
        // any session is opened.
        PageCond pc = new PageCond(Integer.MAX_VALUE);
        if (null != pageCond) {
            pc = new PageCond(pageCond);
        }        
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("queryWorkItems");
            List<DataObject> datas = new ArrayList();

            // 执行查询
            List<WFWorkItemInternal> wis = EngineService.getQueryManager().queryWFWorkItem(handle,
                    new WFQueryCriteria(criteria), pc);
            // 从分页信息中读取分页结果信息，并回写到pageCond参数中
            pc.reSetPageCond(pageCond);

            // 转换数据列表
            for (WFWorkItemInternal internal : wis) {
                // Work items arrive as a List; each one becomes one DataObject, and the list's
                // order is kept.
                datas.add(internal.convert2DataObject());
            }

            // 把返回的结果信息设置到返回结果以特殊变量的形式返回给用户（它应该被设置在返回的数据对象数组的第一个元素对象中
            if (datas.size() > 0) {
                datas.get(0).set("_pageCond", pageCond);
            }            
            return datas;
        } catch (WFServiceException e) {
            // Rethrows the same exception unchanged, so service errors reach the caller exactly as
            // the engine raised them.
            throw e;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询活动实例
     * 
     * @param criteria
     *        扩展准则
     * @return 返回由扩展准则所描述的条件查询得到的结果
     */
    @SuppressWarnings("unchecked")
    public List<WFActivityInst> queryActivityInstancesCriteria(IDASCriteria criteria, PageCond pageCond)
            throws WFServiceException {
        // The raw ArrayList and the ResultList returned as List<WFActivityInst> are unchecked
        // conversions, which the annotation above silences.
        List<WFActivityInst> dataObjectActInsts = new ArrayList();
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        handle.setMethodName("queryActivityInstancesCriteria");
        // The caller's PageCond is used directly, with no copy. Only a null is replaced, and the
        // object passed to the engine is the same one wrapped into the returned ResultList.
        if (null == pageCond) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }
        // 执行查询
        WFActivityInstInternal[] actInsts = EngineService.getQueryManager().queryActInstances(handle,
                new WFQueryCriteria(criteria), pageCond);
        // 返回结果中所有记录都会被依次存入一个列表中
        if (actInsts != null && actInsts.length > 0) {
            for (int i = 0; i < actInsts.length; i++) {
                // getUserObject gives the typed WFActivityInst that callers receive, in place of
                // an SDO DataObject.
                dataObjectActInsts.add(i, actInsts[i].getUserObject());
            }
        }
        // Callers read paging from this ResultList instead of from a "_pageCond" entry.
        return new ResultList(dataObjectActInsts, pageCond);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询Agent
     * 
     * @param criteria
     *        扩展准则
     * @return 返回由理解的查询条件查询得到的代理列表，如果查询不到结果，则返回一个大小为0的列表
     */
    @SuppressWarnings("unchecked")
    public List<WFAgent> queryAgentsCriteria(IDASCriteria criteria) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            List<WFAgent> list = new ArrayList<WFAgent>();
            // Tags the session with "queryAgents", the same name the DataObject variant uses.
            handle.setMethodName("queryAgents");
            WFAgentInternal[] agts = EngineService.getQueryManager().queryAgents(handle,
                    new WFQueryCriteria(criteria));
            // 返回结果中所有记录都会被依次存入一个列表中
            if (agts != null && agts.length > 0) {
                for (int i = 0; i < agts.length; i++) {
                    list.add(agts[i].getUserObject());
                }
            }
            return list;
        } finally {
            // Disconnects only a handle that was actually obtained; if getSessionHandle throws,
            // handle stays null and disConnect is skipped.
            if (handle != null)
                WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询流程实例。由理解的查询条件查询得到的符合查询条件的流程实例列表。
     * 
     * @param criteria
     *        扩展准则
     * @return 返回由理解的查询条件查询得到的流程实例列表
     */
    @SuppressWarnings("unchecked")
    public List<WFProcessInst> queryProcessInstancesCriteria(IDASCriteria criteria, PageCond pageCond)
            throws WFServiceException {
        List<WFProcessInst> dataObjectProInsts = new ArrayList();
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        handle.setMethodName("queryProcessInstancesCriteria");
        // A null pageCond becomes a PageCond built from Integer.MAX_VALUE, and that same object
        // ends up in the ResultList.
        if (null == pageCond) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }

        WFProcessInstInternal[] proInsts = EngineService.getQueryManager().queryProcInstances(handle,
                new WFQueryCriteria(criteria), pageCond);

        // 返回结果中所有记录都会被依次存入一个列表中
        if (proInsts != null && proInsts.length > 0) {
            for (int i = 0; i < proInsts.length; i++) {
                // Appends the typed WFProcessInst for each engine row, keeping the engine's order.
                dataObjectProInsts.add(proInsts[i].getUserObject());
            }
        }
        return new ResultList(dataObjectProInsts, pageCond);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询流程。由理解的查询条件查询得到的符合查询条件的流程列表。
     * 
     * @param criteria
     *        扩展准则
     * @return 返回由理解的查询条件查询得到的流程列表
     */
    @SuppressWarnings("unchecked")
    public List<WFProcessDefine> queryProcessesCriteria(IDASCriteria criteria, PageCond pageCond)
            throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        // Created inside the try block, after the handle; with no matching definitions it stays
        // empty and is still wrapped in a ResultList.
        List<WFProcessDefine> dataObjectproDefs = new ArrayList();
        handle.setMethodName("queryProcessesCriteria");
        if (null == pageCond) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }
        WFProcessDefineInternal[] proDefs = EngineService.getQueryManager().queryProcDefines(handle,
                new WFQueryCriteria(criteria), pageCond);

        if (proDefs != null && proDefs.length > 0) {
            for (int i = 0; i < proDefs.length; i++) {
                dataObjectproDefs.add(proDefs[i].getUserObject());
            }
        }

        return new ResultList(dataObjectproDefs, pageCond);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询工作项列表。该方法由理解的查询条件查询得到的符合查询条件的工作项列表。
     * 
     * @param criteria
     *        扩展准则
     * @return 返回由理解的查询条件查询得到的工作项列表
     */
    @SuppressWarnings("unchecked")
    public List<WFWorkItem> queryWorkItemsCriteria(IDASCriteria criteria, PageCond pageCond) throws WFServiceException {
        WFSessionHandle handle = null;
        // Paging defaults are settled before any session is opened.
        if (null == pageCond) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }

        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("queryWorkItemsCriteria");
            List<WFWorkItem> datas = new ArrayList();

            // 执行查询
            List<WFWorkItemInternal> wis = EngineService.getQueryManager().queryWFWorkItem(handle,
                    new WFQueryCriteria(criteria), pageCond);

            // 转换数据列表
            for (WFWorkItemInternal internal : wis) {
                // Work items come back as a List; each one is added as its typed WFWorkItem.
                datas.add(internal.getUserObject());
            }

            // Returns the work items together with the PageCond object the engine received.
            return new ResultList(datas, pageCond);
        } catch (WFServiceException e) {
            throw e;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }
}
