/*
 * Dispatches remote calls by a scope string to handlers held in one static table shared by every
 * instance; the constructor adds a RemoteCallHandler under "RCALL" if none is there, and call
 * turns every failure into an unchecked exception.
 */
package com.peldelia.workflow.common.rcall.remote;

import com.peldelia.workflow.common.rcall.server.RemoteCallHandler;

import java.util.Hashtable;

public class CommonRemoteService implements ICommonRemoteService{

	public static Hashtable<String,IRemoteHandler> handlerMapping = new Hashtable<String,IRemoteHandler>();

	public CommonRemoteService(){
		//regesit rcall handler defaultly
		IRemoteHandler remoteHandler = handlerMapping.get("RCALL");
		if(remoteHandler == null){
			regesitHandler("RCALL",new RemoteCallHandler());
		}
	}
	
	/**
	 * Must stay below handlerMapping: static fields initialize top to bottom, and this constructor
	 * reads the table.
	 */
	public static CommonRemoteService INSTANCE = new CommonRemoteService(); 

	//注册远程服务器处理者，并且用传入的类型作为key
	public void regesitHandler(String scope,IRemoteHandler remoteHandler){
		System.out.println("Regesit remote handler:" + scope);
		handlerMapping.put(scope, remoteHandler);
	}

	//调用远程
	public Object call(String scope, Object data ){
		IRemoteHandler handler = handlerMapping.get(scope);
		if(handler == null){
			RuntimeException ex = new RuntimeException("Can't find the remote handler! " + scope);
			ex.printStackTrace();
			throw ex;
		}
		try {
			return handler.handle(scope, data);
		} catch (Throwable e) {
			e.printStackTrace();
			// Runtime exceptions pass through as they are, while checked exceptions and Errors are
			// wrapped.
			if ( e instanceof RuntimeException ) {
				throw (RuntimeException) e;
			}
			else {
				throw new RuntimeException(e);
			}
		}
	}

}
