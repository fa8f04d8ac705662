/* Stand-in for the application platform (EOS): gives the scopes (session) of the environment a thread works for, e.g. an HTTP request. */
package com.allavan.data.datacontext;

public interface IMapContextFactory {

	/** 没有会话时为 null */
	ISessionMap getSessionMap();
}
