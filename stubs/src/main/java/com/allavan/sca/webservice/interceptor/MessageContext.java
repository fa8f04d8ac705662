/* Stand-in for the application platform (EOS): the SOAP message of a web-service call. */
package com.allavan.sca.webservice.interceptor;

import org.apache.axiom.soap.SOAPEnvelope;

public class MessageContext {

	private final SOAPEnvelope envelope;

	public MessageContext(SOAPEnvelope envelope) {
		this.envelope = envelope;
	}

	public SOAPEnvelope getEnvelope() {
		return envelope;
	}
}
