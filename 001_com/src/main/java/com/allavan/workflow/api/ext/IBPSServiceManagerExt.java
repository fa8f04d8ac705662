/*
 * Contract of a workflow extension service whose queries return SDO DataObject arrays and whose
 * updates take DataObjects. Most methods declare Exception. The two person queries declare
 * WFServiceException, and the update and calendar methods declare no checked exception.
 */
package com.allavan.workflow.api.ext;

import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.Map;

public interface IBPSServiceManagerExt {
	/**
	 * Package-private by default like every interface method, so the missing public changes
	 * nothing.
	 */
	void execInstanceGlobal(String instanceId, String methodName,Map<String, Object> params) throws Exception ;
	public DataObject[] getBizInfo(java.lang.String appid) throws Exception;
	public DataObject[] getJobExt(java.lang.String wkicode,java.lang.String jobc) throws Exception;
	public DataObject[] queryEntitiesByCriteriaEntity(DataObject arg0,
			DataObject arg1) throws Exception;
	/**
	 * Takes the same nine values in the same order as querysql.callIcInterfaceServicenamingSQL
	 * passes to its query logic.
	 */
	public DataObject[] getnamingsql(java.lang.String appid,java.lang.String userid,java.lang.String processmodelname,java.lang.String jobid,java.lang.String jobcode,java.lang.String jobtitle,java.lang.String productcode,java.lang.String activitydefid, DataObject pc) throws Exception ;
	/**
	 * The two person queries differ in that this one takes a process model name and the other a
	 * complete flag.
	 */
	public DataObject[] queryPersonBizEntities4SDO(java.lang.String personId,java.lang.String processModelName,java.lang.String actionName,DataObject strFilterCriteria,DataObject listQueryCriteria,java.lang.String orderBy,DataObject pageInfo) throws WFServiceException;
	public DataObject[] queryPersonFinishedBizEntities4SDO(java.lang.String personId,java.lang.String actionName,DataObject strFilterCriteria,DataObject listQueryCriteria,java.lang.String orderBy,boolean complete,DataObject pageInfo) throws WFServiceException;
	public void updateEntity(DataObject arg0);
	public void updateEntityByTemplate(DataObject arg0,DataObject arg1);
	/**
	 * Returns a single String rather than DataObjects, looked up by calendar name within one
	 * tenant.
	 */
	public String queryCalendaruuid(java.lang.String calendarname,java.lang.String tenantid);
}
