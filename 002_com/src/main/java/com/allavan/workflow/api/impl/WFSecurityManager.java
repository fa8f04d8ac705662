/*
 * Answers permission questions and lists startable process definitions through the engine's
 * security manager. Each method gets a session handle, tags it with the method name, makes one
 * security-manager call, and disconnects the handle before returning. The two permission checks
 * pass an action name and the id as a string. The four list methods differ in whose processes are
 * listed, either a given personID or the session's own user. They also differ in result shape:
 * typed WFProcessDefine objects in a ResultList, or DataObject arrays whose first element carries
 * "_pageCond".
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFSecurityManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.helper.ResultList;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WFSecurityManager implements IWFSecurityManager {
    public WFSecurityManager() {

    }

    /**
     * 判断是否有启动特定流程实例的权限
     * @param processDefID 流程定义ID
     */
    public boolean hasAccessProcessPermission(long processDefID)
            throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("hasAccessProcessPermission");
        // Asks whether the session may perform "startProcess" on the definition whose id is passed
        // as a decimal string; the last argument is null.
        boolean isHasAccessPermission = EngineService.getSecruityManager().isHasAccessPermission(handle,
                "startProcess",
                String.valueOf(processDefID),
                null);
        WFBizletUtil.disConnect(handle);
        return isHasAccessPermission;
    }

    /**
     * 判断是否有访问指定工作项的权限
     * @param workItemID 工作项ID
     */
    public boolean hasAccessWorkItemPermission(long workItemID)
            throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("hasAccessWorkItemPermission");
        // The same check with the action "allWorkItem" and the work item id as a string, so 42
        // becomes "42".
        boolean isHasAccessPermission = EngineService.getSecruityManager().isHasAccessPermission(handle,
                "allWorkItem",
                new Long(workItemID).toString(),
                null);
        WFBizletUtil.disConnect(handle);
        return isHasAccessPermission;
    }

    /**
     * 返回指定用户可启动的流程
     * @param personID 指定用户的登录ID
     */
    @SuppressWarnings("unchecked")
    public List<WFProcessDefine> queryPersonStartableProcesses(String personID, PageCond pageCond)
            throws WFServiceException {

        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonStartableProcesses");
        // A null pageCond becomes a PageCond built from Integer.MAX_VALUE; this same object is
        // returned inside the ResultList.
        if (pageCond == null) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }
        List<WFProcessDefineInternal> defList = EngineService.getSecruityManager().queryPersonStartableProcessDefine(handle, personID, pageCond);
        List<WFProcessDefine> temp = new ArrayList<WFProcessDefine>();
        // The defList != null test in the loop condition turns a null engine result into an empty
        // list.
        for(int i=0;defList != null && i<defList.size();i++){
            temp.add(defList.get(i).getUserObject());
        }
        WFBizletUtil.disConnect(handle);
        
        List<WFProcessDefine> retList = new ArrayList<WFProcessDefine>();
        // Copies temp element by element into retList, and retList is the list wrapped with
        // pageCond.
        Iterator iter = temp.iterator();
        while (iter.hasNext())
            retList.add((WFProcessDefine) iter.next());
        return new ResultList(retList, pageCond);
    }

    public DataObject[] queryPersonStartableProcesses4SDO(String personID, DataObject pageCond)
            throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonStartableProcesses4SDO");
        // The caller's DataObject is read into a PageCond for the engine; after the query,
        // reSetPageCond writes the paging result back into it.
        PageCond pc = new PageCond(pageCond);
        List<WFProcessDefineInternal> defList = EngineService.getSecruityManager().queryPersonStartableProcessDefine(handle, personID, pc);
        pc.reSetPageCond(pageCond);
        DataObject[] result = new DataObject[defList.size()];
        for(int i = 0;i<defList.size();i++){
            WFProcessDefineInternal processDefInternal = defList.get(i);
            result[i] = processDefInternal.convert2DataObject();
        }
        if(result.length>0){
            // Only element 0 carries "_pageCond", so an empty array carries no paging.
            result[0].set("_pageCond", pageCond);
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * 实现querySelfStartableProcesses接口
     * @return List<WFProcessDefine> 当前用户可启动的流程对象列表
     */
    @SuppressWarnings("unchecked")
    public List<WFProcessDefine> querySelfStartableProcesses(PageCond pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("querySelfStartableProcesses");
        List<WFProcessDefineInternal> defList = EngineService.getSecruityManager().queryPersonStartableProcessDefine(
                handle, handle.getPrivateInfo().getUserID(), pageCond);
        List<WFProcessDefine> temp = new ArrayList<WFProcessDefine>();
        for (int i = 0; defList != null && i < defList.size(); i++) {
            temp.add(defList.get(i).getUserObject());
        }
        WFBizletUtil.disConnect(handle);
        List<WFProcessDefine> retList = new ArrayList<WFProcessDefine>();
        Iterator iter = temp.iterator();
        while (iter.hasNext())
            retList.add((WFProcessDefine) iter.next());
        return new ResultList(retList, pageCond);
    }

    public DataObject[] querySelfStartableProcesses4SDO(DataObject pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("querySelfStartableProcesses4SDO");
        PageCond pc = new PageCond(pageCond);
        List<WFProcessDefineInternal> defList = EngineService.getSecruityManager().queryPersonStartableProcessDefine(
                handle, handle.getPrivateInfo().getUserID(), pc);
        pc.reSetPageCond(pageCond);
        List<DataObject> temp = new ArrayList<DataObject>();
        for (int i = 0; defList != null && i < defList.size(); i++) {
            temp.add(defList.get(i).convert2DataObject());
        }
        WFBizletUtil.disConnect(handle);
        DataObject[] result = new DataObject[temp.size()];
        // toArray fills the presized array in list order; element 0 then receives "_pageCond" when
        // present.
        temp.toArray(result);
        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }

        return result;
    }
}
