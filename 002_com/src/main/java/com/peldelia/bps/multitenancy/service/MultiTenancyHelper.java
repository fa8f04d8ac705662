/*
 * Checks a tenant ID and token against the stored tenant record, which is reached through the data
 * access service from the workflow service factory.
 */
package com.peldelia.bps.multitenancy.service;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.service.das.DataAccessService;
import com.peldelia.workflow.service.das.model.entities.MultiTenancyBean;
import com.peldelia.workflow.service.framework.WFServiceFactory;

import java.util.List;

/**
 * 多租户工具类
 * 
 * 
 */
public class MultiTenancyHelper {

	/*
	 * 认证租户
	 */
	public static Boolean validate(String tenant_id, String token) {
		// Starts as FALSE and becomes TRUE only on a match, so a null or blank ID or token, a
		// missing tenant, a mismatch or any thrown error all return FALSE.
		Boolean result = Boolean.FALSE;
		if (null == tenant_id || "".equals(tenant_id.trim())) {
			return result;
		}

		if (null == token || "".equals(token.trim())) {
			return result;
		}

		try {
			PageCond pageCond = new PageCond(1);

			MultiTenancyBean condition = new MultiTenancyBean();
			condition.setTenantID(tenant_id);
			
			DataAccessService das = (DataAccessService) WFServiceFactory.getService(DataAccessService.class);
			List<MultiTenancyBean> list = das.findBeanList(condition, pageCond);
			MultiTenancyBean mt = null;
			// Only the first bean returned is compared.
			if (null != list && list.size() > 0) {
				mt = list.get(0);
			}
			// 判断此租户是否存在
			if (null != mt) {
				// 验证密钥
				String tokenDB = mt.getToken();
				// The passed token is compared exactly, with no trimming and with case kept.
				if (token.equals(tokenDB)) {
					result = Boolean.TRUE;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return result;
	}
}
