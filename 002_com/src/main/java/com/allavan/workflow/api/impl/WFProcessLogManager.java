/*
 * Writes and reads process log entries through the engine's delegate manager. The two add methods
 * reject blank arguments and look up the work item to obtain its activity and process instance
 * IDs. They reduce the extended attributes to two lists, field names and values, before calling
 * addProcessLog. The read methods call getProcessLog with a single filter set, and the 4SDO
 * variants convert each WFMessage into a DataObject of the WFMessage type and copy extendAttrs
 * onto it. Every method takes a session handle, stamps a method name, calls the engine and then
 * calls disConnect directly after the engine call.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFProcessLogManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFMessage;
import com.peldelia.ext.data.sdo.DataUtil;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.utility.XML;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

/**
 * IWFProcessLogManager接口的实现，用于添加和查询流程日志。
 * 
 */
public class WFProcessLogManager implements IWFProcessLogManager {
	
	/**
	 * 
	 * @see com.allavan.workflow.api.IWFProcessLogManager#addProcessLog(long, java.lang.String, java.lang.String, java.lang.String, java.util.Map)
	 */
	public void addProcessLog(long workItemID, String operateType, String operatorID, String content,
			Map<String, String> extendAttributes) throws WFServiceException {
		
		// operateType and operatorID are rejected when empty after trimming. content is only
		// rejected when exactly empty, so a content of "  " passes.
		if ("".equals(operateType.trim())) {
			throw new WFServiceException("operateType is null");
		}

		if ("".equals(operatorID.trim())) {
			throw new WFServiceException("Logger is null");
		}

		if ("".equals(content)) {
			throw new WFServiceException("Content is null");
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		// A fresh DOM document is created per call and handed to addProcessLog along with the IDs.
		Document dom = XML.createDocument();
		// The work item is read with the same handle because the log entry needs its activity
		// instance and process instance IDs. Only the work item ID comes from the caller.
		WFWorkItemInternal wi = EngineService.getWorkItemManager().queryWorkItemDetail(handle, workItemID);
		if(wi==null){
			throw new WFServiceException(" can't find workItem by id : "+workItemID);
		}
		long activityInstID = wi.getActivityInstID();
		long processInstID = wi.getProcessInstID();

		List fieldList;
		List valueList;
		if (extendAttributes != null && extendAttributes.size()>0) {
			// Names and values are taken from the same map in two passes. A null or empty map
			// sends null for both lists rather than empty lists.
			fieldList = Arrays.asList(extendAttributes.keySet().toArray());
			valueList = Arrays.asList(extendAttributes.values().toArray());
		} else {
			fieldList = null;
			valueList = null;
		}
		
		handle.setMethodName("addProcessLog");
		// The activity instance and work item IDs are sent as strings via String.valueOf, while
		// the process instance ID stays a long.
		EngineService.getDelegateManager().addProcessLog(handle, dom, processInstID, String
				.valueOf(activityInstID), String.valueOf(workItemID), operateType, operatorID, content, fieldList,
				valueList);
		
		WFBizletUtil.disConnect(handle);
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.api.IWFProcessLogManager#addProcessLog4SDO(long, java.lang.String, java.lang.String, java.lang.String, commonj.sdo.DataObject)
	 */
	public void addProcessLog4SDO(long workItemID, String operateType, String operatorID, String content, DataObject extendAttributes)
			throws WFServiceException {
		if ("".equals(operateType.trim())) {
			throw new WFServiceException("operateType is null");
		}

		if ("".equals(operatorID.trim())) {
			throw new WFServiceException("Logger is null");
		}

		if ("".equals(content)) {
			throw new WFServiceException("Content is null");
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		Document dom = XML.createDocument();
		WFWorkItemInternal wi = EngineService.getWorkItemManager().queryWorkItemDetail(handle, workItemID);
		if(wi==null){
			throw new WFServiceException(" can't find workItem by id : "+workItemID);
		}
		long activityInstID = wi.getActivityInstID();
		long processInstID = wi.getProcessInstID();

		List fieldList = new ArrayList();
		List valueList = new ArrayList();

		// Each instance property becomes one field, and its value is sent as text. A null value
		// becomes "", so property dept with value null sends field "dept" and value "".
		if (extendAttributes != null) {
			List<Property> list = extendAttributes.getInstanceProperties();
			for(Property p :list){
				// A many-valued property stops the whole call before anything is logged, so no
				// entry is written with partial attributes.
				if(p.isMany()){
					throw new WFServiceException("property is many-valued");
				}
				fieldList.add(p.getName());
				Object obj = extendAttributes.get(p);
				valueList.add(obj!=null?obj.toString():"");
			}

		} else {
			// Null attributes send null lists, matching the map version. A DataObject with no
			// properties instead sends two empty lists.
			fieldList = null;
			valueList = null;
		}
		handle.setMethodName("addProcessLog4SDO");
		EngineService.getDelegateManager().addProcessLog(handle, dom, processInstID, String
				.valueOf(activityInstID), String.valueOf(workItemID), operateType, operatorID, content, fieldList,
				valueList);
		
		WFBizletUtil.disConnect(handle);
	}

	/**
	 * 
	 * @see com.allavan.workflow.api.IWFProcessLogManager#getProcessLogByActivityID(long, java.lang.String)
	 */
	public List<WFMessage> getProcessLogByActivityID(long processInstID, String activityDefID)
			throws WFServiceException {
		// A null activityDefID returns null without opening a session.
		if (activityDefID == null)
			return null;
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("getProcessLogByActivityID");
		
		// The filters are the process instance ID and the activity definition ID. The activity
		// instance and work item filters are null.
		List<WFMessage> result = EngineService.getDelegateManager().getProcessLog(handle,
				processInstID, null, null, activityDefID);
		
		WFBizletUtil.disConnect(handle);
		return result;
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.api.IWFProcessLogManager#getProcessLogByActivityID4SDO(long, java.lang.String)
	 */
	public DataObject[] getProcessLogByActivityID4SDO(long processInstID, String activityDefID) throws WFServiceException {
		if (activityDefID == null)
			return null;
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("getProcessLogByActivityID");
		List<WFMessage> temp = EngineService.getDelegateManager().getProcessLog(handle,
				processInstID, null, null, activityDefID);
		
		WFBizletUtil.disConnect(handle);
		// The array is sized to the engine result. The Type is looked up with the same namespace
		// and name on every iteration.
		DataObject[] result = new DataObject[temp.size()];
		for (int i = 0; i < temp.size(); i++) {
			Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data", "WFMessage");
			WFMessage message = temp.get(i);
			result[i] = DataUtil.toDataObject(message, type);
			// extendAttrs is set on each DataObject by a separate call after
			// DataUtil.toDataObject.
			result[i].set("extendAttrs", message.getExtendAttrs());
		}

		return result;
	}

	
	/**
	 * 
	 * @see com.allavan.workflow.api.IWFProcessLogManager#getProcessLogByActivityInstID(long)
	 */
	public List<WFMessage> getProcessLogByActivityInstID(long activityInstID) throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		
		handle.setMethodName("getProcessLogByActivityInstID");
		// processInstID is passed as 0 and the work item and activity definition filters as null.
		// The activity instance ID is the only value this call supplies.
		List<WFMessage> result = EngineService.getDelegateManager().getProcessLog(handle,
				0, String.valueOf(activityInstID), null, null);
		
		WFBizletUtil.disConnect(handle);
		return result;
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.api.IWFProcessLogManager#getProcessLogByActivityInstID4SDO(long)
	 */
	public DataObject[] getProcessLogByActivityInstID4SDO(long activityInstID) throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		
		handle.setMethodName("getProcessLogByActivityInstID4SDO");
		List<WFMessage> temp = EngineService.getDelegateManager().getProcessLog(handle,
				0, String.valueOf(activityInstID), null, null);
		
		WFBizletUtil.disConnect(handle);
		// The conversion matches the other 4SDO readers: one DataObject per WFMessage, in list
		// order.
		DataObject[] result = new DataObject[temp.size()];
		for (int i = 0; i < temp.size(); i++) {
			Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data", "WFMessage");
			WFMessage message = temp.get(i);
			result[i] = DataUtil.toDataObject(message, type);
			result[i].set("extendAttrs", message.getExtendAttrs());
		}

		return result;
	}

	/**
	 * 
	 * @see com.allavan.workflow.api.IWFProcessLogManager#getProcessLogByProcessInstID(long)
	 */
	public List<WFMessage> getProcessLogByProcessInstID(long processInstID) throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		
		handle.setMethodName("getProcessLogByProcessInstID");
		// Only the process instance ID is supplied, and all three string filters are null.
		List<WFMessage> result = EngineService.getDelegateManager().getProcessLog(handle,
				processInstID, null, null, null);
		
		WFBizletUtil.disConnect(handle);
		return result;
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.api.IWFProcessLogManager#getProcessLogByProcessInstID4SDO(long)
	 */
	public DataObject[] getProcessLogByProcessInstID4SDO(long processInstID) throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		
		handle.setMethodName("getProcessLogByProcessInstID4SDO");
		List<WFMessage> temp = EngineService.getDelegateManager().getProcessLog(handle,
				processInstID, null, null, null);
		
		WFBizletUtil.disConnect(handle);
		DataObject[] result = new DataObject[temp.size()];
		for (int i = 0; i < temp.size(); i++) {
			Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data", "WFMessage");
			WFMessage message = temp.get(i);
			result[i] = DataUtil.toDataObject(message, type);
			result[i].set("extendAttrs", message.getExtendAttrs());
		}

		return result;
	}

	/**
	 * 
	 * @see com.allavan.workflow.api.IWFProcessLogManager#getProcessLogByWorkItemID(long)
	 */
	public List<WFMessage> getProcessLogByWorkItemID(long workItemID) throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		
		handle.setMethodName("getProcessLogByWorkItemID");
		// processInstID is 0 and only the work item ID is supplied, converted to a string.
		List<WFMessage> result = EngineService.getDelegateManager().getProcessLog(handle,
				0, null, String.valueOf(workItemID), null);
		
		WFBizletUtil.disConnect(handle);
		return result;
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.api.IWFProcessLogManager#getProcessLogByWorkItemID4SDO(long)
	 */
	public DataObject[] getProcessLogByWorkItemID4SDO(long workItemID) throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		
		handle.setMethodName("getProcessLogByWorkItemID4SDO");
		List<WFMessage> temp = EngineService.getDelegateManager().getProcessLog(handle,
				0, null, String.valueOf(workItemID), null);
		
		WFBizletUtil.disConnect(handle);
		// An empty engine list yields a zero-length array, not null.
		DataObject[] result = new DataObject[temp.size()];
		for (int i = 0; i < temp.size(); i++) {
			Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data", "WFMessage");
			WFMessage message = temp.get(i);
			result[i] = DataUtil.toDataObject(message, type);
			result[i].set("extendAttrs", message.getExtendAttrs());
		}

		return result;
	}

}
