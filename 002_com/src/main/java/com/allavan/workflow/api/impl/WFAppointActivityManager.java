/*
 * Passes participant appointments and their queries through to the workflow engine's
 * appoint-participant manager. Each public method opens a session handle, tags it with an
 * operation label, makes one or two engine calls, and disconnects the handle in a finally block
 * whether the work succeeded or threw. Appointment methods turn participants into a detached
 * "list" DOM element holding one Participant child (id, name, type) per usable entry. They skip
 * the engine call when no participants are given. Query methods turn engine Participant and
 * Activity results into user beans or SDO DataObjects, and no state is kept between calls.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFAppointActivityManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.utility.XML;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.Participant;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.w3c.dom.Element;

public class WFAppointActivityManager implements IWFAppointActivityManager {

    public WFAppointActivityManager() {
        super();
    }

    /**
     * Targets the activity definition within a process instance, so it calls the engine's
     * ByProcInstID variant; appointActivityParticipant builds the same list but keys it by work
     * item.
     */
    public void appointActivityParticipantByProcessInstanceID(long processInstID, String activityDefID,
            WFParticipant[] participant) throws WFServiceException {

        WFSessionHandle handle = null;
        try {

            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("appointActivityParticipantByProcessInstanceID");
            // A null or empty array makes the method do nothing beyond opening and closing the
            // session; no engine call is made, so existing appointments stay as they are.
            if (participant != null && participant.length > 0) {

                // The element is created from the document returned by XML.getSystemEmptyDom() and
                // is not attached to that document's tree here; it only serves as a container
                // handed to the engine.
                Element nextActsList = XML.getSystemEmptyDom().createElement("list");
                for (int i = 0; i < participant.length; i++) {
                    // Entries whose id is null or empty are dropped, so [{id:"u1"}, {id:""}]
                    // yields a list with one Participant element; if every id is blank the engine
                    // still receives an empty list.
                    if (participant[i].getId() == null || participant[i].getId().equals("")) {
                        continue;
                    }
                    Element partElem = (Element) XML.appendChild(nextActsList, "Participant");
                    XML.appendChild(partElem, "id", participant[i].getId());
                    XML.appendChild(partElem, "name", participant[i].getName());
                    // Only the id decides whether an entry is sent; name and type are passed as
                    // they are.
                    XML.appendChild(partElem, "type", participant[i].getTypeCode());
                }

                EngineService.getAppointParticipantManager().appointNextActParticipantByProcInstID(handle,
                        processInstID, activityDefID, nextActsList);
            }
        } catch (WFServiceException e) {

            // Rethrows the engine's exception unchanged, so callers see its own code and message;
            // the finally block still runs.
            throw e;
        } finally {

            // Runs on success and on any exception, so the session opened in the try is released
            // either way; if getSessionHandle itself threw, handle is still null here.
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * Same id filtering and XML layout as appointActivityParticipantByProcessInstanceID, but the
     * appointment is keyed by work item through appointNextActParticipant.
     */
    public void appointActivityParticipant(long workItemID, String activityDefID, WFParticipant[] participant)
            throws WFServiceException {

        WFSessionHandle handle = null;
        try {

            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("appointActivityParticipant");
            if (participant != null && participant.length > 0) {
                Element nextActsList = XML.getSystemEmptyDom().createElement("list");
                for (int i = 0; i < participant.length; i++) {
                    if (participant[i].getId() == null || participant[i].getId().equals("")) {
                        continue;
                    }
                    Element partElem = (Element) XML.appendChild(nextActsList, "Participant");
                    XML.appendChild(partElem, "id", participant[i].getId());
                    XML.appendChild(partElem, "name", participant[i].getName());
                    XML.appendChild(partElem, "type", participant[i].getTypeCode());
                }

                EngineService.getAppointParticipantManager().appointNextActParticipant(handle, workItemID,
                        activityDefID, nextActsList);
            }
        } catch (WFServiceException e) {

            throw e;
        } finally {

            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * The false default is not what callers get on failure, because any WFServiceException
     * propagates; the returned value is exactly what the engine reported.
     */
    public boolean isNeedAppointNextActivityParticipant(long workItemID) throws WFServiceException {

        WFSessionHandle handle = null;
        boolean isNeedAppointNextPars = false;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("isNeedAppointNextActivityParticipant");
            isNeedAppointNextPars = EngineService.getAppointParticipantManager().isNeedAppointNextActsParticipant(handle, workItemID);

        } catch (WFServiceException e) {

            throw e;
        } finally {

            WFBizletUtil.disConnect(handle);
        }
        return isNeedAppointNextPars;

    }

    /**
     * Unwraps each engine Participant into its WFParticipant user object in the engine's order; no
     * appointments gives an empty ArrayList.
     */
    public List<WFParticipant> queryAppointedActivityParticipants(long workItemID, String activityDefID)
            throws WFServiceException {

        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("queryAppointedActivityParticipants");

            List<Participant> result = EngineService.getAppointParticipantManager().queryAppointedNextActParticipant(handle,
                    workItemID, activityDefID);
            List<WFParticipant> retList = new ArrayList<WFParticipant>();
            for (Participant participant : result) {
                retList.add(participant.getUserObject());
            }
            return retList;
        } catch (WFServiceException e) {
            throw e;
        } finally {
            WFBizletUtil.disConnect(handle);
        }

    }

    public DataObject[] queryNextActivitesNeedAppointParticipant4SDO(long workItemID) throws WFServiceException {

        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("queryNextActivitesNeedAppointParticipant4SDO");
            // The engine call below fills this table as a side effect, keyed by activity id, with
            // the participants already appointed, so it must exist before the call.
            Hashtable<String, List<Participant>> actParticipantTable = new Hashtable<String, List<Participant>>();
            Activity[] arr = EngineService.getAppointParticipantManager().queryNextActsNeedAppointParticipant(handle, workItemID,
                    actParticipantTable);

            DataObject[] datas = new DataObject[arr.length];
            for (int i = 0; i < datas.length; i++) {
                datas[i] = arr[i].getDataObject();
                // Hashtable.get returns null for an activity with no entry, so that activity's
                // "appointedParticipants" property is set to null rather than to an empty list.
                datas[i].set("appointedParticipants", actParticipantTable.get(arr[i].getId()));
            }
            return datas;
        } catch (WFServiceException e) {
            throw e;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    public List<WFActivityDefine> queryNextActivitesNeedAppointParticipant(long workItemID) throws WFServiceException {

        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("queryNextActivitesNeedAppointParticipant");
            Hashtable<String, List<Participant>> actParticipantTable = new Hashtable<String, List<Participant>>();
            // Same query and side-effect table as the SDO variant; a second engine call then reads
            // the work item's detail to obtain the process definition id.
            Activity[] arr = EngineService.getAppointParticipantManager().queryNextActsNeedAppointParticipant(handle, workItemID,
                    actParticipantTable);
            // 这里需要将获取的流程定义ID赋值给流程活动变量。
            long procDefId = EngineService.getWorkItemManager().queryWorkItemDetail(handle, workItemID).getProcessDefID();
            // procDefId is one value stamped onto every bean, so all returned activities report
            // the process definition of the given work item.
            List<WFActivityDefine> result = new ArrayList<WFActivityDefine>();
            for (int i = 0; i < arr.length; i++) {
                WFActivityDefine actDefine = arr[i].getUserBean();
                // The lookup key here is the bean's own id, and an activity with no table entry
                // gets null appointed participants.
                actDefine.setAppointedParticipants(actParticipantTable.get(actDefine.getId()));
                actDefine.setProcessDefId(procDefId);
                result.add(actDefine);
            }
            return result;
        } catch (WFServiceException e) {
            throw e;
        } finally {
            WFBizletUtil.disConnect(handle);
        }

    }

    /**
     * Wraps each SDO in a WFParticipant first, then builds the same "list" element and calls the
     * work-item engine method used by appointActivityParticipant.
     */
    public void appointActivityParticipant4SDO(long workItemID, String activityDefID, DataObject[] participantSDO)
            throws WFServiceException {

        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("appointActivityParticipant4SDO");
            List<WFParticipant> partList = new ArrayList<WFParticipant>();
            // participantSDO is read directly; an empty array leaves partList empty, so the size
            // check below skips the engine call.
            for (int i = 0; i < participantSDO.length; i++) {
                DataObject object = participantSDO[i];
                WFParticipant part = new WFParticipant(object);
                partList.add(part);
            }
            if (partList != null && partList.size() > 0) {

                Element nextActsList = XML.getSystemEmptyDom().createElement("list");
                for (WFParticipant participant : partList) {
                    // Unlike the array-based methods, this filter is on the name: an entry with an
                    // id but a blank name is dropped, while one with a name and a blank id is
                    // still sent.
                    if (participant.getName() == null || participant.getName().equals("")) {
                        continue;
                    }
                    Element partElem = (Element) XML.appendChild(nextActsList, "Participant");
                    XML.appendChild(partElem, "id", participant.getId());
                    XML.appendChild(partElem, "name", participant.getName());
                    XML.appendChild(partElem, "type", participant.getTypeCode());

                }

                EngineService.getAppointParticipantManager().appointNextActParticipant(handle, workItemID, activityDefID,
                        nextActsList);

            }
        } catch (WFServiceException e) {

            throw e;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * The returned array has exactly result.size() slots filled in engine order, so no
     * appointments gives a zero-length array.
     */
    public DataObject[] queryAppointedActivityParticipants4SDO(long workItemID, String activityDefID)
            throws WFServiceException {

        WFSessionHandle handle = null;
        try {

            handle = WFBizletUtil.getSessionHandle();

            handle.setMethodName("queryAppointedActivityParticipants4SDO");
            List<Participant> result = EngineService.getAppointParticipantManager().queryAppointedNextActParticipant(handle,
                    workItemID, activityDefID);
            DataObject[] datas = new DataObject[result.size()];
            for (int i = 0; i < datas.length; i++) {
                datas[i] = result.get(i).getDataObject();
            }
            return datas;
        } catch (WFServiceException e) {

            throw e;
        } finally {

            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * Clears the appointments for the activity keyed by work item; the handle's label is the
     * engine method's name rather than this method's.
     */
    public void clearAppointedActivityParticipants(long workItemID, String activityDefID) throws WFServiceException {

        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("clearAppointedNextActParticipant");
            EngineService.getAppointParticipantManager().clearAppointedNextActParticipant(handle, workItemID, activityDefID);
        } catch (WFServiceException e) {

            throw e;
        } finally {
            WFBizletUtil.disConnect(handle);
        }

    }

    /**
     * Process-instance counterpart of clearAppointedActivityParticipants, delegating to the
     * engine's ByProcInstID clear call.
     */
    public void clearAppointedParticipantByProcessInstanceID(long processInstID, String activityDefID)
            throws WFServiceException {

        WFSessionHandle handle = null;
        try {

            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("clearAppointedParticipantsByProcessInstanceID");
            EngineService.getAppointParticipantManager().clearAppointedNextActParticipantByProcInstID(handle,
                    processInstID, activityDefID);

        } catch (WFServiceException e) {

            throw e;
        } finally {

            WFBizletUtil.disConnect(handle);
        }

    }

}
