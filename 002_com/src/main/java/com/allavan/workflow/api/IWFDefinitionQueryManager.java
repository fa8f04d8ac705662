/*
 * Declares the query contract for workflow definitions: packages, process catalogs, process
 * definitions, activities, transitions, participants, business resources, forms and calendar IDs.
 * Most queries come in pairs. One form returns typed data classes such as WFProcessDefine or
 * WFActivityDefine. Its twin carries the 4SDO suffix, returns commonj.sdo DataObject values, and
 * takes paging as a DataObject instead of a PageCond. A process definition is addressed either by
 * a long ID or by a package ID string plus a process name. Every method declares the checked
 * WFServiceException, so each call site must catch or rethrow it.
 */
package com.allavan.workflow.api;

import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.data.WFBizResource;
import com.allavan.workflow.data.WFBusinessCatalog;
import com.allavan.workflow.data.WFConnector;
import com.allavan.workflow.data.WFForm;
import com.allavan.workflow.data.WFPackage;
import com.allavan.workflow.data.WFProcessCatalog;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;

public abstract interface IWFDefinitionQueryManager {

	public abstract List<WFPackage> getPackageList() throws WFServiceException;

	public abstract DataObject[] getPackageList4SDO() throws WFServiceException;

	public abstract List<WFProcessCatalog> queryProcessCatalogsByPkgID(String pkgId)
			throws WFServiceException;

	public abstract DataObject[] queryProcessCatalogsByPkgID4SDO(String pkgId)
			throws WFServiceException;

	/**
	 * Paged form of the package lookup; the overload below takes only the package ID and no
	 * PageCond.
	 */
	public abstract List<WFProcessDefine> queryProcessesByPkgID(String pkgId,
			PageCond pageCond) throws WFServiceException;

	/**
	 * SDO twin of the paged lookup: both the paging condition and the results travel as DataObject
	 * values.
	 */
	public abstract DataObject[] queryProcessesByPkgID4SDO(String pkgId,
			DataObject pageCond) throws WFServiceException;

	public abstract List<WFProcessDefine> queryProcessesByPkgID(String pkgId)
			throws WFServiceException;

	public abstract DataObject[] queryProcessesByPkgID4SDO(String pkgId)
			throws WFServiceException;

	/**
	 * Single-result lookup keyed by the long ID; queryProcessByID4SDO returns the same kind of
	 * lookup as one DataObject.
	 */
	public abstract WFProcessDefine queryProcessByID(long processId)
			throws WFServiceException;

	public abstract List<WFProcessDefine> queryProcessesByName(String pkgId,
			String processName, PageCond pageCond) throws WFServiceException;

	public abstract DataObject[] queryProcessesByName4SDO(String pkgId,
			String processName, DataObject pageCond) throws WFServiceException;

	/**
	 * Unlike the paged overload above, this form needs neither a package ID nor a PageCond, only
	 * the name string.
	 */
	public abstract List<WFProcessDefine> queryProcessesByName(
			String processName) throws WFServiceException;

	public abstract List<WFProcessDefine> queryPublishedProcesses(
			PageCond pageCond) throws WFServiceException;

	public abstract DataObject[] queryPublishedProcesses4SDO(DataObject pageCond)
			throws WFServiceException;

	/**
	 * Answers with a plain boolean for a package ID, so a caller can test before running one of
	 * the list queries.
	 */
	public abstract boolean hasPublishedProcess(String pkgId)
			throws WFServiceException;

	/**
	 * Activities are addressed by the long process ID plus a string activity ID; the
	 * previous-activity queries below use the same key.
	 */
	public abstract List<WFActivityDefine> queryNextActivities(long processId,
			String activityId) throws WFServiceException;

	public abstract DataObject[] queryNextActivities4SDO(long processId,
			String activityId) throws WFServiceException;

	public abstract List<WFActivityDefine> queryPreviousActivities(
			long processId, String activityId) throws WFServiceException;

	public abstract DataObject[] queryPreviousActivities4SDO(long processId,
			String activityId) throws WFServiceException;

	public abstract List<WFActivityDefine> queryActivitiesOfProcess(
			long processId) throws WFServiceException;

	public abstract DataObject[] queryActivitiesOfProcess4SDO(long processId)
			throws WFServiceException;

	/**
	 * Shares the process ID and activity ID key with getActivity, plus the isNode flag, and
	 * returns WFParticipant objects rather than activity definitions.
	 */
	public abstract List<WFParticipant> getActivityParticipants(long processId,
			String activityId, boolean isNode) throws WFServiceException;

	public abstract DataObject[] getActivityParticipants4SDO(long processId,
			String activityId, boolean isNode) throws WFServiceException;

	public abstract WFActivityDefine getActivity(long processId,
			String activityId) throws WFServiceException;

	public abstract DataObject getActivity4SDO(long processId, String activityId)
			throws WFServiceException;

	/**
	 * Returns a String rather than a WFProcessDefine; the overload below reaches the same result
	 * type through a package ID and process name.
	 */
	public abstract String getProcess(long processId) throws WFServiceException;

	public abstract String getProcess(String pkgId, String processName)
			throws WFServiceException;

	/**
	 * queryNextTransition is overloaded on its key, either package ID plus process name or a long
	 * ID plus activity ID; each key has a List of WFConnector form and a DataObject array form.
	 */
	public abstract DataObject[] queryNextTransition4SDO(String pkgId,
			String processName) throws WFServiceException;

	public abstract DataObject[] queryNextTransition4SDO(long processId,
			String activityId) throws WFServiceException;

	public abstract List<WFConnector> queryNextTransition(String pkgId,
			String processName) throws WFServiceException;

	public abstract List<WFConnector> queryNextTransition(long processInstId,
			String activityId) throws WFServiceException;

	public abstract DataObject[] queryProcessesByName4SDO(String processName)
			throws WFServiceException;

	public abstract DataObject queryProcessByID4SDO(long processId)
			throws WFServiceException;

	public abstract List<WFProcessDefine> queryProcessesByBizCatalogUUID(
			String catalogUUID, PageCond pageCond) throws WFServiceException;

	public abstract DataObject[] queryProcessesByBizCatalogUUID4SDO(
			String catalogUUID, DataObject pageCond) throws WFServiceException;

	public abstract String getExtendAttribute(long processId, String attributeName)
			throws WFServiceException;

	/**
	 * Extends the catalog query with personId, permissionType and the isContain flag, all placed
	 * ahead of the paging condition.
	 */
	public abstract List<WFProcessDefine> queryProcessesByBizCatalogUUIDWithPermission(
			String catalogUUID, String personId, String permissionType,
			boolean isContain, PageCond pageCond) throws WFServiceException;

	public abstract DataObject[] queryProcessesByBizCatalogUUIDWithPermission4SDO(
			String catalogUUID, String personId, String permissionType,
			boolean isContain, DataObject pageCond) throws WFServiceException;

	/**
	 * Returns a single WFBizResource; queryActivityAllBizResource below returns a list for the
	 * same process and activity key.
	 */
	public abstract WFBizResource queryActivityBizResource(long processId,
			String activityId) throws WFServiceException;

	public abstract List<WFBizResource> queryActivityAllBizResource(
			long processId, String activityId) throws WFServiceException;

	public abstract String queryActivitySubProcessDefName(long processDefId,
			String activityId) throws WFServiceException;

	public abstract WFBusinessCatalog queryProcessBizCatalog(long processId)
			throws WFServiceException;

	/**
	 * Keyed by a long parameter named processInstId, not a definition ID; the XPath lookup below
	 * takes one variable name from the same key.
	 */
	public abstract List<String> getProcessRefBizVars(long processInstId)
			throws WFServiceException;

	public abstract String getProcessRefBizVarXPathByName(long processInstId,
			String variable) throws WFServiceException;
	
	public abstract WFForm getActivityForm(long processDefId,
			String activityId) throws WFServiceException;
	
	/**
	 * Both calendar lookups return the ID as a String, one for the whole process and one for a
	 * single activity.
	 */
	public abstract String queryProcessTimeLimitCalendarID(long processId) throws WFServiceException;

	public abstract String queryActivityTimeLimitCalendarID(long processId, String activityId) throws WFServiceException;

}
