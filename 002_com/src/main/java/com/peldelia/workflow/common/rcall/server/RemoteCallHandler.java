/*
 * Serves RCALL requests. It checks that the data is a RemoteParameter, loads the named interface,
 * gets or creates the cached implementation, and invokes the first interface method whose name and
 * argument types fit. An unchecked exception thrown by the target is rethrown as it is, and a
 * checked one is wrapped in RuntimeException. Class-loading, access and instantiation failures
 * become IllegalArgumentException. Implementation instances are kept by class name under the map's
 * lock, so later calls with the same implName reuse one instance.
 */
package com.peldelia.workflow.common.rcall.server;

import com.peldelia.workflow.common.rcall.client.RemoteParameter;
import com.peldelia.workflow.common.rcall.remote.IRemoteHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * "RCALL"的服务端处理者：按RemoteParameter创建实现类(须实现所给接口)，
 * 在其上调用接口中同名、参数个数和类型相容的方法。实现类实例按类名缓存。
 */
public class RemoteCallHandler implements IRemoteHandler {

	private final Hashtable<String, Object> implInstances = new Hashtable<String, Object>();

	public Object handle(String scope, Object data) {
		if (!(data instanceof RemoteParameter)) {
			throw new IllegalArgumentException("RCALL needs a RemoteParameter, got: "
					+ (data == null ? "null" : data.getClass().getName()));
		}
		RemoteParameter para = (RemoteParameter) data;
		// A null parameter array counts as no arguments, so only zero-parameter methods can match.
		Object[] args = para.getPara() == null ? new Object[0] : para.getPara();
		try {
			Class<?> intf = loadClass(para.getIntf());
			// Requiring an interface limits calls to the public methods it declares or inherits.
			if (!intf.isInterface()) {
				throw new IllegalArgumentException(para.getIntf() + " is not an interface");
			}
			Object impl = getImplInstance(intf, para.getImplName());
			Method method = findMethod(intf, para.getMethod(), args);
			// The method comes from the interface, but invoking it on the implementation
			// dispatches to the implementation's own method.
			return method.invoke(impl, args);
		} catch (InvocationTargetException e) {
			// Unchecked causes pass through as they are; a checked cause is wrapped, so handle
			// needs no throws clause.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("RCALL class not found: " + e.getMessage(), e);
		} catch (InstantiationException e) {
			throw new IllegalArgumentException("RCALL cannot create " + para.getImplName(), e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException("RCALL cannot access " + para.getImplName(), e);
		}
	}

	private Object getImplInstance(Class<?> intf, String implName)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		// The lookup, the check and the creation run under the map's lock, so two concurrent first
		// calls create one instance.
		synchronized (implInstances) {
			Object impl = implInstances.get(implName);
			if (impl == null) {
				Class<?> implClass = loadClass(implName);
				if (!intf.isAssignableFrom(implClass)) {
					throw new IllegalArgumentException(implName + " does not implement " + intf.getName());
				}
				// The implementation needs an accessible no-argument constructor; otherwise the
				// exception thrown here is turned into IllegalArgumentException by handle.
				impl = implClass.newInstance();
				implInstances.put(implName, impl);
			}
			return impl;
		}
	}

	private static Method findMethod(Class<?> intf, String name, Object[] args) {
		// When several overloads fit the arguments, the first one returned by getMethods is taken.
		for (Method m : intf.getMethods()) {
			if (m.getName().equals(name) && isCompatible(m.getParameterTypes(), args)) {
				return m;
			}
		}
		throw new IllegalArgumentException("No method " + intf.getName() + "." + name + " for " + args.length
				+ " argument(s)");
	}

	private static boolean isCompatible(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? wrapper(types[i]) : types[i];
			// A null argument fits any reference parameter but no primitive. A non-null argument
			// must be an instance of the parameter type, or of the primitive's wrapper. For
			// example, an Integer fits int, but a Long does not.
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> wrapper(Class<?> p) {
		if (p == int.class) return Integer.class;
		if (p == long.class) return Long.class;
		if (p == boolean.class) return Boolean.class;
		if (p == double.class) return Double.class;
		if (p == float.class) return Float.class;
		if (p == short.class) return Short.class;
		if (p == byte.class) return Byte.class;
		// Char is the only primitive left after the seven checks that can be a parameter type.
		return Character.class;
	}

	private static Class<?> loadClass(String name) throws ClassNotFoundException {
		// Uses the thread's context loader when one is set, falling back to this class's loader.
		// Passing false loads classes without running their static initializers yet.
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return Class.forName(name, false, cl != null ? cl : RemoteCallHandler.class.getClassLoader());
	}
}
