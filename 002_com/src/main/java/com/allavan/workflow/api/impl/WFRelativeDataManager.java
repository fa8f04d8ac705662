/*
 * Reads and writes business data stored under paths in a process instance's context, by passing
 * each call to the engine's relative-data manager. Each method opens a session handle inside a try
 * block, tags it with the method name, forwards the call, and disconnects in finally. Any
 * Throwable from getting the handle or from the engine is wrapped in a WFServiceException with
 * code 21010004 and the method name as its argument, so callers see one exception type. The
 * varargs batch setter first folds alternating path/value arguments into a map, then makes the
 * same engine call as the map-based setter.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFRelativeDataManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WFRelativeDataManager implements IWFRelativeDataManager {
    public WFRelativeDataManager() {
    }

    /**
     * 在流程上下文中向指定路径追加一个业务数据
     * 
     * @param processInstID
     *        流程实例ID
     * @param path
     *        上下文路径
     * @param value
     *        存入的值
     */
    public void appendRelativeDataItem(long processInstID, String path, Object value) throws WFServiceException {
        // Declared null outside the try block so the finally block can reach it. If
        // getSessionHandle throws, disConnect receives null.
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("appendRelativeDataItem");
            EngineService.getRelativeDataManager().appendRelativeDataItem(handle, processInstID, path, value);
        } catch (Throwable ex) {
            // Catching Throwable also wraps a WFServiceException or runtime error from the engine;
            // the original failure is passed along as ex.
            throw new WFServiceException(21010004,
                    new Object[] { "appendRelativeDataItem" }, ex);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 获得指定流程上下文路径的业务数据
     * 
     * @param processInstID
     *        流程实例ID
     * @param path
     *        上下文路径
     */
    public Object getRelativeData(long processInstID, String path) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("getRelativeData");
            // Returns whatever the engine holds at path as an Object, which the caller has to
            // cast.
            return EngineService.getRelativeDataManager().getRelativeData(handle, processInstID, path);
        } catch (Throwable ex) {
            throw new WFServiceException(21010004, new Object[] { "getRelativeData" }, ex);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 获得指定流程实例上下文中多个路径的值
     * 
     * @param processInstID
     *        流程实例ID
     * @param path
     *        上下文路径
     */
    @SuppressWarnings("unchecked")
    public List<Object> getRelativeDataBatch(long processInstID, String... path) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("getRelativeDataBatch");
            // Fetches all the requested paths with one engine call under one session, returning
            // the values as a single List.
            return EngineService.getRelativeDataManager().getRelativeDataBatch(handle, processInstID, path);
        } catch (Throwable ex) {
            throw new WFServiceException(21010004,
                    new Object[] { "getRelativeDataBatch" }, ex);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 批量删除流程实例上下文中多个路径的值
     * 
     * @param processInstID
     *        流程实例ID
     * @param path
     *        上下文路径
     */
    @SuppressWarnings("unchecked")
    public void removeRelativeDataBatch(long processInstID, String... path) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("removeRelativeDataBatch");
            // Removes all the given paths with a single engine call under one session.
            EngineService.getRelativeDataManager().removeRelativeDataBatch(handle, processInstID, path);
        } catch (Throwable ex) {
            throw new WFServiceException(21010004,
                    new Object[] { "removeRelativeDataBatch" }, ex);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 向流程实例上下文中以指定路径存入一个业务数据
     * 
     * @param processInstID
     *        流程实例ID
     * @param path
     *        上下文路径
     * @param relaData
     *        存入的值
     */
    public void setRelativeData(long processInstID, String path, Object relaData) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("setRelativeData");
            EngineService.getRelativeDataManager().setRelativeData(handle, processInstID, path, relaData);
        } catch (Throwable ex) {
            throw new WFServiceException(21010004, new Object[] { "setRelativeData" }, ex);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 批量往流程实例上下文中设置多个值
     * 
     * @param processInstID
     *        流程实例ID
     * @param map
     *        批量参数，该Map存入了要保存的路径与值的对应关系，
     *        其中的Key值为路径，其对应的Value值为保存在指定路径上的值。
     *        如，若需要在路径Object Reference Cache上保存“MyUserObj”
     *        字符串和路径amount/priority上保存1这个值。则Map的key=Object
     *        Reference 
     *        Cache对应value=”MyUserObj”，key=amount/priority对应value=1。
     */
    public void setRelativeDataBatch(long processInstID, Map<String, Object> map) throws WFServiceException {
        WFSessionHandle handle = null;
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("setRelativeDataBatch");
            // The map is passed as given: each key is a context path, and its value is stored at
            // that path.
            EngineService.getRelativeDataManager().setRelativeDataBatch(handle, processInstID, map);
        } catch (Throwable ex) {
            throw new WFServiceException(21010004,
                    new Object[] { "setRelativeDataBatch" }, ex);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 批量往流程实例上下文中设置多个值
     * 
     * @param processInstID
     *        流程实例ID
     * @param objects
     *        其中的key值为路径，value值为保存在指定路径上的值，如若需要在路径Object
     *        Reference Cache上保存“MyUserObj”字符串和路径amount/priority上保存1这个值，
     *        则objects中对应元素分别为“Object Reference Cache"、“MyUserObj”、“amount/priority“、
     *        1。
     */
    public void setRelativeDataBatch(long processInstID, Object... objects) throws WFServiceException {
        WFSessionHandle handle = null;
        Map<String,Object> map = new HashMap<String,Object>();
        // Rejects an odd count with code 21010001 before any session is opened, because the last
        // path would have no value; for example, three arguments fail here.
        if (objects.length % 2 == 1)
            throw new WFServiceException(21010001);
        // Walks the arguments in pairs. With {"a", 1, "b", 2}, i takes 0 and 2, giving a→1 and
        // b→2. A repeated path keeps its later value, because HashMap.put overwrites.
        for (int i = 0; i <= objects.length - 2; i = i + 2) {
            // Each even-index argument must be a String; otherwise this cast throws
            // ClassCastException outside the try block, so it is not wrapped as 21010004.
            map.put((String)objects[i], objects[i + 1]);
        }
        try {
            handle = WFBizletUtil.getSessionHandle();
            handle.setMethodName("setRelativeDataBatch");
            EngineService.getRelativeDataManager().setRelativeDataBatch(handle, processInstID, map);
        } catch (Throwable ex) {
            throw new WFServiceException(21010004,
                    new Object[] { "setRelativeDataBatch" }, ex);
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }
}
