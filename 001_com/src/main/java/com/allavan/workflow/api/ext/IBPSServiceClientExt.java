/*
 * Contract for the clients from BPSServiceClientFactoryExt, which return service stubs by
 * interface type, optionally by id.
 */
package com.allavan.workflow.api.ext;

public interface IBPSServiceClientExt {

    /**
     * 按服务的id，获取远程服务的Stub对象。
     */
    public  <T> T getService(Class<T> serviceClientTypeDefinition,String serviceId);

    /**
     * 获取远程服务的Stub对象，此接口直接知道业务服务的接口类型即可。
     */
    public  <T> T getService(Class<T> serviceClientTypeDefinition);
}
