/*
 * Declares operations on WFBizCalepartiVO records, each answering through a WFBizResponse: insert
 * check, save, expand, query and delete.
 */
package com.peldelia.workflow.bizresource.manager.api;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.model.WFBizCalepartiVO;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

public interface IWFBizCalepartiManager {

	public WFBizResponse canInsert(WFBizCalepartiVO calepartiVO);

	public WFBizResponse saveWFBizCaleparti(WFBizCalepartiVO calepartiVOD);

	public WFBizResponse expandWFBizCaleparti(WFBizCalepartiVO calepartiVO);

	public WFBizResponse queryWFBizCalepartiByCond(WFBizCalepartiVO calepartiVO);

	/**
	 * Unlike queryWFBizCalepartiByCond, takes a PageCond so results come back one page at a time.
	 */
	public WFBizResponse queryWFBizCaleparti(WFBizCalepartiVO calepartiVO, PageCond pageCond);

	public WFBizResponse deleteWFBizCaleparti(WFBizCalepartiVO calepartiVO);
}
