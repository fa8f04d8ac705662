/*
 * Answers read-only questions about stored workflow definitions: processes, packages, activities,
 * transitions, participants, business resources, catalogs and time-limit calendars. Most methods
 * open a session handle, label it with their own name, query the engine's definition or publish
 * manager, and convert internal objects into public beans or SDO DataObjects. Any Throwable is
 * rethrown as WFServiceException with code 21010004, and the handle is disconnected in finally.
 * The 4SDO paged queries pass paging state back through the caller's DataObject and attach it to
 * the first result under "_pageCond". The catalog-summary methods call countProcessDefine,
 * getLastVersionSign and getPublishedVersionSign, each of which opens its own session. The
 * business-variable lookups skip the session and read the cached definition instead.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IBPSBusinessCatalogManager;
import com.allavan.workflow.api.IWFDefinitionQueryManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.data.WFBizResource;
import com.allavan.workflow.data.WFBusinessCatalog;
import com.allavan.workflow.data.WFConnector;
import com.allavan.workflow.data.WFForm;
import com.allavan.workflow.data.WFPackage;
import com.allavan.workflow.data.WFProcessCatalog;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.helper.ResultList;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.workflow.api.DefinationCatcheService;
import com.peldelia.workflow.api.DefinationParserService;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalog4PermManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalogManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCatalog4PermManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCatalogManager;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.model.consts.BizConst;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.Participant;
import com.peldelia.workflow.model.definition.TimeLimitInfo;
import com.peldelia.workflow.model.definition.Transition;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.model.definition.biz.BizResource;
import com.peldelia.workflow.model.definition.biz.BizVariable;
import com.peldelia.workflow.service.bizresource.das.IBizResourceDataAccessService;
import com.peldelia.workflow.service.bizresource.das.model.entities.WFBizVarInst;
import com.peldelia.workflow.service.das.model.entities.WFPackageInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.service.framework.WFServiceFactory;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds no fields, so every call works only with the handle it opens itself and the objects the
 * engine hands back.
 */
public class WFDefinitionQueryManager implements IWFDefinitionQueryManager {

	/**
	 * Returns the stored definition of one process as text, exactly as the definition manager
	 * gives it, with no parsing or conversion. Every engine call in this class uses the same
	 * frame: open a handle, label it, query, then disconnect in finally whether the query
	 * succeeded or threw.
	 */
	public String getProcess(long procDefID) throws WFServiceException {

		// Declared outside the try so the finally block can still reach it after any failure.
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			// The label is the public method name, and the catch block reports the same name as
			// the failing operation.
			handle.setMethodName("getProcess");

			String procDefStr = EngineService.getDefinitionManager().getProcessDefinition(handle, procDefID);

			return procDefStr;
		} catch (Throwable e) {
			// Catching Throwable means runtime exceptions and errors also reach the caller as a
			// WFServiceException with code 21010004, with the original kept as the cause.
			throw new WFServiceException(21010004, "getProcess", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Same lookup keyed by process name and version string instead of the numeric ID. It shares
	 * the getProcess label and error name with the ID overload.
	 */
	public String getProcess(String procDefName, String version) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getProcess");

			String procDefStr = EngineService.getDefinitionManager().getProcessDefinition(handle, procDefName, version);

			return procDefStr;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getProcess", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	public List<WFPackage> getPackageList() throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getPackageList");

			List<WFPackage> packageList = new ArrayList<WFPackage>();
			WFPackageInternal[] pkglist = EngineService.getDefinitionManager().getWFPackageList(handle);
			for (int i = 0; i < pkglist.length; i++) {
				// ArrayList add(i, …) with i equal to the current size is a plain append, so the
				// list keeps the engine's package order. Each WFPackage comes from the internal
				// entry's getUserObject.
				packageList.add(i, pkglist[i].getUserObject());
			}
			return packageList;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getPackageList", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Lists the activities that directly follow activityDefID in the given definition, as public
	 * beans in engine order. Unlike queryActivitiesOfProcess, these beans are not stamped with
	 * processDefID.
	 */
	public List<WFActivityDefine> queryNextActivities(long processDefID, String activityDefID)
			throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextActivities");

			List<WFActivityDefine> actsnext = new LinkedList<WFActivityDefine>();

			Activity[] actinternal = EngineService.getDefinitionManager().queryNextActivities(handle, processDefID,
					activityDefID);

			for (int i = 0; i < actinternal.length; i++) {
				actsnext.add(i, actinternal[i].getUserBean());
			}
			return actsnext;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryNextActivities", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Builds one summary per distinct process name in a package. The fetch runs under its own
	 * handle, which is closed before summarising, because each summary then calls three public
	 * methods here that each open and close a fresh handle. For a package holding A v1, A v2 and B
	 * v1 the loop makes two catalogs, so 1 + 2×3 = 7 engine sessions in all.
	 */
	public List<WFProcessCatalog> queryProcessCatalogsByPkgID(String packageID) throws WFServiceException {

		WFSessionHandle handle = null;
		List<WFProcessCatalog> processDefineList = new ArrayList<WFProcessCatalog>();
		// Declared before the try so the rows fetched inside it stay usable after the handle has
		// been released.
		WFProcessDefineInternal[] processdefs = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessCatalogsByPkgID");
			// 取出所有的值
			processdefs = EngineService.getDefinitionManager().queryProcDefinesByPkgID(handle, packageID,
					new PageCond(Integer.MAX_VALUE));
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessCatalogsByPkgID", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}

		// 筛选处理
		HashMap<String, WFProcessCatalog> map = new HashMap<String, WFProcessCatalog>();
		// The map is keyed on process name, so the first version met supplies the package ID,
		// package name and Chinese name, and later versions of the same name are skipped. The
		// count and version signs come from fresh engine queries by name, not from these rows.
		for (int i = 0; i < processdefs.length; i++) {
			String procDefName = processdefs[i].getProcessDefName();
			if (!map.containsKey(procDefName)) {
				WFProcessCatalog processCatalog = new WFProcessCatalog();
				processCatalog.setPackageID(processdefs[i].getPackageID());
				processCatalog.setPackageName(processdefs[i].getPackageName());
				processCatalog.setProcessChName(processdefs[i].getProcessChName());
				processCatalog.setProcessDefName(processdefs[i].getProcessDefName());
				// These three calls sit outside the try, so any WFServiceException they raise goes
				// straight to the caller instead of being rewrapped under this method's name.
				processCatalog.setProcessCount(countProcessDefine(procDefName));
				processCatalog.setLastVersion(getLastVersionSign(procDefName));
				processCatalog.setPublishedVersion(getPublishedVersionSign(procDefName));
				map.put(procDefName, processCatalog);
			}
		}

		// 填充List
		if (map.size() > 0) {
			// HashMap values come back in no defined order, so this list need not follow package
			// order. queryProcessCatalogsByPkgID4SDO keeps first-seen order instead.
			Collection<WFProcessCatalog> values = map.values();
			for (WFProcessCatalog catalog : values) {
				processDefineList.add(catalog);
			}
		}

		return processDefineList;
	}

	/**
	 * Counts every version of a process name by asking for state "all" with the Integer.MAX_VALUE
	 * page condition and taking the array length. A null array counts as 0, so a name with no
	 * definitions gives 0 rather than an error.
	 */
	public int countProcessDefine(String processDefName) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("countProcessDefine");

			WFProcessDefineInternal[] processDefineInternals = EngineService.getDefinitionManager()
					.queryProcDefinesByName(handle, processDefName, "all", new PageCond(Integer.MAX_VALUE));

			if (processDefineInternals == null) {
				return 0;
			}
			return processDefineInternals.length;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "countProcessDefine", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Returns the engine's latest version sign for the name, passed through unchanged.
	 */
	public String getLastVersionSign(String processDefName) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getLastVersionSign");

			return EngineService.getDefinitionManager().getLastestVersion(handle, processDefName);
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getLastVersionSign", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Looks up the published definition for the name and returns its version sign, or null when
	 * nothing under that name is published.
	 */
	public String getPublishedVersionSign(String processDefName) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getPublishedVersionSign");

			WFProcessDefineInternal processDefineList = EngineService.getProcPublishManager().queryPublishedProcessDefine(
					handle, processDefName);

			if (processDefineList == null) {
				return null;
			}
			return processDefineList.getVersionSign();
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getPublishedVersionSign", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * The participant query needs both the numeric ID and the process name, so the definition is
	 * loaded first just to read its name. flatToLeaf is passed through as is, and participants are
	 * converted with getUserObject in engine order.
	 */
	public List<WFParticipant> getActivityParticipants(long processDefID, String activityDefID, boolean flatToLeaf)
			throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getActivityParticipants");

			List<WFParticipant> wfpt = new LinkedList<WFParticipant>();

			WFProcessDefineInternal processdef = EngineService.getDefinitionManager().queryProcDefineByID(handle,
					processDefID);

			if (processdef == null) {
				// This is thrown inside the try, so the caller gets it wrapped once more in a
				// WFServiceException with code 21010004, with this message as the cause.
				// queryProcessByID instead returns null for the same missing ID.
				throw new WFServiceException(" Can't find process define object by ID: " + processDefID);
			}

			List<Participant> wfpts = EngineService.getDefinitionManager().getActivityParticipant(handle, processDefID,
					processdef.getProcessDefName(), activityDefID, flatToLeaf);

			for (int i = 0; i < wfpts.size(); i++) {
				wfpt.add(wfpts.get(i).getUserObject());
			}
			return wfpt;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getActivityParticipants", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Returns the engine's activity bean as is; processDefId is not stamped on it.
	 */
	public WFActivityDefine getActivity(long processDefID, String activityDefID) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getActivity");

			WFActivityDefine wfactdef = EngineService.getDefinitionManager().getActivityDefine(handle,
					processDefID, activityDefID);

			return wfactdef;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getActivity", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Returns the publish manager's yes-or-no answer on whether any published definition exists
	 * under this name.
	 */
	public boolean hasPublishedProcess(String processDefName) throws WFServiceException {

		boolean isHasPub = false;
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("hasPublishedProcess");

			isHasPub = EngineService.getProcPublishManager().isHasPublishedProcessDefine(handle, processDefName);
			return isHasPub;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "hasPublishedProcess", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Fetches every activity of a definition and writes the requested processDefID into each bean
	 * before adding it, so every element carries the ID the caller asked for.
	 * queryActivitiesOfProcess4SDO does the same on DataObjects.
	 */
	public List<WFActivityDefine> queryActivitiesOfProcess(long processDefID) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryActivitiesOfProcess");

			List<WFActivityDefine> acts = new LinkedList<WFActivityDefine>();

			Activity[] actinternal = EngineService.getDefinitionManager().queryActivitiesOfProcess(handle, processDefID);
			for (int i = 0; i < actinternal.length; i++) {
				WFActivityDefine userBean = actinternal[i].getUserBean();
				userBean.setProcessDefId(processDefID);
				acts.add(i, userBean);
			}
			return acts;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryActivitiesOfProcess", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Mirror of queryNextActivities for the activities that lead into activityDefID. The beans are
	 * returned without processDefId stamping.
	 */
	public List<WFActivityDefine> queryPreviousActivities(long processDefID, String activityDefID)
			throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryPreviousActivities");

			List<WFActivityDefine> actsprevious = new LinkedList<WFActivityDefine>();

			Activity[] actinternal = EngineService.getDefinitionManager().queryPreviousActivities(handle, processDefID,
					activityDefID);

			for (int i = 0; i < actinternal.length; i++) {
				actsprevious.add(i, actinternal[i].getUserBean());
			}
			return actsprevious;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryPreviousActivities", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Returns null rather than throwing when the ID matches no definition.
	 */
	public WFProcessDefine queryProcessByID(long processDefID) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessByID");

			WFProcessDefineInternal processdef = EngineService.getDefinitionManager().queryProcDefineByID(handle,
					processDefID);

			return processdef != null ? processdef.getUserObject() : null;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessByID", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Arguments are checked before any session opens. These checks throw outside the try, so they
	 * reach the caller with their plain message and no 21010004 code. State must equal "all",
	 * "published" or "unpublished" exactly; equals is case sensitive, so "Published" fails.
	 */
	public List<WFProcessDefine> queryProcessesByName(String processDefName, String state, PageCond pageCond)
			throws WFServiceException {

		if (StringUtil.isNullOrBlank(processDefName)) {
			throw new WFServiceException("processDefName is null or blank");
		}
		if (StringUtil.isNullOrBlank(state)) {
			throw new WFServiceException("state is null or blank");
		}

		if (!(state.equals("all") || state.equals("published") || state.equals("unpublished"))) {
			throw new WFServiceException("state not equals all , published or unpublished");
		}

		WFSessionHandle handle = null;
		// Defaulting happens before the session opens, so both the engine and ResultList receive a
		// non-null page condition.
		if (pageCond == null) {
			pageCond = new PageCond(Integer.MAX_VALUE);
		}
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByName");

			List<WFProcessDefine> wfdef = new LinkedList<WFProcessDefine>();

			WFProcessDefineInternal[] processdefs = EngineService.getDefinitionManager().queryProcDefinesByName(handle,
					processDefName, state, pageCond);

			for (int i = 0; i < processdefs.length; i++) {
				wfdef.add(i, processdefs[i].getUserObject());
			}

			// ResultList pairs the converted rows with the same PageCond object the engine query
			// used.
			return new ResultList<WFProcessDefine>(wfdef, pageCond);
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessesByName", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Paged listing of every definition in a package, converted with getUserObject. Unlike the
	 * name in queryProcessesByName, the package ID is not checked before querying.
	 */
	public List<WFProcessDefine> queryProcessesByPkgID(String packageID, PageCond pageCond) throws WFServiceException {

		List<WFProcessDefine> wfdef = new LinkedList<WFProcessDefine>();
		WFSessionHandle handle = null;

		if (pageCond == null) {
			pageCond = new PageCond(Integer.MAX_VALUE);
		}

		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByPkgID");

			WFProcessDefineInternal[] processdefs = EngineService.getDefinitionManager().queryProcDefinesByPkgID(handle,
					packageID, pageCond);
			for (int i = 0; i < processdefs.length; i++) {
				wfdef.add(i, processdefs[i].getUserObject());
			}
			return new ResultList<WFProcessDefine>(wfdef, pageCond);
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessesByPkgID", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Same engine call and conversion as queryProcessesByBizCatalogUUID: a catalog UUID plus an
	 * optional page condition, with null replaced by the Integer.MAX_VALUE one.
	 */
	public List<WFProcessDefine> queryProcDefinesByCatalogUUID(String catalogUUID, PageCond pageCond)
			throws WFServiceException {

		List<WFProcessDefine> wfdef = new LinkedList<WFProcessDefine>();
		WFSessionHandle handle = null;

		if (pageCond == null) {
			pageCond = new PageCond(Integer.MAX_VALUE);
		}

		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByPkgID");

			WFProcessDefineInternal[] processdefs = EngineService.getDefinitionManager()
					.queryProcDefinesByCatalogUUID(handle, catalogUUID, pageCond);
			for (int i = 0; i < processdefs.length; i++) {
				wfdef.add(i, processdefs[i].getUserObject());
			}
			return new ResultList<WFProcessDefine>(wfdef, pageCond);
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessesByPkgID", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Here the page condition is defaulted inside the try. The ResultList is built after finally,
	 * once the handle is released, from a list filled before that point.
	 */
	public List<WFProcessDefine> queryPublishedProcesses(PageCond pageCond) throws WFServiceException {

		List<WFProcessDefine> wfProcessDefs = new ArrayList<WFProcessDefine>();
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryPublishedProcesses");

			if (pageCond == null) {
				pageCond = new PageCond(Integer.MAX_VALUE);
			}
			WFProcessDefineInternal[] wfProcessDefInternals = EngineService.getProcPublishManager()
					.queryPublishedProcessDefines(handle, pageCond);
			for (int i = 0; i < wfProcessDefInternals.length; i++) {
				wfProcessDefs.add(wfProcessDefInternals[i].getUserObject());
			}
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryPublishedProcesses", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
		return new ResultList<WFProcessDefine>(wfProcessDefs, pageCond);
	}

	/**
	 * Unpaged overload that forwards with a fresh Integer.MAX_VALUE page condition.
	 */
	public List<WFProcessDefine> queryProcessesByPkgID(String packageID) throws WFServiceException {

		return queryProcessesByPkgID(packageID, new PageCond(Integer.MAX_VALUE));
	}

	public List<WFProcessDefine> queryProcessesByName(String processDefName) throws WFServiceException {

		// Passing "all" means the state checks in the paged overload always pass. A null or blank
		// name is still rejected there, unwrapped.
		List<WFProcessDefine> result = queryProcessesByName(processDefName, "all", new PageCond(Integer.MAX_VALUE));

		return result;
	}

	/**
	 * Same steps as getActivityParticipants, but each participant is returned as its SDO
	 * DataObject, in an array sized to the engine's list.
	 */
	public DataObject[] getActivityParticipants4SDO(long processDefID, String activityDefID, boolean flatToLeaf)
			throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getActivityParticipants4SDO");

			WFProcessDefineInternal processdef = EngineService.getDefinitionManager().queryProcDefineByID(handle,
					processDefID);

			if (processdef == null) {
				throw new WFServiceException("Can't find process define by ID : " + processDefID);
			}

			List<Participant> wfpts = EngineService.getDefinitionManager().getActivityParticipant(handle, processDefID,
					processdef.getProcessDefName(), activityDefID, flatToLeaf);

			DataObject[] datas = new DataObject[wfpts.size()];
			for (int i = 0; i < wfpts.size(); i++) {
				datas[i] = wfpts.get(i).getDataObject();
			}
			return datas;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getActivityParticipants4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Instead of asking the engine for one activity, this loads every activity of the definition
	 * and scans them. It returns the first whose ID equals activityDefID, or null if none does. A
	 * null activityDefID makes the equals call throw inside the try, so it surfaces as
	 * WFServiceException.
	 */
	public DataObject getActivity4SDO(long processDefID, String activityDefID) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getActivity4SDO");
			DataObject wfactdef = null;
			Activity[] processacts = EngineService.getDefinitionManager().queryActivitiesOfProcess(handle, processDefID);

			for (int i = 0; i < processacts.length; i++) {
				if (activityDefID.equals(processacts[i].getId())) {
					wfactdef = processacts[i].getDataObject();
					return wfactdef;
				}
			}
			return wfactdef;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getActivity4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * SDO counterpart of getPackageList: the array is sized from the engine's package array and
	 * filled with convert2DataObject in the same order.
	 */
	public DataObject[] getPackageList4SDO() throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getPackageList4SDO");

			WFPackageInternal[] pkglist = EngineService.getDefinitionManager().getWFPackageList(handle);

			DataObject[] datas = new DataObject[pkglist.length];

			for (int i = 0; i < datas.length; i++) {
				datas[i] = pkglist[i].convert2DataObject();
			}
			return datas;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getPackageList4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Each activity DataObject gets a long property "processDefID" set to the requested ID before
	 * it is returned.
	 */
	public DataObject[] queryActivitiesOfProcess4SDO(long processDefID) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryActivitiesOfProcess4SDO");

			Activity[] actinternal = EngineService.getDefinitionManager().queryActivitiesOfProcess(handle, processDefID);

			DataObject[] acts = new DataObject[actinternal.length];

			for (int i = 0; i < actinternal.length; i++) {
				acts[i] = actinternal[i].getDataObject();
				acts[i].setLong("processDefID", processDefID);
			}
			return acts;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryActivitiesOfProcess4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Next activities as DataObjects. Unlike the bean version, each one is stamped with
	 * "processDefID".
	 */
	public DataObject[] queryNextActivities4SDO(long processDefID, String activityDefID) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextActivities4SDO");

			Activity[] actinternal = EngineService.getDefinitionManager().queryNextActivities(handle, processDefID,
					activityDefID);

			DataObject[] datas = new DataObject[actinternal.length];

			for (int i = 0; i < actinternal.length; i++) {
				datas[i] = actinternal[i].getDataObject();
				datas[i].setLong("processDefID", processDefID);
			}
			return datas;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryNextActivities4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Previous activities as DataObjects, stamped with "processDefID" the same way.
	 */
	public DataObject[] queryPreviousActivities4SDO(long processDefID, String activityDefID) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryPreviousActivities4SDO");

			Activity[] actinternal = EngineService.getDefinitionManager().queryPreviousActivities(handle, processDefID,
					activityDefID);

			DataObject[] datas = new DataObject[actinternal.length];

			for (int i = 0; i < actinternal.length; i++) {
				datas[i] = actinternal[i].getDataObject();
				datas[i].setLong("processDefID", processDefID);
			}
			return datas;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryPreviousActivities4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * SDO paging works in three steps. First, build a PageCond from the caller's DataObject, or
	 * the Integer.MAX_VALUE one when it is null. Second, run the query on that PageCond. Third,
	 * call reSetPageCond with the caller's DataObject, only after the engine has used pc. The
	 * caller's DataObject is also set as "_pageCond" on the first result, so an empty result
	 * carries no paging data of its own.
	 */
	public DataObject[] queryProcessesByName4SDO(String processDefName, String state, DataObject pageCond)
			throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			// In this overload the argument checks sit inside the try, so a bad name or state
			// arrives wrapped with code 21010004, unlike in queryProcessesByName.
			if (StringUtil.isNullOrBlank(processDefName)) {
				throw new WFServiceException("processDefName is null or blank");
			}
			if (StringUtil.isNullOrBlank(state)) {
				throw new WFServiceException("state is null or blank");
			}

			if (!(state.equals("all") || state.equals("published") || state.equals("unpublished"))) {
				throw new WFServiceException("state not equals all , published or unpublished");
			}

			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByName4SDO");

			PageCond pc = new PageCond(Integer.MAX_VALUE);
			if (pageCond != null) {
				pc = new PageCond(pageCond);
			}

			WFProcessDefineInternal[] processdefs = EngineService.getDefinitionManager().queryProcDefinesByName(handle,
					processDefName, state, pc);
			pc.reSetPageCond(pageCond);
			DataObject[] wfdef = new DataObject[processdefs.length];
			for (int i = 0; i < processdefs.length; i++) {
				wfdef[i] = processdefs[i].convert2DataObject();
			}
			if (wfdef.length > 0) {
				wfdef[0].set("_pageCond", pageCond);
			}
			return wfdef;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessesByName4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Package listing with the same SDO paging steps as queryProcessesByName4SDO, but with no
	 * argument checks.
	 */
	public DataObject[] queryProcessesByPkgID4SDO(String packageID, DataObject pageCond) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByPkgID4SDO");

			PageCond pc = new PageCond(Integer.MAX_VALUE);
			if (pageCond != null) {
				pc = new PageCond(pageCond);
			}

			WFProcessDefineInternal[] processdefs = EngineService.getDefinitionManager().queryProcDefinesByPkgID(handle,
					packageID, pc);

			pc.reSetPageCond(pageCond);
			DataObject[] wfdef = new DataObject[processdefs.length];
			for (int i = 0; i < processdefs.length; i++) {
				wfdef[i] = processdefs[i].convert2DataObject();
			}
			if (wfdef.length > 0) {
				wfdef[0].set("_pageCond", pageCond);
			}
			return wfdef;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessesByPkgID4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Unpaged SDO listing: there is no reSetPageCond call and no "_pageCond" on the first element.
	 */
	public DataObject[] queryProcessesByPkgID4SDO(String packageID) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByPkgID4SDO");

			WFProcessDefineInternal[] processdefs = EngineService.getDefinitionManager().queryProcDefinesByPkgID(handle,
					packageID, new PageCond(Integer.MAX_VALUE));

			DataObject[] wfdef = new DataObject[processdefs.length];
			for (int i = 0; i < processdefs.length; i++) {
				wfdef[i] = processdefs[i].convert2DataObject();
			}
			return wfdef;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessesByPkgID4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * SDO form of queryProcessCatalogsByPkgID with two differences. The package name is not copied
	 * into the catalog. Results keep the order in which each name first appears, because the list
	 * is filled inside the loop and the map only filters repeats; rows A v1, B v1, A v2 give [A,
	 * B]. Each catalog still costs three extra engine sessions.
	 */
	public DataObject[] queryProcessCatalogsByPkgID4SDO(String packageID) throws WFServiceException {

		WFSessionHandle handle = null;
		List<WFProcessCatalog> processDefineList = new ArrayList<WFProcessCatalog>();
		WFProcessDefineInternal[] processdefs = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessCatalogsByPkgID4SDO");
			// 取出所有的值
			processdefs = EngineService.getDefinitionManager().queryProcDefinesByPkgID(handle, packageID,
					new PageCond(Integer.MAX_VALUE));
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessCatalogsByPkgID4SDO", e);

		} finally {
			WFBizletUtil.disConnect(handle);
		}

		// 组装流程目录
		HashMap<String, WFProcessCatalog> map = new HashMap<String, WFProcessCatalog>();
		// Same split as the bean version: the fetch is wrapped, while the per-name lookups run
		// after the handle is closed and raise their own exceptions unwrapped.
		for (int i = 0; i < processdefs.length; i++) {
			if (map.containsKey(processdefs[i].getProcessDefName())) {
				continue;
			}
			WFProcessCatalog processCatalog = new WFProcessCatalog();
			processCatalog.setPackageID(processdefs[i].getPackageID());
			processCatalog.setProcessChName(processdefs[i].getProcessChName());
			processCatalog.setProcessDefName(processdefs[i].getProcessDefName());
			processCatalog.setProcessCount(countProcessDefine(processdefs[i].getProcessDefName()));
			processCatalog.setLastVersion(getLastVersionSign(processdefs[i].getProcessDefName()));
			processCatalog.setPublishedVersion(getPublishedVersionSign(processdefs[i].getProcessDefName()));
			processDefineList.add(processCatalog);
			map.put(processdefs[i].getProcessDefName(), processCatalog);
		}

		DataObject[] datas = new DataObject[processDefineList.size()];
		for (int i = 0; i < datas.length; i++) {
			// Each catalog's getDataObject supplies the array element, in list order.
			datas[i] = processDefineList.get(i).getDataObject();
		}
		return datas;
	}

	/**
	 * Published definitions with the SDO paging steps. A null pageCond means the Integer.MAX_VALUE
	 * page, and a null value is set as "_pageCond" on the first result.
	 */
	public DataObject[] queryPublishedProcesses4SDO(DataObject pageCond) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryPublishedProcesses4SDO");

			PageCond pc = new PageCond(Integer.MAX_VALUE);
			if (pageCond != null) {
				pc = new PageCond(pageCond);
			}

			WFProcessDefineInternal[] wfProcessDefInternals = EngineService.getProcPublishManager()
					.queryPublishedProcessDefines(handle, pc);

			pc.reSetPageCond(pageCond);
			DataObject[] datas = new DataObject[wfProcessDefInternals.length];
			for (int i = 0; i < wfProcessDefInternals.length; i++) {
				datas[i] = wfProcessDefInternals[i].convert2DataObject();
			}
			if (datas.length > 0) {
				datas[0].set("_pageCond", pageCond);
			}
			return datas;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryPublishedProcesses4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Outgoing transitions of an activity, looked up by process name. They are converted with
	 * getUserObject into a list pre-sized to the engine's count.
	 */
	public List<WFConnector> queryNextTransition(String processName, String activityID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextTransition");
			List<Transition> transList = EngineService.getDefinitionManager()
					.queryNextTransitions(handle, processName, activityID);

			List<WFConnector> transRet = new ArrayList<WFConnector>(transList.size());
			for (Transition transition : transList) {
				transRet.add(transition.getUserObject());
			}
			return transRet;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryNextTransition", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Same as the name-keyed overload, but the definition is identified by numeric ID.
	 */
	public List<WFConnector> queryNextTransition(long processID, String activityID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextTransition");
			List<Transition> transList = EngineService.getDefinitionManager().queryNextTransitions(handle, processID,
					activityID);

			List<WFConnector> transRet = new ArrayList<WFConnector>(transList.size());
			for (Transition transition : transList) {
				transRet.add(transition.getUserObject());
			}
			return transRet;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryNextTransition", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * SDO form of the name-keyed transition query; the array is filled by index from the engine's
	 * list.
	 */
	public DataObject[] queryNextTransition4SDO(String processName, String activityID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextTransition4SDO");
			List<Transition> transList = EngineService.getDefinitionManager().queryNextTransitions(handle, processName,
					activityID);

			DataObject[] transRet = new DataObject[transList.size()];
			for (int i = 0; i < transList.size(); i++) {
				transRet[i] = transList.get(i).getDataObject();
			}
			return transRet;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryNextTransition4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * SDO form of the ID-keyed transition query, filled the same way.
	 */
	public DataObject[] queryNextTransition4SDO(long processID, String activityID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextTransition4SDO");
			List<Transition> transList = EngineService.getDefinitionManager().queryNextTransitions(handle, processID,
					activityID);

			DataObject[] transRet = new DataObject[transList.size()];
			for (int i = 0; i < transList.size(); i++) {
				transRet[i] = transList.get(i).getDataObject();
			}
			return transRet;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryNextTransition4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Unpaged SDO listing of every version of a name. The name check throws before the try, so it
	 * is not wrapped. If the engine returns null, this method returns null rather than an empty
	 * array, whereas countProcessDefine turns null into 0.
	 */
	public DataObject[] queryProcessesByName4SDO(String processDefName) throws WFServiceException {

		if (StringUtil.isNullOrBlank(processDefName)) {
			throw new WFServiceException("processDefName is null or blank");
		}

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByName4SDO");

			WFProcessDefineInternal[] processdefs = EngineService.getDefinitionManager().queryProcDefinesByName(handle,
					processDefName, "all", new PageCond(Integer.MAX_VALUE));
			DataObject[] ret = null;
			if (processdefs != null) {
				ret = new DataObject[processdefs.length];
				for (int i = 0; i < processdefs.length; i++) {
					WFProcessDefineInternal wfd = processdefs[i];

					ret[i] = wfd.convert2DataObject();
				}
			}
			return ret;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessesByName4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Returns null for an unknown ID, as queryProcessByID does.
	 */
	public DataObject queryProcessByID4SDO(long processDefID) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessByID4SDO");

			WFProcessDefineInternal processdef = EngineService.getDefinitionManager().queryProcDefineByID(handle,
					processDefID);

			return processdef != null ? processdef.convert2DataObject() : null;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessByID4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Paged listing of the definitions filed under one business catalog. It is also the
	 * direct-catalog step of queryProcessesByBizCatalogUUIDWithPermission.
	 */
	public List<WFProcessDefine> queryProcessesByBizCatalogUUID(String catalogUUID, PageCond pageCond)
			throws WFServiceException {

		List<WFProcessDefine> wfdef = new LinkedList<WFProcessDefine>();
		WFSessionHandle handle = null;

		if (pageCond == null) {
			pageCond = new PageCond(Integer.MAX_VALUE);
		}

		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByBizCatalogUUID");

			WFProcessDefineInternal[] processdefs = EngineService.getDefinitionManager()
					.queryProcDefinesByCatalogUUID(handle, catalogUUID, pageCond);
			for (int i = 0; i < processdefs.length; i++) {
				wfdef.add(i, processdefs[i].getUserObject());
			}
			return new ResultList<WFProcessDefine>(wfdef, pageCond);
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessesByBizCatalogUUID", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * SDO form with the same paging steps as the other 4SDO queries. It is also what the
	 * non-multilevel branch of the permission SDO query returns when the catalog is allowed.
	 */
	public DataObject[] queryProcessesByBizCatalogUUID4SDO(String catalogUUID, DataObject pageCond)
			throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByBizCatalogUUID4SDO");

			PageCond pc = new PageCond(Integer.MAX_VALUE);
			if (pageCond != null) {
				pc = new PageCond(pageCond);
			}

			WFProcessDefineInternal[] processdefs = EngineService.getDefinitionManager()
					.queryProcDefinesByCatalogUUID(handle, catalogUUID, pc);

			pc.reSetPageCond(pageCond);
			DataObject[] wfdef = new DataObject[processdefs.length];
			for (int i = 0; i < processdefs.length; i++) {
				wfdef[i] = processdefs[i].convert2DataObject();
			}
			if (wfdef.length > 0) {
				wfdef[0].set("_pageCond", pageCond);
			}
			return wfdef;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessesByBizCatalogUUID4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	public String getExtendAttribute(long processDefID, String activityDefID) throws WFServiceException {

		WFSessionHandle handle = null;
		String value = "";
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getExtendAttribute");
			// The initial empty string is replaced by the engine result on success and never
			// returned on failure, since the catch always throws.
			value = EngineService.getDefinitionManager().getExtendAttribute(handle, processDefID, activityDefID);
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getExtendAttribute", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
		return value;
	}

	/**
	 * Combines a permission check with catalog queries. A null, empty or "DEFAUT" catalog ID is
	 * normalised, and multilevel is turned off. The direct catalog is queried only if it appears
	 * among the person's permitted catalogs with direct flag "Y"; otherwise processes stays an
	 * empty list. With multilevel on, processes from sub-catalogs are added in front. The same
	 * pageCond goes to both queries and to the final ResultList.
	 */
	public List<WFProcessDefine> queryProcessesByBizCatalogUUIDWithPermission(String personID, String authType,
			String catalogID, boolean multilevel, PageCond pageCond) throws WFServiceException {

		WFSessionHandle handle = null;
		if (pageCond == null) {
			pageCond = new PageCond(Integer.MAX_VALUE);
		}
		List<WFProcessDefine> processes = new ArrayList<WFProcessDefine>();
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByBizCatalogUUIDWithPermission");
			// 目录为空或者默认目录时清空目录并关闭多级查询
			if ((catalogID == null) || catalogID.equals("") || catalogID.equals("DEFAUT")) {
				// The default-catalog literal is compared exactly as written. Turning multilevel
				// off here means the sub-catalog block below is skipped for these inputs.
				catalogID = "";
				multilevel = false;
			}
			// 根据权限找出用户可用的目录
			IWFBizCatalog4PermManager bizCatalog4PermManager = new WFBizCatalog4PermManager();
			// Fetches every catalog the person may use for authType, with null as the middle
			// argument. The loop then looks for the requested UUID among them.
			List<WFBizCatalog> catalogList = bizCatalog4PermManager.getAllSubCatalogByUserid(personID, null, authType);
			for (WFBizCatalog catalog : catalogList) {
				// 如果外部传入的目录等于权限的可用目录
				if (catalogID.equals(catalog.getCatalogUUID())) {
					// 如果外部传入的目录本身可用
					if ("Y".equals(catalog.getDirectFlag())) {
						// The nested query opens and closes its own session while this method's
						// handle is still open. The loop has no break, so a UUID listed more than
						// once with flag "Y" would be queried again, and the last result would
						// win.
						processes = queryProcessesByBizCatalogUUID(catalogID, pageCond);
					}
				}
			}

			if (multilevel) {
				IBPSBusinessCatalogManager catalogManager = new BPSBusinessCatalogManagerImpl();
				// Because this branch runs only when multilevel is true, querySubCatalogs always
				// receives true here.
				List<WFBusinessCatalog> catalogs = catalogManager.querySubCatalogs(personID, authType, catalogID,
						multilevel);
				if ((catalogs != null) && (catalogs.size() > 0)) {
					String[] catalogArray = new String[catalogs.size()];
					for (int i = 0; i < catalogs.size(); i++) {
						// Sub-catalog IDs are collected into an array for a single multi-catalog
						// engine query. The size check above skips the query when no sub-catalogs
						// come back.
						catalogArray[i] = catalogs.get(i).getCatalogID();
					}
					List<WFProcessDefineInternal> processList = EngineService.getDefinitionManager()
							.queryProcDefinesByCatalogUUIDs(handle, catalogArray, pageCond);
					for (int i = 0; i < processList.size(); i++) {
						// add(i, …) with i counting from 0 puts the sub-catalog processes at the
						// front. If the direct step gave [P1, P2] and this query gives [S1, S2],
						// the result is [S1, S2, P1, P2].
						processes.add(i, processList.get(i).getUserObject());
					}
				}
			}
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessesByBizCatalogUUIDWithPermission", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
		// Built after finally, so the handle is released before the result is wrapped.
		return new ResultList<WFProcessDefine>(processes, pageCond);
	}

	/**
	 * Same normalisation as the bean version, but the branches differ. With multilevel on, only
	 * sub-catalog processes are returned and the permission list is never consulted. With it off,
	 * the first permitted catalog matching the ID with flag "Y" is queried directly, and anything
	 * else yields an empty array rather than null.
	 */
	public DataObject[] queryProcessesByBizCatalogUUIDWithPermission4SDO(String personID, String authType,
			String catalogID, boolean multilevel, DataObject pageCond) throws WFServiceException {

		WFSessionHandle handle = null;
		// The page condition is built before the session opens. Only the multilevel branch uses
		// pc; the other branch passes the caller's DataObject on to the nested SDO query.
		PageCond pc = new PageCond(Integer.MAX_VALUE);
		if (pageCond != null) {
			pc = new PageCond(pageCond);
		}
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByBizCatalogUUIDWithPermission4SDO");
			// 目录为空或者默认目录时清空目录并关闭多级查询
			if ((catalogID == null) || catalogID.equals("") || catalogID.equals("DEFAUT")) {
				catalogID = "";
				multilevel = false;
			}

			if (multilevel) {
				IBPSBusinessCatalogManager catalogManager = new BPSBusinessCatalogManagerImpl();
				List<WFBusinessCatalog> catalogs = catalogManager.querySubCatalogs(personID, authType, catalogID,
						multilevel);

				String[] catalogArray = new String[catalogs.size()];
				for (int i = 0; i < catalogs.size(); i++) {
					catalogArray[i] = catalogs.get(i).getCatalogID();
				}
				List<WFProcessDefineInternal> processList = EngineService.getDefinitionManager()
						.queryProcDefinesByCatalogUUIDs(handle, catalogArray, pc);
				// reSetPageCond runs after the multi-catalog query, as in the other SDO queries,
				// and the first element carries the caller's DataObject as "_pageCond".
				pc.reSetPageCond(pageCond);
				DataObject[] wfdef = new DataObject[processList.size()];
				for (int i = 0; i < processList.size(); i++) {
					wfdef[i] = processList.get(i).convert2DataObject();
				}
				if (wfdef.length > 0) {
					wfdef[0].set("_pageCond", pageCond);
				}
				return wfdef;
			} else {
				// 根据权限找出用户可用的目录
				IWFBizCatalog4PermManager bizCatalog4PermManager = new WFBizCatalog4PermManager();
				List<WFBizCatalog> catalogList = bizCatalog4PermManager.getAllSubCatalogByUserid(personID, null, authType);
				for (WFBizCatalog catalog : catalogList) {
					if (catalogID.equals(catalog.getCatalogUUID()) && "Y".equals(catalog.getDirectFlag())) {
						// Returns from inside the try. The nested call opens its own session, and
						// this method's handle is still disconnected by finally.
						return queryProcessesByBizCatalogUUID4SDO(catalogID, pageCond);
					}
				}
				return new DataObject[0];
			}
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessesByBizCatalogUUIDWithPermission4SDO", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * 查询activity节点的业务资源
	 * 
	 * @processDefID
	 * @activityDefID
	 */

	public com.allavan.workflow.data.WFBizResource queryActivityBizResource(long processDefID, String activityDefID)
			throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryActivityBizResource");
			BizResource bizResource = EngineService.getDefinitionManager().getActivityBizResources(handle, processDefID,
					activityDefID);

			// A null engine resource gives null. Otherwise only its ID, name and type are copied
			// into the public WFBizResource.
			if (bizResource == null) {
				return null;
			}

			WFBizResource resource = new WFBizResource(bizResource.getResourceID(), bizResource.getResourceName(),
					bizResource.getResourceType());

			return resource;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryActivityBizResource", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * 查询activity节点的所有业务资源
	 * 
	 * @processDefID
	 * @activityDefID
	 * @throws WFServiceException
	 */
	public List<WFBizResource> queryActivityAllBizResource(long processDefID, String activityDefID)
			throws WFServiceException {
		// Starts with an empty list, so a null or empty engine result comes back as an empty list,
		// never null. Otherwise each resource's ID, name and type are copied in engine order.
		List<WFBizResource> list = new ArrayList<WFBizResource>();
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryActivityAllBizResource");

			List<BizResource> bizResources = EngineService.getDefinitionManager().getActivityAllBizResources(handle,
					processDefID, activityDefID);

			if ((bizResources == null) || (bizResources.size() <= 0)) {
				return list;
			}

			for (BizResource bizResource : bizResources) {
				WFBizResource resource = new WFBizResource(bizResource.getResourceID(), bizResource.getResourceName(),
						bizResource.getResourceType());
				list.add(resource);
			}

			return list;
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryActivityAllBizResource", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * 查询activity节点的对应的子流程名称
	 * 
	 * @processDefID
	 * @activityDefID
	 */
	public String queryActivitySubProcessDefName(long processDefID, String activityDefID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryActivitySubProcessDefName");
			// Returns the engine's answer directly, with no conversion.
			return EngineService.getDefinitionManager().getActSubProcess(handle, processDefID, activityDefID);
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryActivitySubProcessDefName", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * 查询流程定义所属的业务目录
	 * 
	 * @processDefID
	 */
	public com.allavan.workflow.data.WFBusinessCatalog queryProcessBizCatalog(long processDefID) throws WFServiceException {
		// Catalog lookup in two stages. The definition is loaded to read its catalog UUID, then
		// the catalog manager is queried with a probe object carrying only that UUID. The first
		// match is copied field by field: getDemo feeds the description, getOrderID the order, and
		// getSeq the sequence. With no match the method returns null.
		WFBusinessCatalog catalog = null;
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessBizCatalog");

			WFProcessDefineInternal processdef = EngineService.getDefinitionManager().queryProcDefineByID(handle,
					processDefID);
			String catalogUUID = processdef.getCatalogUUID();
			IWFBizCatalogManager catalogManager = new WFBizCatalogManager();
			WFBizCatalog vo = new WFBizCatalog();
			vo.setCatalogUUID(catalogUUID);
			// Only the UUID is set on the probe object, so the query is keyed on it. If several
			// rows came back, only the first is used.
			List<WFBizCatalog> catalogList = catalogManager.queryCatalogInfo(vo);
			if ((catalogList != null) && (catalogList.size() > 0)) {
				WFBizCatalog catalogInner = catalogList.get(0);
				catalog = new WFBusinessCatalog();
				catalog.setCatalogID(catalogInner.getCatalogUUID());
				catalog.setCatalogName(catalogInner.getCatalogName());
				catalog.setDescription(catalogInner.getDemo());
				catalog.setParentCatalogID(catalogInner.getParentCatalogUUID());
				catalog.setIsLeaf(catalogInner.getIsLeaf());
				catalog.setOrder(catalogInner.getOrderID());
				catalog.setSequence(catalogInner.getSeq());
			}
			return catalog;

		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryProcessBizCatalog", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * 查询流程定义引用的业务变量(不包括子流程)
	 * 
	 * @processDefID
	 */
	public List<String> getProcessRefBizVars(long processDefID) throws WFServiceException {
		// Works without a session handle: the definition comes from the cached definition service,
		// and nothing is wrapped in try, so any failure reaches the caller as thrown. Embedded
		// variables come first, in Hashtable enumeration order, which is unspecified. Then each
		// referenced resource of type RESOURCE_VARIABLE is looked up and its busivarImpl is added.
		// Other resource types are skipped, and duplicates are kept.
		DefinationCatcheService cacheService = (DefinationCatcheService) WFServiceFactory
				.getService(DefinationCatcheService.class);
		WFProcess process = cacheService.getProcessDefine(processDefID);
		List<String> xpathList = new ArrayList<String>();

		// 取出所有内嵌的变量
		Hashtable<String, BizVariable> bizVariables = process.getBizVariables();
		Enumeration<BizVariable> elements = bizVariables.elements();
		while (elements.hasMoreElements()) {
			BizVariable bizVar = elements.nextElement();
			xpathList.add(bizVar.getXpath());
		}

		// 取出所有引用型变量
		List<BizResource> referneceList = process.getReferneceList();
		IBizResourceDataAccessService accessService = (IBizResourceDataAccessService) WFServiceFactory
				.getService(IBizResourceDataAccessService.class);
		for (Iterator iter = referneceList.iterator(); iter.hasNext();) {
			BizResource resource = (BizResource) iter.next();
			String resourceType = resource.getResourceType();
			if (resourceType.equals(BizConst.RESOURCE_VARIABLE)) {
				// Each referenced variable costs one data-access lookup by resource ID. The lookup
				// returns a WFBizVarInst whose busivarImpl is the value collected.
				WFBizVarInst bizVar = accessService.findBizResourceByResourceID(resource.getResourceID(), WFBizVarInst.class);
				xpathList.add(bizVar.getBusivarImpl());
			}
		}

		return xpathList;
	}

	/**
	 * 查询activity绑定的表单信息
	 * 
	 * @processDefID
	 * @activityDefID
	 */
	public WFForm getActivityForm(long processDefID, String activityDefID) throws WFServiceException {
		// Delegates the form lookup to the engine and returns its WFForm unchanged.
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryActivitySubProcessDefName");
			return EngineService.getDefinitionManager().getActForm(handle, processDefID, activityDefID);
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "queryActivitySubProcessDefName", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Name lookup over the same two sources as getProcessRefBizVars. Embedded variables are
	 * matched by variable name and return their XPath. Only if none matches are referenced
	 * variables checked by busivarName, returning busivarImpl, so an embedded variable shadows a
	 * referenced one of the same name. No match gives an empty string.
	 */
	public String getProcessRefBizVarXPathByName(long processDefID, String name) throws WFServiceException {
		DefinationCatcheService cacheService = (DefinationCatcheService) WFServiceFactory
				.getService(DefinationCatcheService.class);
		WFProcess process = cacheService.getProcessDefine(processDefID);

		// 取出所有内嵌的变量
		Hashtable<String, BizVariable> bizVariables = process.getBizVariables();
		Enumeration<BizVariable> elements = bizVariables.elements();
		// The blank check comes after the cache lookup, so even a null or blank name loads the
		// definition before "" is returned.
		if (StringUtil.isNullOrBlank(name)) {
			return "";
		}

		while (elements.hasMoreElements()) {
			BizVariable bizVar = elements.nextElement();
			if (name.equals(bizVar.getVariableName())) {
				return bizVar.getXpath();
			}
		}

		// 取出所有引用型变量
		List<BizResource> referneceList = process.getReferneceList();
		IBizResourceDataAccessService accessService = (IBizResourceDataAccessService) WFServiceFactory
				.getService(IBizResourceDataAccessService.class);
		for (Iterator iter = referneceList.iterator(); iter.hasNext();) {
			BizResource resource = (BizResource) iter.next();
			String resourceType = resource.getResourceType();
			if (resourceType.equals(BizConst.RESOURCE_VARIABLE)) {
				WFBizVarInst bizVar = accessService.findBizResourceByResourceID(resource.getResourceID(), WFBizVarInst.class);
				if (name.equals(bizVar.getBusivarName())) {
					return bizVar.getBusivarImpl();
				}
			}
		}

		return "";
	}

	/**
	 * 流程时间控制规则绑定的日历，返回值为业务日历ID，如果未设置，返回空字符串
	 * 
	 * @param processDefID
	 * @throws WFServiceException
	 */
	public String queryProcessTimeLimitCalendarID(long processDefID) throws WFServiceException {
		// Unlike the cached lookups above, this fetches the definition text from the engine and
		// parses it on every call. The parser service is obtained before the try, so a failure
		// there is not wrapped. When a time limit and a calendar resource are both present, the
		// calendar's resource ID is returned.
		WFSessionHandle handle = null;
		DefinationParserService service = (DefinationParserService) WFServiceFactory
				.getService(DefinationParserService.class);
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getProcess");

			String procDefStr = EngineService.getDefinitionManager().getProcessDefinition(handle, processDefID);
			// parseDefinition turns the text from getProcessDefinition into a WFProcess model,
			// from which the time-limit settings are read.
			WFProcess process = service.parseDefinition(procDefStr);
			TimeLimitInfo limitInfo = process.getTimeLimitInfo();
			if (!limitInfo.isTimeLimitSet()) {
				return "";
			}
			BizResource resource = limitInfo.getCalendarSet().getCalendarInfo();
			if (resource == null) {
				return "";
			}

			return resource.getResourceID();
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getProcess", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * 活动时限控制规则绑定的日历，返回值为业务日历ID，如果未设置，返回空字符串
	 * 
	 * @param processDefID
	 * @throws WFServiceException
	 */
	public String queryActivityTimeLimitCalendarID(long processDefID, String activityDefID) throws WFServiceException {
		// Same parse as the process-level query, then a scan of the activities for the one whose
		// ID equals activityDefID. A matching activity without a time limit or calendar does not
		// end the scan; "" is returned only after every activity has been checked, so an unknown
		// activity ID also gives "". A null activityDefID throws inside the try and surfaces
		// wrapped.
		WFSessionHandle handle = null;
		DefinationParserService service = (DefinationParserService) WFServiceFactory
				.getService(DefinationParserService.class);
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getProcess");

			String procDefStr = EngineService.getDefinitionManager().getProcessDefinition(handle, processDefID);
			WFProcess process = service.parseDefinition(procDefStr);
			List<Activity> activities = process.getActivitys();
			for (Activity activity : activities) {
				if (activityDefID.equals(activity.getId())) {
					TimeLimitInfo limitInfo = activity.getTimeLimitInfo();
					if (limitInfo.isTimeLimitSet()) {
						BizResource resource = limitInfo.getCalendarSet().getCalendarInfo();
						if (resource != null) {
							return resource.getResourceID();
						}
					}
				}
			}
			return "";
		} catch (Throwable e) {
			throw new WFServiceException(21010004, "getProcess", e);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

}
