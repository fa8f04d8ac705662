/* Stand-in for the workflow engine: the DefinitionManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.data.WFForm;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.FormField;
import com.peldelia.workflow.model.definition.Participant;
import com.peldelia.workflow.model.definition.Transition;
import com.peldelia.workflow.model.definition.WFValidateResponse;
import com.peldelia.workflow.model.definition.biz.BizResource;
import com.peldelia.workflow.service.das.QueryFilter;
import com.peldelia.workflow.service.das.model.entities.WFPackageInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import java.util.List;

public interface DefinitionManager {
	WFProcessDefineInternal[] commonQueryProcDefines(WFSessionHandle handle, QueryFilter qf, PageCond pageCond) throws WFServiceException;
	int deleteProcDefineByID(WFSessionHandle handle, long processDefID, boolean isDelProcessInst) throws WFServiceException, WFReasonableException;
	long deleteProcDefinesByDefName(WFSessionHandle handle, String processDefName, boolean isDelProcessInst) throws WFServiceException;
	String deployProcess(WFSessionHandle handle, String xmlString, String packageID, String packageName, String processDefName, String version, String versionDesc, boolean arg7 , boolean publish, boolean isdefault) throws WFServiceException;
	String deployProcess(WFSessionHandle handle, String xmlString, String packageID, String packageName, String processDefName, String version, String versionDesc, boolean arg7 , boolean publish, boolean isdefault, String catalogUUID) throws WFServiceException;
	WFForm getActForm(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException;
	List<FormField> getActFormfields(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException;
	String getActSubProcess(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException;
	List<BizResource> getActivityAllBizResources(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException;
	BizResource getActivityBizResources(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException;
	WFActivityDefine getActivityDefine(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException;
	List<Participant> getActivityParticipant(WFSessionHandle handle, long processDefID, String processDefName, String activityDefID, boolean flatToLeaf) throws WFServiceException;
	String getExtendAttribute(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException;
	String getLastestVersion(WFSessionHandle handle, String processDefName) throws WFServiceException;
	String getProcessDefinition(WFSessionHandle handle, String procDefName, String version) throws WFServiceException;
	String getProcessDefinition(WFSessionHandle handle, long processDefID) throws WFServiceException;
	List<FormField> getProcessFormfields(WFSessionHandle handle, long processDefID) throws WFServiceException;
	WFPackageInternal[] getWFPackageList(WFSessionHandle handle) throws WFServiceException;
	Activity[] queryActivitiesOfProcess(WFSessionHandle handle, long processDefID) throws WFServiceException;
	Activity[] queryNextActivities(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException;
	List<Transition> queryNextTransitions(WFSessionHandle handle, String processDefName, String activityDefID) throws WFServiceException;
	List<Transition> queryNextTransitions(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException;
	Activity[] queryPreviousActivities(WFSessionHandle handle, long processDefID, String activityDefID) throws WFServiceException;
	WFProcessDefineInternal queryProcDefineByID(WFSessionHandle handle, long processDefID) throws WFServiceException;
	WFProcessDefineInternal[] queryProcDefinesByCatalogUUID(WFSessionHandle handle, String catalogUUID, PageCond pageCond) throws WFServiceException;
	List<WFProcessDefineInternal> queryProcDefinesByCatalogUUIDs(WFSessionHandle handle, String[] catalogArray, PageCond pageCond) throws WFServiceException;
	WFProcessDefineInternal[] queryProcDefinesByName(WFSessionHandle handle, String processDefName, String state, PageCond pageCond) throws WFServiceException;
	WFProcessDefineInternal[] queryProcDefinesByPkgID(WFSessionHandle handle, String packageID, PageCond pageCond) throws WFServiceException;
	void refreshBizResourceCache(WFSessionHandle handle, String bizResourceUUID) throws WFServiceException;
	void refreshProcessDefCache(WFSessionHandle handle, long procDefID) throws WFServiceException;
	WFValidateResponse saveProcess(WFSessionHandle handle, long processDefID, String xmlString) throws WFServiceException;
	void updateProcessCatalog(WFSessionHandle handle, long procDefID, String catalogUUID) throws WFServiceException;
	WFValidateResponse validateProcessString(WFSessionHandle handle, String xmlString) throws WFServiceException;
}
