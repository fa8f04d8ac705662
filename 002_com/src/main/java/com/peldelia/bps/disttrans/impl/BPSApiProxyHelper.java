/*
 * Decides which BPS services and methods take part in distributed transactions, and builds the
 * proxies for them. The static initializer reads three comma-separated lists from DistTransConfig
 * once, at class load: interface class names, query method prefixes and creation method prefixes,
 * trimming each item. A call counts as inside a transaction when the manager passed to
 * setClientGlobalTxMgr reports status 0. It also counts when the current data context holds an
 * IS_WS_INVOKE flag of true together with a non-blank XID. The handler and the factory consult
 * these checks on each call.
 */
package com.peldelia.bps.disttrans.impl;

import com.allavan.data.datacontext.DataContextManager;
import com.peldelia.bps.disttrans.api.IClientGlobalTransactionManager;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

public final class BPSApiProxyHelper {
	private static WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(BPSApiProxyHelper.class);
	
	private static final String COMMA_DELIM = ",";

	private static Set<Class<?>> proxyNeededInterfaces;
	private static Set<String> queryMethodsPrefix;
	private static HashSet<String> createMethodsPrefix;

	private static IClientGlobalTransactionManager clientGlobalTxMgr;

	static {
		proxyNeededInterfaces = new HashSet<Class<?>>();
		String interfacesStr = DistTransConfig.getProxyNeededInterfaces();
		if (StringUtil.isNotNullAndBlank(interfacesStr)) {
			String[] classNames = interfacesStr.split(COMMA_DELIM);
			for (String eachClassName : classNames) {
				// A class name that cannot be loaded is logged and skipped, so the remaining names
				// are still registered.
				try {
					proxyNeededInterfaces.add(Class.forName(eachClassName
							.trim()));
				} catch (ClassNotFoundException e) {
					logger.log(LogService.LEVEL_ERROR, e);
				}
			}
		}

		// An empty item, as in "query,,get", adds "" to the set, and every method name starts with
		// "".
		queryMethodsPrefix = new HashSet<String>();
		String queryMethodsStr = DistTransConfig.getQueryMethodsPrefix();
		if (StringUtil.isNotNullAndBlank(queryMethodsStr)) {
			String[] methodPrefixs = queryMethodsStr.split(COMMA_DELIM);
			for (String methodPrefix : methodPrefixs) {
				queryMethodsPrefix.add(methodPrefix.trim());
			}
		}

		createMethodsPrefix = new HashSet<String>();
		String createMethodsStr = DistTransConfig.getCreateMethodsPrefix();
		if (StringUtil.isNotNullAndBlank(createMethodsStr)) {
			String[] methodPrefixs = createMethodsStr.split(COMMA_DELIM);
			for (String methodPrefix : methodPrefixs) {
				createMethodsPrefix.add(methodPrefix.trim());
			}
		}
	}

	private BPSApiProxyHelper() {
	}

	/**
	 * Only the exact configured interface matches, so a subinterface or implementing class returns
	 * false. The result is also false whenever no transaction is active at the moment of the call.
	 */
	public static boolean isNeedProxy(Class<?> clazz) {
		if (clazz == null) {
			return false;
		}
		
		if (!isInvokeWithinTransaction()) {
			return false;
		}
		
		return proxyNeededInterfaces.contains(clazz) ? true : false;
	}

	public static boolean isMethodNeedProxy(String methodName) {
		if (StringUtil.isEmpty(methodName)) {
			return false;
		}
		
		if (!isInvokeWithinTransaction()) {
			return false;
		}

		// Any name that matches no query prefix is treated as a changing call. With "query"
		// configured, queryItems runs directly while finishItem is recorded. With no prefixes
		// configured, every method inside a transaction is proxied.
		for (String name : queryMethodsPrefix) {
			if (methodName.startsWith(name)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Unlike isMethodNeedProxy, this check ignores transaction state. An empty prefix set makes it
	 * return false for every name.
	 */
	public static boolean isCreateMethod(String methodName) {
		if (StringUtil.isEmpty(methodName)) {
			return false;
		}

		for (String name : createMethodsPrefix) {
			if ( methodName.startsWith(name) ) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * The proxy implements only serviceInterface and is defined in the service's own class loader.
	 * Any failure is logged and rethrown as WFRuntimeException.
	 */
	public static <T> T createAPIProxy(T service, Class<T> serviceInterface) {
		try {
			BPSApiProxyHandler<T> proxyHandler = new BPSApiProxyHandler<T>(service, serviceInterface);
			return (T) Proxy.newProxyInstance(service.getClass().getClassLoader(), new Class<?>[] { serviceInterface }, proxyHandler );
		} catch ( Throwable t ) {
			logger.log(LogService.LEVEL_ERROR, t);
			throw new WFRuntimeException(t);
		}
	}

	public static boolean isInvokeWithinTransaction() {
		return isClientInvokeWithinTransaction() || isWsInvokeWithinTransaction();
	}

	/**
	 * 客户端Java编程使用引擎jar的情况
	 * @return
	 *  是否开启全局事务
	 */
	public static boolean isClientInvokeWithinTransaction() {
		// status 0: the global transaction is active
		return clientGlobalTxMgr == null ? false : clientGlobalTxMgr.getStatus() == 0;
	}

	/**
	 * WebService客户端通过WebService调用服务端引擎所在情况
	 * @return
	 *  是否开启分布事务
	 */
	public static boolean isWsInvokeWithinTransaction() {
		// A missing flag counts as false. Both the flag and a non-blank XID must be present.
		Boolean isWsInvokeWrapper = (Boolean) DataContextManager.current().get("IS_WS_INVOKE");
		boolean isWsInvoke = (isWsInvokeWrapper == null ? false : isWsInvokeWrapper.booleanValue());
		
		boolean hasXid = StringUtil.isNotNullAndBlank((String) DataContextManager.current().get("XID"));
		
		return isWsInvoke && hasXid;
	}

	/**
	 * Until this is called, the client check is always false, and only the web-service path can
	 * turn proxying on.
	 */
	public static void setClientGlobalTxMgr(IClientGlobalTransactionManager clientGlobalTxMgr) {
		BPSApiProxyHelper.clientGlobalTxMgr = clientGlobalTxMgr;
	}

	public static IClientGlobalTransactionManager getClientGlobalTxMgr() {
		return clientGlobalTxMgr;
	}

}
