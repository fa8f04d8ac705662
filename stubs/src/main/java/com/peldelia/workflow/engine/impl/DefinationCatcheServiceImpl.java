/* Stand-in for the workflow engine: parsed definitions by id (read from WFProcessDefine, parsed once, kept until refreshed). */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import com.peldelia.workflow.api.DefinationCatcheService;
import com.peldelia.workflow.api.DefinationParserService;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.model.consts.DefineConst;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.service.framework.WFServiceFactory;

public class DefinationCatcheServiceImpl implements DefinationCatcheService {

	private static final Map<Long, WFProcess> CACHE = new HashMap<Long, WFProcess>();

	/** Forgets the parsed definition (after it was saved or deleted). */
	public static synchronized void invalidate(long processDefID) {
		CACHE.remove(processDefID);
	}

	public synchronized WFProcess getProcessDefine(long processDefID) {
		WFProcess p = CACHE.get(processDefID);
		if (p != null) {
			return p;
		}
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT PROCESSDEFCONTENT FROM WFProcessDefine WHERE PROCESSDEFID=?", processDefID);
			if (r == null || r.get("PROCESSDEFCONTENT") == null) {
				return null;
			}
			p = ((DefinationParserService) WFServiceFactory.getService(DefinationParserService.class)).parseDefinition((String) r
					.get("PROCESSDEFCONTENT"));
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		} catch (com.peldelia.workflow.api.WFServiceException e) {
			throw new WFRuntimeException(e);
		}
		CACHE.put(processDefID, p);
		return p;
	}

	public long getPublishedProcessDefineID(String processDefName) {
		return id("SELECT PROCESSDEFID FROM WFProcessDefine WHERE PROCESSDEFNAME=? AND CURRENTSTATE=? ORDER BY PROCESSDEFID DESC",
				processDefName, DefineConst.WFPRO_CURRENTSTATE_PUBLISH);
	}

	public long getVersionedProcessDefineID(String processDefName, String versionSign) {
		if (versionSign == null || versionSign.length() == 0) {
			return getPublishedProcessDefineID(processDefName);
		}
		return id("SELECT PROCESSDEFID FROM WFProcessDefine WHERE PROCESSDEFNAME=? AND VERSIONSIGN=? ORDER BY PROCESSDEFID DESC",
				processDefName, versionSign);
	}

	private static long id(String sql, Object... args) {
		try {
			Map<String, Object> r = EngineDB.queryRow(sql, args);
			return r == null ? -1 : ((Number) r.get("PROCESSDEFID")).longValue();
		} catch (SQLException e) {
			throw new WFRuntimeException(e);
		}
	}
}
