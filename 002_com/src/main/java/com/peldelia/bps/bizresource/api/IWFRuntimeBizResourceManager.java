package com.peldelia.bps.bizresource.api;

/**
 * 运行期业务资源管理服务（客户端通过IBPSServiceClient查找；本地没有实现，由服务端组件提供）。
 */
public interface IWFRuntimeBizResourceManager {
}
