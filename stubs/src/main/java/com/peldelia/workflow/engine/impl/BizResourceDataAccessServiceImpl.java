/* Stand-in for the workflow engine: business resources (tables WFBizResource, WFBizVar) and stored definition XML. */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.Map;

import com.peldelia.bps.data.WFBizVar;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.service.bizresource.das.IBizResourceDataAccessService;

public class BizResourceDataAccessServiceImpl implements IBizResourceDataAccessService {

	public <T> T findBizResourceByResourceID(String resourceID, Class<T> entityClass) {
		try {
			Map<String, Object> r = WFBizVar.class.isAssignableFrom(entityClass)
					? EngineDB.queryRow("SELECT * FROM WFBizVar WHERE BUSIVARUUID=?", resourceID)
					: EngineDB.queryRow("SELECT * FROM WFBizResource WHERE RESOURCEID=?", resourceID);
			return r == null ? null : EngineDB.toBean(r, entityClass);
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}

	public String loadProcessDefineString(long processDefID) {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT PROCESSDEFCONTENT FROM WFProcessDefine WHERE PROCESSDEFID=?", processDefID);
			return r == null ? null : (String) r.get("PROCESSDEFCONTENT");
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}
}
