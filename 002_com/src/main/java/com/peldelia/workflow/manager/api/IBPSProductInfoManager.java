/*
 * Service contract for reading the product name, the product version and a map of all product
 * information.
 */
package com.peldelia.workflow.manager.api;

import java.util.HashMap;

public interface IBPSProductInfoManager {
	
	/**
	 * Interface fields are implicitly public static final, so these default values and key strings
	 * are constants shared by every implementer.
	 */
	static final String PRODUCTNAME_DEFAULT = "Peldelia Platform";	
	
	static final String PRODUCTVERSION_DEFAULT = "6.1.1.0";
		
	static final String PRODUCTNAME_KEY = "ProductName";
	
	static final String PRODUCTVERSION_KEY = "ProductVersion";
	
	
	/**
	 * 获取产品名称
	 * @return  @
	 */
	public String getProductName();

	/**
	 * 获取产品版本
	 * @return @
	 */
	public String getProductVersion();
	
	/**
	 * 获取所有产品信息
	 * @return @
	 */
	public HashMap<String,String> getProductInfo();
	
}
