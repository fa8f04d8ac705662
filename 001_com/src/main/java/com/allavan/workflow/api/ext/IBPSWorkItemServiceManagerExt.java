/*
 * Contract for running a named method globally against one instance.
 */
package com.allavan.workflow.api.ext;

import java.util.Map;

public interface IBPSWorkItemServiceManagerExt {
	public void execInstanceGlobal(String instanceId, String methodName,
			Map<String, Object> params) throws Exception;
}
