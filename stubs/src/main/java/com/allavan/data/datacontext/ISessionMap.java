/* Stand-in for the application platform (EOS): the session scope of the current request. */
package com.allavan.data.datacontext;

public interface ISessionMap {

	Object get(String key);

	/** 会话中名为 "userObject" 的用户 */
	IUserObject getUserObject();
}
