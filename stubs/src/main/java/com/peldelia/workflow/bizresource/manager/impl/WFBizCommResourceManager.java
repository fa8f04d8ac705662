/* Stand-in for the BPS server: saves a mixed list of business resources, each through the manager of its kind. */
package com.peldelia.workflow.bizresource.manager.impl;

import java.util.List;

import com.peldelia.bps.data.WFBizCalendar;
import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.bps.data.WFBizHumantask;
import com.peldelia.bps.data.WFBizOperation;
import com.peldelia.bps.data.WFBizRule;
import com.peldelia.bps.data.WFBizVar;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCommResourceManager;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

public class WFBizCommResourceManager implements IWFBizCommResourceManager {

	/** Result saveCommBizResourceSuccess when every item was saved, else saveCommBizResourceFail with the first refusal. */
	public WFBizResponse saveCommBizResource(List list) {
		for (Object o : list) {
			WFBizResponse r;
			if (o instanceof WFBizCatalog) {
				r = new WFBizCatalogManager().saveCatalogInfo((WFBizCatalog) o) ? BizResourceStore.ok(o)
						: BizResourceStore.fail(WFBizResponse.MSG_DB_RecordExist());
			} else if (o instanceof WFBizHumantask) {
				r = new WFBizHumantaskManager().saveBizHumantask((WFBizHumantask) o);
			} else if (o instanceof WFBizOperation) {
				r = new WFBizOperationManager().saveBizOperation((WFBizOperation) o);
			} else if (o instanceof WFBizRule) {
				r = new WFBizRuleManager().saveBizRule((WFBizRule) o);
			} else if (o instanceof WFBizVar) {
				r = new WFBizVarManager().saveBizVar((WFBizVar) o);
			} else if (o instanceof WFBizCalendar) {
				r = new WFBizCalendarManager().saveBizCalendar((WFBizCalendar) o);
			} else {
				r = BizResourceStore.fail("Not a business resource: " + o);
			}
			if (!r.isSuccess()) {
				r.setResult(saveCommBizResourceFail);
				return r;
			}
		}
		return BizResourceStore.ok(saveCommBizResourceSuccess);
	}
}
