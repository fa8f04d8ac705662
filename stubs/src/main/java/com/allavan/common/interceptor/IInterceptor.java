/* Stand-in for the application platform (EOS): an interceptor around a call (before, after, on exception, finally). */
package com.allavan.common.interceptor;

import com.allavan.common.interceptor.context.IContext;

public interface IInterceptor {

	void doBefore(IContext context);

	void doAfter(IContext context);

	void doException(IContext context);

	void doFinally(IContext context);

	/** 拦截器类型 */
	String getType();
}
