/* Stand-in for the workflow engine: the delegated work items between persons (rows of WFDelegation). */
package com.peldelia.workflow.engine.impl;

import java.util.ArrayList;
import java.util.List;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.api.engine.WorklistQueryManager;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.task.engtask.TaskRows;

/** The open work items delegated (DELEG, HELP, ALL = both) by fromer (any when null) to toer (any when null). */
public class WorklistQueryManagerImpl implements WorklistQueryManager {

	public WFWorkItemInternal[] commonQueryDelegationWorkItems(WFSessionHandle handle, String fromer, String toer, String delegateType,
			PageCond pageCond) throws WFServiceException {
		return query(fromer, toer == null ? null : ProcessEngine.participant(toer, null, TaskRows.leafType()), delegateType, pageCond);
	}

	public WFWorkItemInternal[] commonQueryDelegationWorkItems(WFSessionHandle handle, String fromer, WFParticipant toer, String delegateType,
			PageCond pageCond) throws WFServiceException {
		return query(fromer, toer, delegateType, pageCond);
	}

	private static WFWorkItemInternal[] query(String fromer, WFParticipant toer, String delegateType, PageCond pc) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		StringBuilder c = new StringBuilder(WorklistQueryManagerBasicImpl.TODO
				+ " AND w.WORKITEMID IN (SELECT d.WORKITEMID FROM WFDelegation d WHERE d.STATE IN ('A','W')");
		if (fromer != null && fromer.length() > 0) {
			c.append(" AND d.FROMID=?");
			args.add(fromer);
		}
		if (toer != null && toer.getId() != null) {
			c.append(" AND d.TOID=?");
			args.add(toer.getId());
			if (toer.getTypeCode() != null) {
				c.append(" AND d.TOTYPE=?");
				args.add(toer.getTypeCode());
			}
		}
		if ("DELEG".equals(delegateType) || "HELP".equals(delegateType)) {
			c.append(" AND d.DELEGATETYPE=?");
			args.add(delegateType);
		}
		List<WFWorkItemInternal> l = WorklistQueryManagerBasicImpl.run(c.append(')').toString(), args, null, false, pc);
		return l.toArray(new WFWorkItemInternal[l.size()]);
	}
}
