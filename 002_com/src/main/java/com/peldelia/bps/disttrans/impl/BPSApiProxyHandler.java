/*
 * Invocation handler placed in front of a BPS service. A call the helper does not mark for
 * proxying, whether because no transaction is active or because the name has a query prefix, goes
 * straight to the target. Any other call is not executed but recorded in an invoke context for the
 * current transaction. That context and its xid come from the data context for web-service calls,
 * or from the client global transaction manager otherwise. The caller gets back the value the
 * record carries, or a primitive default.
 */
package com.peldelia.bps.disttrans.impl;

import com.allavan.data.datacontext.DataContextManager;
import com.peldelia.bps.disttrans.spi.IApiInvokeContext;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;
import com.peldelia.workflow.commons.utility.PrimitiveDefaults;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BPSApiProxyHandler<T> implements InvocationHandler {
	private static WFTraceLogger logger = WFTraceLogger
			.getWFTraceLogger(BPSApiProxyHandler.class);

	private T targetService;
	private Class<T> serviceInterface;

	public BPSApiProxyHandler(T targetService, Class<T> serviceInterface) {
		this.targetService = targetService;
		this.serviceInterface = serviceInterface;
	}

	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		try {
			// 非支持分布式事务的调用直接调用目标服务方法
			if (!BPSApiProxyHelper.isMethodNeedProxy(method.getName())) {
				return method.invoke(targetService, args);
			}
			// 支持分布式事务的调用需要进行额外的处理
			return doProxyInvoke(method, args);
		} catch (InvocationTargetException e) {
			// Unwraps the reflection wrapper so that callers of the proxy see the target's own
			// exception.
			throw e.getTargetException();
		}
	}

	private Object doProxyInvoke(Method method, Object[] args)
			throws WFServiceException {
		BPSApiInvokeInfo invokeInfo = BPSApiInvokeInfoFactory.createInvokeInfo(
				targetService, serviceInterface, method, args);
		
		IApiInvokeContext invokeContext = null;
		String xid = null;
		
		if ( BPSApiProxyHelper.isWsInvokeWithinTransaction() ) {
			// WebService客户端通过WebService调用服务端引擎所在情况
			invokeContext = WSApiInvokeContext.getInstance();
			xid = (String) DataContextManager.current().get("XID");
		} else {
			// 普通Java客户端编程使用引擎jar情况
			invokeContext = ClientApiInvokeContext.getInstance();
			xid = BPSApiProxyHelper.getClientGlobalTxMgr().getTransactionID();
		}
		
		// 确保当前事务已启动, 在调用BPS API前，已经调用过分布式事务管理器API的begin方法。
		// 特别对于事务超时的情况，必须抛出异常，客户端应中断事务提交后续业务代码。
		if (!invokeContext.isTransactionBegin(xid)) {
			// In the client context, a transaction counts as begun only while its first recorded
			// entry is the begin marker. After the timeout scan removes a transaction's entries,
			// calls under that xid fail here instead of being recorded.
			WFRuntimeException e = new WFRuntimeException("Transaction not begin or timeout. xid=" + xid);
			logger.log(LogService.LEVEL_ERROR, e);
			throw e;
		}
		invokeInfo.setXid(xid);

		Object result = invokeContext.addInvoke(invokeInfo);
		Class<?> returnType = method.getReturnType();
		// A proxy cannot return null for a primitive return type, because unboxing would throw. So
		// a boolean method whose record holds no value returns the default from PrimitiveDefaults
		// instead.
		return (result == null && returnType.isPrimitive()) ? PrimitiveDefaults.getDefaultValue(returnType) : result;
	}
}
