/*
 * Implements work item drawback through the engine's activity instance manager: one method asks
 * whether a work item can be drawn back, the other performs it. Each call opens a session handle,
 * passes it with the work item ID to the engine, and disconnects it in finally.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFWorkItemDrawbackManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;

/**
 * 任务退回API接口。
 * 
 */
public class WFWorkItemDrawbackManager implements IWFWorkItemDrawbackManager {

    /**
     * 是否可以退回
     * 
     * @see
     * com.allavan.workflow.api.IWFWorkItemDrawbackManager#isDrawbackEnable(long)
     */
    public boolean isDrawbackEnable(long workItemID) throws WFServiceException {
        WFSessionHandle sessionHandle = null;
        try {
            sessionHandle = WFBizletUtil.getSessionHandle();
            // The work item ID is passed where the engine checks the activity instance, so the
            // answer comes wholly from the engine.
            return EngineService.getActivityInstManager().isDrawbackActivityInstEnable(sessionHandle, workItemID);
        } finally {
            WFBizletUtil.disConnect(sessionHandle);
        }
    }

    /**
     * 任务退回处理
     * 
     * @see
     * com.allavan.workflow.api.IWFWorkItemDrawbackManager#drawbackWorkItem(long, boolean, boolean)
     */
    public void drawbackWorkItem(long workItemID, boolean isRestartAllWI, boolean isCallRollbackEvent)
            throws WFServiceException {
        WFSessionHandle sessionHandle = null;
        try {
            sessionHandle = WFBizletUtil.getSessionHandle();
            // isRestartAllWI and isCallRollbackEvent are forwarded unchanged; any exception
            // propagates after the handle is released.
            EngineService.getActivityInstManager().drawbackActivityInstance(sessionHandle, workItemID, isRestartAllWI, isCallRollbackEvent);
        } finally {
            WFBizletUtil.disConnect(sessionHandle);
        }
    }
}
