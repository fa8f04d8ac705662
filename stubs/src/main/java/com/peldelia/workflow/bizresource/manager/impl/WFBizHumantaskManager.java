/* Stand-in for the BPS server: the human-task resources of the business catalogs, kept in the H2 table WFBizHumantask. */
package com.peldelia.workflow.bizresource.manager.impl;

import java.util.List;

import com.peldelia.bps.data.WFBizHumantask;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.api.IWFBizHumantaskManager;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

public class WFBizHumantaskManager extends AbstractBizResourceManager<WFBizHumantask> implements IWFBizHumantaskManager {

	public WFBizHumantaskManager() {
		super("WFBizHumantask", "HUMANTASKUUID", "HUMANTASKNAME", WFBizHumantask.class);
	}

	public WFBizResponse saveBizHumantask(WFBizHumantask o) {
		return save(o);
	}

	public WFBizResponse deleteBizHumantaskList(List<WFBizHumantask> list) {
		return delete(list);
	}

	public WFBizResponse deleteBizHumantask(WFBizHumantask o) {
		return delete(o);
	}

	public WFBizResponse expandBizHumantask(WFBizHumantask condition) {
		return expand(condition);
	}

	public WFBizResponse expandBizHumantaskInst(WFBizHumantask condition) {
		return first(condition);
	}

	public WFBizResponse queryBizHumantask(WFBizHumantask condition, PageCond page) {
		return query(condition, page);
	}

	public WFBizResponse canInsert(WFBizHumantask o) {
		return super.canInsert(o);
	}

	public WFBizResponse getReferences(String resobjectID) {
		return super.getReferences(resobjectID);
	}

	public WFBizResponse isExistReferences(String resobjectID) {
		return super.isExistReferences(resobjectID);
	}

	public WFBizResponse moveResource(List<WFBizHumantask> listBizResource, String destCID) {
		return move(listBizResource, destCID);
	}

	public WFBizResponse copyResource(List<WFBizHumantask> listBizResource, String destCID) {
		return copy(listBizResource, destCID);
	}
}
