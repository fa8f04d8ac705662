/* Stand-in for the BPS server: the operation resources of the business catalogs, kept in the H2 table WFBizOperation. */
package com.peldelia.workflow.bizresource.manager.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.peldelia.bps.data.WFBizParameter;

import com.peldelia.bps.data.WFBizOperation;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.api.IWFBizOperationManager;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

public class WFBizOperationManager extends AbstractBizResourceManager<WFBizOperation> implements IWFBizOperationManager {

	public WFBizOperationManager() {
		super("WFBizOperation", "BUSIOPTUUID", "BUSIOPTNAME", WFBizOperation.class);
	}

	public WFBizResponse saveBizOperation(WFBizOperation o) {
		return save(o);
	}

	public WFBizResponse deleteBizOperationList(List<WFBizOperation> list) {
		return delete(list);
	}

	public WFBizResponse deleteBizOperation(WFBizOperation o) {
		return delete(o);
	}

	public WFBizResponse expandBizOperation(WFBizOperation condition) {
		return expand(condition);
	}

	public WFBizResponse expandBizOperationInst(WFBizOperation condition) {
		return first(condition);
	}

	public WFBizResponse queryBizOperation(WFBizOperation condition, PageCond page) {
		return query(condition, page);
	}

	public WFBizResponse canInsert(WFBizOperation o) {
		return super.canInsert(o);
	}

	public WFBizResponse getReferences(String resobjectID) {
		return super.getReferences(resobjectID);
	}

	public WFBizResponse isExistReferences(String resobjectID) {
		return super.isExistReferences(resobjectID);
	}

	public WFBizResponse moveResource(List<WFBizOperation> listBizResource, String destCID) {
		return move(listBizResource, destCID);
	}

	public WFBizResponse copyResource(List<WFBizOperation> listBizResource, String destCID) {
		return copy(listBizResource, destCID);
	}

	public WFBizResponse queryBizOpersByNames(List<String> inparamList, String inCatalogId) {
		return queryByNames(inparamList, inCatalogId);
	}

	/** The parameters go to the column PARAMS as name:type,name:type. */
	protected Map<String, Object> toColumns(WFBizOperation o) throws SQLException {
		Map<String, Object> m = super.toColumns(o);
		StringBuilder sb = new StringBuilder();
		if (o.getParams() != null) {
			for (WFBizParameter p : o.getParams()) {
				sb.append(sb.length() == 0 ? "" : ",").append(p.getParamName()).append(':').append(p.getParamType());
			}
		}
		m.put("PARAMS", sb.toString());
		return m;
	}

	protected void fromRow(WFBizOperation o, Map<String, Object> row) {
		List<WFBizParameter> l = new ArrayList<WFBizParameter>();
		String s = (String) row.get("PARAMS");
		for (String p : s == null || s.length() == 0 ? new String[0] : s.split(",")) {
			WFBizParameter bp = new WFBizParameter();
			int i = p.indexOf(':');
			bp.setParamName(i < 0 ? p : p.substring(0, i));
			bp.setParamType(i < 0 ? null : p.substring(i + 1));
			l.add(bp);
		}
		o.setParams(l);
	}
}
