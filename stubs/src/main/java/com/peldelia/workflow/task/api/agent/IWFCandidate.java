/* Stand-in for the workflow engine: the persons and groups a person may choose as agents (its agent candidates). */
package com.peldelia.workflow.task.api.agent;

import java.util.List;

import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;

public interface IWFCandidate {

	IWFCandidate INSTANCE = new WFCandidateImpl();

	void addCandidate(WFSessionHandle handle, String personID, WFParticipant[] agentTo) throws WFServiceException;

	int deleteCandidate(WFSessionHandle handle, String personID, WFParticipant[] agentTo) throws WFServiceException;

	/** Back to the default candidates (the members of the person's organisations). */
	void resetCandidate(WFSessionHandle handle, String personID) throws WFServiceException;

	List<WFParticipant> queryCandidates(WFSessionHandle handle, String agentFrom, boolean flatToLeaf) throws WFServiceException;
}
