/*
 * Writes a batch of relative data onto a workflow process instance, then finishes one of its
 * activity instances, picked by name from those that are running or in application exception.
 * execInstanceGlobal drives this and asks getActivityInst for the instance ID. Both use the client
 * fetched once in the constructor. Service errors are rethrown as a plain Exception that carries
 * the messages of the whole cause chain.
 */
package com.allavan.workflow.impl.ext;

import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.api.ext.IBPSManageProServiceManagerExt;
import com.allavan.workflow.data.WFActivityInst;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class BPSManageProServiceManagerExt implements IBPSManageProServiceManagerExt {


    /**
     * Stays null if the factory call in the constructor throws, since that error is only printed.
     */
    private IBPSServiceClient client = null;


    public BPSManageProServiceManagerExt() {
        try {
            client = BPSServiceClientFactory.getDefaultClient();
        } catch (WFServiceException e) {
            e.printStackTrace();
        }
    }


    // process inst state

    /**
     * 处于非启动状态。
     */
    final static int ProcessInst_NOTSTARTED = 1;

    /**
     * 处于运行状态。
     */
    final static int ProcessInst_RUNNING = 2;

    /**
     * 处于挂起状态。
     */
    final static int ProcessInst_SUSPENDED = 3;

    /**
     * 处于结束状态。
     */
    final static int ProcessInst_COMPLETED = 7;

    /**
     * 处于终止状态。
     *
     */
    final static int ProcessInst_TERMINATED = 8;

    /**
     * 处于结束状态。
     */
    final static int ProcessInst_ABORTED = 9;

    final static int ActivityInst_NOTRUNNING = 1;

    /**
     *
     * 处于运行状态。
     */
    final static int ActivityInst_RUNNING = 2;

    /**
     * 处于挂起状态。
     */
    final static int ActivityInst_SUSPENDED = 3;

    /**
     *
     * 处于结束状态。
     */
    final static int ActivityInst_COMPLETED = 7;

    /**
     * 处于终止状态。
     */
    final static int ActivityInst_TERMINATED = 8;

    /**
     * 处于结束状态。
     */
    final static int ActivityInst_ABORTED = 9;

    /**
     * 处于等待激活状态。
     */
    final static int ActivityInst_WAIT_ACTIVATE = 10;

    /**
     * 处于异常状态。
     */
    final static int ActivityInst_APP_EXCEPTION = -1;



    public void execInstanceGlobal(String instanceid, String activityname,
            Map<String, java.lang.Object> arguments) throws Exception {

        try {
            client.getRelativeDataManager().setRelativeDataBatch(
                    Long.parseLong(instanceid), arguments);

            // getActivityInst yields 0 when no activity matches or its query fails, and that 0 is
            // passed on as is.
            client.getActivityInstManager().finishActivityInstance(
                    getActivityInst(Long.parseLong(instanceid), activityname));
        } catch (WFServiceException e) {
            String message = e.getMessage() == null ? "" : e.getMessage();
            Throwable t = e.getCause();
            // Appends each cause's message after a CRLF, so messages A then B give "A" CRLF "B". A
            // cause with a null message adds the text null.
            while (t != null) {
                message += "\r\n" + t.getMessage();
                t = t.getCause();
            }
            throw new Exception(message);
        }

    }


    /**
     * Returns the ID of the first activity instance, in query order, whose name equals
     * activityname and whose state is RUNNING (2) or APP_EXCEPTION (-1). Returns 0 on query
     * failure, a null list or no match.
     */
    private long getActivityInst(long instanceid, String activityname) {
        List<WFActivityInst> l = null;
        PageCond p = new PageCond();
        p.setLength(1000);
        try {
            l = client.getActivityInstManager()
                    .queryActivityInstsByProcessInstID(instanceid, p);
        } catch (WFServiceException e) {
            return 0;
        }

        if (l == null) {
            return 0;
        }

        WFActivityInst actitem = null;

        for (Iterator it = l.iterator(); it.hasNext();) {
            actitem = (WFActivityInst) it.next();
            // activityname must be non-null whenever the list has an element, because equals is
            // called on it.
            if ((actitem.getCurrentState() == ActivityInst_RUNNING
                    || actitem.getCurrentState() == ActivityInst_APP_EXCEPTION)
                    && activityname.equals(actitem.getActivityInstName())) {
                return actitem.getActivityInstID();
            }
        }

        return 0;
    }


}
