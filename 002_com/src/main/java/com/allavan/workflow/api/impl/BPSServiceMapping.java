/*
 * Maps each API interface to the remote service name that BPSServiceClient.lookup appends to the
 * application name and "$" when it locates a service remotely. The table is filled once in the
 * static initializer and after that is only read through getServiceNameFromMapping. Each of the 32
 * interfaces requested by BPSServiceClient's getters has an entry here.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IBPSBusinessCatalogManager;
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
import com.allavan.workflow.api.IWFNotificationManager;
import com.allavan.workflow.api.IWFProcessInstManager;
import com.allavan.workflow.api.IWFProcessLogManager;
import com.allavan.workflow.api.IWFQueryManager;
import com.allavan.workflow.api.IWFRelativeDataManager;
import com.allavan.workflow.api.IWFSecurityManager;
import com.allavan.workflow.api.IWFSupervisionManager;
import com.allavan.workflow.api.IWFTaskPoolManager;
import com.allavan.workflow.api.IWFWorkItemDrawbackManager;
import com.allavan.workflow.api.IWFWorkItemManager;
import com.allavan.workflow.api.IWFWorklistQueryManager;
import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.IWFPermissionService;
import com.peldelia.bps.bizresource.api.ICalendarManager;
import com.peldelia.bps.bizresource.api.IWFBizProcessManager;
import com.peldelia.bps.bizresource.api.IWFInterimBizResourceManager;
import com.peldelia.bps.bizresource.api.IWFInterimDefinitionManager;
import com.peldelia.bps.bizresource.api.IWFRuntimeBizResourceManager;
import com.peldelia.bps.form.api.IBPSFormManager;
import com.peldelia.bps.identity.api.IBPSIdentityAuthentication;
import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;

import java.util.HashMap;

/**
 * Only static members; every value has the form of a fully qualified component name, a slash, then
 * a service name within that component.
 */
public class BPSServiceMapping {
	/**
	 * Raw Class keys are matched by the exact Class object, so an implementing class or a
	 * subinterface finds no entry and gets null.
	 */
	private static HashMap<Class, String> serviceMapping = new HashMap<Class, String>();
	
	static{
		// The part before the slash names the component and the part after it names the service
		// inside that component, as in ActivityInstManagerComponent and
		// ActivityInstManagerService.
		serviceMapping.put(IWFActivityInstManager.class, "com.allavan.workflow.component.instance.ActivityInstManagerComponent/ActivityInstManagerService");
		serviceMapping.put(IWFAgentManager.class, "com.allavan.workflow.component.agent_delegate.AgentManagerComponent/AgentManagerService");
		serviceMapping.put(IWFAppointActivityManager.class, "com.allavan.workflow.component.special.AppointActivityManagerComponent/AppointActivityManagerService");
		// The interface and component names differ here: back-activity requests go to the rollback
		// component and its RollbackActivityManagerService.
		serviceMapping.put(IWFBackActivityManager.class, "com.allavan.workflow.component.special.RollbackActivityManagerComponent/RollbackActivityManagerService");
		serviceMapping.put(IWFCommonManager.class, "com.allavan.workflow.component.common.EngineManagerComponent/EngineManagerService");
		serviceMapping.put(IWFDelegateManager.class, "com.allavan.workflow.component.agent_delegate.DelegateManagerComponent/DelegateManagerService");
		// The component is named DefinitionDeployComponent while the service is
		// DefinitionDeployManagerService; both parts are used exactly as written.
		serviceMapping.put(IWFDefinitionDeployeeManager.class, "com.allavan.workflow.component.definition.DefinitionDeployComponent/DefinitionDeployManagerService");
		serviceMapping.put(IWFDefinitionPublishManager.class, "com.allavan.workflow.component.definition.DefinitionPublishManagerComponent/DefinitionPublishManagerService");
		serviceMapping.put(IWFDefinitionQueryManager.class, "com.allavan.workflow.component.definition.DefinitionQueryComponent/DefinitionQueryService");
		serviceMapping.put(IWFFreeFlowManager.class, "com.allavan.workflow.component.special.FreeFlowManagerComponent/FreeFlowManagerService");
		serviceMapping.put(IWFProcessLogManager.class, "com.allavan.workflow.component.instance.ProcessLogManagerComponent/ProcessLogManagerService");
		serviceMapping.put(IWFProcessInstManager.class, "com.allavan.workflow.component.instance.ProcessInstManagerComponent/ProcessInstManagerService");
		serviceMapping.put(IWFSecurityManager.class, "com.allavan.workflow.component.common.SecurityManagerComponent/SecurityManagerService");
		serviceMapping.put(IWFSupervisionManager.class, "com.allavan.workflow.component.special.SupervisionManagerComponent/SupervisionManagerService");
		serviceMapping.put(IWFQueryManager.class, "com.allavan.workflow.component.common.QueryManagerComponent/QueryManagerService");
		serviceMapping.put(IWFRelativeDataManager.class, "com.allavan.workflow.component.client.RelativeDataComponent/RelativeDataManagerService");
		serviceMapping.put(IWFWorkItemManager.class, "com.allavan.workflow.component.client.WorkItemManagerComponent/WorkItemManagerService");
		serviceMapping.put(IWFWorklistQueryManager.class, "com.allavan.workflow.component.client.WorklistQueryManagerComponent/WorklistQueryManagerService");
		// The service name differs from the component's pattern here: WorkItemDrawbackService
		// inside DrawbackWorkItemManagerComponent.
		serviceMapping.put(IWFWorkItemDrawbackManager.class, "com.allavan.workflow.component.special.DrawbackWorkItemManagerComponent/WorkItemDrawbackService");
		serviceMapping.put(IWFOMService.class, "com.allavan.workflow.component.common.OMServiceComponent/OMService");
		serviceMapping.put(IWFPermissionService.class, "com.allavan.workflow.component.common.PermissionComponent/PermissionService");
		serviceMapping.put(IBPSBusinessCatalogManager.class, "com.allavan.workflow.component.common.BusinessCatalogManagerComponent/BusinessCatalogManagerService");
		serviceMapping.put(ICalendarManager.class, "com.allavan.workflow.component.bizresource.CalendarManagerComponent/CalendarManagerService");
		serviceMapping.put(IWFBizProcessManager.class,"com.allavan.workflow.component.bizresource.ProcessManagerComponent/ProcessManagerService");
		serviceMapping.put(IWFInterimBizResourceManager.class,"com.allavan.workflow.component.bizresource.InterimBizResourceManagerComponent/InterimBizResourceManagerService");
		serviceMapping.put(IWFInterimDefinitionManager.class,"com.allavan.workflow.component.bizresource.InterimDefinitionManagerComponent/InterimDefinitionManagerService");
		serviceMapping.put(IWFRuntimeBizResourceManager.class,"com.allavan.workflow.component.bizresource.RuntimeBizResourceManagerComponent/RuntimeBizResourceManagerService");
		// This entry and the form entry below sit under the com.peldelia.bps root instead of
		// com.allavan.workflow, so they reach components in that package tree.
		serviceMapping.put(ICommonRemoteService.class,"com.peldelia.bps.component.manager.CommonRcallComponent/CommonRcallService");
		serviceMapping.put(IBPSFormManager.class,"com.peldelia.bps.form.component.form.BPSFormManagerComponent/BPSFormManagerService");
		serviceMapping.put(IBPSIdentityAuthentication.class,"com.allavan.workflow.component.authentication.IBPSIdentityAuthentication/IdentityAuthenticationService");
		serviceMapping.put(IWFNotificationManager.class,"com.allavan.workflow.component.notification.NotificationManagerComponent/NotificationManagerService");
		// The task pool component package is spelled taskPool with a capital P, and the name must
		// match character for character.
		serviceMapping.put(IWFTaskPoolManager.class, "com.allavan.workflow.component.taskPool.TaskPoolManagerComponent/TaskPoolManagerService");
		
	}
	
	/**
	 * Returns the stored name, or null for a class without an entry; no exception is raised here,
	 * so BPSServiceClient.lookup goes on to build its name with "null" after the "$".
	 */
	public static String getServiceNameFromMapping(Class cls){
		return serviceMapping.get(cls);
	}
}
