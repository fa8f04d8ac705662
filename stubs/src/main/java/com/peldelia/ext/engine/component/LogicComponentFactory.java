/* Stand-in for the application platform (EOS): makes the logic component of a name. The component is the Java class
 * of that name; its operations are the class's public methods, chosen by name and by the arguments given (an instance
 * operation is called on a new instance of the class). */
package com.peldelia.ext.engine.component;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import com.allavan.engine.component.ILogicComponent;
import com.allavan.system.utility.ClassUtil;
import com.allavan.system.exception.EOSRuntimeException;

public class LogicComponentFactory {

	private LogicComponentFactory() {
	}

	public static ILogicComponent create(String componentName) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		final Class<?> cls;
		try {
			cls = Class.forName(componentName, true, loader == null ? LogicComponentFactory.class.getClassLoader() : loader);
		} catch (ClassNotFoundException e) {
			throw new EOSRuntimeException("COMPONENT", "No logic component {0}", new Object[] { componentName }, e);
		}
		return new ILogicComponent() {
			public Object[] invoke(String operation, Object[] params) throws Throwable {
				Object[] args = params == null ? new Object[0] : params;
				Method method = find(cls, operation, args);
				try {
					Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : cls.newInstance(), args);
					return method.getReturnType() == void.class ? new Object[0] : new Object[] { result };
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		};
	}

	private static Method find(Class<?> cls, String operation, Object[] args) {
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(operation) && ClassUtil.accepts(m.getParameterTypes(), args)) {
				return m;
			}
		}
		throw new EOSRuntimeException("COMPONENT", "Logic component {0} has no operation {1} for {2} argument(s)",
				new Object[] { cls.getName(), operation, Integer.valueOf(args.length) });
	}
}
