/*
 * Implements the workflow management web-service facade by passing calls to engine managers,
 * data-access services, the definition cache, the OLAP query client, statistics classes loaded by
 * name, and the tenant service, then adapting their results into view objects, strings and lists.
 * Most engine-backed methods follow one pattern: get a session handle, label it with a method
 * name, call one engine manager, and release the handle in a finally block so it is disconnected
 * even when the call throws. The only per-instance state is a Properties object filled once in the
 * constructor with server facts and returned by getSystemInfo. The form-field methods resolve an
 * activity, work item or process to its definition and pass the field list through a shared
 * converter that can also render HTML. The ETL statistics methods set the locale before each call
 * and wrap failures other than WFServiceException in a WFServiceException.
 */
package com.peldelia.workflow.manager.api.impl;

import com.allavan.common.config.ConfigurationFactory;
import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.IDataContext;
import com.allavan.data.datacontext.IUserObject;
import com.allavan.infra.config.Configuration;
import com.allavan.internal.system.deploy.ApplicationHelper;
import com.allavan.internal.system.deploy.mbean.ApplicationMBean;
import com.allavan.internal.system.domain.DomainManager;
import com.allavan.internal.system.domain.ServerModel;
import com.allavan.runtime.core.ApplicationContext;
import com.allavan.system.ServerContext;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.TranHistoryResult;
import com.allavan.workflow.data.WFMessage;
import com.allavan.workflow.data.WFProcessCatalog;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.data.WFProcessInst;
import com.peldelia.bps.multitenancy.model.TenantModel;
import com.peldelia.bps.multitenancy.service.IMultiTenancyService;
import com.peldelia.bps.statistics.etl.api.EtlConfigModel;
import com.peldelia.bps.statistics.etl.api.EtlLocaleUtil;
import com.peldelia.bps.statistics.etl.api.IEtlLogicManager;
import com.peldelia.bps.statistics.etl.api.IQueryDetailInst;
import com.peldelia.bps.statistics.etl.api.ProcessCond;
import com.peldelia.bps.statistics.etl.api.ProcessDetailResult;
import com.peldelia.bps.statistics.olap.OLAPQueryClient;
import com.peldelia.ext.common.connection.datasource.DataSourceCache;
import com.peldelia.olap.ext.model.Cell;
import com.peldelia.olap.ext.model.MDXQueryException;
import com.peldelia.olap.ext.model.OLAPResult;
import com.peldelia.olap.ext.model.Row;
import com.peldelia.olap.ext.util.Result2String;
import com.peldelia.workflow.api.DefinationCatcheService;
import com.peldelia.workflow.api.DefinationParserService;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.IWFInstancePool;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.config.WFConfiguration;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.commons.config.model.WFLinkColorConfigModel;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.engine.common.BPSEngineModuleManager;
import com.peldelia.workflow.engine.common.ConnectManager;
import com.peldelia.workflow.engine.transhistory.IHistoryTransManager;
import com.peldelia.workflow.instpool.versionsync.InstPoolSync;
import com.peldelia.workflow.manager.api.AutoFormFieldTagBean;
import com.peldelia.workflow.manager.api.IBPSWSManager;
import com.peldelia.workflow.manager.api.ProcessInstViewObject;
import com.peldelia.workflow.manager.api.ProcessViewObject;
import com.peldelia.workflow.manager.api.impl.tag.HTMLComponent;
import com.peldelia.workflow.model.consts.BizConst;
import com.peldelia.workflow.model.definition.FormField;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.model.definition.WFValidateResponse;
import com.peldelia.workflow.model.definition.biz.BizResource;
import com.peldelia.workflow.model.definition.biz.BizVariable;
import com.peldelia.workflow.model.engine.WFConnectionInfo;
import com.peldelia.workflow.service.bizresource.das.IBizResourceDataAccessService;
import com.peldelia.workflow.service.bizresource.das.model.entities.WFBizVarInst;
import com.peldelia.workflow.service.das.DataAccessService;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.service.das.model.entities.relatedata.WFRelativeDataContextEntity;
import com.peldelia.workflow.service.framework.WFServiceFactory;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

/**
 * Keeps no engine or session state between calls; each engine-backed method opens and releases its
 * own handle, so methods can be called in any order.
 */
public class BPSWSManager implements IBPSWSManager {

	/**
	 * Used only by the MDX query path, for error logging and for debug output of query results.
	 */
	private static WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(BPSWSManager.class);

	/**
	 * Module name that getDatasource looks up in the user configuration; in expression context it
	 * resolves to this field, while in type position the same name still means
	 * javax.sql.DataSource, as validateConnection uses it.
	 */
	private static final String DataSource = "DataSource";

	/**
	 * Returns the definition manager's string form of the given definition; handler starts null so
	 * the finally block still runs when getSessionHandle itself fails.
	 */
	public String getProcessDefinitionString(long processDefID) throws WFServiceException {
		WFSessionHandle handler = null;
		try {
			handler = WFBizletUtil.getSessionHandle();
			handler.setMethodName("getProcessDefinitionString");
			return EngineService.getDefinitionManager().getProcessDefinition(handler, processDefID);
		} finally {
			WFBizletUtil.disConnect(handler);
		}
	}

	public WFValidateResponse saveProcess(long processDefID, String xmlString) throws WFServiceException {
		WFSessionHandle handler = null;
		WFValidateResponse response = new WFValidateResponse();
		try {
			handler = WFBizletUtil.getSessionHandle();
			handler.setMethodName("saveProcess");
			response.setSuccess(false);
			response = EngineService.getDefinitionManager().saveProcess(handler, processDefID, xmlString);
			// Success is decided here rather than taken from the manager: the returned response is
			// marked successful when its error list has zero entries, and a list with any entries
			// leaves the flag as the manager set it.
			if (response.getErrorMassages().isEmpty()) {
				response.setSuccess(true);
			}
		} finally {
			WFBizletUtil.disConnect(handler);
		}
		return response;

	}

	/**
	 * Validates the XML without saving it and returns the manager's response unchanged, with none
	 * of the success-flag adjustment that saveProcess applies.
	 */
	public WFValidateResponse validateProcessString(String xmlString) throws WFServiceException {
		WFSessionHandle handler = null;
		WFValidateResponse response = null;
		try {
			handler = WFBizletUtil.getSessionHandle();
			handler.setMethodName("validateProcessString");
			response = EngineService.getDefinitionManager().validateProcessString(handler, xmlString);
		} finally {
			WFBizletUtil.disConnect(handler);
		}
		return response;
	}

	/**
	 * Syncs the instance pool for this ID first so the pooled instance is current before its
	 * relative data context is read, then returns that context's toString form. If the pool has no
	 * instance for the ID, the dereference of the lookup result throws NullPointerException.
	 */
	public String getRelaDataString(long processInstID) {
		// SYNC Process here.
		InstPoolSync.INSTANCE.sync(processInstID);

		IWFInstancePool pool = (IWFInstancePool) WFServiceFactory.getService(IWFInstancePool.class);
		WFProcessInstInternal processInstInternal = pool.findProcessInstanceByID(processInstID);
		WFRelativeDataContextEntity relativeDataContext = processInstInternal.getProcessInstContext()
				.getRelativeDataContextEntity();
		IDataContext context = relativeDataContext.getDataContext();
		return context.toString();
	}

	/**
	 * Filled once by the constructor and returned as this same object by getSystemInfo, so changes
	 * a caller makes to it are seen by later callers.
	 */
	private Properties sysProperties = new Properties();
	/**
	 * Reads server facts when the manager is created, not per call. setProperty stores strings,
	 * while put stores the remaining values as their own object types; IS_EMBEDDED, for example,
	 * holds a Boolean, so Properties.getProperty returns null for it and it must be read with get.
	 */
	public BPSWSManager() {
		ServerModel currentServer = DomainManager.getInstance().getCurrentServer();

		sysProperties.setProperty("SERVER_IP", ServerContext.getInstance().getLocalIP());
		sysProperties.setProperty("SERVER_NMAE", currentServer.getName());
		sysProperties.put("SERVER_ADMIN_PORT", ServerContext.getInstance().getAdminPort());
		sysProperties.setProperty("APP_NAME", ApplicationContext.getInstance().getAppName());
		sysProperties.put("IS_GROUP", currentServer.isGroup());
		sysProperties.put("IS_EMBEDDED", ServerContext.getInstance().isEmbedded());
	}
	public Properties getSystemInfo() {
		return sysProperties;
	}

	/**
	 * Connects with a connection info built from the current data context's user object instead of
	 * WFBizletUtil.getSessionHandle, then starts the history transport and returns its root
	 * result; the handle is still released through WFBizletUtil.
	 */
	public TranHistoryResult startTransport() throws WFServiceException {
		WFSessionHandle handle = null;
		TranHistoryResult rootResult = null;
		try {
			IUserObject userObj = DataContextManager.current().getMUODataContext().getUserObject();

			handle = ConnectManager.INSTANCE.connect(new WFConnectionInfo(userObj));
			handle.setMethodName("startTransport");
			IHistoryTransManager transHistoryMgr = EngineService.getHistoryTransManager();
			rootResult = transHistoryMgr.startTransportEx(handle);
		} finally {
			WFBizletUtil.disConnect(handle);
		}

		return rootResult;
	}

	/**
	 * Uses the same user-object connection as startTransport and reads back the history
	 * transport's current result.
	 */
	public TranHistoryResult getTransportResult() throws WFServiceException {
		TranHistoryResult rootResult = null;
		WFSessionHandle handle = null;
		try {

			IUserObject userObj = DataContextManager.current().getMUODataContext().getUserObject();

			handle = ConnectManager.INSTANCE.connect(new WFConnectionInfo(userObj));

			handle.setMethodName("getTransportResult");

			IHistoryTransManager transHistoryMgr = EngineService.getHistoryTransManager();
			rootResult = transHistoryMgr.getTransportResult(handle);

		} finally {
			WFBizletUtil.disConnect(handle);
		}
		return rootResult;
	}

	/**
	 * Asks the application MBean at this server's local IP and admin port for the file names in
	 * the package, then turns each into an absolute path; per java.io.File, a relative name
	 * resolves against the JVM's working directory. Any Throwable, including a null name array
	 * failing at its length, gives null instead of an exception.
	 */
	public String[] listPackageFilesInWorkingDir(String contributionName, String packageName, String type) {
		try {
			ApplicationMBean mbean = ApplicationHelper.getApplicationMBean(ServerContext.getInstance().getLocalIP(),
					ServerContext.getInstance().getAdminPort(), ApplicationContext.getInstance().getAppName());

			String[] files = mbean.listFileNamesInPackage(contributionName, packageName, type);
			String[] filePaths = new String[files.length];
			for (int i = 0; i < files.length; i++) {
				File file = new File(files[i]);
				filePaths[i] = file.getAbsolutePath();
			}
			return filePaths;
		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * Uses the same MBean lookup as listPackageFilesInWorkingDir and returns its package names as
	 * is, or null if any Throwable occurs.
	 */
	public String[] listPackagesInWorking(String contributionName, String type) {
		try {
			ApplicationMBean mbean = ApplicationHelper.getApplicationMBean(ServerContext.getInstance().getLocalIP(),
					ServerContext.getInstance().getAdminPort(), ApplicationContext.getInstance().getAppName());

			return mbean.listPackages(contributionName, type);
		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * Passes all four IDs straight to the delegate manager; only the process instance ID is
	 * numeric, the others are passed as strings.
	 */
	public List<WFMessage> getDelegateProcessLog(long processInstID, String activityInstID, String workItemID,
                                                 String activityDefID) throws WFServiceException {

		WFSessionHandle handle = null;
		List<WFMessage> result = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getDelegateProcessLog");

			result = EngineService.getDelegateManager().getProcessLog(handle, processInstID, activityInstID, workItemID,
					activityDefID);
		} finally {
			WFBizletUtil.disConnect(handle);
		}

		return result;
	}

	/**
	 * Collapses the catalog's definitions into one entry per definition name: the first definition
	 * seen for a name supplies the package and display fields, and later versions with that name
	 * are skipped. Each new name costs three more engine calls (count, latest version, published
	 * version), each opening its own session. The output order follows HashMap iteration and is
	 * therefore unspecified.
	 */
	public List<WFProcessCatalog> queryProcessCatalogsBybizCatalogID(String bizCatalogID) throws WFServiceException {

		WFSessionHandle handle = null;
		List<WFProcessCatalog> processDefineList = new ArrayList<WFProcessCatalog>();
		WFProcessDefineInternal[] processdefs = null;
		try {

			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessCatalogsByPkgID");

			// A page length of Integer.MAX_VALUE fetches the whole catalog as one page.
			processdefs = EngineService.getDefinitionManager().queryProcDefinesByCatalogUUID(handle, bizCatalogID, new PageCond(Integer.MAX_VALUE));

		} finally {

			WFBizletUtil.disConnect(handle);

		}
		// Grouping runs after this handle is released; the helper calls below each acquire and
		// release their own handle.
		HashMap<String, WFProcessCatalog> map = new HashMap<String, WFProcessCatalog>();
		for (int i = 0; i < processdefs.length; i++) {
			String procDefName = processdefs[i].getProcessDefName();
			// Example: definitions A v1, A v2 and B v1 give two entries, A and B, where A's count
			// comes from countProcessDefine over every A version, not from this loop.
			if (!map.containsKey(procDefName)) {
				WFProcessCatalog processCatalog = new WFProcessCatalog();

				processCatalog.setPackageID(processdefs[i].getPackageID());
				processCatalog.setPackageName(processdefs[i].getPackageName());

				processCatalog.setProcessChName(processdefs[i].getProcessChName());
				processCatalog.setProcessDefName(processdefs[i].getProcessDefName());
				processCatalog.setProcessCount(countProcessDefine(procDefName));
				processCatalog.setLastVersion(getLastVersionSign(procDefName));
				processCatalog.setPublishedVersion(getPublishedVersionSign(procDefName));

				map.put(procDefName, processCatalog);
			}

		}
		if (map.size() > 0) {
			Collection<WFProcessCatalog> values = map.values();
			for (WFProcessCatalog catalog : values) {
				processDefineList.add(catalog);

			}
		}
		return processDefineList;
	}

	/**
	 * Counts every version with this name, using the all filter and one unbounded page; a null
	 * array from the manager counts as 0.
	 */
	public int countProcessDefine(String processDefName) throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("countProcessDefine");
			WFProcessDefineInternal[] processDefineInternals = EngineService.getDefinitionManager().queryProcDefinesByName(handle, processDefName, "all", new PageCond(Integer.MAX_VALUE));

			if (processDefineInternals == null) {
				return 0;
			}
			return processDefineInternals.length;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Returns whatever version sign the definition manager reports as latest for the name.
	 */
	public String getLastVersionSign(String processDefName) throws WFServiceException {

		WFSessionHandle handle = null;

		try {

			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getLastVersionSign");

			return EngineService.getDefinitionManager().getLastestVersion(handle, processDefName);
		} finally {
			WFBizletUtil.disConnect(handle);
		}

	}

	/**
	 * Returns null when no definition with this name is published, otherwise the published
	 * definition's version sign.
	 */
	public String getPublishedVersionSign(String processDefName) throws WFServiceException {

		WFSessionHandle handle = null;

		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getPublishedVersionSign");

			WFProcessDefineInternal processDefineList = EngineService.getProcPublishManager().queryPublishedProcessDefine(handle, processDefName);
			if (processDefineList == null) {
				return null;
			}
			return processDefineList.getVersionSign();
		} finally {
			WFBizletUtil.disConnect(handle);
		}

	}

	/**
	 * Reads through the data-access service with the caller's query strategy, bypassing both the
	 * instance pool and the session handle; returns null when nothing is found, otherwise the
	 * entity's user object.
	 */
	public WFProcessInst findProcessInstance(long procInstID, int queryStrategy) throws WFServiceException {
		DataAccessService server = (DataAccessService) WFServiceFactory.getService(DataAccessService.class);
		WFProcessInstInternal processInstInternal = server.findProcessInstanceByID(procInstID, queryStrategy);
		if (processInstInternal == null) {
			return null;
		}
		return processInstInternal.getUserObject();
	}

	/**
	 * Looks in the instance pool first, after syncing it for this ID; only if the pool has nothing
	 * does it query the data-access service with the history strategy value 1 and pass
	 * transHistoryed as true to BeanTool.convertProcessInst.
	 */
	public ProcessInstViewObject queryProcessInstViewObject(long procInstID) throws WFServiceException {
		int STRATEGY_HISTORY = 1;
		boolean transHistoryed = false;
		int queryMode = 0;

		WFSessionHandle handle = null;
		WFProcessInstInternal procInst = null;

		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessInstViewObject");

			// SYNC Process here.
			InstPoolSync.INSTANCE.sync(procInstID);

			IWFInstancePool pool = (IWFInstancePool) WFServiceFactory.getService(IWFInstancePool.class);
			procInst = pool.findProcessInstanceByID(procInstID);

			// Example: an instance still in the pool is converted with queryMode 0 and false; one
			// absent from the pool is read with queryMode 1 and converted with true. If the
			// history lookup also finds nothing, null is passed to the converter.
			if (procInst == null) {
				queryMode = STRATEGY_HISTORY;
				DataAccessService das = (DataAccessService) WFServiceFactory.getService(DataAccessService.class);
				procInst = das.findProcessInstanceByID(procInstID, queryMode);
				transHistoryed = true;
			}
		} finally {
			WFBizletUtil.disConnect(handle);
		}

		return BeanTool.convertProcessInst(procInst, transHistoryed);

	}

	/**
	 * Reads the full definition from the definition cache by ID, with no session handle.
	 */
	public ProcessViewObject queryProcessViewObject(long processID) throws WFServiceException {
		WFProcess def = ((DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class))
				.getProcessDefine(processID);

		return BeanTool.convertProcess(def);

	}

	/**
	 * Finds the newest definition for the name through data access, then loads the full definition
	 * from the cache by that definition's ID. An unknown name returns a placeholder view object
	 * built with -1 instead of null.
	 */
	public ProcessViewObject queryProcessViewObject(String processName) throws WFServiceException {
		WFSessionHandle handle = null;
		WFProcessDefineInternal def = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessViewObject");

			def = ((DataAccessService) WFServiceFactory.getService(DataAccessService.class))
					.findLastProcessDefineByName(processName);
		} finally {
			WFBizletUtil.disConnect(handle);
		}

		if (def != null) {
			WFProcess ret = ((DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class))
					.getProcessDefine(def.getProcessDefID());
			return BeanTool.convertProcess(ret);
		} else {
			return new ProcessViewObject(-1);
		}
	}

	/**
	 * Resolves the activity instance, then its process instance to get the definition ID; a
	 * missing record at either step returns null, not an empty list. The fields come from the
	 * activity's definition, and the instance ID is passed on as a string for HTML generation.
	 */
	public List<AutoFormFieldTagBean> getFormFieldByActivityInstID(long activityInstID, String prefix, String formName,
			String requestContextPath, boolean isConvertHtml) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getFormFieldByActivityInstID");

			WFActivityInstInternal ai = EngineService.getActivityInstManager()
					.queryActivityInstByActivityInstID(handle, activityInstID);
			if (ai == null) {
				return null;
			}
			WFProcessInstInternal pi = EngineService.getProcessInstManager().queryProcInstance(handle,
					ai.getProcessInstID());
			if (pi == null) {
				return null;
			}
			List<FormField> formFieldList = EngineService.getDefinitionManager()
					.getActFormfields(handle, pi.getProcessDefID(), ai.getActivityDefID());

			return formField2AutoFormField(formFieldList, pi.getProcessDefID(), ai.getProcessInstID() + "", prefix,
					formName, requestContextPath, isConvertHtml);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Same flow as the activity variant, but a work item carries both the definition and instance
	 * IDs, so one lookup is enough.
	 */
	public List<AutoFormFieldTagBean> getFormFieldByWorkItemID(long workItemID, String prefix, String formName,
			String requestContextPath, boolean isConvertHtml) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getFormFieldByWorkItemID");

			WFWorkItemInternal wi = EngineService.getWorkItemManager().queryWorkItemDetail(handle, workItemID);
			if (wi == null) {
				return null;
			}

			List<FormField> formFieldList = EngineService.getDefinitionManager()
					.getActFormfields(handle, wi.getProcessDefID(), wi.getActivityDefID());

			return formField2AutoFormField(formFieldList, wi.getProcessDefID(), wi.getProcessInstID() + "", prefix,
					formName, requestContextPath, isConvertHtml);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Uses the process-level form fields and passes a null instance ID, since no instance is
	 * involved at this level.
	 */
	public List<AutoFormFieldTagBean> getProcessFormfields(long processDefID, String prefix, String formName,
			String requestContextPath, boolean isConvertHtml) throws WFServiceException {
		List<FormField> formFieldList = null;
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getProcessFormfields");

			formFieldList = EngineService.getDefinitionManager().getProcessFormfields(handle, processDefID);

			return formField2AutoFormField(formFieldList, processDefID, null, prefix, formName, requestContextPath,
					isConvertHtml);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/** Converts the form fields into auto form field tag beans. */
	private static List<AutoFormFieldTagBean> formField2AutoFormField(List<FormField> formFieldList,
			long processDefID, String processInstID, String prefix, String formName, String requestContextPath,
			boolean isConvertHtml) {
		// A null field list gives an empty result; a field whose conversion throws is printed and
		// skipped, so the result can be shorter than the input.
		List<AutoFormFieldTagBean> autoFormfieldList = new ArrayList<AutoFormFieldTagBean>();
		if (formFieldList != null) {
			for (FormField formfield : formFieldList) {
				try {
					AutoFormFieldTagBean autoFormfield = new AutoFormFieldTagBean();
					// Business-variable fields get their path resolved for this call only:
					// resource IDs starting with PROCESS:, matched case-insensitively, take the
					// XPath of the process definition's own variable, and all others take the
					// implementation of the stored business-variable instance.
					if ("business-variable".equals(formfield.getFieldType())) {
						BizResource resource = formfield.getVariableName();
						if (resource.getResourceID().toUpperCase().startsWith("PROCESS:")) {

							WFProcess process = ((DefinationCatcheService) WFServiceFactory
									.getService(DefinationCatcheService.class)).getProcessDefine(processDefID);
							formfield.setPath(
									process.getBizVariables().get(resource.getResourceID()).getXpath());
						} else {
							WFBizVarInst inst = (WFBizVarInst) ((IBizResourceDataAccessService) WFServiceFactory
									.getService(IBizResourceDataAccessService.class)).findBizResourceByResourceID(
											resource.getResourceID(), WFBizVarInst.class);
							formfield.setPath(inst.getBusivarImpl());
						}
					}
					// The required marker is applied to the generated HTML before it is stored on
					// the bean.
					if (isConvertHtml) {
						String htmlComponentCode = renderRequired(formfield, HTMLComponent
								.generatorHTMLComponent(formfield, processInstID, prefix, formName, requestContextPath));
						autoFormfield.setHtmlComponentCode(htmlComponentCode);
					}

					// Copies the path while it still holds the resolved value; the finally block
					// clears it afterwards.
					autoFormfield.setName(formfield.getName());
					autoFormfield.setPath(formfield.getPath());
					autoFormfield.setDataType(formfield.getDataType());
					autoFormfield.setAccessType(formfield.getAccessType());

					autoFormfieldList.add(autoFormfield);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {

					// Resets the path of business-variable fields to empty after every field, even
					// when conversion failed, so the FormField does not keep a path resolved for
					// this particular process.
					if ("business-variable".equals(formfield.getFieldType())) {
						formfield.setPath("");
					}
				}
			}
		}
		return autoFormfieldList;
	}

	/**
	 * Replaces only the last asterisk with a red-styled one, and only for required fields.
	 * Example: a required field with Name*<input> becomes Name<font
	 * style="color:red">*</font><input>; with no asterisk (index -1) or a field that is not
	 * required, the code comes back unchanged.
	 */
	private static String renderRequired(FormField formfield, String htmlComponentCode) {
		int index = htmlComponentCode.lastIndexOf("*");
		if (formfield.isRequired() && index != -1) {
			return htmlComponentCode.substring(0, index) + "<font style=\"color:red\">*</font>"
					+ htmlComponentCode.substring(index + 1);
		}
		return htmlComponentCode;
	}

	/**
	 * Returns the cached definition object itself rather than a view object built from it.
	 */
	public WFProcess getWFProcess(long procDefID) throws WFServiceException {

		return ((DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class))
				.getProcessDefine(procDefID);
	}

	public boolean hasBizProcessCustomizeModule() {
		return BPSEngineModuleManager.hasBizProcessCustomizeModule();
	}

	public boolean hasBizFormCustomizeModule() {
		return BPSEngineModuleManager.hasBizFormCustomizeModule();
	}

	/**
	 * executeMDXQuery runs the same module check and refuses statistics queries when it fails.
	 */
	public boolean hasBizProcessStatisticsModule() {
		return BPSEngineModuleManager.hasBizProcessStatisticsModule();
	}

	public boolean isEmbeddedServer() {
		return ServerContext.getInstance().isEmbedded();
	}

	/**
	 * Parses the definition string stored in the business-resource store instead of reading the
	 * definition cache, so the view reflects the stored text at the moment of the call.
	 */
	public ProcessViewObject queryProcessViewObjectTemp(long processID) throws WFServiceException {
		IBizResourceDataAccessService server = (IBizResourceDataAccessService) WFServiceFactory
				.getService(IBizResourceDataAccessService.class);

		String processStr = server.loadProcessDefineString(processID);

		DefinationParserService parser = (DefinationParserService) WFServiceFactory
				.getService(DefinationParserService.class);
		WFProcess process = parser.parseDefinition(processStr);

		return BeanTool.convertProcess(process);
	}

	/**
	 * Keeps only definitions whose current flag is the string 1, in catalog order; a null flag
	 * throws at equals. WFServiceException is rethrown unchanged, and the handle is released in
	 * either case.
	 */
	public List<WFProcessDefine> queryProcessesByBizCatalogUUID(String catalogUUID) throws WFServiceException {
		List<WFProcessDefine> wfdef = new LinkedList<WFProcessDefine>();
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryProcessesByBizCatalogUUID");
			WFProcessDefineInternal[] processdefs = EngineService.getDefinitionManager()
					.queryProcDefinesByCatalogUUID(handle, catalogUUID, new PageCond(Integer.MAX_VALUE));
			for (WFProcessDefineInternal processdef : processdefs) {
				if (processdef.getUserObject().getCurrentFlag().equals("1")) {
					wfdef.add(processdef.getUserObject());
				}
			}
			return wfdef;
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Collects XPaths from two sources: first the definition's own business variables in Hashtable
	 * order, then the implementation of each referenced resource whose type is the variable
	 * resource type. Duplicates are kept, so a path found in both sources appears twice.
	 */
	public List<String> getProcessRefBizVars(long processDefID) throws WFServiceException {
		DefinationCatcheService cacheService = (DefinationCatcheService) WFServiceFactory
				.getService(DefinationCatcheService.class);
		WFProcess process = cacheService.getProcessDefine(processDefID);
		List<String> xpathList = new ArrayList<String>();
		Hashtable<String, BizVariable> bizVariables = process.getBizVariables();
		Enumeration<BizVariable> elements = bizVariables.elements();
		while (elements.hasMoreElements()) {
			BizVariable bizVar = elements.nextElement();
			xpathList.add(bizVar.getXpath());
		}
		List<BizResource> referneceList = process.getReferneceList();
		IBizResourceDataAccessService accessService = (IBizResourceDataAccessService) WFServiceFactory
				.getService(IBizResourceDataAccessService.class);
		for (Iterator<BizResource> iter = referneceList.iterator(); iter.hasNext();) {
			BizResource resource = iter.next();
			String resourceType = resource.getResourceType();
			if (resourceType.equals(BizConst.RESOURCE_VARIABLE)) {
				WFBizVarInst bizVar = (WFBizVarInst) accessService.findBizResourceByResourceID(resource.getResourceID(),
						WFBizVarInst.class);
				xpathList.add(bizVar.getBusivarImpl());
			}
		}
		return xpathList;
	}

	/**
	 * With no configuration available, returns a model left with its default values; otherwise
	 * copies the four link-color and thickness settings.
	 */
	public WFLinkColorConfigModel getWFLinkColorConfigModel() throws WFServiceException {
		WFLinkColorConfigModel model = new WFLinkColorConfigModel();
		WFConfiguration config = WFConfigurationHelper.retrieveWFConfiguration();
		if (config != null) {
			model.setRuntime_color(config.getRuntimeColor());
			model.setFinished_color(config.getFinishedColor());
			model.setUnstart_color(config.getUnstartColor());
			model.setThickness_degree(config.getThicknessDegree());
		}
		return model;
	}

	public boolean enableBPSCatalogPermission() throws WFServiceException {
		return WFConfigurationHelper.retrieveWFConfiguration().enableBPSCatalogPermission();
	}

	/**
	 * Logs the message and wraps it as an OLAP_EXCEPTION error inside an otherwise empty result
	 * serialised to XML, so callers receive failures as result data rather than as exceptions.
	 */
	private String parseMdxException(String info) {
		OLAPResult oResult = new OLAPResult();
		MDXQueryException mqe = new MDXQueryException();
		logger.log(LogService.LEVEL_ERROR, info);
		mqe.setErrorCode("OLAP_EXCEPTION");
		mqe.setErrorMessage(info);
		oResult.setException(mqe);
		return Result2String.INSTANCE.convert2XMLString(oResult);
	}

	/**
	 * Query failures never escape as exceptions; each is logged and returned as the XML error
	 * string from parseMdxException, and a missing statistics module is reported the same way.
	 */
	public String executeMDXQuery(Map<String, String> ctx, String namingQueryID) throws WFServiceException {
		if (!BPSEngineModuleManager.hasBizProcessStatisticsModule()) {
			return parseMdxException("Process statistics module unauthorized !");
		}
		// Names ending in _PageCond run two queries: first the companion query with an extra
		// _Pages suffix, whose first cell is read as the total count, then the named query for the
		// page itself. Both begin and length must be present in ctx and non-blank. Example:
		// orders_PageCond runs orders_PageCond_Pages, then orders_PageCond.
		if (namingQueryID.endsWith("_PageCond")) {
			Object pageResult;
			try {
				pageResult = OLAPQueryClient.Instance.executeMDXQuery(ctx, namingQueryID + "_Pages");
				String pageresult = String.valueOf(pageResult);
				String begin = ctx.get("begin");
				if ((begin == null) || (begin.trim().length() == 0)) {
					return parseMdxException("begin parameter not found");
				}
				String length = ctx.get("length");
				if ((length == null) || (length.trim().length() == 0)) {
					return parseMdxException("length parameter not found");
				}
				com.peldelia.olap.ext.model.PageCond pc = null;
				Object queryResult;
				String result;
				try {
					pc = getPageCond(pageresult, begin, length);
					queryResult = null;
					result = null;
				} catch (Exception e) {
					logger.log(LogService.LEVEL_ERROR, e);
					return parseMdxException("Error when query PageCond from OLAPResult");
				}
				try {
					queryResult = OLAPQueryClient.Instance.executeMDXQuery(ctx, namingQueryID);
					result = String.valueOf(queryResult);
				} catch (Exception e) {
					logger.log(LogService.LEVEL_ERROR, e);
					return parseMdxException("Error when executing MDX query " + namingQueryID);
				}
				// The page condition is attached and the result re-serialised only when the
				// converted result reports success; a failed result is returned as the string
				// received.
				OLAPResult olResult = Result2String.INSTANCE.convert2OLAPResult(result);
				if (olResult.isSuccess()) {
					olResult.setPageCond(pc);
					result = Result2String.INSTANCE.convert2XMLString(olResult);
				}
				logger.log(LogService.LEVEL_DEBUG, "Result of MDX query " + namingQueryID + " is:\n" + result);
				return result;
			} catch (Exception e) {
				logger.log(LogService.LEVEL_ERROR, e);
				return parseMdxException("Error when executing MDX query " + namingQueryID + "_Pages");
			}
		} else {
			// Unpaged names return the string form of the query result directly, with no
			// conversion.
			try {
				Object queryResult = OLAPQueryClient.Instance.executeMDXQuery(ctx, namingQueryID);
				String result = String.valueOf(queryResult);
				logger.log(LogService.LEVEL_DEBUG, "Result of MDX query " + namingQueryID + " is:\n" + result);
				return result;
			} catch (Exception e) {
				logger.log(LogService.LEVEL_ERROR, e);
				return parseMdxException("Error when executing MDX query " + namingQueryID);
			}
		}
	}

	/**
	 * Reads the total count from the first cell of the first row, builds a page condition from it
	 * and the caller's begin and length, and lets calcuate derive the rest. Missing rows or cells
	 * throw, non-numeric text throws NumberFormatException, and the caller turns both into an
	 * error result. An unsuccessful result gives null, which is later attached as the page
	 * condition.
	 */
	private static com.peldelia.olap.ext.model.PageCond getPageCond(String result, String begin, String length) {

		OLAPResult or = Result2String.INSTANCE.convert2OLAPResult(result);
		if (or.isSuccess()) {
			List<Row> retRows = or.getRows();
			if ((retRows == null) || (retRows.size() < 1)) {
				throw new RuntimeException("Failed to query PageCond information.");
			}
			List<Cell> retCells = retRows.get(0).getCells();
			if ((retCells == null) || (retCells.size() < 1)) {
				throw new RuntimeException("Failed to query PageCond information.");
			}
			int count = Integer.parseInt(retCells.get(0).getValue());
			int pbegin = Integer.parseInt(begin);
			int plength = Integer.parseInt(length);

			com.peldelia.olap.ext.model.PageCond pageCond = new com.peldelia.olap.ext.model.PageCond();

			pageCond.setBegin(pbegin);
			// The boolean overload switches counting on and the int overload stores the total;
			// both calls are made.
			pageCond.setCount(true);
			pageCond.setCount(count);
			pageCond.setLength(plength);
			pageCond.calcuate();
			return pageCond;
		}
		return null;
	}

	/**
	 * Loads the ETL logic class by name and creates a fresh instance on every call, so no manager
	 * state carries over between calls; the locale is set first. WFServiceException passes through
	 * unchanged, and any other Throwable, including a missing class, is wrapped.
	 */
	public boolean collectCurrentMonthData(String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager collectorManager = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			collectorManager.collectCurrentMonthData();
			return true;
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}
	}

	/**
	 * Same pattern; year and month reach the ETL manager without any range check here.
	 */
	public boolean collectOneMonthData(int year, int month, String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager collectorManager = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			collectorManager.collectOneMonthData(year, month);
			return true;
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}
	}

	/**
	 * Same pattern, collecting a whole year in one call.
	 */
	public boolean collectHistoryData(int year, String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager collectorManager = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			collectorManager.collectHistoryData(year);
			return true;
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}
	}

	public boolean collectFactData(String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager collectorManager = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			collectorManager.collectFactData();
			return true;
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}
	}

	/**
	 * Returns the manager's answer rather than a fixed true, with the same locale and wrapping
	 * rules.
	 */
	public boolean isInitHistoryData(String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager configEtlData = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			return configEtlData.isInitHistoryData();
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}
	}

	/**
	 * Reads the ETL timer configuration through a newly created manager instance.
	 */
	public EtlConfigModel readEltConfigModel(String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager configEtlData = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			return configEtlData.getTimerConfig();
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}
	}

	/**
	 * Saves the timer configuration; failures surface only as exceptions, since nothing is
	 * returned.
	 */
	public void writeEltConfigModel(EtlConfigModel model, String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager configEtlData = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			configEtlData.saveTimerConfig(model);
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}
	}

	/**
	 * Unlike the ETL methods, sets no locale and wraps only failures to create the query class;
	 * exceptions thrown by the query itself propagate as they are.
	 */
	public ProcessDetailResult queryActivityTimeoutDetail(ProcessCond cond) throws WFServiceException {
		IQueryDetailInst data = null;
		ProcessDetailResult result = null;
		try {
			data = (IQueryDetailInst) Class.forName("com.peldelia.bps.statistics.query.QueryDetailInst").newInstance();
		} catch (Exception e) {
			throw new WFServiceException(e);
		}
		result = data.queryActDetail(cond);
		return result;
	}

	/**
	 * Same rules as queryActivityTimeoutDetail, for process-level timeout details.
	 */
	public ProcessDetailResult queryProcessTimeoutDetail(ProcessCond cond) throws WFServiceException {
		IQueryDetailInst data = null;
		ProcessDetailResult result = null;
		try {
			data = (IQueryDetailInst) Class.forName("com.peldelia.bps.statistics.query.QueryDetailInst").newInstance();
		} catch (Exception e) {
			throw new WFServiceException(e);
		}
		result = data.queryProcessDetail(cond);
		return result;
	}

	/**
	 * Reads the stored ETL email through a fresh manager instance under the given locale.
	 */
	public String getEtlEmail(String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager configEtlData = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			return configEtlData.getEtlEmail();
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}
	}

	public void saveEtlEmail(String etlEmail, String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager configEtlData = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			configEtlData.saveEtlEmail(etlEmail);
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}
	}

	public boolean getIsOpenProcedure(String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager configEtlData = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			return configEtlData.getIsOpenProcedure();
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}
	}

	/**
	 * Saves the flag through a fresh manager instance; getIsOpenProcedure reads it back the same
	 * way.
	 */
	public void saveIsOpenProcedure(boolean isOpen, String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager configEtlData = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			configEtlData.saveIsOpenProcedure(isOpen);
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}

	}

	/**
	 * Passes the flag to the ETL manager unchanged, with the usual locale and wrapping rules.
	 */
	public void setUnLock(boolean flag, String locale) throws WFServiceException {
		try {
			EtlLocaleUtil.setLocale(locale);
			IEtlLogicManager configEtlData = (IEtlLogicManager) Class
					.forName("com.peldelia.bps.statistics.etl.api.EtlLogicManager").newInstance();
			configEtlData.setUnLock(flag);
		} catch (WFServiceException e) {
			throw e;
		} catch (Throwable e) {
			throw new WFServiceException(e);
		}
	}

	public boolean isMultiTenantMode() {

		return WFConfigurationHelper.retrieveWFConfiguration().isMultiTenancy();
	}

	/**
	 * Returns the groups of the user configuration module named by the DataSource constant.
	 */
	@SuppressWarnings("deprecation")
	public Map<String, Configuration.Group> getDatasource() {
		return ConfigurationFactory.getUserConfiguration().getModule(DataSource).getGroups();
	}

	/**
	 * A blank tenant ID, a tenant whose bind flag is not true, or a blank data source name all
	 * count as valid without any database access. A bound data source must be in the cache, hand
	 * out a connection and run a one-row probe query; failing at any of these gives false. If the
	 * tenant lookup returns null, reading its data source throws NullPointerException.
	 */
	public boolean validateConnection(String tenantID) throws WFServiceException {

		if (StringUtil.isNullOrBlank(tenantID)) {
			return true;
		}
		IMultiTenancyService service = (IMultiTenancyService) WFServiceFactory.getService(IMultiTenancyService.class);
		TenantModel tenant = service.queryTenantByID(tenantID);
		String datasource = tenant.getDatasource();
		Connection conn = null;
		// Boolean.TRUE.equals treats a null bind flag as false.
		if (Boolean.TRUE.equals(tenant.getBindDataSourceFlag()) && StringUtil.isNotNullAndBlank(datasource)) {
			DataSource ds = DataSourceCache.getDataSource(datasource);
			if (null == ds) {
				return false;
			}
			try {
				// A connection failure is swallowed and leaves conn null, which the check below
				// turns into false.
				conn = ds.getConnection();
			} catch (SQLException e1) {
			}
			if (null != conn) {
				String sql = "SELECT 1 from EOS_UNIQUE_TABLE";
				Statement smt = null;
				ResultSet rs = null;
				try {
					smt = conn.createStatement();
					rs = smt.executeQuery(sql);
				} catch (SQLException e) {
					return false;
				} finally {
					// Closes the result set, statement and connection in reverse order of
					// creation; a close failure is ignored, and the closes after it in this block
					// are skipped.
					try {
						if (null != rs) {
							rs.close();
						}
						if (null != smt) {
							smt.close();
						}
						if (null != conn) {
							conn.close();
						}
					} catch (SQLException e) {
					}
				}
				// Reached only when the probe query ran; the rows it returned are not inspected.
				return true;
			}
			return false;
		}
		return true;
	}

}
