/*
 * Runs worklist queries for a person, or for a group of participants, by delegating to the
 * workflow engine's basic worklist query service or to its business-info variant. Each public
 * method gets a session handle from WFBizletUtil, labels it with a method name, runs one engine
 * query and maps the returned WFWorkItemInternal rows to WFWorkItem user objects or SDO
 * DataObjects. It then disconnects the handle. List-returning methods pair the items with a
 * PageCond in a ResultList, while the 4SDO methods wrap the caller's pageCond DataObject in a
 * PageCond for the query and attach that DataObject to the first result row. The business-entity
 * variants rebuild each row's business map as a typed SDO object through the recursive prepareDo
 * helper.
 */
package com.allavan.workflow.api.impl;

import com.allavan.das.entity.IDASCriteria;
import com.allavan.workflow.api.IWFWorklistQueryManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.helper.BPSDataFactory;
import com.allavan.workflow.helper.ResultList;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFQueryCriteria;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Declares no fields, so each call works only on its own session handle and local lists. The
 * handle comes from WFBizletUtil.getSessionHandle and goes back through WFBizletUtil.disConnect
 * before the method returns.
 */
public class WFWorkListQueryManager implements IWFWorklistQueryManager {

    /**
     * Returns the work items the person finished under entrustment. permission and forHistory
     * reach the engine unchanged. No finally block guards this call, so disConnect runs only when
     * the engine call returns normally, unlike the Criteria methods further down.
     */
    @Override
    public List<WFWorkItem> queryPersonEntrustFinishedWorkItems(String personID, String permission, boolean forHistory,
            PageCond pageCond) throws WFServiceException {

        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        // The label is set before the handle is passed into the engine query. Each method sets its
        // own label.
        handle.setMethodName("queryPersonEntrustFinishedWorkItems");
        // A null pageCond is replaced by new PageCond(Integer.MAX_VALUE) and the parameter is
        // reassigned. As a result the engine query and the returned ResultList both receive the
        // same non-null page condition.
        if (pageCond == null) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                .queryPersonEntrustFinishedWorkItems(handle, personID, permission, forHistory, pageCond);
        List<WFWorkItem> userlist = new ArrayList<WFWorkItem>();

        // The retList != null test in the loop condition turns a null engine result into an empty
        // list instead of a NullPointerException. Rows are unwrapped with getUserObject in the
        // order the engine returned them.
        for (int i = 0; retList != null && i < retList.size(); i++) {
            userlist.add(retList.get(i).getUserObject());
        }

        WFBizletUtil.disConnect(handle);
        // ResultList carries the same PageCond instance that went to the engine. Any paging state
        // the query left in it reaches the caller together with the items.
        return new ResultList<WFWorkItem>(userlist, pageCond);
    }

    /**
     * Follows the same handle, default-page and unwrap steps as
     * queryPersonEntrustFinishedWorkItems, but asks the engine for the person's entrusted items.
     * It has no history flag.
     */
    @Override
    public List<WFWorkItem> queryPersonEntrustWorkItems(String personID, String permission, PageCond pageCond)
            throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonEntrustWorkItems");
        if (pageCond == null) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }

        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                .queryPersonEntrustWorkItems(handle, personID, permission, pageCond);
        List<WFWorkItem> userlist = new ArrayList<WFWorkItem>();

        for (int i = 0; retList != null && i < retList.size(); i++) {
            userlist.add(retList.get(i).getUserObject());
        }

        WFBizletUtil.disConnect(handle);
        return new ResultList<WFWorkItem>(userlist, pageCond);
    }

    /**
     * Returns the person's finished work items, with forHistory passed straight to the engine. A
     * null retList gives an empty ResultList.
     */
    @Override
    public List<WFWorkItem> queryPersonFinishedWorkItems(String personID, String permission, boolean forHistory,
            PageCond pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();

        handle.setMethodName("queryPersonFinishedWorkItems");
        if (pageCond == null) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                .queryPersonFinishedWorkItems(handle, personID, permission, forHistory, pageCond);
        List<WFWorkItem> list = new ArrayList<WFWorkItem>();

        for (int i = 0; retList != null && i < retList.size(); i++) {
            list.add(retList.get(i).getUserObject());
        }
        WFBizletUtil.disConnect(handle);
        return new ResultList<WFWorkItem>(list, pageCond);
    }

    /**
     * Takes a scope as well as a permission and passes both to the engine alongside the defaulted
     * pagecond.
     */
    @Override
    public List<WFWorkItem> queryPersonWorkItems(String personID, String permission, String scope, PageCond pagecond)
            throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonWorkItems");

        if (pagecond == null) {
            pagecond = new PageCond(Integer.MAX_VALUE);
        }
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic().queryPersonWorkItems(handle,
                personID, permission, scope, pagecond);
        List<WFWorkItem> list = new ArrayList<WFWorkItem>();
        // This for-each loop dereferences retList directly, with no null test like the one in the
        // neighbouring methods. A null engine result therefore throws NullPointerException here,
        // before disConnect is reached.
        for (WFWorkItemInternal internal : retList) {
            list.add(internal.getUserObject());
        }
        WFBizletUtil.disConnect(handle);
        return new ResultList<WFWorkItem>(list, pagecond);
    }

    /**
     * SDO form of the finished-items query. The workItem DataObject is wrapped in a
     * WFQueryCriteria filter, and each row is returned through convert2DataObject.
     */
    @Override
    public DataObject[] queryPersonFinishedWorkItems4SDO(String personID, String scope, DataObject workItem,
            boolean includeHistory, DataObject pageCond) throws WFServiceException {

        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonFinishedWorkItems4SDO");

        // pc is built from the caller's pageCond DataObject, and the engine works only on pc.
        // reSetPageCond(pageCond) is called only after the query, so whatever state the query left
        // in pc is applied to the caller's object. Moving it before the engine call would skip
        // that state.
        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                .commonQueryPersonFinishedWorkItems(handle, personID, scope, new WFQueryCriteria(workItem),
                        includeHistory, pc);
        pc.reSetPageCond(pageCond);

        // The array is sized exactly to retList, so an empty result gives a zero-length array
        // rather than null.
        DataObject[] result = new DataObject[retList.size()];
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
        }
        // Only the first row carries the "_pageCond" property. With zero rows, the caller sees the
        // page condition only through the pageCond object it passed in.
        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }

        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * Queries the person's business entities joined to work items through joinFeild, filtered by
     * both bizCriteria and workItem. Each result row gets a typed "bizObject" rebuilt from the
     * engine's business map.
     */
    @Override
    public DataObject[] queryPersonBizEntities4SDO(String personID, String permission, String scope,
            DataObject bizCriteria, DataObject workItem, String joinFeild, DataObject pageCond)
            throws WFServiceException {

        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonBizEntities4SDO");

        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic().commonQueryPersonBizEntity(
                handle, personID, permission, scope, bizCriteria, workItem, joinFeild, pc);
        pc.reSetPageCond(pageCond);

        DataObject[] result = new DataObject[retList.size()];
        DataObject bizObject;
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();

            // The map must hold "_entityName" as a qualified type name. If the key is missing, get
            // returns null and the toString call throws NullPointerException.
            Map bizMap = retList.get(i).getBizObject();

            String entityName = bizMap.get("_entityName").toString();
            // The name is split at its last dot, so "com.acme.Order" gives pkg "com.acme" and
            // className "Order". A name with no dot makes lastIndexOf return -1, and substring(0,
            // -1) throws StringIndexOutOfBoundsException.
            String pkg = entityName.substring(0, entityName.lastIndexOf("."));
            String className = entityName.substring(entityName.lastIndexOf(".") + 1);

            // DataFactory.create(uri, typeName) needs an SDO type registered under that namespace
            // URI and name. The package part is used as the URI.
            bizObject = DataFactory.INSTANCE.create(pkg, className);
            Set set = bizMap.entrySet();
            Iterator it = set.iterator();
            Entry e = null;
            // Every entry, "_entityName" included, goes through prepareDo. Keys that match no
            // property of the created type are dropped there.
            while (it.hasNext()) {
                e = (Entry) it.next();
                prepareDo(e, bizObject);
            }
            // The rebuilt object replaces whatever "bizObject" value convert2DataObject put on the
            // row.
            result[i].set("bizObject", bizObject);
        }

        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * Copies one map entry into bizObject. A Map value becomes a nested DataObject: the existing
     * child under that key is reused, or one of the property's type is created and attached, and
     * the method then recurses over the nested entries. A scalar value is set only when a property
     * of that name exists. For example, {"customer": {"name": "A"}} yields a customer child whose
     * name is "A". Recursion depth equals the nesting depth of the maps.
     */
    private void prepareDo(Entry e, DataObject bizObject) {
        DataObject temp;
        if (e.getValue() instanceof Map) {
            // The existing child is reused, so nested values merge into it instead of replacing
            // the object already set on the parent.
            temp = bizObject.getDataObject(e.getKey().toString());
            if (temp == null) {

                // On this Map branch the key must name a property. If getInstanceProperty returns
                // null, prop.getType() throws NullPointerException, whereas the scalar branch
                // below checks for null.
                Property prop = bizObject.getInstanceProperty(e.getKey().toString());
                Type type = prop.getType();

                // The child is created from the property's own type and attached before the
                // recursion. Nested entries are therefore written into the object the parent
                // already holds.
                temp = DataFactory.INSTANCE.create(type);
                bizObject.setDataObject(prop, temp);
            }
            Map<String, Object> map = (Map) e.getValue();
            Set tset = map.entrySet();
            Iterator tit = tset.iterator();
            while (tit.hasNext()) {
                Entry te = (Entry) tit.next();
                prepareDo(te, temp);
            }

        } else {
            // Scalar values are set as they are, with no conversion here. A key with no matching
            // property is silently skipped.
            Property prop = bizObject.getInstanceProperty(e.getKey().toString());
            if (prop != null) {
                bizObject.set(prop, e.getValue());
            }
        }

    }

    /**
     * Entrusted counterpart of queryPersonBizEntities4SDO. It takes no permission argument, and
     * the engine call omits one.
     */
    @Override
    public DataObject[] queryPersonEntrustBizEntities4SDO(String personID, String scope, DataObject bizCriteria,
            DataObject workItem, String joinFeild, DataObject pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonEntrustBizEntities4SDO");

        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                .commonQueryPersonEntrustBizEntity(handle, personID, scope, bizCriteria, workItem, joinFeild, pc);
        pc.reSetPageCond(pageCond);

        DataObject[] result = new DataObject[retList.size()];
        DataObject bizObject;
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
            Map bizMap = retList.get(i).getBizObject();

            // Follows the same "_entityName" rules as queryPersonBizEntities4SDO: the key must be
            // present and the name must contain a dot, or this line or the next throws.
            String entityName = bizMap.get("_entityName").toString();
            String pkg = entityName.substring(0, entityName.lastIndexOf("."));
            String className = entityName.substring(entityName.lastIndexOf(".") + 1);

            bizObject = DataFactory.INSTANCE.create(pkg, className);

            Set set = bizMap.entrySet();
            Iterator it = set.iterator();
            Entry e = null;
            while (it.hasNext()) {
                e = (Entry) it.next();
                prepareDo(e, bizObject);
            }

            // The page condition is attached afterwards, so only row 0 ends up with both
            // "bizObject" and "_pageCond".
            result[i].set("bizObject", bizObject);

        }
        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * Business entities the person finished under entrustment. includeHistory is passed through,
     * and each row is rebuilt the same way as in the other biz-entity queries.
     */
    @Override
    public DataObject[] queryPersonEntrustFinishedBizEntities4SDO(String personID, String scope, DataObject bizCriteria,
            DataObject workItem, String joinFeild, boolean includeHistory, DataObject pageCond)
            throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonEntrustFinishedBizEntities4SDO");

        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                .commonQueryPersonEntrustFinishedBizEntity(handle, personID, scope, bizCriteria, workItem, joinFeild,
                        includeHistory, pc);
        pc.reSetPageCond(pageCond);

        DataObject[] result = new DataObject[retList.size()];

        DataObject bizObject;
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
            Map bizMap = retList.get(i).getBizObject();

            String entityName = bizMap.get("_entityName").toString();
            String pkg = entityName.substring(0, entityName.lastIndexOf("."));
            String className = entityName.substring(entityName.lastIndexOf(".") + 1);

            bizObject = DataFactory.INSTANCE.create(pkg, className);

            Set set = bizMap.entrySet();
            Iterator it = set.iterator();
            Entry e = null;
            while (it.hasNext()) {
                e = (Entry) it.next();
                prepareDo(e, bizObject);
            }

            result[i].set("bizObject", bizObject);

        }
        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * Entrusted finished work items filtered by the workItem DataObject through WFQueryCriteria.
     * includeHistory goes to the engine unchanged.
     */
    @Override
    public DataObject[] queryPersonEntrustFinishedWorkItems4SDO(String personID, String scope, DataObject workItem,
            boolean includeHistory, DataObject pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonEntrustFinishedWorkItems4SDO");

        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                .commonQueryPersonEntrustFinishedWorkItems(handle, personID, scope, new WFQueryCriteria(workItem),
                        includeHistory, pc);
        pc.reSetPageCond(pageCond);

        DataObject[] result = new DataObject[retList.size()];
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
        }
        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * This overload filters by a workItem DataObject and uses the engine's
     * commonQueryPersonEntrustWorkItems. The overload below takes a permission and no filter.
     */
    @Override
    public DataObject[] queryPersonEntrustWorkItems4SDO(String personID, String scope, DataObject workItem,
            DataObject pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonEntrustWorkItems4SDO");

        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                .commonQueryPersonEntrustWorkItems(handle, personID, scope, new WFQueryCriteria(workItem), pc);
        pc.reSetPageCond(pageCond);

        DataObject[] result = new DataObject[retList.size()];
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
        }
        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * Overload without a criteria object. It calls the same engine query as the List-returning
     * queryPersonEntrustWorkItems but passes the wrapped pc, since a null pageCond is not
     * defaulted here.
     */
    @Override
    public DataObject[] queryPersonEntrustWorkItems4SDO(String personID, String permission, DataObject pageCond)
            throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonEntrustWorkItems4SDO");

        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic().queryPersonEntrustWorkItems(
                handle, personID, permission, pc);
        pc.reSetPageCond(pageCond);

        DataObject[] result = new DataObject[retList.size()];
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
        }
        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * Finished business entities for the person, built the same way as queryPersonBizEntities4SDO
     * but with includeHistory instead of a permission.
     */
    @Override
    public DataObject[] queryPersonFinishedBizEntities4SDO(String personID, String scope, DataObject bizCriteria,
            DataObject workItem, String joinFeild, boolean includeHistory, DataObject pageCond)
            throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonFinishedBizEntities4SDO");

        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                .commonQueryPersonFinishedBizEntity(handle, personID, scope, bizCriteria, workItem, joinFeild,
                        includeHistory, pc);
        pc.reSetPageCond(pageCond);

        DataObject[] result = new DataObject[retList.size()];
        DataObject bizObject;
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();

            Map bizMap = retList.get(i).getBizObject();

            String entityName = bizMap.get("_entityName").toString();
            String pkg = entityName.substring(0, entityName.lastIndexOf("."));
            String className = entityName.substring(entityName.lastIndexOf(".") + 1);

            bizObject = DataFactory.INSTANCE.create(pkg, className);

            Set set = bizMap.entrySet();
            Iterator it = set.iterator();
            Entry e = null;
            while (it.hasNext()) {
                e = (Entry) it.next();
                prepareDo(e, bizObject);
            }

            result[i].set("bizObject", bizObject);
        }

        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * SDO form of queryPersonFinishedWorkItems. Here the pageCond DataObject is wrapped rather
     * than defaulted when absent.
     */
    @Override
    public DataObject[] queryPersonFinishedWorkItems4SDO(String personID, String permission, boolean forHistory,
            DataObject pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonFinishedWorkItems4SDO");
        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic().queryPersonFinishedWorkItems(
                handle, personID, permission, forHistory, pc);
        pc.reSetPageCond(pageCond);

        DataObject[] result = new DataObject[retList.size()];
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
        }

        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * Filtered SDO query of the person's work items. The workItem DataObject becomes a
     * WFQueryCriteria passed to commonQueryPersonWorkItems.
     */
    @Override
    public DataObject[] queryPersonWorkItems4SDO(String personID, String permission, String scope, DataObject workItem,
            DataObject pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonWorkItems4SDO");
        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic().commonQueryPersonWorkItems(
                handle, personID, permission, scope, new WFQueryCriteria(workItem), pc);
        pc.reSetPageCond(pageCond);

        DataObject[] result = new DataObject[retList.size()];
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
        }

        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * Runs the same query as the filtered queryPersonWorkItems4SDO, then returns a single
     * select-page object instead of a bare array.
     */
    @Override
    public DataObject queryPersonWorkItems4SDOWithPageCond(String personID, String permission, String scope,
            DataObject workItem, DataObject pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        // The handle gets the same label as queryPersonWorkItems4SDO, so both methods look alike
        // to anything reading it.
        handle.setMethodName("queryPersonWorkItems4SDO");

        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic().commonQueryPersonWorkItems(
                handle, personID, permission, scope, new WFQueryCriteria(workItem), pc);
        pc.reSetPageCond(pageCond);

        DataObject[] result = new DataObject[retList.size()];
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
        }

        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }

        WFBizletUtil.disConnect(handle);

        // The page condition appears twice in the result: on the select page under "pageCond", and
        // on the first row under "_pageCond" when there is at least one row.
        DataObject selectPage = BPSDataFactory.createWFSelectPage();
        selectPage.set("pageCond", pageCond);
        selectPage.set("queryResults", result);
        return selectPage;
    }

    /**
     * Unfiltered overload that takes a permission and a scope and calls the engine's
     * queryPersonWorkItems with the wrapped pagecond.
     */
    @Override
    public DataObject[] queryPersonWorkItems4SDO(String personID, String permission, String scope, DataObject pagecond)
            throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonWorkItems4SDO");

        PageCond pc = new PageCond(pagecond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic().queryPersonWorkItems(handle,
                personID, permission, scope, pc);
        pc.reSetPageCond(pagecond);

        DataObject[] result = new DataObject[retList.size()];
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
        }

        if (result.length > 0) {
            result[0].set("_pageCond", pagecond);
        }

        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * scope is passed in the argument position that the List-returning
     * queryPersonEntrustFinishedWorkItems fills with permission.
     */
    @Override
    public DataObject[] queryPersonEntrustFinishedWorkItems4SDO(String personID, String scope, boolean forHistory,
            DataObject pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonEntrustFinishedWorkItems4SDO");

        PageCond pc = new PageCond(pageCond);
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                .queryPersonEntrustFinishedWorkItems(handle, personID, scope, forHistory, pc);
        pc.reSetPageCond(pageCond);

        DataObject[] result = new DataObject[retList.size()];
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
        }

        if (result.length > 0) {
            result[0].set("_pageCond", pageCond);
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * Adds business information from data source dsName to existing work items. Each WFWorkItem is
     * converted to a WFWorkItemInternal, the engine expands the list, and the items are unwrapped
     * again.
     */
    @Override
    public List<WFWorkItem> queryWorkItemBizInfo(List<WFWorkItem> workItems, String dsName) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryWorkItemBizInfo");

        // The list is presized from workItems, so a null workItems throws NullPointerException
        // here.
        List<WFWorkItemInternal> temp = new ArrayList<WFWorkItemInternal>(workItems.size());
        for (WFWorkItem wi : workItems) {
            WFWorkItemInternal wii = null;
            try {
                // The reflective conversion can fail with either exception. Each is printed and
                // rethrown as a WFServiceException with an empty message, so the first failing
                // item ends the call before the engine is asked.
                wii = new WFWorkItemInternal(wi);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new WFServiceException(e, "");
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                throw new WFServiceException(e, "");
            }
            temp.add(wii);
        }

        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic().expandWorkItemBizInfo(handle,
                temp, dsName);
        // The result is a plain ArrayList, not a ResultList, because this method takes no page
        // condition.
        List<WFWorkItem> list = new ArrayList<WFWorkItem>(retList.size());
        for (WFWorkItemInternal internal : retList) {
            list.add(internal.getUserObject());
        }
        WFBizletUtil.disConnect(handle);
        return list;
    }

    /**
     * SDO form of queryWorkItemBizInfo. The input DataObjects are converted the same way, and rows
     * whose business map is non-empty also get a "bizObject".
     */
    @Override
    public DataObject[] queryWorkItemBizInfo4SDO(DataObject[] workItems, String dsName) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryWorkItemBizInfo4SDO");

        List<WFWorkItemInternal> temp = new ArrayList<WFWorkItemInternal>(workItems.length);
        for (DataObject wi : workItems) {
            WFWorkItemInternal wii = null;
            try {
                wii = new WFWorkItemInternal(wi);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new WFServiceException(e, "");
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                throw new WFServiceException(e, "");
            }
            temp.add(wii);
        }

        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic().expandWorkItemBizInfo(handle,
                temp, dsName);

        DataObject[] result = new DataObject[retList.size()];
        // These variables are reassigned for each row that has business data. Rows with an empty
        // map leave them at their previous values without using them.
        String entityName = "";
        String pkg = "";
        String className = "";
        for (int i = 0; i < retList.size(); i++) {
            result[i] = retList.get(i).convert2DataObject();
            Map bizMap = retList.get(i).getBizObject();
            // Rows with an empty business map are returned without a "bizObject". Rows with a
            // non-empty map must contain "_entityName", with a dot, or the next lines throw.
            if (bizMap.size() > 0) {

                entityName = bizMap.get("_entityName").toString();
                pkg = entityName.substring(0, entityName.lastIndexOf("."));
                className = entityName.substring(entityName.lastIndexOf(".") + 1);

                DataObject bizObject = DataFactory.INSTANCE.create(pkg, className);
                Set set = bizMap.entrySet();
                Iterator it = set.iterator();
                Entry e = null;
                while (it.hasNext()) {
                    e = (Entry) it.next();
                    // This copy is flat: unlike prepareDo, a Map value is not expanded into a
                    // child object but is handed to set as it is, when a property of that name
                    // exists.
                    Property prop = bizObject.getInstanceProperty(e.getKey().toString());
                    if (prop != null) {
                        bizObject.set(prop, e.getValue());
                    }
                }
                result[i].set("bizObject", bizObject);
            }
        }
        WFBizletUtil.disConnect(handle);
        return result;
    }

    /**
     * Criteria variant that takes an IDASCriteria filter and a PageCond. The whole body sits in
     * try/finally, so disConnect runs whether the query returns or throws.
     */
    @Override
    public List<WFWorkItem> queryPersonEntrustFinishedWorkItemsCriteria(String personID, String scope,
            IDASCriteria workItem, boolean includeHistory, PageCond pageCond) throws WFServiceException {

        // The handle starts as null so the finally block can name it even when getSessionHandle
        // throws; in that case disConnect receives null.
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("queryPersonEntrustFinishedWorkItemsCriteria");

            if (null == pageCond) {
                pageCond = new PageCond(Integer.MAX_VALUE);
            }

            List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                    .commonQueryPersonEntrustFinishedWorkItems(handle, personID, scope, new WFQueryCriteria(workItem),
                            includeHistory, pageCond);
            List<WFWorkItem> list = new ArrayList<WFWorkItem>();
            for (WFWorkItemInternal internal : retList) {
                list.add(internal.getUserObject());
            }
            // The return value is built before the finally block runs, so disConnect happens after
            // the ResultList exists.
            return new ResultList<WFWorkItem>(list, pageCond);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * Entrusted pending items filtered by an IDASCriteria, with the same try/finally release and
     * null-page default as the other Criteria methods.
     */
    @Override
    public List<WFWorkItem> queryPersonEntrustWorkItemsCriteria(String personID, String scope, IDASCriteria workItem,
            PageCond pageCond) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();

            handle.setMethodName("queryPersonEntrustWorkItemsCriteria");
            if (null == pageCond) {
                pageCond = new PageCond(Integer.MAX_VALUE);
            }

            List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                    .commonQueryPersonEntrustWorkItems(handle, personID, scope, new WFQueryCriteria(workItem),
                            pageCond);
            List<WFWorkItem> list = new ArrayList<WFWorkItem>();
            for (WFWorkItemInternal internal : retList) {
                list.add(internal.getUserObject());
            }
            // retList is iterated without a null test, so a null engine result throws here; the
            // finally block still disconnects the handle.
            return new ResultList<WFWorkItem>(list, pageCond);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * Finished items filtered by an IDASCriteria. includeHistory is passed straight to
     * commonQueryPersonFinishedWorkItems.
     */
    @Override
    public List<WFWorkItem> queryPersonFinishedWorkItemsCriteria(String personID, String scope, IDASCriteria workItem,
            boolean includeHistory, PageCond pageCond) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("queryPersonFinishedWorkItemsCriteria");

            if (null == pageCond) {
                pageCond = new PageCond(Integer.MAX_VALUE);
            }

            List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic()
                    .commonQueryPersonFinishedWorkItems(handle, personID, scope, new WFQueryCriteria(workItem),
                            includeHistory, pageCond);
            List<WFWorkItem> list = new ArrayList<WFWorkItem>();
            for (WFWorkItemInternal internal : retList) {
                list.add(internal.getUserObject());
            }
            return new ResultList<WFWorkItem>(list, pageCond);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * Pending items filtered by permission, scope and an IDASCriteria, released in finally like
     * the other Criteria methods.
     */
    @Override
    public List<WFWorkItem> queryPersonWorkItemsCriteria(String personID, String permission, String scope,
            IDASCriteria workItem, PageCond pageCond) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("queryPersonWorkItemsCriteria");

            if (null == pageCond) {
                pageCond = new PageCond(Integer.MAX_VALUE);
            }

            List<WFWorkItemInternal> retList = EngineService.getWorklistQueryManagerBasic().commonQueryPersonWorkItems(
                    handle, personID, permission, scope, new WFQueryCriteria(workItem), pageCond);
            List<WFWorkItem> list = new ArrayList<WFWorkItem>();
            for (WFWorkItemInternal internal : retList) {
                list.add(internal.getUserObject());
            }
            return new ResultList<WFWorkItem>(list, pageCond);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * Uses the engine's business-info query service instead of the basic one. bizTableName, both
     * SQL strings and both bind lists are passed to it unchanged and in order.
     */
    @Override
    public List<WFWorkItem> queryPersonEntrustFinishedWorkItemsWithBizInfo(String personID, String scope,
            boolean forHistory, String bizTableName, String wiSql, String bizSql, List<String> wiBindList,
            List<String> bizBindList, PageCond pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonEntrustFinishedWorkItemsWithBizInfo");
        if (pageCond == null) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryWithBizInfo()
                .queryPersonEntrustFinishedWorkItemsWithBizInfo(handle, personID, scope, forHistory, bizTableName,
                        wiSql, bizSql, wiBindList, bizBindList, pageCond);
        // A null engine result yields an empty ResultList because of the retList != null loop
        // guard.
        List<WFWorkItem> userlist = new ArrayList<WFWorkItem>();

        for (int i = 0; retList != null && i < retList.size(); i++) {
            userlist.add(retList.get(i).getUserObject());
        }

        WFBizletUtil.disConnect(handle);
        return new ResultList<WFWorkItem>(userlist, pageCond);
    }

    /**
     * Entrusted pending items with business-table filtering. It takes scope but no permission, and
     * the handle is released only on a normal return.
     */
    @Override
    public List<WFWorkItem> queryPersonEntrustWorkItemsWithBizInfo(String personID, String scope, String bizTableName,
            String wiSql, String bizSql, List<String> wiBindList, List<String> bizBindList, PageCond pageCond)
            throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonEntrustWorkItemsWithBizInfo");
        if (pageCond == null) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryWithBizInfo()
                .queryPersonEntrustWorkItemsWithBizInfo(handle, personID, scope, bizTableName, wiSql, bizSql,
                        wiBindList, bizBindList, pageCond);
        List<WFWorkItem> userlist = new ArrayList<WFWorkItem>();

        for (int i = 0; retList != null && i < retList.size(); i++) {
            userlist.add(retList.get(i).getUserObject());
        }

        WFBizletUtil.disConnect(handle);
        return new ResultList<WFWorkItem>(userlist, pageCond);
    }

    /**
     * Finished items with business-table filtering. includeHistory and the SQL arguments go to the
     * business-info service unchanged.
     */
    @Override
    public List<WFWorkItem> queryPersonFinishedWorkItemsWithBizInfo(String personID, String scope,
            boolean includeHistory, String bizTableName, String wiSql, String bizSql, List<String> wiBindList,
            List<String> bizBindList, PageCond pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonFinishedWorkItemsWithBizInfo");
        if (pageCond == null) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryWithBizInfo()
                .queryPersonFinishedWorkItemsWithBizInfo(handle, personID, scope, includeHistory, bizTableName, wiSql,
                        bizSql, wiBindList, bizBindList, pageCond);
        List<WFWorkItem> userlist = new ArrayList<WFWorkItem>();

        for (int i = 0; retList != null && i < retList.size(); i++) {
            userlist.add(retList.get(i).getUserObject());
        }

        WFBizletUtil.disConnect(handle);
        return new ResultList<WFWorkItem>(userlist, pageCond);
    }

    /**
     * Pending items with business-table filtering. It is the only business-info method here that
     * also takes a permission.
     */
    @Override
    public List<WFWorkItem> queryPersonWorkItemsWithBizInfo(String personID, String permission, String scope,
            String bizTableName, String wiSql, String bizSql, List<String> wiBindList, List<String> bizBindList,
            PageCond pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryPersonWorkItemsWithBizInfo");
        if (pageCond == null) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }
        List<WFWorkItemInternal> retList = EngineService.getWorklistQueryWithBizInfo()
                .queryPersonWorkItemsWithBizInfo(handle, personID, permission, scope, bizTableName, wiSql, bizSql,
                        wiBindList, bizBindList, pageCond);
        List<WFWorkItem> userlist = new ArrayList<WFWorkItem>();

        for (int i = 0; retList != null && i < retList.size(); i++) {
            userlist.add(retList.get(i).getUserObject());
        }

        WFBizletUtil.disConnect(handle);
        return new ResultList<WFWorkItem>(userlist, pageCond);
    }

    /**
     * Queries work items of a list of participants rather than one person, by work item state.
     * sortField and includeHistory are passed to the engine unchanged.
     */
    @Override
    public List<WFWorkItem> queryCollectiveWorkItems(List<WFParticipant> collectiveIDs, int wiState, String sortField,
            boolean includeHistory, PageCond pageCond) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        handle.setMethodName("queryCollectiveWorkItems");
        if (pageCond == null) {
            pageCond = new PageCond(Integer.MAX_VALUE);
        }

        List<WFWorkItemInternal> retList = EngineService
                .getWorklistQueryManagerBasic()
                .queryCollectiveWorkItems(handle, collectiveIDs, wiState, sortField, includeHistory, pageCond);
        // The variable is a raw List, so the getUserObject results are added without a type check.
        // The raw ResultList is returned as List<WFWorkItem> through an unchecked conversion.
        List list = new ArrayList<PersistentObject>();

        for (int i = 0; retList != null && i < retList.size(); i++) {
            list.add(retList.get(i).getUserObject());
        }

        WFBizletUtil.disConnect(handle);
        return new ResultList(list, pageCond);
    }
}
