/*
 * Runs person-scoped work-item queries through TS using the session handle from WFBizletUtil, then
 * turns each returned internal work item into an SDO DataObject with a nested "bizObject" built
 * from that item's business-object map. prepareDo walks the map recursively: Map values become
 * child DataObjects, and other values are set on properties of the same name. toDataObjects is
 * shared by both queries, so the paging handling, the "_pageCond" attachment and the disconnect of
 * the handle are the same for each.
 */
package com.allavan.workflow.impl.ext;

import com.allavan.workflow.api.helper.WFBizletUtil;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.task.engtask.worklist.TS;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BPSWorkItemQueryManagerExt {
	/**
	 * Applies one map entry to bizObject. For a Map value, the key must name a property whose type
	 * can build the child, and the entries of the inner map are applied to that child. For
	 * example, {"order": {"amount": 5}} ends with order.amount set to 5. For any other value, a
	 * key that names no property is skipped.
	 */
	private void prepareDo(Map.Entry e ,DataObject bizObject)
	{
		if (e.getValue() instanceof Map) {
			DataObject temp = bizObject.getDataObject(e.getKey().toString());
			// An existing child is reused, so values already on it are kept and the inner map is
			// merged into it.
			if (temp == null) {
				Property prop = bizObject.getInstanceProperty(e.getKey()
						.toString());
				Type type = prop.getType();
				temp = DataFactory.INSTANCE.create(type);
				bizObject.setDataObject(prop, temp);
			}
			Set tset = ((Map) e.getValue()).entrySet();
			Iterator tit = tset.iterator();
			while (tit.hasNext()) {
				Map.Entry te = (Map.Entry) tit.next();
				prepareDo(te,temp);
			}
		} else {
			Property prop = bizObject.getInstanceProperty(e.getKey().toString());
			if (prop != null) {
				bizObject.set(prop, e.getValue());
			}
		}
	}
	public DataObject[] queryPersonFinishedBizEntities4SDO(String personID,
			String scope, DataObject bizCriteria, DataObject workItem,
			String joinFeild, boolean includeHistory, DataObject pageCond)
			throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryPersonFinishedBizEntities4SDO");
		// The caller's SDO paging object is wrapped in a PageCond so it can be passed to the TS
		// query.
		PageCond pc = new PageCond(pageCond);
		TS ts = new TS();
		List<WFWorkItemInternal> retList = ts
				.commonQueryPersonFinishedBizEntity(handle, personID, scope,
						bizCriteria, workItem, joinFeild, includeHistory, pc);
		return toDataObjects(handle, retList, pc, pageCond);
	}

	public DataObject[] queryPersonBizEntities4SDO(String personID, String permission, String scope,
			DataObject bizCriteria, DataObject workItem, String joinFeild, DataObject pageCond)
			throws WFServiceException {
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		handle.setMethodName("queryPersonBizEntities4SDO");
		PageCond pc = new PageCond(pageCond);
		List<WFWorkItemInternal> retList = new TS().commonQueryPersonBizEntity(handle, personID,
				permission, scope, bizCriteria, workItem, joinFeild, pc);
		return toDataObjects(handle, retList, pc, pageCond);
	}

	private DataObject[] toDataObjects(WFSessionHandle handle, List<WFWorkItemInternal> retList,
			PageCond pc, DataObject pageCond) throws WFServiceException {
		// The caller's pageCond is given to reSetPageCond before the results are built, so the
		// object attached below as "_pageCond" is that same caller object.
		pc.reSetPageCond(pageCond);
		DataObject[] result = new DataObject[retList.size()];
		for (int i = 0; i < retList.size(); i++) {
			// 转换
			result[i] = retList.get(i).convert2DataObject();
			Map bizMap = retList.get(i).getBizObject();
			// The entity name is split at its last dot. For example, "a.b.Order" gives package
			// "a.b" and class "Order". A name with no dot makes lastIndexOf return -1, and
			// substring(0, -1) then throws.
			String entityName = bizMap.get("_entityName").toString();
			String pkg = entityName.substring(0, entityName.lastIndexOf("."));
			String className = entityName.substring(entityName.lastIndexOf(".")+1);
			DataObject bizObject = DataFactory.INSTANCE.create(pkg, className);

			Set set = bizMap.entrySet();
			Iterator it = set.iterator();
			while (it.hasNext()) {
				Map.Entry e = (Map.Entry) it.next();
				prepareDo(e,bizObject);
			}
			result[i].set("bizObject", bizObject);
		}
		// Paging data rides only on the first element, so an empty result carries none.
		if (result.length > 0) {
			result[0].set("_pageCond", pageCond);
		}
		WFBizletUtil.disConnect(handle);
		return result;
	}
}
