/*
 * A static facade that hands out workflow service clients and their manager interfaces. Each call
 * resolves a client ID from the current user's "clientId" attribute, looking first in the MUO data
 * context and then in the session, and uses the default client when none is found. As a side
 * effect, getClientID stores the matching UDDI logical name in a thread-local. The workflow-client
 * getters then pass that name to each manager lookup, while the manager-client getters take no
 * name. Factory failures are rethrown as unchecked RuntimeExceptions.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.data.datacontext.ISessionMap;
import com.allavan.data.datacontext.IUserObject;
import com.allavan.system.annotation.Bizlet;
import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.api.IWFActivityInstManager;
import com.allavan.workflow.api.IWFAgentManager;
import com.allavan.workflow.api.IWFAppointActivityManager;
import com.allavan.workflow.api.IWFBackActivityManager;
import com.allavan.workflow.api.IWFCommonManager;
import com.allavan.workflow.api.IWFDefinitionDeployeeManager;
import com.allavan.workflow.api.IWFDefinitionPublishManager;
import com.allavan.workflow.api.IWFDefinitionQueryManager;
import com.allavan.workflow.api.IWFDelegateManager;
import com.allavan.workflow.api.IWFFreeFlowManager;
import com.allavan.workflow.api.IWFProcessInstManager;
import com.allavan.workflow.api.IWFProcessLogManager;
import com.allavan.workflow.api.IWFQueryManager;
import com.allavan.workflow.api.IWFRelativeDataManager;
import com.allavan.workflow.api.IWFSecurityManager;
import com.allavan.workflow.api.IWFSupervisionManager;
import com.allavan.workflow.api.IWFWorkItemDrawbackManager;
import com.allavan.workflow.api.IWFWorkItemManager;
import com.allavan.workflow.api.IWFWorklistQueryManager;
import com.allavan.workflow.api.impl.UddiAddress;
import com.allavan.workflow.api.impl.UddiAddressList;
import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.IWFPermissionService;
import com.peldelia.bps.bizresource.api.ICalendarManager;
import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.bps.component.manager.api.IBPSMgrServiceClient;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCalendarManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalog4PermManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalogManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizHumantaskManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizOperationManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizProcessManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizRuleManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizVarManager;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.manager.api.IBPSClusterManager;
import com.peldelia.workflow.manager.api.IBPSWSManager;

/**
 * 服务客户端管理类
 */
public class ServiceClientManager {
    /**
     * log
     */
    private static Logger log = LoggerFactory.getLogger(ServiceClientManager.class);
    /**
     * 客户端名
     */
    private static final ThreadLocal<String> logicName = new ThreadLocal<String>();

    /*
     * 取客户端组件标识
     */
    private static String getClientID() {
        // Null stands for "no client ID", which later selects the default client.
        String clientID = null;

        IUserObject userObject = null;
        // The MUO data context is checked first; the session is consulted only if this step leaves
        // clientID null.
        IMUODataContext muo = DataContextManager.current().getMUODataContext();
        if (null != muo) {
            userObject = muo.getUserObject();
        }
        if (null != userObject) {
            try {
                // The cast and the attribute lookup sit inside a Throwable catch. A non-String
                // value or a null attribute map is therefore logged at debug level and treated as
                // no ID.
                clientID = (String) userObject.getAttributes().get("clientId");
            } catch (Throwable ignore) {
                if (log.isDebugEnabled()) log.debug(null, ignore);
            }
        }

        if (clientID == null) {
            // If sessionMap is null, userObject keeps the value from the MUO step, and the same
            // lookup is simply repeated on it.
            ISessionMap sessionMap = DataContextManager.current().getSessionCtx();
            if (null != sessionMap) {
                userObject = sessionMap.getUserObject();
            }
            if (null != userObject) {
                try {
                    clientID = (String) userObject.getAttributes().get("clientId");
                } catch (Throwable ignore) {
                    if (log.isDebugEnabled()) log.debug(null, ignore);
                }
            }
        }

        // An ID with no UDDI address, or no ID at all, sets the thread's logical name to null.
        UddiAddress address = null == clientID ? null : UddiAddressList.getUddiAddress(clientID);
        // This overwrites the thread-local on every call, so the logical name always matches the
        // most recent getClientID on this thread.
        logicName.set(null == address ? null : address.getLogicName());
        return clientID;
    }

    /**
     * 获取BPS客户端
     * 
     * @return IBPSMgrServiceClient
     */
    @Bizlet("取得BPS客户端")
    public static IBPSMgrServiceClient getManagerServiceClient() {
        // Same lookup as doGetWSMgrServiceClient; only the exception text differs.
        IBPSMgrServiceClient client = null;
        String clientID = getClientID();
        try {
            if (null == clientID) client = BPSMgrServiceClientFactory.getDefaultClient();
            else client = BPSMgrServiceClientFactory.getClient(clientID);
        } catch (WFServiceException e) {
            // A missing client is turned into an unchecked exception whose message names the
            // requested ID, so callers need no checked handling.
            throw new RuntimeException("Bps Client[" + clientID + "] is not existed!");
        }
        return client;
    }

    /**
     * 获取工作流客户端
     * 
     * @return IBPSServiceClient
     */
    @Bizlet("取得BPS客户端")
    public static IBPSServiceClient getWSServiceClient() {
        // Resolves the ID from context each time, which also refreshes the thread's logical name.
        return doGetWSServiceClient(getClientID());
    }

    /**
     * 获取工作流客户端
     * 
     * @return IBPSServiceClient
     */
    public static IBPSServiceClient getWSServiceClient(String clientID) {
        // Only a null argument triggers context resolution. An explicit ID leaves the thread's
        // logical name as it was last set on this thread.
        if (null == clientID) clientID = getClientID();
        return doGetWSServiceClient(clientID);
    }

    /*
     * 获取工作流客户端
     */
    private static IBPSServiceClient doGetWSServiceClient(String clientID) {

        IBPSServiceClient client = null;
        try {
            // A null ID selects the factory's default client; any other ID is looked up by name.
            if (null == clientID) client = BPSServiceClientFactory.getDefaultClient();
            else client = BPSServiceClientFactory.getClient(clientID);
        } catch (WFServiceException e) {
            throw new RuntimeException("Bps Client[" + clientID + "] is not existed!");
        }
        return client;
    }

    /**
     * 获取流程实例管理器接口
     * 
     * @return IWFActivityInstManager
     */
    @Bizlet("获取流程实例管理器接口")
    public static IWFActivityInstManager getActivityInstManager() {
        // Java evaluates getWSServiceClient() before the argument logicName.get(). getClientID has
        // therefore already stored this request's logical name when it is read, and every getter
        // below relies on that order.
        return getWSServiceClient().getActivityInstManager(logicName.get());
    }

    /**
     * 获取代理管理器接口
     * 
     * @return IWFAgentManager
     */
    @Bizlet("获取代理管理器接口")
    public static IWFAgentManager getAgentManager() {
        // Like each workflow-manager getter here, this re-resolves the client ID on every call. It
        // does not cache a client between calls.
        return getWSServiceClient().getAgentManager(logicName.get());
    }

    /**
     * 获取活动指派接口
     * 
     * @return IWFAppointActivityManager
     */
    @Bizlet("获取活动指派接口")
    public static IWFAppointActivityManager getAppointActivityManager() {
        return getWSServiceClient().getAppointActivityManager(logicName.get());
    }

    /**
     * 获取回退管理器接口
     * 
     * @return IWFBackActivityManager
     */
    @Bizlet("获取回退管理器接口")
    public static IWFBackActivityManager getBackActivityManager() {
        return getWSServiceClient().getBackActivityManager(logicName.get());
    }

    /**
     * 获取通用服务接口
     * 
     * @return IWFCommonManager
     */
    @Bizlet("获取通用服务接口")
    public static IWFCommonManager getCommonManager() {
        return getWSServiceClient().getCommonManager(logicName.get());
    }

    /**
     * 获取工作流通用服务接口
     * 
     * @return IWFQueryManager
     */
    @Bizlet("获取工作流通用服务接口")
    public static IWFQueryManager getCommonQueryManage() {
        return getWSServiceClient().getCommonQueryManage(logicName.get());
    }

    /**
     * 获取流程部署管理器接口
     * 
     * @return IWFDefinitionDeployeeManager
     */
    @Bizlet("获取流程部署管理器接口")
    public static IWFDefinitionDeployeeManager getDefinitionDeployeeManager() {
        return getWSServiceClient().getDefinitionDeployeeManager(logicName.get());
    }

    /**
     * 获取流程发布管理器接口
     * 
     * @return IWFDefinitionPublishManager
     */
    @Bizlet("获取流程发布管理器接口")
    public static IWFDefinitionPublishManager getDefinitionPublishManager() {
        return getWSServiceClient().getDefinitionPublishManager(logicName.get());
    }

    /**
     * 获取流程结构查询器接口
     * 
     * @return IWFDefinitionQueryManager
     */
    @Bizlet("获取流程结构查询器接口")
    public static IWFDefinitionQueryManager getDefinitionQueryManager() {
        return getWSServiceClient().getDefinitionQueryManager(logicName.get());
    }

    /**
     * 获取代办管理接口
     * 
     * @return IWFDelegateManager
     */
    @Bizlet("获取代办管理接口")
    public static IWFDelegateManager getDelegateManager() {
        return getWSServiceClient().getDelegateManager(logicName.get());
    }

    /**
     * 获取自由流管理接口
     * 
     * @return IWFFreeFlowManager
     */
    @Bizlet("获取自由流管理接口")
    public static IWFFreeFlowManager getFreeFlowManager() {
        return getWSServiceClient().getFreeFlowManager(logicName.get());
    }

    /**
     * 获取流程实例管理器接口
     * 
     * @return IWFProcessInstManager
     */
    @Bizlet("获取流程实例管理器接口")
    public static IWFProcessInstManager getProcessInstManager() {
        return getWSServiceClient().getProcessInstManager(logicName.get());
    }

    /**
     * 获取流程日志管理器接口
     * 
     * @return IWFProcessLogManager
     */
    @Bizlet("获取流程日志管理器接口")
    public static IWFProcessLogManager getProcessLogManager() {
        return getWSServiceClient().getProcessLogManager(logicName.get());
    }

    /**
     * 获取相关数据管理接口
     * 
     * @return IWFRelativeDataManager
     */
    @Bizlet("获取相关数据管理接口")
    public static IWFRelativeDataManager getRelativeDataManager() {
        return getWSServiceClient().getRelativeDataManager(logicName.get());
    }

    /**
     * 获取安全管理接口
     * 
     * @return IWFSecurityManager
     */
    @Bizlet("获取安全管理接口")
    public static IWFSecurityManager getSecurityManager() {
        return getWSServiceClient().getSecurityManager(logicName.get());
    }

    /**
     * 获取异常活动管理接口
     * 
     * @return IWFSupervisionManager
     */
    @Bizlet("获取异常活动管理接口")
    public static IWFSupervisionManager getSupervisionManager() {
        return getWSServiceClient().getSupervisionManager(logicName.get());
    }

    /**
     * 获取工作项管理接口
     * 
     * @return IWFWorkItemManager
     */
    @Bizlet("获取工作项管理接口")
    public static IWFWorkItemManager getWorkItemMananger() {
        return getWSServiceClient().getWorkItemMananger(logicName.get());
    }

    /**
     * 获取工作列表查询器接口
     * 
     * @return IWFWorklistQueryManager
     */
    @Bizlet("获取工作列表查询器接口")
    public static IWFWorklistQueryManager getWorklistQueryManager() {
        return getWSServiceClient().getWorklistQueryManager(logicName.get());
    }

    /**
     * 获取拽回工作项服务
     * 
     * @return IWFWorkItemDrawbackManager
     */
    @Bizlet("获取拽回工作项服务")
    public static IWFWorkItemDrawbackManager getWorkItemDrawbackManager() {
        return getWSServiceClient().getWorkItemDrawbackManager(logicName.get());
    }

    /**
     * 获取组织机构服务
     * 
     * @return IWFOMService
     */
    @Bizlet("获取组织机构服务")
    public static IWFOMService getOMService() {
        // Organisation and calendar services are obtained the same way, with the logical name from
        // the preceding getClientID.
        return getWSServiceClient().getOMService(logicName.get());
    }

    /**
     * 获取工作日历服务
     * 
     * @return ICalendarManager
     */
    @Bizlet("获取工作日历服务")
    public static ICalendarManager getCalendarManagerService() {
        return getWSServiceClient().getCalendarManagerService(logicName.get());
    }

    /**
     * 获取权限服务
     * 
     * @return IWFPermissionService
     */
    @Bizlet("获取权限服务")
    public static IWFPermissionService getWFPermissionService() {
        return getWSServiceClient().getWFPermissionService(logicName.get());
    }

    /**
     * 获取管理的BPS客户端
     * 
     * @return IBPSMgrServiceClient
     */
    @Bizlet("取得管理的BPS客户端")
    public static IBPSMgrServiceClient getWSMgrServiceClient() {
        // Context-resolved ID, as in getWSServiceClient. This still refreshes logicName even
        // though the manager client getters do not read it.
        return doGetWSMgrServiceClient(getClientID());
    }

    /**
     * 获取管理的BPS客户端
     * 
     * @return IBPSMgrServiceClient
     */
    public static IBPSMgrServiceClient getWSMgrServiceClient(String clientID) {
        // A non-null argument bypasses getClientID, so the thread-local logical name is not
        // updated.
        if (null == clientID) clientID = getClientID();
        return doGetWSMgrServiceClient(clientID);
    }

    /*
     * 获取管理的BPS客户端
     */
    private static IBPSMgrServiceClient doGetWSMgrServiceClient(String clientID) {

        IBPSMgrServiceClient client = null;
        try {
            // Null falls back to the default manager client.
            if (null == clientID) client = BPSMgrServiceClientFactory.getDefaultClient();
            else client = BPSMgrServiceClientFactory.getClient(clientID);
        } catch (WFServiceException e) {
            // The message says MgrClient, which tells this failure apart from the workflow-client
            // one.
            throw new RuntimeException("Bps MgrClient[" + clientID + "] is not existed!");
        }
        return client;
    }

    /**
     * 获取业务目录管理服务
     * 
     * @return IWFBizCatalogManager
     */
    @Bizlet("获取业务目录管理服务")
    public static IWFBizCatalogManager getWFBizCatalogManager() {
        // Manager-client interfaces are taken without a logical name argument; only the client ID
        // decides which server answers.
        return getWSMgrServiceClient().getWFBizCatalogManager();
    }

    /**
     * 获取Perm业务目录管理服务
     * 
     * @return IWFBizCatalog4PermManager
     */
    @Bizlet("获取Perm业务目录管理服务")
    public static IWFBizCatalog4PermManager getWFBizCatalog4PermManager() {
        return getWSMgrServiceClient().getWFBizCatalog4PermManager();
    }

    /**
     * 获取Workspace管理服务
     * 
     * @return IBPSWSManager
     */
    @Bizlet("获取Workspace管理服务")
    public static IBPSWSManager getBPSWSManager() {
        // The workspace manager returned here is the one the form tags use to fetch form fields.
        return getWSMgrServiceClient().getBPSWSManager();
    }

    /**
     * 获取Cluster管理服务
     * 
     * @return IBPSClusterManager
     */
    @Bizlet("获取Cluster管理服务")
    public static IBPSClusterManager getBPSClusterManager() {
        return getWSMgrServiceClient().getBPSClusterManager();
    }

    /**
     * 获取业务流程管理接口
     * 
     * @return IWFBizProcessManager
     */
    @Bizlet("获取业务流程管理接口")
    public static IWFBizProcessManager getWFBizProcessManager() {
        return getWSMgrServiceClient().getWFBizProcessManager();
    }

    /**
     * 获取业务操作管理接口
     * 
     * @return IWFBizOperationManager
     */
    @Bizlet("获取业务操作管理接口")
    public static IWFBizOperationManager getWFBizOperationManager() {
        return getWSMgrServiceClient().getWFBizOperationManager();
    }

    /**
     * 获取人工任务管理接口
     * 
     * @return IWFBizHumantaskManager
     */
    @Bizlet("获取人工任务管理接口")
    public IWFBizHumantaskManager getWFBizHumantaskManager() {
        // Unlike the static getters above, this and the next three are instance methods, so a
        // ServiceClientManager object is needed to call them.
        return getWSMgrServiceClient().getWFBizHumantaskManager();
    }

    /**
     * 获取业务规则管理接口
     * 
     * @return IWFBizRuleManager
     */
    @Bizlet("获取业务规则管理接口")
    public IWFBizRuleManager getWFBizRuleManager() {
        return getWSMgrServiceClient().getWFBizRuleManager();
    }

    /**
     * 获取业务变量管理接口
     * 
     * @return IWFBizVarManager
     */
    @Bizlet("获取业务变量管理接口")
    public IWFBizVarManager getWFBizVarManager() {
        return getWSMgrServiceClient().getWFBizVarManager();
    }

    /**
     * 获取工作日历管理接口
     * 
     * @return IWFBizCalendarManager
     */
    @Bizlet("获取工作日历管理接口")
    public IWFBizCalendarManager getWFBizCalendarManager() {
        return getWSMgrServiceClient().getWFBizCalendarManager();
    }

    /**
     * 取得BPS客户端
     * 
     * @param clientID
     * @return IBPSMgrServiceClient
     */
    @Bizlet("取得BPS客户端")
    public static IBPSMgrServiceClient getManagerServiceClient(String clientID) {
        // Unlike the no-argument overload, a given ID skips context resolution and so leaves
        // logicName unchanged. A null ID behaves exactly like getManagerServiceClient().
        IBPSMgrServiceClient client = null;
        if (null == clientID) clientID = getClientID();
        try {
            if (null == clientID) client = BPSMgrServiceClientFactory.getDefaultClient();
            else client = BPSMgrServiceClientFactory.getClient(clientID);
        } catch (WFServiceException e) {
            throw new RuntimeException("Bps Client[" + clientID + "] is not existed!");
        }
        return client;
    }

    /**
     * 取得BPS客户端
     * 
     * @param clientID
     * @return IBPSServiceClient
     */
    @Bizlet("取得BPS客户端")
    public static IBPSServiceClient getServiceClient(String clientID) {
        // After this line clientID may still be null, in which case getWSServiceClient(String)
        // calls getClientID again and then falls back to the default client.
        if (null == clientID) clientID = getClientID();
        return getWSServiceClient(clientID);
    }
}
