/* Stand-in for the application platform (EOS): makes a user data context (MUO) from a map of users. */
package com.peldelia.ext.common.muo;

import java.util.Map;

import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.data.datacontext.IUserObject;
import com.peldelia.ext.data.datacontext.http.MUODataContext;

public class MUODataContextHelper {

	private MUODataContextHelper() {
	}

	public static IMUODataContext create(Map<String, ? extends IUserObject> users) {
		return new MUODataContext(users, users.keySet().toArray(new String[users.size()]));
	}
}
