/*
 * Writes data into a process instance and then finishes one of its activities, found by name,
 * through a workflow service client obtained once at construction. execInstanceGlobal stores the
 * argument map as relative data, asks getActivityInst for the matching activity instance ID, and
 * finishes that activity.
 */
package com.allavan.workflow.impl.ext;

import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.api.ext.IBPSWorkItemServiceManagerExt;
import com.allavan.workflow.data.WFActivityInst;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BPSWorkItemServiceManagerExt implements
		IBPSWorkItemServiceManagerExt {
	private IBPSServiceClient client = null;

	public BPSWorkItemServiceManagerExt() {
		try {
			// If the factory throws, the error is only printed and client stays null.
			client = BPSServiceClientFactory.getDefaultClient();
		} catch (WFServiceException e) {
			e.printStackTrace();
		}
	}

	public void execInstanceGlobal(String instanceid, String activityname,
			Map<String, Object> arguments) throws Exception {
		try {
			client.getRelativeDataManager().setRelativeDataBatch(
					Long.parseLong(instanceid), arguments);
			client.getActivityInstManager().finishActivityInstance(
					getActivityInst(Long.parseLong(instanceid), activityname));
		} catch (WFServiceException e) {
			// The whole cause chain is flattened into one message, so a top message "A" with cause
			// "B" becomes "A\r\nB".
			String message = e.getMessage() == null ? "" : e.getMessage();
			Throwable ex = e.getCause();
			while (ex != null) {
				message += ("\r\n" + ex.getMessage());
				ex = ex.getCause();
			}
			throw new Exception(message);
		}
	}

	static final int ProcessInst_NOTSTARTED = 1;
	static final int ProcessInst_RUNNING = 2;
	static final int ProcessInst_SUSPENDED = 3;
	static final int ProcessInst_COMPLETED = 7;
	static final int ProcessInst_TERMINATED = 8;
	static final int ProcessInst_ABORTED = 9;
	static final int ActivityInst_NOTRUNNING = 1;
	static final int ActivityInst_RUNNING = 2;
	static final int ActivityInst_SUSPENDED = 3;
	static final int ActivityInst_COMPLETED = 7;
	static final int ActivityInst_TERMINATED = 8;
	static final int ActivityInst_ABORTED = 9;
	static final int ActivityInst_WAIT_ACTIVATE = 10;
	static final int ActivityInst_APP_EXCEPTION = -1;

	private long getActivityInst(long instanceid, String activityname) {
		List l = null;
		PageCond p = new PageCond();
		// Only the first 1000 activity instances of the process are examined.
		p.setLength(1000);

		try {
			l = client.getActivityInstManager()
					.queryActivityInstsByProcessInstID(instanceid, p);
		} catch (WFServiceException e1) {
			// A failed query, a null list and no match all yield 0.
			return 0;
		}
		if (l == null) {
			return 0;
		}

		WFActivityInst actitem = null;
		Iterator it = l.iterator();
		while (it.hasNext()) {
			actitem = (WFActivityInst) it.next();

			// The first activity in list order that has the given name and is running or in
			// application exception wins.
			if ((actitem.getCurrentState() == ActivityInst_RUNNING
					|| actitem.getCurrentState() == ActivityInst_APP_EXCEPTION)
					&& activityname.equals(actitem.getActivityInstName())) {
				return actitem.getActivityInstID();
			}
		}

		return 0;
	}

}
