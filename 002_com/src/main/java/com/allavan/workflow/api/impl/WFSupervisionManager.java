/*
 * Lists automatic activity instances returned by the supervision manager's
 * queryAutoActivityInException. The filters are activity instance id, process instance id,
 * activity definition id, instance name and a start-time range. Both methods pass these filters
 * unchanged under a session handle that is released in finally. One returns typed WFActivityInst
 * objects in a ResultList. The other returns DataObjects, writes paging back into the caller's
 * DataObject, and attaches it to the first element.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFSupervisionManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.helper.ResultList;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WFSupervisionManager implements IWFSupervisionManager {
    public WFSupervisionManager() {
    }

    @SuppressWarnings("unchecked")
    public List<WFActivityInst> queryAutoActivityInstsWithException(long actInstID, long procInstID,
                                                                     String actDefID, String actInstName, Date startTimeMin, Date startTimeMax,
                                                                     PageCond pageCond) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("queryAutoActivityInstsWithException");
            // A null pageCond becomes a PageCond built from Integer.MAX_VALUE, and that object is
            // returned in the ResultList.
            if (pageCond == null)
                pageCond = new PageCond(Integer.MAX_VALUE);

            List<WFActivityInst> result = new ArrayList<WFActivityInst>();
            List<WFActivityInstInternal> autoActList = EngineService.getSupervisionManager().queryAutoActivityInException(
                    handle, actInstID, procInstID, actDefID, actInstName, startTimeMin, startTimeMax,pageCond);
            for (WFActivityInstInternal internal : autoActList) {
                result.add(internal.getUserObject());
            }
            return new ResultList(result, pageCond);
        } catch (WFServiceException e) {
            // Prints a WFServiceException to standard error and rethrows it unchanged; other
            // exceptions pass through without printing.
            e.printStackTrace();
            throw e;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    @SuppressWarnings("unchecked")
    public DataObject[] queryAutoActivityInstsWithException4SDO(long actInstID, long procInstID,
                                                                 String actDefID, String actInstName, Date startTimeMin, Date startTimeMax,
                                                                 DataObject pc) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("queryAutoActivityInstsWithException4SDO");
            PageCond pageCond = null;
            // Uses a PageCond built from Integer.MAX_VALUE when pc is null; otherwise it reads the
            // caller's paging from pc.
            if(pc==null)
                pageCond = new PageCond(Integer.MAX_VALUE);
            else
                pageCond = new PageCond(pc);
            List<WFActivityInstInternal> autoActList = EngineService.getSupervisionManager().queryAutoActivityInException(
                    handle, actInstID, procInstID, actDefID, actInstName, startTimeMin, startTimeMax, pageCond);
            // Runs after the query so that the engine's paging result is copied back into the
            // caller's pc.
            pageCond.reSetPageCond(pc);
            DataObject[] result = new DataObject[autoActList.size()];
            for (int i = 0; i < autoActList.size(); i++) {
                result[i] = autoActList.get(i).convert2DataObject();
            }
            if (result.length > 0) {
                // Only element 0 receives "_pageCond"; an empty result array carries no paging.
                result[0].set("_pageCond", pc);
            }
            return result;
        } catch (WFServiceException e) {
            e.printStackTrace();
            throw e;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }
}
