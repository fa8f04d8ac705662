package com.allavan.workflow.api;

import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.IWFPermissionService;
import com.peldelia.bps.bizresource.api.ICalendarManager;
import com.peldelia.bps.bizresource.api.IWFBizProcessManager;
import com.peldelia.bps.bizresource.api.IWFInterimBizResourceManager;
import com.peldelia.bps.bizresource.api.IWFInterimDefinitionManager;
import com.peldelia.bps.bizresource.api.IWFRuntimeBizResourceManager;
import com.peldelia.bps.disttrans.api.IClientGlobalTransactionManager;
import com.peldelia.bps.form.api.IBPSFormManager;
import com.peldelia.bps.identity.api.IBPSIdentityAuthentication;
import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;

/**
 * 流程引擎服务客户端接口。
 * <p>
 * 提供获取流程引擎各类管理器的方法。
 * </p>
 */
public interface IBPSServiceClient {

	/**
	 * 获取当前活动实例管理器
	 *
	 * @return IWFActivityInstManager -- 当前活动实例管理器
	 */
	IWFActivityInstManager getActivityInstManager();

	/**
	 * 获取当前活动实例管理器(通过locale入参设置)
	 *
	 * @return IWFActivityInstManager -- 当前活动实例管理器
	 */
	IWFActivityInstManager getActivityInstManager(String locale);

	/**
	 * 获取流程引擎客户端的流程与代理管理器
	 *
	 * @return 流程与代理管理器接口{@link IWFAgentManager}
	 */
	IWFAgentManager getAgentManager();

	/**
	 * 获取流程引擎客户端的流程与代理管理器(通过locale入参设置)
	 *
	 * @return 流程与代理管理器接口{@link IWFAgentManager}
	 */
	IWFAgentManager getAgentManager(String locale);

	/**
	 * 获取指定参与者活动实例管理器对象
	 *
	 * @return 指定参与者活动实例管理器对象
	 */
	IWFAppointActivityManager getAppointActivityManager();

	/**
	 * 获取指定参与者活动实例管理器对象(通过locale入参设置)
	 *
	 * @return 指定参与者活动实例管理器对象
	 */
	IWFAppointActivityManager getAppointActivityManager(String locale);

	/**
	 * 获取回退活动实例管理器对象
	 *
	 * @return 回退活动实例管理器对象
	 */
	IWFBackActivityManager getBackActivityManager();

	/**
	 * 获取回退活动实例管理器对象(通过locale入参设置)
	 *
	 * @return 回退活动实例管理器对象
	 */
	IWFBackActivityManager getBackActivityManager(String locale);

	/**
	 * 获取流程引擎客户端的流程公共管理器
	 *
	 * @return 流程公共管理器接口{@link IWFCommonManager}
	 */
	IWFCommonManager getCommonManager();

	/**
	 * 获取流程引擎客户端的流程公共管理器(通过locale入参设置)
	 *
	 * @return 流程公共管理器接口{@link IWFCommonManager}
	 */
	IWFCommonManager getCommonManager(String locale);

	/**
	 * 获取流程查询管理器
	 *
	 * @return
	 */
	IWFQueryManager getCommonQueryManage();

	/**
	 * 获取流程查询管理器(通过locale入参设置)
	 *
	 * @return
	 */
	IWFQueryManager getCommonQueryManage(String locale);

	/**
	 * 获取指定流程服务端的流程定义部署管理器接口。
	 *
	 * @return 部署管理器接口对象
	 */
	IWFDefinitionDeployeeManager getDefinitionDeployeeManager();

	/**
	 * 获取指定流程服务端的流程定义部署管理器接口。(通过locale入参设置)
	 *
	 * @return 部署管理器接口对象
	 */
	IWFDefinitionDeployeeManager getDefinitionDeployeeManager(
			String ipandport);

	/**
	 * 获取指定流程服务端的流程定义发布管理器接口。
	 *
	 * @return 发布管理器接口对象
	 */
	IWFDefinitionPublishManager getDefinitionPublishManager();

	/**
	 * 获取指定流程服务端的流程定义发布管理器接口。(通过locale入参设置)
	 *
	 * @return 发布管理器接口对象
	 */
	IWFDefinitionPublishManager getDefinitionPublishManager(
			String ipandport);

	/**
	 * 获取与当前客户端连接的流程引擎服务端对应的流程定义查询管理器接口
	 *
	 * @return 流程引擎客户端的流程定义查询管理器
	 */
	IWFDefinitionQueryManager getDefinitionQueryManager();

	/**
	 * 获取与当前客户端连接的流程引擎服务端对应的流程定义查询管理器接口(通过locale入参设置)
	 *
	 * @return 流程引擎客户端的流程定义查询管理器
	 */
	IWFDefinitionQueryManager getDefinitionQueryManager(
			String ipandport);

	/**
	 * 获取流程委托管理器
	 *
	 * @return
	 */
	IWFDelegateManager getDelegateManager();

	/**
	 * 获取流程委托管理器
	 *
	 * @return
	 */
	IWFDelegateManager getDelegateManager(String ipandport);

	/**
	 * 获取自由流程管理器
	 *
	 * @return IWFFreeFlowManager 自由流程管理器接口{@link IWFFreeFlowManager}
	 */
	IWFFreeFlowManager getFreeFlowManager();

	/**
	 * 获取自由流程管理器(通过locale入参设置)
	 *
	 * @return IWFFreeFlowManager 自由流程管理器接口{@link IWFFreeFlowManager}
	 */
	IWFFreeFlowManager getFreeFlowManager(String ipandport);

	/**
	 * 获取与当前客户端连接的流程引擎服务端对应的流程引擎管理器接口
	 *
	 * @return 流程引擎客户端的流程引擎管理器
	 */
	IWFProcessInstManager getProcessInstManager();

	/**
	 * 获取与当前客户端连接的流程引擎服务端对应的流程引擎管理器接口(通过locale入参设置)
	 *
	 * @return 流程引擎客户端的流程引擎管理器
	 */
	IWFProcessInstManager getProcessInstManager(String ipandport);

	/**
	 * 获取指定流程服务端的流程日志管理器接口
	 *
	 * @return 流程日志管理器接口对象
	 */
	IWFProcessLogManager getProcessLogManager();

	/**
	 * 获取指定流程服务端的流程日志管理器接口(通过locale入参设置)
	 *
	 * @return 流程日志管理器接口对象
	 */
	IWFProcessLogManager getProcessLogManager(String ipandport);

	/**
	 * 获取指定流程服务端的业务关联数据管理器
	 *
	 * @return
	 */
	IWFRelativeDataManager getRelativeDataManager();

	/**
	 * 获取指定流程服务端的业务关联数据管理器(通过locale入参设置)
	 *
	 * @return
	 */
	IWFRelativeDataManager getRelativeDataManager(String ipandport);

	/**
	 * 通过流程服务端的流程安全管理器
	 *
	 * @return 流程安全管理器接口{@link IWFSecurityManager}
	 */
	IWFSecurityManager getSecurityManager();

	/**
	 * 通过流程服务端的流程安全管理器(通过locale入参设置)
	 *
	 * @return 流程安全管理器接口{@link IWFSecurityManager}
	 */
	IWFSecurityManager getSecurityManager(String ipandport);

	/**
	 * 获取流程监控管理器
	 */
	IWFSupervisionManager getSupervisionManager();

	/**
	 * 获取流程监控管理器
	 */
	IWFSupervisionManager getSupervisionManager(String ipandport);

	/**
	 * 获取流程引擎客户端的流程工作项管理器（方法名拼写有误，同getWorkItemManager()）
	 *
	 * @return 流程工作项管理器接口{@link IWFWorkItemManager}
	 */
	IWFWorkItemManager getWorkItemMananger();

	/**
	 * 获取流程服务端的流程工作项管理器
	 *
	 * @return 流程工作项管理器接口{@link IWFWorkItemManager}
	 */
	IWFWorkItemManager getWorkItemManager();

	/**
	 * 获取流程服务端的流程工作项管理器(通过locale入参设置)（方法名拼写有误，同getWorkItemManager(String)）
	 *
	 * @return 流程工作项管理器接口{@link IWFWorkItemManager}
	 */
	IWFWorkItemManager getWorkItemMananger(
			String ipandport);

	/**
	 * 获取流程服务端的流程工作项管理器(通过locale入参设置)
	 *
	 * @return 流程工作项管理器接口{@link IWFWorkItemManager}
	 */
	IWFWorkItemManager getWorkItemManager(
			String ipandport);

	/**
	 * 获取工作列表查询管理器
	 */
	IWFWorklistQueryManager getWorklistQueryManager();

	/**
	 * 获取工作列表查询管理器(通过locale入参设置)
	 */
	IWFWorklistQueryManager getWorklistQueryManager(
			String ipandport);

	/**
	 * 获取工作项回收管理器
	 *
	 * @return IWFWorkItemDrawbackManager
	 */
	IWFWorkItemDrawbackManager getWorkItemDrawbackManager();

	/**
	 * 获取工作项回收管理器(通过locale入参设置)
	 *
	 * @return IWFWorkItemDrawbackManager
	 */
	IWFWorkItemDrawbackManager getWorkItemDrawbackManager(
			String ipandport);

	/**
	 * 获取流程引擎平台客户端组织机构服务接口。
	 *
	 * @return 组织机构服务接口{@link IWFOMService}
	 */
	IWFOMService getOMService();

	/**
	 * 获取流程引擎平台客户端组织机构服务接口。(通过locale入参设置)
	 *
	 * @return 组织机构服务接口{@link IWFOMService}
	 */
	IWFOMService getOMService(String locale);

	/**
	 * 获取工作日历管理器。
	 *
	 * @return 工作日历管理器接口{@link ICalendarManager}
	 */
	ICalendarManager getCalendarManagerService();

	/**
	 * 获取工作日历管理器。(通过locale入参设置)
	 *
	 * @return 工作日历管理器接口{@link ICalendarManager}
	 */
	ICalendarManager getCalendarManagerService(String locale);

	/**
	 * 获取流程引擎客户端的流程权限管理器对象
	 *
	 * @return
	 */
	IWFPermissionService getWFPermissionService();

	/**
	 * 获取流程引擎客户端的流程权限管理器对象
	 *
	 * @return
	 */
	IWFPermissionService getWFPermissionService(String locale);

	/**
	 * 获取业务信息管理器
	 *
	 * @return
	 */
	IBPSBusinessCatalogManager getBusinessCatalogManager();

	/**
	 * 获取业务信息管理器（通过locale入参设置）
	 *
	 * @return
	 */
	IBPSBusinessCatalogManager getBusinessCatalogManager(String locale);

	/*
	 * 获取流程引擎业务流程管理器
	 */
	IWFBizProcessManager getBizProcessManager();

	/**
	 * 获取流程引擎业务流程管理器(通过locale入参设置)
	 *
	 * @return
	 */
	IWFBizProcessManager getBizProcessManager(String locale);

	/*
	 * 获取临时资源服务管理器（接口）
	 */
	IWFInterimBizResourceManager getInterimBizResourceManager();

	/**
	 * 获取临时资源服务管理器（接口）(通过locale入参设置)
	 *
	 * @return
	 */
	IWFInterimBizResourceManager getInterimBizResourceManager(
			String locale);

	/**
	 * 获取临时流程定义服务管理器（接口）
	 *
	 * @return
	 */
	IWFInterimDefinitionManager getInterimDefinitionManager();

	/**
	 * 获取临时流程定义服务管理器（接口）(通过locale入参设置)
	 *
	 * @return
	 */
	IWFInterimDefinitionManager getInterimDefinitionManager(
			String locale);

	/**
	 * 获取业务资源服务管理器（接口）
	 *
	 * @return
	 */
	IWFRuntimeBizResourceManager getRuntimeBizResourceManager();

	/**
	 * 获取业务资源服务管理器（接口）（通过locale入参设置）
	 *
	 * @return
	 */
	IWFRuntimeBizResourceManager getRuntimeBizResourceManager(
			String locale);

	/**
	 * 获取远程业务资源服务
	 *
	 * @return
	 */
	ICommonRemoteService getCommonRemoteService();

	/**
	 * 获取远程业务资源服务（通过locale入参设置）
	 *
	 * @return
	 */
	ICommonRemoteService getCommonRemoteService(String locale);

	/**
	 * 取得表单虚拟接口
	 *
	 * @return
	 */
	IBPSFormManager getBPSFormManager();

	/**
	 * 取得表单虚拟接口（通过locale入参设置）
	 *
	 * @return
	 */
	IBPSFormManager getBPSFormManager(String locale);

	/**
	 * 取得流程虚拟集成平台中的用户接口（通过locale入参设置）
	 *
	 * @param locale
	 * @return
	 */
	IBPSIdentityAuthentication getIdentityAuthentication(String locale);

	/**
	 * 取得流程虚拟集成平台中的用户接口
	 *
	 * @return
	 */
	IBPSIdentityAuthentication getIdentityAuthentication();

	/**
	 * 取得通知管理接口
	 *
	 * @return
	 */
	IWFNotificationManager getNotificationManager();

	/**
	 * 取得任务池管理接口
	 *
	 * @return
	 */
	IWFTaskPoolManager getTaskPoolManager();

	/**
	 * 取得任务池管理接口（通过locale入参设置）
	 *
	 * @return
	 */
	IWFTaskPoolManager getTaskPoolManager(String locale);

	/**
	 * 获得流程引擎分布式事务管理
	 *
	 * @return 分布式事务管理接口{@link IClientGlobalTransactionManager}
	 */
	IClientGlobalTransactionManager getClientGlobalTransactionManager();


}
