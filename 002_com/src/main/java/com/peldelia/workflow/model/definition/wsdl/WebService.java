/*
 * Groups the WSDL, SOAP header and SOAP attachment settings of a web service call with an invoke
 * pattern and an exception strategy. Each of the three parts is created and stored on first read,
 * even after being set to null, so their getters never return null.
 */
package com.peldelia.workflow.model.definition.wsdl;

/**
 * 表示 WebService 服务调用信息
 * 
 */
public class WebService {
	private WSDL wsdl;
	private SOAPHeader soapHeader;
	private SOAPAttachment soapAttachment;
	/**
	 * Defaults to synchronous calls and a rollback strategy until the setters replace them; both
	 * are plain strings that are never checked.
	 */
	private String invokePattern = "synchronous";
	private String exceptionStrategy = "rollback";

	public String getExceptionStrategy() {
		return exceptionStrategy;
	}

	public void setExceptionStrategy(String exceptionStrategy) {
		this.exceptionStrategy = exceptionStrategy;
	}

	public String getInvokePattern() {
		return invokePattern;
	}

	public void setInvokePattern(String invokePattern) {
		this.invokePattern = invokePattern;
	}

	public SOAPAttachment getSoapAttachment() {
		if (soapAttachment == null) {
			soapAttachment = new SOAPAttachment();
		}
		return soapAttachment;
	}

	public void setSoapAttachment(SOAPAttachment soapAttachment) {
		this.soapAttachment = soapAttachment;
	}

	public SOAPHeader getSoapHeader() {
		if (soapHeader == null) {
			soapHeader = new SOAPHeader();
		}
		return soapHeader;
	}

	public void setSoapHeader(SOAPHeader soapHeader) {
		this.soapHeader = soapHeader;
	}

	public WSDL getWsdl() {
		if (wsdl == null) {
			wsdl = new WSDL();
		}
		return wsdl;
	}

	public void setWsdl(WSDL wsdl) {
		this.wsdl = wsdl;
	}

}
