/* Stand-in for the application platform (EOS): the call context of the current thread, with its unique id (used to tie log lines together). */
package com.allavan.data.datacontext;

import java.util.UUID;

public class ContextStack {

	private final String uniqueID = UUID.randomUUID().toString();

	ContextStack() {
	}

	public String getUniqueID() {
		return uniqueID;
	}
}
