/*
 * Looks up workflow participants through the organization-model service and the process definition
 * service. The methods list root participants for every type, decode a "$"-separated selector
 * string into specific or root participants, and resolve an activity's participants with optional
 * filtering by type code. For that last case, a process instance ID, when given, is first turned
 * into its definition ID. getParticipantTypeMap builds a code-to-type map, and the two joint-type
 * methods use it to pair each joint type with its member types. In selectActParticipant, service
 * errors are logged at warn level and end in a null or empty result.
 */
package com.peldelia.eos;

import com.allavan.system.annotation.Bizlet;
import com.allavan.workflow.api.IWFDefinitionQueryManager;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.WFParticipant;
import com.allavan.workflow.web.taglib.ServiceClientManager;
import com.peldelia.workflow.api.ParticipantType;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

@Bizlet("ParticipantsMgr")
public class WFParticipantsMgr {

    private static Logger log = LoggerFactory.getLogger(WFParticipantsMgr.class);

    /**
     * <b>功能描述: </b>
     * 显示指定参与者的所有子参与者
     * @param type 参与者类型
     * @param id 参与者ID
     */
    @Bizlet("selectAllChildParticipants")
    public List<WFParticipant> selectAllChildParticipants(String type, String id) {
        IWFOMService service = ServiceClientManager.getOMService();
        // The type and ID are passed straight through, so the returned list is whatever the
        // service gives back.
        return service.getAllChildParticipants(type, id);
    }

    /**
     * <b>功能描述: </b>
     * 显示所有类型的根参与者
     */
    @Bizlet("selectParticipant")
    public List<WFParticipant> selectParticipant() {
        IWFOMService service = ServiceClientManager.getOMService();
        List<ParticipantType> types = service.getParticipantTypes();
        List<WFParticipant> results = new ArrayList<WFParticipant> ();
        // Root participants are gathered per type code in the order getParticipantTypes returns
        // the types; a null list for a type is skipped rather than aborting the loop.
        for (ParticipantType type : types) {
            List<WFParticipant> parLst = service.findRootParticipants(type.getCode());
            if (parLst != null) {
                results.addAll(parLst);
            }
        }
        return results;
    }

    @Bizlet(params = {})
    public List selectParticipant(String root) {
        IWFOMService service = ServiceClientManager.getOMService();
        List<WFParticipant> results = new ArrayList<WFParticipant> ();
        // A null selector yields an empty list, not null.
        if (root == null)
            return results;
        else {
            StringTokenizer stringTokenizer = new StringTokenizer(root, "$");
            while (stringTokenizer.hasMoreTokens()) {
                String participant = stringTokenizer.nextToken();
                String[] pt = participant.split(",");
                String type = null;
                String id = null;
                // split drops trailing empty strings, so an entry made only of commas, such as
                // ",", gives length 0 and the whole call returns null.
                if (pt.length <= 0) {
                    return null;
                }
                if (pt.length == 1) {
                    type = pt[0];
                }
                // Parts after the second comma are ignored.
                if (pt.length > 1) {
                    type = pt[0];
                    id = pt[1];
                }
                String typeValue = null;
                if (type != null) {
                    String[] typeCode = type.split("=");
                    // A type part without exactly one value after "=", such as "role" or "t=",
                    // makes the whole call return null and discards results already collected.
                    if (typeCode.length != 2) {
                        return null;
                    }
                    typeValue = typeCode[1];
                }
                String idValue = null;
                if (id != null) {
                    // A malformed ID part is silently dropped, so "t=role,i" falls back to all
                    // root participants of "role".
                    String[] ids = id.split("=");
                    if (ids != null && ids.length == 2) {
                        idValue = ids[1];
                    }
                }
                if (typeValue != null && idValue != null) {
                    results.add(service.findParticipantByID(typeValue, idValue));
                } else if (typeValue != null && idValue == null) {
                    List<WFParticipant> rootParticipants = service.findRootParticipants(typeValue);
                    if (rootParticipants != null)
                        results.addAll(rootParticipants);
                }
            }
        }
        return results;
    }

    @Bizlet("selectActParticipant")
    public List selectActParticipant(String processDefId, String processInstId,
            String activityDefId, String selectTypes, boolean flatToLeave) {
        // The literal string "null" counts as absent, the same as a Java null.
        boolean b_def = processDefId == null || processDefId.equals("null");
        boolean b_inst = processInstId == null || processInstId.equals("null");
        if (b_def && b_inst)
            return null;
        // A usable instance ID overrides any supplied processDefId with the instance's own
        // definition ID. If the lookup fails or the ID is not numeric, the call returns null even
        // when processDefId was given.
        if (processInstId != null && !processInstId.equals("null")) {
            WFProcessInst process = null;
            try {
                process = ServiceClientManager.getProcessInstManager()
                        .queryProcessInstDetail(Long.parseLong(processInstId));
            } catch (WFServiceException e) {
                if (log.isWarnEnabled()) {
                    log.warn(null, e);
                }
            } catch (NumberFormatException e) {
                if (log.isWarnEnabled()) {
                    log.warn(null, e);
                }
            }
            if (process == null) {
                return null;
            }
            processDefId = String.valueOf(process.getProcessDefID());
        }
        IWFDefinitionQueryManager defManager = ServiceClientManager.getDefinitionQueryManager();
        List<WFParticipant> temps = null;
        try {
            // On a service error temps stays null and the method carries on to the filtering step.
            temps = defManager.getActivityParticipants(Long.parseLong(processDefId), activityDefId,
                    flatToLeave);
        } catch (WFServiceException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        }
        // Without a filter the raw result is returned, which may be null.
        if (selectTypes == null || selectTypes.equals("null")) {
            return temps;
        } else {
            List<String> tokens = new ArrayList<String> ();
            // selectTypes is a comma list of type codes, and a participant is kept only when
            // getTypeCode() equals one of them exactly. For example, "person,role" keeps persons
            // and roles and drops everything else.
            StringTokenizer st = new StringTokenizer(selectTypes, ",");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                tokens.add(token);
            }
            List<WFParticipant> results = new ArrayList<WFParticipant> ();
            // Once a filter is given, a missing result becomes an empty list instead of null.
            if (temps == null) {
                return results;
            }
            Iterator iterator = temps.iterator();
            WFParticipant participant = null;
            while (iterator.hasNext()) {
                participant = (WFParticipant) iterator.next();
                // Null entries in the service result are skipped instead of causing an exception.
                if (participant != null) {
                    if (tokens.contains(participant.getTypeCode())) {
                        results.add(participant);
                    }
                }
            }
            return results;
        }
    }

    /**
     * 返回参与者类型Map
     */
    private Map<String, ParticipantType> getParticipantTypeMap() {
        // Each call queries the service afresh; if two types share a code, the later one replaces
        // the earlier in the map.
        List<ParticipantType> ptl = ServiceClientManager.getOMService().getParticipantTypes();
        Map<String, ParticipantType> allParticipantType = new HashMap<String, ParticipantType> ();
        for (ParticipantType parType : ptl) {
            allParticipantType.put(parType.getCode(), parType);
        }
        return allParticipantType;
    }

    /**
     * 返回所有联合类型
     */
    @Bizlet("")
    public List<ParticipantType> getJointParticipantTypes() {
        // Iterating a HashMap means the returned joint types follow hash order, not the order from
        // getParticipantTypes.
        Map<String, ParticipantType> allParticipantType = this.getParticipantTypeMap();
        List<ParticipantType> jointParticipantTypes = new ArrayList<ParticipantType> ();
        Set<Map.Entry<String, ParticipantType>> params = allParticipantType.entrySet();
        for (Map.Entry<String, ParticipantType> entry : params) {
            ParticipantType parType = entry.getValue();
            if (parType.isJointParticipantType()) {
                jointParticipantTypes.add(parType);
            }
        }
        return jointParticipantTypes;
    }

    /**
     * 获得联合类型的类型实例
     */
    @Bizlet("")
    public Map<String, List<ParticipantType>> getJointTypeParticipant() {
        Map<String, List<ParticipantType>> jointTypeParticipant = new HashMap<String, List<ParticipantType>> ();
        Map<String, ParticipantType> allParticipantType = this.getParticipantTypeMap();
        // This call builds the map a second time, so getParticipantTypes is queried twice per
        // invocation.
        List<ParticipantType> jointParticipantTypes = this.getJointParticipantTypes();
        for (ParticipantType parType : jointParticipantTypes) {
            String parCode = parType.getCode();
            List<String> jointTypeCodeList = parType.getJointTypeCodeList();
            List<ParticipantType> list = new ArrayList<ParticipantType> ();
            // A joint type with a null code list gets no map entry, while an empty code list gets
            // an entry holding an empty list.
            if (jointTypeCodeList != null) {
                for (String code : jointTypeCodeList) {
                    // A member code missing from the map adds null to the list, since HashMap.get
                    // returns null for an absent key.
                    ParticipantType participantType = allParticipantType.get(code);
                    list.add(participantType);
                }
                jointTypeParticipant.put(parCode, list);
            }
        }
        return jointTypeParticipant;
    }

}
