/*
 * Wraps the workflow engine's rollback manager, both to list the activities a running activity can
 * be returned to and to roll it back. Each method first rejects a zero current activity instance
 * id, and for rollbacks a null or empty strategy, before any session is opened. It then opens a
 * handle, makes one engine call and disconnects in finally. Listing methods convert the engine's
 * Activity array into beans or DataObjects and rethrow engine exceptions unchanged. Rollback
 * methods wrap any failure in a new WFServiceException.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFBackActivityManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFActivityDefine;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.model.definition.Activity;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

public class WFBackActivityManagerImpl implements IWFBackActivityManager {

    public WFBackActivityManagerImpl() {
        super();
    }

    /**
     * A zero id fails before a handle is obtained; destActDefID is not checked and goes to the
     * engine as it is, together with the fixed string "path".
     */
    public List<WFActivityDefine> getPreviousActivities(long currentActInstID, String destActDefID)
            throws WFServiceException {
        if (currentActInstID == 0) {
            throw new WFServiceException("BL_getPreviousActivities :Parameter Error!");
        }

        List<WFActivityDefine> preActivities = new ArrayList<WFActivityDefine>();
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("getPreviousActivities");
            Activity[] arr = EngineService.getRollBackManager().getPreviousActivities(handle, currentActInstID, destActDefID,
                    "path");
            // Beans keep the engine's order, and an empty engine array gives an empty list.
            for (int i = 0; i < arr.length; i++) {
                WFActivityDefine actDefine = arr[i].getUserBean();
                preActivities.add(actDefine);
            }

        } catch (WFServiceException e) {

            throw e;
        } finally {

            WFBizletUtil.disConnect(handle);
        }

        return preActivities;
    }

    /**
     * Either check fails on its own: backActivity(5, "act2", "") throws for the empty strategy
     * even though the id is valid, and no session is opened.
     */
    public void backActivity(long currentActInstID, String destActDefID, String rollBackStrategy)
            throws WFServiceException {
        if (currentActInstID == 0 || (rollBackStrategy == null || rollBackStrategy.equals(""))) {

            throw new WFServiceException("BL_rollbackToActivity :Parameter Error!");
        }

        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("backActivity");
            EngineService.getRollBackManager().rollbackToActivity(handle, currentActInstID, destActDefID, rollBackStrategy);

        } catch (Throwable ex) {
            throw new WFServiceException(21010004, "backActivity", ex);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * Same engine query and "path" argument as getPreviousActivities, but the result is an array
     * of each Activity's DataObject, of equal length.
     */
    public DataObject[] getPreviousActivities4SDO(long currentActInstID, String destActDefID) throws WFServiceException {
        if (currentActInstID == 0) {
            throw new WFServiceException("BL_getPreviousActivities :Parameter Error!");
        }
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("getPreviousActivities4SDO");
            Activity[] arr = EngineService.getRollBackManager().getPreviousActivities(handle, currentActInstID, destActDefID,
                    "path");
            DataObject[] datas = new DataObject[arr.length];
            for (int i = 0; i < arr.length; i++) {
                datas[i] = arr[i].getDataObject();
            }
            return datas;
        } catch (WFServiceException e) {

            throw e;
        } finally {

            WFBizletUtil.disConnect(handle);
        }

    }

    /**
     * Overload that names the destination by a numeric id; only currentActInstID and the strategy
     * are validated, so a destActInstID of 0 is passed on to the engine.
     */
    public void backActivity(long currentActInstID, long destActInstID, String rollBackStrategy) throws WFServiceException {

        if (currentActInstID == 0 || (rollBackStrategy == null || rollBackStrategy.equals(""))) {

            throw new WFServiceException("BL_rollbackToActivity :Parameter Error!");
        }

        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("backActivity");
            EngineService.getRollBackManager()
                    .rollbackToActivity(handle, currentActInstID, destActInstID, rollBackStrategy);
        } catch (Throwable ex) {
            throw new WFServiceException(21010004, "backActivity", ex);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

}
