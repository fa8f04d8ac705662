/*
 * Service contract that covers process definition editing and validation, transport runs, package
 * listing, process and instance view objects, form field lookup, catalog queries, and statistics
 * data collection set up per named datasource. It declares no behaviour of its own, so callers
 * work only through an implementing class. Most operations declare WFServiceException. A few
 * declare no checked exception: the server and module flags, getRelaDataString, getSystemInfo, the
 * package listings and getDatasource.
 */
package com.peldelia.workflow.manager.api;

import com.allavan.infra.config.Configuration;
import com.allavan.workflow.data.TranHistoryResult;
import com.allavan.workflow.data.WFMessage;
import com.allavan.workflow.data.WFProcessCatalog;
import com.allavan.workflow.data.WFProcessDefine;
import com.peldelia.bps.statistics.etl.api.EtlConfigModel;
import com.peldelia.bps.statistics.etl.api.ProcessCond;
import com.peldelia.bps.statistics.etl.api.ProcessDetailResult;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.config.model.WFLinkColorConfigModel;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.model.definition.WFValidateResponse;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * @className IBPSWSManager
 */
public interface IBPSWSManager {

	/**
	 * Interface fields are implicitly static final, so these key strings are constants even
	 * without that modifier. Each value equals its constant name as spelled, except
	 * APPLICATION_NAME.
	 */
	public static String SERVER_IP = "SERVER_IP";
	
	public static String SERVER_NMAE = "SERVER_NMAE";
	
	public static String IS_GROUP = "IS_GROUP";
	 
	public static String IS_EMBEDDED = "IS_EMBEDDED";
	
	public static String SERVER_ADMIN_PORT = "SERVER_ADMIN_PORT";
	
	/**
	 * The value is "APP_NAME", not the constant's own name, so keys built from the name would not
	 * match.
	 */
	public static String APPLICATION_NAME = "APP_NAME";

	/**
	 * The five boolean queries from here on take no arguments and declare no checked exception.
	 */
	public boolean isEmbeddedServer();
	
	public boolean isMultiTenantMode();

	public boolean hasBizProcessCustomizeModule();
	
	public boolean hasBizFormCustomizeModule();
	
	public boolean hasBizProcessStatisticsModule();
	/**
	 * 
	 * @param processDefId
	 * @throws WFServiceException
	 */
	public String getProcessDefinitionString(long processDefId)throws WFServiceException;

	/**
	 * 
	 * @param processDefId
	 * @param processDefString
	 * @throws WFServiceException
	 */
	public WFValidateResponse saveProcess(long processDefId, String processDefString) throws WFServiceException;

	
	/**
	 * 
	 * @param processDefString
	 * @return
	 * @throws WFServiceException
	 */
	public WFValidateResponse validateProcessString(String processDefString) throws WFServiceException;

	
	
	/**
	 * @param processDefId
	 * @return
	 */
	public String getRelaDataString(long processDefId);
	
	/**
	 * 宿主属性，如java属性
	 * 
	 * @return @
	 */
	public Properties getSystemInfo();
	
	
	/**
	 * startTransport and getTransportResult take no arguments and both return TranHistoryResult.
	 */
	public TranHistoryResult startTransport() throws WFServiceException;
	
	public TranHistoryResult getTransportResult() throws WFServiceException;

	
	/**
	 * Both listings return plain String arrays and declare no checked exception; the file type,
	 * the directory or path, and the package name are passed as strings.
	 */
	public String[] listPackagesInWorking(String fileType,String workingDir);
	
	public String[] listPackageFilesInWorkingDir(String packageName,String filePath,String fileType);
	
	/**
	 * 
	 * @param workflowId
	 * @param userId
	 * @param createTimeAfter
	 * @param locale
	 * @return
	 * @throws WFServiceException
	 */
	public List<WFMessage> getDelegateProcessLog(long workflowId, String userId, String createTimeAfter, String locale)throws WFServiceException;

	
	/**
	 * Takes the definition id as a long, whereas getLastVersionSign and getPublishedVersionSign
	 * take it as a String.
	 */
	public WFProcess getWFProcess(long processDefId)throws WFServiceException;

	/**
	 * 根据分类ID查询流程目录信息列表。
	 * 如果 CatalogID 是 null 或空字符串，则返回出全部目录信息列表。
	 * 
	 * @param CatalogID
	 * @return 返回流程目录信息列表。
	 * @throws WFServiceException 
	 * @see WFProcessCatalog
	 */
	public List<WFProcessCatalog> queryProcessCatalogsBybizCatalogID(String CatalogID) throws WFServiceException;
    
    /**
	 * 查询指定流程catalog下流程的数量。
	 * 
	 * @param bizCatalogId (0表示全部 ，-1表示最顶层)
	 * @throws WFServiceException 
	 */
	public int countProcessDefine(String bizCatalogId) throws WFServiceException;
	
	/**
	 * 获取最新保存版本签名.
	 * 
	 * @param processDefId
	 * @return
	 * @throws WFServiceException 
	 */
	public String getLastVersionSign(String processDefId) throws WFServiceException;
	
	/**
	 * 获取已部署版本签名.
	 * 
	 * @param processDefId
	 * @return
	 * @throws WFServiceException 
	 */
	public String getPublishedVersionSign(String processDefId) throws WFServiceException;	
	
	/**
	 * Overloaded lookup: one form takes the numeric definition id and the other a definition UUID
	 * string, and both return a ProcessViewObject.
	 */
	public ProcessViewObject queryProcessViewObject(long processDefId) throws WFServiceException;
	
	public ProcessViewObject queryProcessViewObject(String processDefUUID) throws WFServiceException;
	
	/**
	 * Returns the instance-level ProcessInstViewObject for a process instance id.
	 */
	public ProcessInstViewObject queryProcessInstViewObject(long procInstID) throws WFServiceException;
	//以流程定义标识方式加载流程基本信息
	public ProcessViewObject queryProcessViewObjectTemp(long processDefId) throws WFServiceException;

	/**
	 * The three form-field queries share a return type, a routerID string and an isAutoForm flag.
	 * They differ in their starting point: a work item id, an activity instance id, or a process
	 * definition id with catalog and process names.
	 */
	public List<AutoFormFieldTagBean> getFormFieldByWorkItemID(long workitemID, String fileldType, String fieldName, String routerID, boolean isAutoForm) throws WFServiceException;
	
	public List<AutoFormFieldTagBean> getFormFieldByActivityInstID(long actInstID, String fileldType, String fieldName, String routerID, boolean isAutoForm) throws WFServiceException; 
	
	public List<AutoFormFieldTagBean> getProcessFormfields(long processDefID, String catalogName, String processDefName, String routerID, boolean isAutoForm) throws WFServiceException; 
	
	/**
	 * Takes a catalog UUID string, unlike queryProcessCatalogsBybizCatalogID, which takes a
	 * catalog ID.
	 */
	public List<WFProcessDefine> queryProcessesByBizCatalogUUID(String bizCatalogUUID) throws WFServiceException;

	/**
	 * 获取当前流程定义所引用到的业务数据变量的信息
	 * 
	 * @param processDefID
	 * @return @
	 */
	public List<String> getProcessRefBizVars(long processDefID) throws WFServiceException;

	public WFLinkColorConfigModel getWFLinkColorConfigModel() throws WFServiceException;
	 
	/**
	 * 转换BPS目录权限功能是否开启
	 * @return
	 * @throws WFServiceException
	 */
	public boolean enableBPSCatalogPermission() throws WFServiceException;
	
	//统计分析
	/***
	 * 执行统计分析mdx语句
	 * @param infoMap 关键字信息及统计区间
	 * @param mdx mdx语句
	 * @return
	 */
	public String executeMDXQuery(Map<String, String> infoMap, String mdx)
			throws WFServiceException;

	/**
	 * Each collection and configuration call from here to isInitHistoryData takes a datasource
	 * name, so statistics are handled per named datasource. historyMonth is an int, and
	 * collectOneMonthData takes a year and monthOfYear instead.
	 */
	public boolean collectHistoryData(int historyMonth,String datasourceName) throws WFServiceException;
	
	public boolean collectCurrentMonthData(String datasourceName) throws WFServiceException;
	
	public boolean collectOneMonthData(int year, int monthOfYear, String datasourceName) throws WFServiceException;
	
	public boolean collectFactData(String datasourceName) throws WFServiceException;
	
	/**
	 * Read and write pair for EtlConfigModel; the write takes the model first and the datasource
	 * name second.
	 */
	public EtlConfigModel readEltConfigModel(String datasourceName) throws WFServiceException;
	
	public void writeEltConfigModel(EtlConfigModel eltConfigModel,String datasourceName) throws WFServiceException;
	
	public boolean isInitHistoryData(String datasourceName) throws WFServiceException;

	/**
	 * Both timeout-detail queries take a ProcessCond and return ProcessDetailResult, and unlike
	 * the calls around them they take no datasource name.
	 */
	public ProcessDetailResult queryProcessTimeoutDetail(ProcessCond cond) throws WFServiceException;

	public ProcessDetailResult queryActivityTimeoutDetail(ProcessCond cond) throws WFServiceException;
	
	/**
	 * Get and save pair for the e-mail string of one datasource.
	 */
	public String getEtlEmail(String datasourceName) throws WFServiceException;
	 
	public void saveEtlEmail(String datasourceName, String email) throws WFServiceException;
	
	public boolean getIsOpenProcedure(String datasourceName) throws WFServiceException;

	/**
	 * The argument order differs from saveEtlEmail: here the value comes first and the datasource
	 * name last.
	 */
	public void saveIsOpenProcedure(boolean isOpen,String datasourceName) throws WFServiceException;

	/**
	 * Uses the same order as saveIsOpenProcedure: the flag first, the datasource name second.
	 */
	public void setUnLock(boolean islock,String datasourceName) throws WFServiceException;

	/**
	 * Returns configuration groups keyed by string and declares no checked exception, unlike
	 * validateConnection, which checks one named datasource.
	 */
	public Map<String, Configuration.Group> getDatasource();

	public boolean validateConnection(String datasourceName)
			throws WFServiceException;
}
