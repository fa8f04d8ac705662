/*
 * Passes nine naming query arguments to the query method of the namingsql logic component and
 * returns its first result as a DataObject array. It also holds its own createSession and
 * callnamingSQLBusiness, which repeat the steps of Logic. callIcInterfaceServicenamingSQL goes
 * through Logic.callLogicBusiness instead, so Logic.createSession sets up the session.
 */
package com.allavan.workflow.api.ext;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.data.datacontext.UserObject;
import com.allavan.engine.component.ILogicComponent;
import com.peldelia.ext.common.muo.MUODataContextHelper;
import com.peldelia.ext.engine.component.LogicComponentFactory;

import commonj.sdo.DataObject;

import java.util.HashMap;
import java.util.Map;

public class querysql {
	public static void main(String[] args) {

	}
	public static void createSession() {

		// Create muoDataContext
		Map<String, UserObject> userMap = new HashMap<String, UserObject>();

		UserObject userObject = new UserObject();
		userMap.put("userObject", userObject);
		IMUODataContext muo = MUODataContextHelper.create(userMap);
		DataContextManager.current().setMUODataContext(muo);
	}
	 public static Object[] callnamingSQLBusiness(String bizName, String methodId, Object[] par) throws Throwable {

		 // Sets the data context before the component is created and invoked.
		 createSession();

		 ILogicComponent logicComponent = LogicComponentFactory.create(bizName);
		 return logicComponent.invoke(methodId, par);
	 }

	 public static DataObject[] callIcInterfaceServicenamingSQL(String appid, String userid,String processmodelname,String jobid,String jobcode,String jobtitle,String productcode,String activitydefid, DataObject pc) {
	 Object[] result = null;

	 String bizName = "com.allavan.workflow.api.ext.namingsql";
	 String methodId = "query";
	 // Slots 0 to 8 are positional and must match the order the query method expects; the same
	 // order appears in IBPSServiceManagerExt.getnamingsql.
	 Object[] par = new Object[9];
	 // Writes the user id to standard output on every call.
	 System.out.println("querysql.java---callIcInterfaceServicenamingSQL--------"+userid);
	 par[0] = appid;
	 par[1] = userid;
	 par[2] = processmodelname;
	 par[3] = jobid;
	 par[4] = jobcode;
	 par[5] = jobtitle;
	 par[6] = productcode;
	 par[7] = activitydefid;
	 par[8] = pc;
	 try {
	 result = Logic.callLogicBusiness(bizName, methodId, par);
	 } catch (Throwable e) {
	 e.printStackTrace();
	 // Any Throwable, including a failed lookup of the component, is printed and returned as null.
	 return null;
	 }
	 DataObject[] l= null;
	 // Null or empty results give null; otherwise result[0] must be a DataObject[] or the cast
	 // throws ClassCastException.
	 if(result==null||result.length==0){
	 }else{
	 System.out.println("n:"+result[0].getClass().getName());
		 l = (DataObject[])result[0];
	 System.out.println("l:"+l.length);
	 }
	 return l;
	 }

}
