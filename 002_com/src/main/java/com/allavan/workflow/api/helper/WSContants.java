/*
 * Names used by the web service interceptor: the namespace and prefix for SOAP header elements and
 * the local names it reads.
 */
package com.allavan.workflow.api.helper;

/**
 * @desp <p>Title: WorkFlow</p>
 * <p>Description: 对外提供的工具类的相关常量</p>
 *
 */
public class WSContants {
	
	public static String NAMESPACEURI = "http://www.peldelia.com/BPS";

	public static String PREFIX = "bps";
	
	public static String HEADER_ROOT = "Header";
	
	public static String HEADER_TENANT_TOKEN = "Token";
	
	public static String HEADER_TENANT_ID = "TenantID";
	
	public static String HEADER_XID = "XID";
}
