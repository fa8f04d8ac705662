/* Stand-in for the workflow engine: its entry point; hands out one instance of each manager. */
package com.peldelia.workflow.api;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import com.peldelia.workflow.api.engine.*;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.transhistory.IHistoryTransManager;

/**
 * The engine's managers. Each is an instance of <code>com.peldelia.workflow.engine.impl.&lt;Name&gt;Impl</code>,
 * created on first use and called through a proxy that makes each call one transaction.
 */
public class EngineService {

	private static final Map<String, Object> MANAGERS = new HashMap<String, Object>();

	private static synchronized Object get(String name) {
		Object m = MANAGERS.get(name);
		if (m == null) {
			try {
				final Object impl = Class.forName("com.peldelia.workflow.engine.impl." + name + "Impl").newInstance();
				Class<?> itf = Class.forName(name.equals("HistoryTransManager") ? IHistoryTransManager.class.getName()
						: "com.peldelia.workflow.api.engine." + name);
				m = Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] { itf }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						return inTransaction(impl, method, args);
					}
				});
			} catch (Exception e) {
				throw new WFRuntimeException(e);
			}
			MANAGERS.put(name, m);
		}
		return m;
	}

	/** Each manager call is one transaction on the engine's database (or a part of the caller's, when TransactionService began one: the caller then commits or rolls back). */
	private static Object inTransaction(Object impl, Method method, Object[] args) throws Throwable {
		boolean own = !EngineDB.inTransaction();
		if (own) {
			EngineDB.begin();
		}
		boolean done = false;
		try {
			Object r = method.invoke(impl, args);
			done = true;
			return r;
		} catch (InvocationTargetException e) {
			throw e.getCause();
		} finally {
			if (own && done) {
				EngineDB.commit();
			} else if (own) {
				EngineDB.rollback();
			}
		}
	}

	public static ProcessInstManager getProcessInstManager() {
		return (ProcessInstManager) get("ProcessInstManager");
	}

	public static ActivityInstManager getActivityInstManager() {
		return (ActivityInstManager) get("ActivityInstManager");
	}

	public static WorkItemManager getWorkItemManager() {
		return (WorkItemManager) get("WorkItemManager");
	}

	public static WorklistQueryManagerBasic getWorklistQueryManagerBasic() {
		return (WorklistQueryManagerBasic) get("WorklistQueryManagerBasic");
	}

	public static WorklistQueryWithBizInfo getWorklistQueryWithBizInfo() {
		return (WorklistQueryWithBizInfo) get("WorklistQueryWithBizInfo");
	}

	public static WorklistQueryManager getWorklistQueryManager() {
		return (WorklistQueryManager) get("WorklistQueryManager");
	}

	public static DefinitionManager getDefinitionManager() {
		return (DefinitionManager) get("DefinitionManager");
	}

	public static ProcPublishManager getProcPublishManager() {
		return (ProcPublishManager) get("ProcPublishManager");
	}

	public static QueryManager getQueryManager() {
		return (QueryManager) get("QueryManager");
	}

	public static AgentManager getAgentManager() {
		return (AgentManager) get("AgentManager");
	}

	public static DelegateManager getDelegateManager() {
		return (DelegateManager) get("DelegateManager");
	}

	public static AppointParticipantManager getAppointParticipantManager() {
		return (AppointParticipantManager) get("AppointParticipantManager");
	}

	public static FreeFlowManager getFreeFlowManager() {
		return (FreeFlowManager) get("FreeFlowManager");
	}

	public static RollBackManager getRollBackManager() {
		return (RollBackManager) get("RollBackManager");
	}

	public static RelativeDataManager getRelativeDataManager() {
		return (RelativeDataManager) get("RelativeDataManager");
	}

	public static SecruityManager getSecruityManager() {
		return (SecruityManager) get("SecruityManager");
	}

	public static SupervisionManager getSupervisionManager() {
		return (SupervisionManager) get("SupervisionManager");
	}

	public static NotificationManager getNotificationManager() {
		return (NotificationManager) get("NotificationManager");
	}

	public static HandleManager getHandleManager() {
		return (HandleManager) get("HandleManager");
	}

	public static BizCatalogManager getBizCatalogManager() {
		return (BizCatalogManager) get("BizCatalogManager");
	}

	public static IHistoryTransManager getHistoryTransManager() {
		return (IHistoryTransManager) get("HistoryTransManager");
	}
}
