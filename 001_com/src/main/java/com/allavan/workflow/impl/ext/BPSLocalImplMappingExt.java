/*
 * Maps each extension service interface to the class that implements it locally, and creates a new
 * instance of that class on request. The static initialiser fills the map once with five
 * interface–class pairs, and getAPIImplFromMapping only reads it afterwards.
 */
package com.allavan.workflow.impl.ext;

import com.allavan.workflow.api.ext.IBPSManageProServiceManagerExt;
import com.allavan.workflow.api.ext.IBPSProcessServiceManagerExt;
import com.allavan.workflow.api.ext.IBPSQueryProServiceManagerExt;
import com.allavan.workflow.api.ext.IBPSServiceManagerExt;
import com.allavan.workflow.api.ext.IBPSWorkItemServiceManagerExt;

import java.util.HashMap;

/**
 * 扩展服务接口到本地实现类的映射（本地扩展客户端直接使用的实现）。
 */
public class BPSLocalImplMappingExt {

	private static HashMap<Class<?>, Class<?>> apiImplMap = new HashMap<Class<?>, Class<?>>();

	static {
		apiImplMap.put(IBPSServiceManagerExt.class, BPSServiceManagerExt.class);
		apiImplMap.put(IBPSProcessServiceManagerExt.class, BPSProcessServiceManagerExt.class);
		apiImplMap.put(IBPSWorkItemServiceManagerExt.class, BPSWorkItemServiceManagerExt.class);
		apiImplMap.put(IBPSQueryProServiceManagerExt.class, BPSQueryProServiceManagerExt.class);
		apiImplMap.put(IBPSManageProServiceManagerExt.class, BPSManageProServiceManagerExt.class);
	}

	/**
	 * 返回接口的本地实现类的新实例；没有本地实现时返回null。
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getAPIImplFromMapping(Class<T> api) throws Exception {
		// Lookup uses the exact Class object given. An interface with no entry yields null, not an
		// error.
		Class<?> implClass = apiImplMap.get(api);
		// Every call builds a fresh instance through the no-argument constructor. Any exception
		// from it reaches the caller unwrapped, which is why the method declares throws Exception.
		return implClass == null ? null : (T) implClass.newInstance();
	}
}
