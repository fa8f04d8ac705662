/*
 * Gathers workflow and database helper operations behind one interface: finishing a named activity
 * after writing relative data, fetching work-item business info and job data, paged entity and
 * naming-SQL queries, person work-item queries, entity updates and a business-calendar lookup. The
 * workflow operations share the client fetched in the constructor. The database calls made
 * directly here name the "default" data source. queryEntitiesByCriteriaEntity and getnamingsql
 * return one array with the page condition at index 0 and the rows after it. Several methods print
 * progress and elapsed milliseconds to standard output.
 */
package com.allavan.workflow.impl.ext;

import com.allavan.foundation.database.DatabaseExt;
import com.allavan.foundation.database.DatabaseUtil;
import com.allavan.system.annotation.Bizlet;
import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.api.ext.IBPSServiceManagerExt;
import com.allavan.workflow.api.ext.LogicTest;
import com.allavan.workflow.api.ext.bizdataset.WFBizCalendarInfo;
import com.allavan.workflow.api.ext.querysql;
import com.allavan.workflow.data.WFActivityInst;
import com.peldelia.ucloud.bizinfo.getWorkItemBizinfo;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Bizlet("")
@SuppressWarnings("unchecked")
public class BPSServiceManagerExt implements IBPSServiceManagerExt {

	/**
	 * Null when the factory call throws, since the constructor only prints the error.
	 */
	private IBPSServiceClient client = null;

	public BPSServiceManagerExt() {
		try {
			client = BPSServiceClientFactory.getDefaultClient();
		} catch (WFServiceException e) {
			e.printStackTrace();
		}
	}

	// process inst state

	/**
	 * 处于非启动状态。
	 */
	final static int ProcessInst_NOTSTARTED = 1;

	/**
	 * 处于运行状态。
	 */
	final static int ProcessInst_RUNNING = 2;

	/**
	 * 处于挂起状态。
	 */
	final static int ProcessInst_SUSPENDED = 3;

	/**
	 * 处于结束状态。
	 */
	final static int ProcessInst_COMPLETED = 7;

	/**
	 * 处于终止状态。
	 * 
	 */
	final static int ProcessInst_TERMINATED = 8;

	/**
	 * 处于结束状态。
	 */
	final static int ProcessInst_ABORTED = 9;

	final static int ActivityInst_NOTRUNNING = 1;

	/**
	 * 
	 * 处于运行状态。
	 */
	final static int ActivityInst_RUNNING = 2;

	/**
	 * 处于挂起状态。
	 */
	final static int ActivityInst_SUSPENDED = 3;

	/**
	 * 
	 * 处于结束状态。
	 */
	final static int ActivityInst_COMPLETED = 7;

	/**
	 * 处于终止状态。
	 */
	final static int ActivityInst_TERMINATED = 8;

	/**
	 * 处于结束状态。
	 */
	final static int ActivityInst_ABORTED = 9;

	/**
	 * 处于等待激活状态。
	 */
	final static int ActivityInst_WAIT_ACTIVATE = 10;

	/**
	 * 处于异常状态。
	 */
	final static int ActivityInst_APP_EXCEPTION = -1;

	public void execInstanceGlobal(String instanceid, String activityname,
			Map<String, java.lang.Object> arguments) throws Exception {

		try {
			client.getRelativeDataManager().setRelativeDataBatch(
					Long.parseLong(instanceid), arguments);

			// The activity ID from getActivityInst is 0 when nothing matches or the query fails,
			// and it is passed on unchanged.
			client.getActivityInstManager().finishActivityInstance(
					getActivityInst(Long.parseLong(instanceid), activityname));
		} catch (WFServiceException e) {
			String message = e.getMessage() == null ? "" : e.getMessage();
			Throwable t = e.getCause();
			// Joins each nested cause's message after a CRLF. A cause with a null message
			// contributes the text null.
			while (t != null) {
				message += "\r\n" + t.getMessage();
				t = t.getCause();
			}
			throw new Exception(message);
		}

	}

	/**
	 * Returns the ID of the first activity instance, among up to 1000 fetched, named activityname
	 * and in state RUNNING or APP_EXCEPTION. Otherwise, or on query failure or a null list, it
	 * returns 0.
	 */
	private long getActivityInst(long instanceid, String activityname) {
		List<WFActivityInst> l = null;
		PageCond p = new PageCond();
		p.setLength(1000);
		try {
			l = client.getActivityInstManager()
					.queryActivityInstsByProcessInstID(instanceid, p);
		} catch (WFServiceException e) {
			return 0;
		}

		if (l == null) {
			return 0;
		}

		WFActivityInst actitem = null;

		for (Iterator it = l.iterator(); it.hasNext();) {
			actitem = (WFActivityInst) it.next();
			if ((actitem.getCurrentState() == ActivityInst_RUNNING
					|| actitem.getCurrentState() == ActivityInst_APP_EXCEPTION)
					&& activityname.equals(actitem.getActivityInstName())) {
				return actitem.getActivityInstID();
			}
		}

		return 0;
	}
	
	/**
	 * Prints a marker line and returns the delegate's array as is, including null.
	 */
	public DataObject[] getBizInfo(String WorkItemID) throws Exception{
		System.out.println("进入getBizInfoByWorkItemID------------------------------------");
		DataObject[] datas = null;
		 datas = getWorkItemBizinfo.getBizInfoByWorkItemID(WorkItemID);
		
		
		
		return datas;
	}
	
	public DataObject[] getJobExt(String appid,String userid) throws Exception {
		System.out.println("进入getJobExt"+ "- appid -"+appid+",userid - " + userid);
		DataObject[] datas = null;
		// Prints the start time in epoch milliseconds, then the elapsed time after the call, for
		// example ms250.
		long start  = System.currentTimeMillis();
		System.out.println(start);
		datas = LogicTest.callIcInterfaceServiceLogic(appid,userid);

		long end = System.currentTimeMillis();
		
		System.out.println("ms"+(end-start));
		
		return datas;
	}
	
	public DataObject[] queryEntitiesByCriteriaEntity(DataObject criteriaEntity,  DataObject pc)
			throws Exception {

		DataObject[] datas = DatabaseExt.queryEntitiesByCriteriaEntityWithPage("default", criteriaEntity, pc);
		// The array is one slot longer than the result. For 3 rows it has length 4, with pc at
		// index 0 and the rows at 1 to 3. datas must be non-null here.
		DataObject[] dataAll = new DataObject[datas.length+1];
		dataAll[0] = pc;
		for (int i = 0; i < datas.length; i++) {
			dataAll[i+1] = datas[i];
		}
		return dataAll;
	}

	  public DataObject[] queryPersonBizEntities4SDO(String personID, String permission, String scope, DataObject bizCriteria, DataObject workItem,String joinFeild,DataObject pageCond)
		       throws WFServiceException
		  {
		// A new BPSWorkItemQueryManagerExt is created for each call, and the arguments pass
		// through unchanged.
		return new BPSWorkItemQueryManagerExt().queryPersonBizEntities4SDO(personID, permission, scope, bizCriteria, workItem, joinFeild, pageCond);
		  }
	
	public DataObject[] queryPersonFinishedBizEntities4SDO(String personID,
			String scope, DataObject bizCriteria, DataObject workItem,
			String joinFeild, boolean includeHistory, DataObject pageCond)
			throws WFServiceException {
		
		BPSWorkItemQueryManagerExt bq = new BPSWorkItemQueryManagerExt();

	    return bq.queryPersonFinishedBizEntities4SDO(
	    		personID,
	    		scope,
	    		bizCriteria,
	    		workItem,
	    		joinFeild,
	    		includeHistory,
	    		pageCond
	    		);
	}
	
	public void updateEntity(DataObject entity){
		DatabaseUtil.updateEntity("default", entity);
	}
	
	public void updateEntityByTemplate(DataObject entity, DataObject temp){
		// change is the row count reported as updated, and it is printed to standard output.
		int change = DatabaseUtil.updateEntityByTemplate("default", entity, temp);
		System.out.println("updateEntityByTemplate:"+change + " updated!");
	}

	@Bizlet("")
	public DataObject[] getnamingsql(String appid,String userid,
			String processmodelname, 
			String jobid,  
			String jobcode,  
			String jobtitle,  
			String productcode,
			String activitydefid,
			DataObject pc ) throws Exception {
		long start  = System.currentTimeMillis();
		System.out.println(start);
		DataObject[] datas = querysql.callIcInterfaceServicenamingSQL(appid,userid,processmodelname,jobid,jobcode,jobtitle,productcode,activitydefid,pc);

		long end = System.currentTimeMillis();
		
		System.out.println("ms"+(end-start));
		// A null result still yields an array: num stays 1, so the caller gets just [pc]. With 2
		// rows, num is 3 and the array is [pc, row1, row2].
		int num = 1;
		if(datas!=null){
			num = datas.length+1;
		}
		DataObject[] dataAll = new DataObject[num];
		dataAll[0] = pc;
		if(datas!=null){
			for (int i = 0; i < datas.length; i++) {
				dataAll[i+1] = datas[i];
			}
		}
		return dataAll;
	}

	public String queryCalendaruuid(String calendarname, String appid) {
		
		// Builds a template with tenant ID appid and name calendarname. The first matching row's
		// calendar UUID is returned, or null when nothing matches or the query returns null.
		WFBizCalendarInfo wci = WFBizCalendarInfo.FACTORY.create();
		
		wci.setTenantId(appid);
		wci.setCalendarname(calendarname);
		DataObject[] ds = DatabaseUtil.queryEntitiesByTemplate("default", wci);
		if(ds!=null&&ds.length>=1){
			WFBizCalendarInfo d = (WFBizCalendarInfo)ds[0];
			return d.getCalendaruuid();
		}
		return null;
	}
}
