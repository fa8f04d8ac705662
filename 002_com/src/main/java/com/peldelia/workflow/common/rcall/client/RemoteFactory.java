/*
 * Turns a Java interface into a dynamic proxy that packs each call into a RemoteParameter
 * (interface name, implName, method name, arguments) and sends it through the installed lookup's
 * service with type RCALL. INSTANCE is the shared factory, and proxies are cached per interface in
 * services. A lookup must be installed before the first proxied call, because invoke uses it on
 * every call.
 */
package com.peldelia.workflow.common.rcall.client;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

public class RemoteFactory {
	public static RemoteFactory INSTANCE = new RemoteFactory();

	public static final String REMOTE_SERVICE_TYPE = "RCALL";

	ICommonRemoteServiceLookup remoteServiceContext = null;

	Hashtable<Class<?>, Object> services = new Hashtable<Class<?>, Object>();

	private RemoteFactory() {
		super();
	}

	public void setCommonRemoteServicdLookup(ICommonRemoteServiceLookup ctx) {
		this.remoteServiceContext = ctx;
	}

	public ICommonRemoteServiceLookup getCommonRemoteServicdLookup() {
		return this.remoteServiceContext;
	}

	public class TheInvocationHandler implements InvocationHandler {
		private Class<?> intf = null;
		private String implName = null; 

		public TheInvocationHandler(Class<?> intf, String implName) {
			super();
			this.intf = intf;
			this.implName=implName;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args)
				throws Throwable {
			
			// The service is looked up again on every call, so a lookup replaced later also
			// reaches proxies already handed out, and the remote result is returned as is.
			return remoteServiceContext.lookup().call(RemoteFactory.REMOTE_SERVICE_TYPE, new RemoteParameter(intf.getName(),implName,method.getName(),args));
		}

	}

	@SuppressWarnings({ "unchecked" })
	public <T> T createRemoteInterface(Class<T> intf,String implName) {
		// A cached proxy is reused only if its implName matches the request, where two nulls count
		// as a match.
		T service =  (T)this.services.get(intf);
		if (service != null) {
			TheInvocationHandler h = (TheInvocationHandler) Proxy.getInvocationHandler(service);
			if (implName == null ? h.implName != null : !implName.equals(h.implName)) {
				service = null;
			}
		}
		if (service == null) {
			// A new proxy replaces the cache entry for the interface. For example, asking for X
			// with "a" and then with "b" leaves only the "b" proxy cached.
			synchronized (this.services) {
				service = (T) Proxy.newProxyInstance(RemoteFactory.class
						.getClassLoader(), new Class[] { intf },
						new TheInvocationHandler(intf,implName));
				this.services.put(intf, service);
			}

		}
		return service;
	}

	public static void main(String[] arg) {
		
	}
}
