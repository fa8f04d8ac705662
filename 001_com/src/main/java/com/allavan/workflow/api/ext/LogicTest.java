/*
 * Calls the getAll logic method through Logic and returns its first result as a DataObject array.
 */
package com.allavan.workflow.api.ext;

import commonj.sdo.DataObject;

public class LogicTest {
	public static void main(String[] args) {

	}
 public static DataObject[] callIcInterfaceServiceLogic(String appid, String userid) {
 	Object[] result = null;

 	String bizName = "com.allavan.workflow.api.ext.WfFinish";
 	String methodId = "getAll";
 	Object[] par = new Object[2];
 	par[0] = appid;
 	par[1] = userid;
 	try {
 	// Any Throwable is printed and turned into a null return.
 	result = Logic.callLogicBusiness(bizName, methodId, par);
 	} catch (Throwable e) {
 	e.printStackTrace();
 	return null;
 	}
 	DataObject[] l= null;
 	// A null or empty result also yields null; otherwise result[0] must be a DataObject[] or the
 	// cast throws ClassCastException.
 	if(result==null||result.length==0){
 	}else{
 	System.out.println("n:"+result[0].getClass().getName());
 		l = (DataObject[])result[0];
 	System.out.println("l:"+l.length);
 	}
 	return l;
 }
}
