/* Stand-in for the application platform (EOS): the interceptor context of an incoming web-service call. */
package com.allavan.sca.webservice.interceptor;

import com.allavan.common.interceptor.context.IContext;

public class WebServiceInServiceContext implements IContext {

	private final MessageContext message;

	public WebServiceInServiceContext(MessageContext message) {
		this.message = message;
	}

	public MessageContext getMessage() {
		return message;
	}
}
