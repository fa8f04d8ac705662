/* Stand-in for the application platform (EOS): the data contexts bound to the current thread: a default context,
 * request attributes (get/put/remove), the user's context (MUO) and, in a web request, the session scope. */
package com.allavan.data.datacontext;

import java.util.HashMap;
import java.util.Map;

public class DataContextManager {

	private static final ThreadLocal<DataContextManager> CURRENT = new ThreadLocal<DataContextManager>() {
		protected DataContextManager initialValue() {
			return new DataContextManager();
		}
	};

	private final Map<Object, Object> attributes = new HashMap<Object, Object>();

	private final IDataContext defaultContext = new MapDataContext();

	private final ContextStack contextStack = new ContextStack();

	private IMUODataContext muoDataContext;

	private IMapContextFactory mapContextFactory;

	private DataContextManager() {
	}

	public static DataContextManager current() {
		return CURRENT.get();
	}

	/**
	 * 解除当前线程上的全部数据上下文 (请求结束时)
	 */
	public static void clear() {
		CURRENT.remove();
	}

	public IDataContext getDefaultContext() {
		return defaultContext;
	}

	public ContextStack getContextStack() {
		return contextStack;
	}

	public Object get(Object key) {
		return attributes.get(key);
	}

	public void put(Object key, Object value) {
		attributes.put(key, value);
	}

	public Object remove(Object key) {
		return attributes.remove(key);
	}

	/**
	 * 设置的用户上下文, 否则为会话中登录的用户 (没有用户时其用户为null)
	 */
	public IMUODataContext getMUODataContext() {
		if (muoDataContext != null) {
			return muoDataContext;
		}
		ISessionMap session = getSessionCtx();
		final IUserObject user = session == null ? null : session.getUserObject();
		return new IMUODataContext() {
			public IUserObject getUserObject() {
				return user;
			}
		};
	}

	public void setMUODataContext(IMUODataContext muoDataContext) {
		this.muoDataContext = muoDataContext;
	}

	public void setMapContextFactory(IMapContextFactory mapContextFactory) {
		this.mapContextFactory = mapContextFactory;
	}

	public ISessionMap getSessionCtx() {
		return mapContextFactory == null ? null : mapContextFactory.getSessionMap();
	}
}
