package com.peldelia.workflow.bizresource.manager.api;

import com.peldelia.workflow.bizresource.manager.model.WFWebServiceURL;

import java.util.List;

/**
 *服务项URL管理器接口
 */
public interface IWFWebServiceURLManager {
	
	/**
	 *取得已发布的服务项URL对象
	 *@return List<WFWebServiceURL>
	 *	服务项列表
	 */		
	public List<WFWebServiceURL> getPublishedWSURL();		
}
