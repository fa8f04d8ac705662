/*
 * Serializable message describing one remote call: interface name, implementation name, method
 * name and argument array. RemoteFactory builds one per proxied call.
 */
package com.peldelia.workflow.common.rcall.client;

import java.io.Serializable;

public class RemoteParameter implements Serializable {
	private static final long serialVersionUID = -5912059370877911370L;
	String intf;
	String implName; 
	String method;
	/**
	 * The array is stored as given, not copied, and for a method with no arguments it may be null.
	 */
	Object[] para;
	
	public RemoteParameter(String aintf,String aimplName,String amethod,Object[] apara)
	{
		intf=aintf;
		implName=aimplName;
		method=amethod;
		para=apara;
	}

	public String getIntf() {
		return intf;
	}

	public void setIntf(String intf) {
		this.intf = intf;
	}

	public String getImplName() {
		return implName;
	}

	public void setImplName(String implName) {
		this.implName = implName;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Object[] getPara() {
		return para;
	}

	public void setPara(Object[] para) {
		this.para = para;
	}

	
	
	
}
