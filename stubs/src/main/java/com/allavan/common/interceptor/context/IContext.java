/* Stand-in for the application platform (EOS): the context an interceptor is called with. */
package com.allavan.common.interceptor.context;

public interface IContext {
}
