/* Stand-in for the workflow engine: the AppointParticipantManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.Participant;
import java.util.Hashtable;
import java.util.List;
import org.w3c.dom.Element;

public interface AppointParticipantManager {
	void appointNextActParticipant(WFSessionHandle handle, long workItemID, String activityDefID, Element nextActsList) throws WFServiceException;
	void appointNextActParticipantByProcInstID(WFSessionHandle handle, long processInstID, String activityDefID, Element nextActsList) throws WFServiceException;
	void clearAppointedNextActParticipant(WFSessionHandle handle, long workItemID, String activityDefID) throws WFServiceException;
	void clearAppointedNextActParticipantByProcInstID(WFSessionHandle handle, long processInstID, String activityDefID) throws WFServiceException;
	boolean isNeedAppointNextActsParticipant(WFSessionHandle handle, long workItemID) throws WFServiceException;
	List<Participant> queryAppointedNextActParticipant(WFSessionHandle handle, long workItemID, String activityDefID) throws WFServiceException;
	Activity[] queryNextActsNeedAppointParticipant(WFSessionHandle handle, long workItemID, Hashtable<String,List<Participant>> actParticipantTable) throws WFServiceException;
}
