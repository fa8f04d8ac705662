/* Stand-in for the application platform (EOS): the user's data context (MUO) over a map; the user is the
 * first of the named entries that holds a user object. */
package com.peldelia.ext.data.datacontext.http;

import java.util.Map;

import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.data.datacontext.IUserObject;

public class MUODataContext implements IMUODataContext {

	private final Map<?, ?> map;

	private final String[] userKeys;

	public MUODataContext(Map<?, ?> map, String[] userKeys) {
		this.map = map;
		this.userKeys = userKeys;
	}

	public IUserObject getUserObject() {
		for (String key : userKeys) {
			Object value = map.get(key);
			if (value instanceof IUserObject) {
				return (IUserObject) value;
			}
		}
		return null;
	}
}
