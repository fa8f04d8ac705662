/*
 * Wraps the workflow engine's free-flow manager so callers can appoint, query and remove the next
 * activities of a free activity by work item or activity instance ID. Each public method opens its
 * own session handle, labels it with the method's name, makes one engine call and disconnects the
 * handle in a finally block, so the handle is released whether the call returns or throws.
 * Activity definition IDs are packed into a DOM list element before they are passed on. Query
 * results are returned as WFActivityDefine lists or SDO DataObject arrays, converted where needed
 * after the handle is released. No state is kept between calls.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFFreeFlowManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFActivityDefine;
import com.peldelia.ext.data.sdo.DataUtil;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.utility.XML;
import com.peldelia.workflow.model.definition.Activity;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * 提供自由流程相关操作方法的管理类。
 */
public class WFFreeFlowManagerImpl implements IWFFreeFlowManager {

	/**
	 * @see com.allavan.workflow.api.IWFFreeFlowManager#appointNextActivities(long,
	 *      java.lang.String, java.lang.String[])
	 */
	public void appointNextActivities(long workItemID, String appointStrategy,
			String[] activityDefID) throws WFServiceException {

		// A null or empty ID array returns before any session is opened, so the engine never
		// receives an empty list.
		if ((activityDefID == null) || (activityDefID.length <= 0)) {
			return;
		}

		// Builds a list element with one ActivityID child per entry, in array order. For example,
		// {"a1","a2"} gives two children, and duplicate IDs become separate children.
		Element nextActsList = XML.getSystemEmptyDom().createElement("list");
		for (int i = 0; i < activityDefID.length; i++) {
			XML.appendChild(nextActsList, "ActivityID", activityDefID[i]);
		}
		// The handle starts as null, so if getSessionHandle throws, the finally block passes null
		// to disConnect.
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			// The method name is set before the engine call, so the session carries the operation
			// being performed.
			handle.setMethodName("appointNextActivities");
			EngineService.getFreeFlowManager().appointNextActsOfFreeActivity(
					handle, workItemID, nextActsList, appointStrategy);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			// This runs both on success and when the engine throws, so every opened handle is
			// disconnected.
			WFBizletUtil.disConnect(handle);
		}

	}

	/**
	 * @see com.allavan.workflow.api.IWFFreeFlowManager#isFreeActivity(long)
	 */
	public boolean isFreeActivity(long workItemID) throws WFServiceException {

		// The false default is replaced by the engine's answer. On any exception the method throws
		// instead of returning it.
		boolean isFreeActiviy = false;

		WFSessionHandle handle = null;

		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("isFreeActivity");
			isFreeActiviy = EngineService.getFreeFlowManager().isFreeActivity(
					handle, workItemID);

		} catch (NumberFormatException ex) {
			// Both exception types are rethrown unchanged, and other runtime exceptions also
			// propagate after the finally block.
			throw ex;
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}

		return isFreeActiviy;
	}

	/**
	 * @see com.allavan.workflow.api.IWFFreeFlowManager#queryAppointedNextActivities(long)
	 */
	public List<WFActivityDefine> queryAppointedNextActivities(long workItemID)
			throws WFServiceException {
		WFSessionHandle handle = null;
		// The empty list is replaced by the engine's list and is returned only if that assignment
		// happens.
		List<WFActivityDefine> result = new ArrayList<WFActivityDefine>();

		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryAppointedNextActivities");
			result = EngineService.getFreeFlowManager()
					.queryAppointedNextActivitysOfFreeActivity(handle,
							workItemID);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}

		return result;
	}

	/**
	 * @see com.allavan.workflow.api.IWFFreeFlowManager#queryNextFreeActivityScope(long)
	 */
	public List<WFActivityDefine> queryNextFreeActivityScope(long workItemID)
			throws WFServiceException {
		WFSessionHandle handle = null;
		Activity[] arr = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextFreeActivityScope");
			arr = EngineService.getFreeFlowManager()
					.queryPossibleNextActsOfFreeActivity(handle, workItemID);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}

		// Conversion happens after the handle is released. Each Activity's user bean becomes one
		// WFActivityDefine, keeping the engine's order.
		List<WFActivityDefine> result = new ArrayList<WFActivityDefine>();

		for (int i = 0; i < arr.length; i++) {
			Activity actInternal = arr[i];
			WFActivityDefine actDefine = actInternal.getUserBean();

			result.add(actDefine);
		}

		return result;
	}

	/**
	 * @see com.allavan.workflow.api.IWFFreeFlowManager#removeAppointedNextActivities(long,
	 *      java.lang.String[])
	 */
	public void removeAppointedNextActivities(long workItemID,
			String[] activityDefID) throws WFServiceException {

		// The handle is obtained before the argument check, so the early return below must
		// disconnect it itself.
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("removeAppointedNextActivities");

		if ((activityDefID == null) || (activityDefID.length <= 0)) {
			WFBizletUtil.disConnect(handle);
			return;
		}

		Element nextActsList = XML.getSystemEmptyDom().createElement("list");
		for (int i = 0; i < activityDefID.length; i++) {
			// These children are named activityDefID, while the appoint methods build children
			// named ActivityID.
			XML.appendChild(nextActsList, "activityDefID",
					activityDefID[i]);
		}
		try{
			EngineService.getFreeFlowManager().removeAppointedNextActivities(handle,
					workItemID, nextActsList);
		} catch (WFServiceException ex) {
			throw ex;
		}finally{
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * @see com.allavan.workflow.api.IWFFreeFlowManager#queryAppointedNextActivities4SDO(long)
	 */
	public DataObject[] queryAppointedNextActivities4SDO(long workItemID)
			throws WFServiceException {
		WFSessionHandle handle = null;
		List<WFActivityDefine> result = new ArrayList<WFActivityDefine>();

		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryAppointedNextActivities4SDO");
			result = EngineService.getFreeFlowManager()
					.queryAppointedNextActivitysOfFreeActivity(handle,
							workItemID);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}

		// The array is sized to the engine's list. An empty list returns a zero-length array
		// straight away.
		DataObject[] actList = new DataObject[result.size()];
		if (result.size() == 0) {
			return actList;
		}
		for (int i = 0; i < result.size(); i++) {
			// The SDO type for WFActivityDefine is looked up on each pass. Each bean is converted
			// into a DataObject at the same index, so three activities give three elements.
			Type type = ExtendedTypeHelper.INSTANCE.getType(WFActivityDefine.class);
			actList[i] = DataUtil.toDataObject(result.get(i),type);
		}
		return actList;
	}

	/**
	 * @see com.allavan.workflow.api.IWFFreeFlowManager#queryNextFreeActivityScope4SDO(long)
	 */
	public DataObject[] queryNextFreeActivityScope4SDO(long workItemID)
			throws WFServiceException {
		WFSessionHandle handle = null;
		Activity[] arr = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryNextFreeActivityScope4SDO");
			arr = EngineService.getFreeFlowManager()
					.queryPossibleNextActsOfFreeActivity(handle, workItemID);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}

		// Each Activity supplies its own DataObject at the same index, so the array length always
		// equals the engine's result count.
		DataObject[] result = new DataObject[arr.length];

		for (int i = 0; i < arr.length; i++) {
			result[i] = arr[i].getDataObject();
		}

		return result;
	}

	/**
	 * @see com.allavan.workflow.api.IWFFreeFlowManager#appointNextActivitiesByActivityInstID(long,
	 *      java.lang.String, java.lang.String[])
	 */
	public void appointNextActivitiesByActivityInstID(long activityInstID,
			String appointStrategy, String[] activityDefID)
			throws WFServiceException {
		// This follows the same steps as appointNextActivities, but it addresses an activity
		// instance ID rather than a work item ID. Null or empty IDs return before a session is
		// opened.
		if ((activityDefID == null) || (activityDefID.length <= 0)) {
			return;
		}

		Element nextActsList = XML.getSystemEmptyDom().createElement("list");
		for (int i = 0; i < activityDefID.length; i++) {
			XML.appendChild(nextActsList, "ActivityID", activityDefID[i]);
		}

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("appointNextActivitiesByActivityInstID");
			EngineService.getFreeFlowManager()
					.appointNextActsOfFreeActivityByActivityInstID(handle,
							activityInstID, nextActsList, appointStrategy);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}

	}

}
