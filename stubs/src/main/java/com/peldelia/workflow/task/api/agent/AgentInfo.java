/* Stand-in for the workflow engine: an agent (a person's work handed to an agent over a period) with its scope items. */
package com.peldelia.workflow.task.api.agent;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.allavan.workflow.data.WFAgent;
import com.peldelia.workflow.service.das.model.entities.WFAgentInternal;
import com.peldelia.workflow.service.das.model.entities.WFAgentItemInternal;

public class AgentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final WFAgent agent;

	private final WFAgentItemInternal[] items;

	public AgentInfo(WFAgent agent, WFAgentItemInternal[] items) {
		this.agent = agent;
		this.items = items;
	}

	/** ALL (the whole work of the person) or PART (the work its items cover). */
	public String getAgentType() {
		return agent.getAgentType();
	}

	public WFAgentItemInternal[] getItems() {
		return items;
	}

	/** The agent as entity; its times must be yyyyMMddHHmmss. */
	public WFAgentInternal toAgentInternal() throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
		f.setLenient(false);
		WFAgentInternal a = new WFAgentInternal();
		a.setAgentID(agent.getAgentID());
		a.setAgentFrom(agent.getAgentFrom());
		a.setAgentTo(agent.getAgentTo());
		a.setAgentToType(agent.getAgentToType());
		a.setAgentType(agent.getAgentType());
		a.setAgentReason(agent.getAgentReason());
		if (agent.getStartTime() != null) {
			f.parse(agent.getStartTime());
		}
		if (agent.getEndTime() != null) {
			f.parse(agent.getEndTime());
		}
		a.setStartTime(agent.getStartTime());
		a.setEndTime(agent.getEndTime());
		return a;
	}
}
