/* Stand-in for the workflow engine: its service registry (services handed out by their interface). */
package com.peldelia.workflow.service.framework;

import java.util.HashMap;
import java.util.Map;

import com.allavan.workflow.omservice.IWFOMService;
import com.peldelia.bps.multitenancy.service.IMultiTenancyService;
import com.peldelia.bps.multitenancy.service.impl.MultiTenancyService4Sca;
import com.peldelia.bps.taskpool.api.IExcludeParticipantsCache;
import com.peldelia.bps.taskpool.schedule.ExcludeParticipantsCache;
import com.peldelia.workflow.api.DefinationCatcheService;
import com.peldelia.workflow.api.DefinationParserService;
import com.peldelia.workflow.api.IWFInstancePool;
import com.peldelia.workflow.api.lock.LockService;
import com.peldelia.workflow.api.transaction.TransactionService;
import com.peldelia.workflow.engine.impl.BizResourceDataAccessServiceImpl;
import com.peldelia.workflow.engine.impl.DataAccessServiceImpl;
import com.peldelia.workflow.engine.impl.DefinationCatcheServiceImpl;
import com.peldelia.workflow.engine.impl.DefinationParserServiceImpl;
import com.peldelia.workflow.engine.impl.EngineOMServiceImpl;
import com.peldelia.workflow.engine.impl.LockServiceImpl;
import com.peldelia.workflow.engine.impl.TransactionServiceImpl;
import com.peldelia.workflow.engine.impl.UniqueServiceImpl;
import com.peldelia.workflow.engine.impl.WFInstancePoolImpl;
import com.peldelia.workflow.service.bizresource.das.IBizResourceDataAccessService;
import com.peldelia.workflow.service.das.DataAccessService;
import com.peldelia.workflow.service.unique.IUniqueService;

/**
 * The engine's services by interface. The engine's own are registered when this class is loaded.
 * For an interface not registered, the class
 * <code>com.peldelia.workflow.engine.impl.&lt;Name&gt;Impl</code> (Name = simple name without a leading "I") is created if it exists.
 */
public class WFServiceFactory {

	private static final Map<Class<?>, Object> SERVICES = new HashMap<Class<?>, Object>();

	/** True once the engine's services are registered. */
	public static boolean isStarted = false;

	static {
		register(TransactionService.class, new TransactionServiceImpl());
		register(DefinationParserService.class, new DefinationParserServiceImpl());
		register(DefinationCatcheService.class, new DefinationCatcheServiceImpl());
		register(IUniqueService.class, new UniqueServiceImpl());
		register(IBizResourceDataAccessService.class, new BizResourceDataAccessServiceImpl());
		register(IWFOMService.class, new EngineOMServiceImpl());
		register(DataAccessService.class, new DataAccessServiceImpl());
		register(IWFInstancePool.class, new WFInstancePoolImpl());
		register(LockService.class, new LockServiceImpl());
		register(IExcludeParticipantsCache.class, new ExcludeParticipantsCache());
		register(IMultiTenancyService.class, new MultiTenancyService4Sca());
		isStarted = true;
	}

	private static synchronized void register(Class<?> serviceInterface, Object service) {
		SERVICES.put(serviceInterface, service);
	}

	/** The service registered under the interface, or null. */
	public static synchronized Object getService(Class<?> serviceInterface) {
		Object s = SERVICES.get(serviceInterface);
		if (s == null && serviceInterface != null) {
			String n = serviceInterface.getSimpleName();
			if (n.length() > 1 && n.charAt(0) == 'I' && Character.isUpperCase(n.charAt(1))) {
				n = n.substring(1);
			}
			try {
				s = Class.forName("com.peldelia.workflow.engine.impl." + n + "Impl").newInstance();
				SERVICES.put(serviceInterface, s);
			} catch (Exception e) {
				return null;
			}
		}
		return s;
	}
}
