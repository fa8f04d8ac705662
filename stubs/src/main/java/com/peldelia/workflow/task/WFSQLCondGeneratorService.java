/* Stand-in for the workflow engine: the WHERE conditions of the work lists, over the work-item columns named "WFWorkItem."
 * (the to-do conditions use the participant columns of WFWIParticipant, which repeats the work item's columns; their
 * caller puts that table in). Persons, groups, agents and delegations (WFDelegation) as the engine's work lists take them
 * (TaskRows, AgentManagerImpl). */
package com.peldelia.workflow.task;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.engine.impl.AgentManagerImpl;
import com.peldelia.workflow.task.api.sql.TaskProperty;
import com.peldelia.workflow.task.api.sql.TaskSource;
import com.peldelia.workflow.task.engtask.TaskRows;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WFSQLCondGeneratorService {

	public static final WFSQLCondGeneratorService INSTANCE = new WFSQLCondGeneratorService();

	/** 待办：等待领取(4)、运行(10) */
	private static final String TODO = "WFWorkItem.currentState IN (4,10)";

	/**
	 * 抢占式工作项：派给该人员（或其代理的人员）所属的组织、角色等的待办工作项。
	 */
	public void getPublicWorkItem(String personID, TaskSource source, SQLCondition cond) {
		todo(personID, source, false, cond);
	}

	/**
	 * 个人工作项：直接派给该人员（或其代理的人员）、或转办、协办给他的待办工作项。
	 */
	public void getPrivateWorkItem(String personID, TaskProperty property, TaskSource source, SQLCondition cond) {
		todo(personID, source, true, cond);
	}

	/**
	 * 人员的待办工作项：按 property 取抢占式和/或个人工作项。
	 */
	public SQLCondition getPersonWorkItemsBasic(String personID, TaskProperty property, TaskSource source) {
		SQLCondition cond = new SQLCondition();
		cond.getCondClause().append("(1=0");
		if (property.isPublic()) {
			cond.getCondClause().append(" OR ");
			getPublicWorkItem(personID, source, cond);
		}
		if (property.isPrivate()) {
			cond.getCondClause().append(" OR ");
			getPrivateWorkItem(personID, property, source, cond);
		}
		cond.getCondClause().append(")");
		return cond;
	}

	/**
	 * 人员已完成的工作项：由该人员（或其代理的人员）完成，或转办、协办给该人员的工作项（WFDelegation 的 DELEG、HELP 行；
	 * 不用 assistant 列：TS 把 "assistant=" 改写为 "activityDefID <> "）。
	 * @param history true 时条件写在历史表 WF_H_WorkItem 上
	 */
	public SQLCondition getPersonFinishedWorkItemsBasic(String personID, TaskSource source, boolean history) {
		SQLCondition cond = new SQLCondition();
		List<WFParticipant> persons = persons(personID, source);
		cond.getCondClause().append("(WFWorkItem.currentState=12 AND (WFWorkItem.participant IN (NULL");
		for (WFParticipant p : persons) {
			cond.getCondClause().append(",?");
			cond.getBandList().add(p.getId());
		}
		cond.getCondClause().append(")");
		delegated(personID, source, false, cond);
		cond.getCondClause().append("))");
		if (history) {
			String s = cond.getCondClause().toString().replace("WFWorkItem.", "WF_H_WorkItem.");
			cond.getCondClause().setLength(0);
			cond.getCondClause().append(s);
		}
		return cond;
	}

	/** 参与者为这些人员本身（个人）或其所属组织、角色等（抢占式）的待办工作项。 */
	private void todo(String personID, TaskSource source, boolean personal, SQLCondition cond) {
		List<WFParticipant> ps = new ArrayList<WFParticipant>();
		for (WFParticipant person : persons(personID, source)) {
			for (WFParticipant p : TaskRows.scope(person.getId())) {
				if (TaskRows.leafType().equals(p.getTypeCode()) == personal) {
					ps.add(p);
				}
			}
		}
		cond.getCondClause().append("(").append(TODO).append(" AND (COALESCE(WFWorkItem.delegateType,'')='' AND ");
		cond.getCondClause().append(TaskRows.matchAny("WFWorkItem.participantType", "WFWorkItem.participantID", ps, cond.getBandList()));
		if (personal) {
			delegated(personID, source, true, cond);
		}
		cond.getCondClause().append("))");
	}

	/** 转办(DELEG)、协办(HELP)给该人员（或其组织、角色等）的工作项；running 时只取尚在办理的。 */
	private void delegated(String personID, TaskSource source, boolean running, SQLCondition cond) {
		for (String type : new String[] { TaskSource.SOURCE_DELEG, TaskSource.SOURCE_HELP }) {
			if (source.contains(type)) {
				cond.getCondClause().append(" OR WFWorkItem.workItemID IN (SELECT d.WORKITEMID FROM WFDelegation d WHERE d.DELEGATETYPE=?");
				cond.getBandList().add(type);
				cond.getCondClause().append(running ? " AND d.STATE='A' AND " : " AND ");
				cond.getCondClause().append(TaskRows.matchAny("d.TOTYPE", "d.TOID", TaskRows.scope(personID), cond.getBandList())).append(")");
			}
		}
	}

	/** 本人，以及此刻由他代理的人员（WFAgent）。 */
	private List<WFParticipant> persons(String personID, TaskSource source) {
		List<WFParticipant> l = new ArrayList<WFParticipant>();
		if (source.contains(TaskSource.SOURCE_SELF)) {
			l.add(TaskRows.scope(personID).get(0));
		}
		if (source.contains(TaskSource.SOURCE_AGENT)) {
			try {
				for (Map<String, Object> a : AgentManagerImpl.activeAgentsTo(personID)) {
					l.add(TaskRows.scope((String) a.get("AGENTFROM")).get(0));
				}
			} catch (SQLException e) {
				throw new WFRuntimeException(e);
			}
		}
		return l;
	}
}
