/*
 * Converts SDO DataObjects from the workflow engine into the plain beans WFWorkItem, WFProcessInst
 * and WFActivityInst. The public methods take a single object or an array and dispatch on the
 * requested class to one private mapper per bean type; any other class throws WFRuntimeException.
 * Each mapper reads properties by name and copies strings and numbers as they are. Dates are
 * formatted as yyyyMMddHHmmss strings, and a bean date is left unset when the SDO date is null.
 */
package com.allavan.workflow.helper;

import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.WFRuntimeException;

import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BPSDataConvertor {

	/**
	 * Keeps the input order. An unsupported class throws on the first element, while an empty
	 * array returns an empty list without the class ever being checked.
	 */
	public static <T> List<T> convertToUserObjectList(DataObject[] sdoArr,
			Class<T> clazz) {
		ArrayList<T> al = new ArrayList<T>(sdoArr.length);
		for (int i = 0; i < sdoArr.length; i++) {
			al.add(convertToUserObject(sdoArr[i], clazz));
		}
		return al;
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] convertToUserObjectArray(DataObject[] sdoArr,
			Class<T> clazz) {
		// Array.newInstance creates an array whose runtime type is clazz, so the unchecked cast to
		// T[] holds and a caller can keep the result as, for example, WFWorkItem[].
		T[] al = (T[]) Array.newInstance(clazz, sdoArr.length);

		for (int i = 0; i < sdoArr.length; i++) {
			al[i] = convertToUserObject(sdoArr[i], clazz);
		}
		return al;
	}

	public static <T> T convertToUserObject(DataObject dataObject,
			Class<T> clazz) {
		// SimpleDateFormat holds mutable state, so each call makes its own. Traced through the
		// pattern, 1 Jan 2006 10:10:10 becomes 20060101101010.
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		// Matching uses equals on the exact class, so a subclass of these beans falls through to
		// the exception.
		if (clazz.equals(WFWorkItem.class)) {
			return (T) convertWorkItem(dataObject, df);
		} else if (clazz.equals(WFProcessInst.class)) {
			return (T) convertProcessInst(dataObject, df);
		} else if (clazz.equals(WFActivityInst.class)) {
			return (T) convertActivityInst(dataObject, df);
		}

		throw new WFRuntimeException(" Type not support: " + clazz.getName());
	}

	private static WFActivityInst convertActivityInst(DataObject dataObject,
			DateFormat df) {
		WFActivityInst userObject = new WFActivityInst();
		userObject.setActivityDefID(dataObject.getString("activityDefID"));
		userObject
				.setActivityInstDesc(dataObject.getString("activityInstDesc"));
		userObject
				.setActivityInstName(dataObject.getString("activityInstName"));
		userObject.setActivityType(dataObject.getString("activityType"));
		// Each time property is read into the reused t and formatted only when not null; otherwise
		// the bean setter is skipped and the bean keeps its default.
		Date t = dataObject.getDate("createTime");
		if (t != null)
			userObject.setCreateTime(df.format(t));

		t = dataObject.getDate("endTime");
		if (t != null)
			userObject.setEndTime(df.format(t));

		t = dataObject.getDate("startTime");
		if (t != null)
			userObject.setStartTime(df.format(t));

		userObject.setRollbackFlag(dataObject.getString("rollbackFlag"));
		// Ids are copied as longs and state and priority as ints, with no null test like the one
		// the dates get.
		userObject.setActivityInstID(dataObject.getLong("activityInstID"));
		userObject.setCurrentState(dataObject.getInt("currentState"));
		userObject.setPriority(dataObject.getInt("priority"));
		userObject.setProcessInstID(dataObject.getLong("processInstID"));
		userObject.setSubProcessID(dataObject.getLong("subProcessID"));
		userObject.setCatalogUUID(dataObject.getString("catalogUUID"));
		userObject.setCatalogName(dataObject.getString("catalogName"));
		return userObject;
	}

	@SuppressWarnings("unchecked")
	private static WFWorkItem convertWorkItem(DataObject dataObject,
			DateFormat df) {
		WFWorkItem userObject = new WFWorkItem();

		userObject.setActionURL(dataObject.getString("actionURL"));
		userObject.setActivityDefID(dataObject.getString("activityDefID"));
		userObject.setActivityInstID(dataObject.getLong("activityInstID"));
		userObject
				.setActivityInstName(dataObject.getString("activityInstName"));
		userObject.setAllowAgent(dataObject.getString("allowAgent"));
		userObject.setAssistantName(dataObject.getString("assistantName"));
		userObject.setBizState(dataObject.getInt("bizState"));
		// Each date is read twice, once for the null test and once to format it.
		if (dataObject.getDate("createTime") != null)
			userObject.setCreateTime(df.format(dataObject.getDate("createTime")));
		userObject.setCurrentState(dataObject.getInt("currentState"));
		if (dataObject.getDate("endTime") != null)
			userObject.setEndTime(df.format(dataObject.getDate("endTime")));
		userObject.setActionMask(dataObject.getString("actionMask"));

		userObject.setUrlType(dataObject.getString("urlType"));
		if (dataObject.getDate("finalTime") != null)
			userObject.setFinalTime(df.format(dataObject.getDate("finalTime")));
		userObject.setIsTimeOut(dataObject.getString("isTimeOut"));

		userObject.setLimitNum(dataObject.getLong("limitNum"));
		userObject.setLimitNumDesc(dataObject.getString("limitNumDesc"));
		userObject.setPartiName(dataObject.getString("partiName"));
		userObject.setPriority(dataObject.getInt("priority"));
		userObject.setProcessChName(dataObject.getString("processChName"));
		userObject.setProcessDefID(dataObject.getLong("processDefID"));
		userObject.setProcessDefName(dataObject.getString("processDefName"));
		userObject.setProcessInstID(dataObject.getLong("processInstID"));
		userObject.setProcessInstName(dataObject.getString("processInstName"));
		if (dataObject.getDate("remindTime") != null)
			userObject.setRemindTime(df.format(dataObject.getDate("remindTime")));
		userObject.setRootProcInstID(dataObject.getLong("rootProcInstID"));
		if (dataObject.getDate("startTime") != null)
			userObject.setStartTime(df.format(dataObject.getDate("startTime")));
		userObject.setStatesList(dataObject.getString("statesList"));

		userObject.setTimeOutNum(dataObject.getInt("timeOutNum"));
		userObject.setTimeOutNumDesc(dataObject.getString("timeOutNumDesc"));
		userObject.setWorkItemDesc(dataObject.getString("workItemDesc"));
		userObject.setWorkItemID(dataObject.getLong("workItemID"));
		userObject.setWorkItemName(dataObject.getString("workItemName"));
		userObject.setWorkItemType(dataObject.getString("workItemType"));
		userObject.setAssistant(dataObject.getString("assistant"));
		userObject.setParticipant(dataObject.getString("participant"));
		userObject.setCatalogUUID(dataObject.getString("catalogUUID"));
		userObject.setCatalogName(dataObject.getString("catalogName"));

		
		// The map is attached only when bizObject is present; otherwise the bean's biz object is
		// never set.
		Map bizMap = new HashMap();
		DataObject bizObject = (DataObject) dataObject.get("bizObject");
		if (bizObject != null) {
			// In SDO, instance properties cover both the properties declared on the type and any
			// open-content ones, so every property set on the biz object is copied.
			List<Property> instanceProperties = bizObject
					.getInstanceProperties();
			for (int i = 0; i < instanceProperties.size(); i++) {
				Property p = instanceProperties.get(i);
				// Null entries in the property list are skipped. Values are stored as returned, so
				// a nested DataObject stays a DataObject in the map.
				if (p != null) {
					bizMap.put(p.getName(), bizObject.get(p));
				}
			}
			userObject.setBizObject(bizMap);
		}
		return userObject;
	}

	/**
	 * Same pattern as the activity mapper: the five dates are formatted when present, then strings
	 * and numbers are copied directly by property name.
	 */
	private static WFProcessInst convertProcessInst(DataObject dataObject,
			DateFormat df) {
		WFProcessInst userObject = new WFProcessInst();
		Date t = dataObject.getDate("createTime");
		if (t != null)
			userObject.setCreateTime(df.format(t));

		t = dataObject.getDate("endTime");
		if (t != null)
			userObject.setEndTime(df.format(t));

		t = dataObject.getDate("finalTime");
		if (t != null)
			userObject.setFinalTime(df.format(t));
		t = dataObject.getDate("remindTime");
		if (t != null)
			userObject.setRemindTime(df.format(t));

		t = dataObject.getDate("startTime");
		if (t != null)
			userObject.setStartTime(df.format(t));

		userObject.setCreator(dataObject.getString("creator"));
		userObject.setIsTimeOut(dataObject.getString("isTimeOut"));

		userObject.setLimitNumDesc(dataObject.getString("limitNumDesc"));
		userObject.setOwner(dataObject.getString("owner"));
		userObject.setProcessDefName(dataObject.getString("processDefName"));
		userObject
				.setProcessInstDesc(dataObject.getString("processInstDesc"));
		userObject
				.setProcessInstName(dataObject.getString("processInstName"));
		userObject.setTimeOutNumDesc(dataObject.getString("timeOutNumDesc"));
		userObject.setUpdateVersion(dataObject.getString("updateVersion"));
		userObject.setCurrentState(dataObject.getInt("currentState"));
		userObject.setLimitNum(dataObject.getLong("limitNum"));
		userObject.setParentActID(dataObject.getLong("parentActID"));
		userObject.setParentProcID(dataObject.getLong("parentProcID"));
		userObject.setPriority(dataObject.getInt("priority"));
		userObject.setProcessDefID(dataObject.getLong("processDefID"));
		userObject.setProcessInstID(dataObject.getLong("processInstID"));
		userObject.setTimeOutNum(dataObject.getInt("timeOutNum"));
		userObject.setCatalogUUID(dataObject.getString("catalogUUID"));
		userObject.setCatalogName(dataObject.getString("catalogName"));
		return userObject;
	}

}
