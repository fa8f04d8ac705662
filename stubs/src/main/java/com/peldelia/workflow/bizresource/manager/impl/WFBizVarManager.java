/* Stand-in for the BPS server: the business-variable resources of the business catalogs, kept in the H2 table WFBizVar. */
package com.peldelia.workflow.bizresource.manager.impl;

import java.util.List;

import com.peldelia.bps.data.WFBizVar;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.api.IWFBizVarManager;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

public class WFBizVarManager extends AbstractBizResourceManager<WFBizVar> implements IWFBizVarManager {

	public WFBizVarManager() {
		super("WFBizVar", "BUSIVARUUID", "BUSIVARNAME", WFBizVar.class);
	}

	public WFBizResponse saveBizVar(WFBizVar o) {
		return save(o);
	}

	public WFBizResponse deleteBizVarList(List<WFBizVar> list) {
		return delete(list);
	}

	public WFBizResponse deleteBizVar(WFBizVar o) {
		return delete(o);
	}

	public WFBizResponse expandBizVar(WFBizVar condition) {
		return expand(condition);
	}

	public WFBizResponse expandBizVarInst(WFBizVar condition) {
		return first(condition);
	}

	public WFBizResponse queryBizVar(WFBizVar condition, PageCond page) {
		return query(condition, page);
	}

	public WFBizResponse canInsert(WFBizVar o) {
		return super.canInsert(o);
	}

	public WFBizResponse getReferences(String resobjectID) {
		return super.getReferences(resobjectID);
	}

	public WFBizResponse isExistReferences(String resobjectID) {
		return super.isExistReferences(resobjectID);
	}

	public WFBizResponse moveResource(List<WFBizVar> listBizResource, String destCID) {
		return move(listBizResource, destCID);
	}

	public WFBizResponse copyResource(List<WFBizVar> listBizResource, String destCID) {
		return copy(listBizResource, destCID);
	}

	public WFBizResponse queryBizVarsByNames(List<String> names, String catalogid) {
		return queryByNames(names, catalogid);
	}

	public WFBizResponse queryBizVarsByProcessDefID(Long processdef) {
		return queryByProcessDefID(processdef);
	}
}
