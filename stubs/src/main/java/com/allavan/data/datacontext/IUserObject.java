/* Stand-in for the application platform (EOS): the logged-in user. */
package com.allavan.data.datacontext;

import java.util.Map;

public interface IUserObject {

	String getUserId();

	String getUserName();

	String getUserRemoteIP();

	String getUniqueId();

	Map<String, Object> getAttributes();
}
