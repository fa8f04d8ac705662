/* Stand-in for the workflow engine: the AgentManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.service.das.model.entities.WFAgentItemInternal;
import com.peldelia.workflow.task.api.agent.AgentInfo;
import java.util.List;

public interface AgentManager {
	void clearAgentItem(WFSessionHandle handle, long agentID) throws WFServiceException;
	List<Long> createAgent(WFSessionHandle handle, String agentFrom, WFParticipant[] agentTo, String agentType, String sTime, String eTime, String agentReason, WFAgentItemInternal[] agItemInternals) throws WFServiceException;
	int deleteAgentBatch(WFSessionHandle handle, long[] agentID) throws WFServiceException;
	void modifyAgent(WFSessionHandle handle, long agentID, String agentFromID, String id, String typeCode, String agentType, String sTime, String eTime, String agentReason) throws WFServiceException;
	int modifyAgentItem(WFSessionHandle handle, long agentID, String type, WFAgentItemInternal[] agItemInternals) throws WFServiceException;
	AgentInfo[] queryAgentByAgentFrom(WFSessionHandle handle, String agentFrom) throws WFServiceException;
	AgentInfo[] queryAgentByAgentTo(WFSessionHandle handle, String agentTo, String agentToType) throws WFServiceException;
	AgentInfo queryAgentDetail(WFSessionHandle handle, long agentID) throws WFServiceException;
}
